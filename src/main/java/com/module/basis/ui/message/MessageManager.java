/*
 * Shows dialogs, progress views and short messages through one static MessageView,
 * mLastMessageView. Each public overload passes into showDialog with a type code from
 * MessageParams and then into createDialogByShow. That method runs on the main thread, closes the
 * previous view and records the new one, so only one view is tracked at a time. Progress updates
 * and closing act on that tracked view. Closing clears the field, so later calls do nothing until
 * another view is shown.
 */
package com.module.basis.ui.message;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import com.module.basis.R;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.ui.UIUtils;

public class MessageManager {

    public static MessageView mLastMessageView = null;

    public static boolean mFullScreenDialogOrProgress = true;

    /**
     * Returns the showing view's lockScreen result, so a locked view can block back navigation.
     * Returns false when nothing is showing.
     */
    public static boolean limitBack(){
        if(mLastMessageView != null && mLastMessageView.isShowing()){
            return mLastMessageView.lockScreen();
        }
        return false;
    }

    /**
     * Checks only that a view is tracked, not that it is still showing.
     */
    public static boolean isShowMessageView(){
        return mLastMessageView != null;
    }

    public synchronized static void bootProgress(MessageView.MessageProgressType type){
        if(mLastMessageView != null){
            mLastMessageView.bootProgress(type);
        }
    }

    public synchronized static void updateProgressValue(float total,float progress){
        if(mLastMessageView != null){
            mLastMessageView.updateProgressValue(total,progress);
        }
    }

