/*
 * Carries a message, a number, and an Activity reference together in public fields.
 */
package com.belnevia.wisedu.user.bean;

import android.app.Activity;

public class TodayCoinBean {
    public String msg;
    public int num;
    public Activity activity;
}
