/*
 * Event object carrying a payment outcome as one boolean, fixed at construction.
 */
package com.belnevia.wisedu.todayschool.event;

/**
 * 微信支付结果事件
 */
public class WxpayEvent {
    private boolean isPay;

    public WxpayEvent(boolean isPay) {
        this.isPay = isPay;
    }

    public boolean isPay() {
        return isPay;
    }
}
