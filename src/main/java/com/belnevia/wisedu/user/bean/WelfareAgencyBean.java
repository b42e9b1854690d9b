/*
 * Describes one product entry. price is stored as a long, while coin and added are strings, so
 * numeric use of those two needs parsing.
 */
package com.belnevia.wisedu.user.bean;

public class WelfareAgencyBean {

    /**
     * 商品id
     */
    public int id;
    /**
     * 商品名称
     */
    public String product;
    public String product_id;
    public String product_name;
    /**
     *
     * 商品描述
     */
    public String product_desc;
    /**
     *
     * 商品图片url地址
     */
    public String thumbnail;
    /**
     *
     * 商品价格,以分为单位
     */
    public long price;
    /**
     *
     * 商品售价，单位币
     */
    public String coin;
    /**
     *
     * 商品加载时间戳
     */
    public String added;
    /**
     *
     * 商品发布的url地址
     */
    public String link;
}