    public synchronized static void updateProgress(final float total,final float progress){
        if(mLastMessageView != null){
            if(!UIUtils.isRunInMainThread()){
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the view may be closed, and the field cleared,
                        // before the posted task runs.
                        if(mLastMessageView != null) {
                            mLastMessageView.updateProgress(total, progress);
                        }
                    }
                });
            }else{
                mLastMessageView.updateProgress(total,progress);
            }
        }
    }

    public static void createDialogByShow(Activity activity ,int iconResId,int type, String title,String msg,boolean enableOk,MyRunnable okAction,String okBtnValue,
                                                boolean enableCancle,MyRunnable cancleAction,String cancleBtnValue,boolean lock,long limitTime,int textGravity){
        try {
            // The previous view is closed and the field cleared before the new one is built, so a
            // failure below leaves no stale view tracked.
            if(mLastMessageView != null) {
                mLastMessageView.close();
            }
            mLastMessageView = null;
            MessageView messageView = MessageView.newInstance(activity,type,iconResId,title,msg,enableOk,okAction,okBtnValue,enableCancle,cancleAction,cancleBtnValue,lock,limitTime,textGravity);
            messageView.show();
            mLastMessageView = messageView;
        }catch (Throwable e){
            if(LogUtil.DEBUG_MODE) {
                e.printStackTrace();
            }
            try {
                // If building or showing the view throws, the message text falls back to a long
                // Toast, and any failure of the Toast is ignored.
                Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_LONG).show();
            }catch (Throwable ignored){}
        }
    }



    public static void showDialog(int type,int iconResId,String title,String msg,boolean enableOk,MyRunnable okAction,String okBtnValue,
                                           boolean enableCancle,MyRunnable cancleAction,String cancleBtnValue,boolean lock,long limitTime,int textGravity){
        // No Activity is given on this path, so MessageView.newInstance receives null.
        showDialog(null,type,iconResId,title,msg,enableOk,okAction,okBtnValue,enableCancle,cancleAction,cancleBtnValue,lock,limitTime,textGravity);
    }

    public static void showDialog(final Activity activity,final int type,final int iconResId,final String title,final String msg,final boolean enableOk,final MyRunnable okAction,final String okBtnValue,
                                      final boolean enableCancle,final MyRunnable cancleAction,final String cancleBtnValue,final boolean lock,final long limitTime,final int textGravity){
        // createDialogByShow always runs on the main thread; from any other thread the call is
        // posted.
        if(UIUtils.isRunInMainThread()){
            createDialogByShow(activity, iconResId, type, title, msg, enableOk, okAction, okBtnValue, enableCancle, cancleAction, cancleBtnValue, lock, limitTime, textGravity);
        }else{
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    createDialogByShow(activity, iconResId, type, title, msg, enableOk, okAction, okBtnValue, enableCancle, cancleAction, cancleBtnValue, lock, limitTime, textGravity);
                }
            });
        }
    }

    public static void showDialog(int iconResId,String title,String msg,MyRunnable okAction) {
        // Chain example: this overload passes no cancel button and null button texts, and ends at
        // the DIALOG type with no lock, limitTime 0 and Gravity.CENTER.
        showDialog(iconResId,title,msg,okAction,null,false,null,null);
    }

    public static void showDialog(int iconResId,String title,String msg,MyRunnable okAction,boolean enableCancle,MyRunnable cancleAction) {
        showDialog(iconResId, title, msg, okAction, null, enableCancle, cancleAction, null);
    }

    public static void showDialog(int iconResId,String title,String msg,MyRunnable okAction,String okBtnValue,boolean enableCancle,MyRunnable cancleAction,String cancleBtnValue) {
        showDialog(iconResId, title, msg, true, okAction, okBtnValue, enableCancle, cancleAction, cancleBtnValue, false);
    }

    public static void showDialog(int iconResId,String title,String msg,boolean enableOk,MyRunnable okAction,String okBtnValue,
                                  boolean enableCancle,MyRunnable cancleAction,String cancleBtnValue,boolean lock,int textGravity){
        showDialog(MessageParams.DIALOG,iconResId,title,msg,enableOk,okAction,okBtnValue,enableCancle,cancleAction,cancleBtnValue,lock,0,textGravity);
    }

    public static void showDialog(int iconResId,String title,String msg,boolean enableOk,MyRunnable okAction,String okBtnValue,
                                  boolean enableCancle,MyRunnable cancleAction,String cancleBtnValue,boolean lock){
        showDialog(MessageParams.DIALOG,iconResId,title,msg,enableOk,okAction,okBtnValue,enableCancle,cancleAction,cancleBtnValue,lock,0, Gravity.CENTER);
    }

    public static void showProgressDialog(){
        showProgressDialog("等一下下就好~");
    }

    public static void showProgressDialog(String msg){
        // The literal 0 is an int, which cannot become a boolean, so this calls the long overload:
        // a PROGRESS view with the screen locked and limitTime 0.
        showProgressDialog(msg,0);
    }

    /**
     *
     * @param msg
     * @param lockScreen 锁住屏幕 如果锁住屏幕需要自己关闭提示 不然屏幕只能提示无法操作（可以finish activity）
     */
    public static void showProgressDialog(String msg,boolean lockScreen) {
        // Title and button texts are empty and both buttons are disabled; only the message and the
        // lock flag vary.
        showDialog(MessageParams.PROGRESS, 0, "", msg, false, null, "", false, null, "", lockScreen, 0, 0);
    }


    /**
     *
     * @param activity
     * @param msg
     * @param lockScreen 锁住屏幕 如果锁住屏幕需要自己关闭提示 不然屏幕只能提示无法操作（可以finish activity）
     */
    public static void showProgressDialog(Activity activity,String msg,boolean lockScreen,MyRunnable cancelAction){
        showDialog(activity,MessageParams.PROGRESS,0,"",msg,false,null,"",
                false,cancelAction,"",lockScreen,0,0);
    }

    public static void showProgressDialog(String msg,long limitTime) {
        showDialog(MessageParams.PROGRESS,  0,"",  msg,  false,  null, "",false, null, "",true,limitTime,0);
    }

    public static void showMessage(String msg){
        showMessage(msg, SingleMessageType.WARNING);
    }

    public static void showMessage(String msg,SingleMessageType megType){
        // The default duration of 1500 is passed on as limitTime.
        showMessage(msg,megType,1500);
    }

    public static void showMessage(String msg,SingleMessageType megType,int time){
        int resouceId;
        // Picks the icon by type. WARNING and any other value, null included, get the warning
        // icon.
        if(megType == SingleMessageType.ERROR){
            resouceId = R.drawable.basis_message_fail_tip;
        }else if(megType == SingleMessageType.WARNING){
            resouceId = R.drawable.basis_message_warning_tip;
        }else if(megType == SingleMessageType.SUCCESS){
            resouceId = R.drawable.basis_message_success_tip;
        }else{
            resouceId = R.drawable.basis_message_warning_tip;
        }
        // Single messages have no buttons and never lock the screen; time becomes limitTime.
        showDialog(MessageParams.SINGLE_MESSAGE, resouceId, "", msg, false, null, "", false, null, "", false, time, 0);
    }

    public synchronized static void closeCurrentDialog(){
        if(mLastMessageView != null){
            if(UIUtils.isRunInMainThread()){
                doCloseMessage();
            }else {
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        doCloseMessage();
                    }
                });
            }
        }
    }

    private static void doCloseMessage(){
        try{
            mLastMessageView.close();
        }catch (Throwable e){
        }finally {
            // Cleared in finally, so the field is null even when close throws.
            mLastMessageView = null;
        }
    }

    public static void closeProgressDialog(){
        // There is only one tracked view, so this closes whatever kind is currently showing, not
        // only a progress view.
        closeCurrentDialog();
    }

    public enum SingleMessageType{
        ERROR,SUCCESS,WARNING
    }

}
