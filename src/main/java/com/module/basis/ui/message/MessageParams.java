/*
 * Holds the settings of one message view as a Serializable bean: type, icon, title, message text,
 * OK and cancel flags with their actions and labels, screen lock, time limit, text gravity and
 * host Activity. These fields match the argument list that MessageManager passes to
 * MessageView.newInstance. The getters and setters only read and write the fields.
 */
package com.module.basis.ui.message;

import android.app.Activity;
import android.view.Gravity;

import java.io.Serializable;

public class MessageParams implements Serializable{

    private int type;
    private int icon;
    private String title;
    private String message;
    private boolean enableOK;
    private MyRunnable okAction;
    private String okBtnValue;
    private boolean enableCancle;
    private MyRunnable cancleAction;
    private String cancleBtnValue;
    private boolean lockScreen;
    /**
     * MessageManager passes 0 for plain dialogs and, by default, 1500 for single messages.
     */
    private long limitTime;
    /**
     * Unlike the other fields, gravity starts as centred text instead of zero.
     */
    private int textGravity = Gravity.CENTER;
    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Type codes. MessageManager uses DIALOG for dialogs with buttons, PROGRESS for progress views
     * and SINGLE_MESSAGE for icon-and-text messages.
     */
    public static final int DIALOG = 1;
    public static final int PROGRESS = 2;
    public static final int SINGLE_MESSAGE = 3;

    public MessageParams(){

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isEnableOK() {
        return enableOK;
    }

    public void setEnableOK(boolean enableOK) {
        this.enableOK = enableOK;
    }

    public MyRunnable getOkAction() {
        return okAction;
    }

    public void setOkAction(MyRunnable okAction) {
        this.okAction = okAction;
    }

    public String getOkBtnValue() {
        return okBtnValue;
    }

    public void setOkBtnValue(String okBtnValue) {
        this.okBtnValue = okBtnValue;
    }

    public boolean isEnableCancle() {
        return enableCancle;
    }

    public void setEnableCancle(boolean enableCancle) {
        this.enableCancle = enableCancle;
    }

    public MyRunnable getCancleAction() {
        return cancleAction;
    }

    public void setCancleAction(MyRunnable cancleAction) {
        this.cancleAction = cancleAction;
    }

    public String getCancleBtnValue() {
        return cancleBtnValue;
    }

    public void setCancleBtnValue(String cancleBtnValue) {
        this.cancleBtnValue = cancleBtnValue;
    }

    public boolean isLockScreen() {
        return lockScreen;
    }

    public void setLockScreen(boolean lockScreen) {
        this.lockScreen = lockScreen;
    }

    public long getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(long limitTime) {
        this.limitTime = limitTime;
    }

    public int getTextGravity() {
        return textGravity;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }
}
