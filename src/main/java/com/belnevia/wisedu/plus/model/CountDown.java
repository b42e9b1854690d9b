/*
 * Mutable bean with a getter and a setter for each of its two fields; countdown is 0 and tipMsg is
 * null until set.
 */
package com.belnevia.wisedu.plus.model;

/**
 * 发送验证码的返回：需要等待的秒数，或失败时的提示
 */
public class CountDown {
    private int countdown;
    private String tipMsg;

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }
}
