package com.ixsalio.http.model;

/**
 * 支付宝订单
 */
public class AlipayBean {

    private int returnCode;
    private DataBean data;

    public int getReturnCode() {
        return returnCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String html; // 订单信息

        public String getHtml() {
            return html;
        }
    }
}
