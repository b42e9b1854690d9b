package com.ixsalio.http.model;

/**
 * 支付宝订单
 */
public class AlipayBean extends ReturnCodeBean<AlipayBean.DataBean> {

    public static class DataBean {

        private String html; // 订单信息

        public String getHtml() {
            return html;
        }
    }
}
