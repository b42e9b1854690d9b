package com.module.basis.comm;

import android.app.Activity;
import android.content.Context;

/**
 * 界面相关操作，也可利用内置api扩展，也可外部内部灵活配合使用
 */
public interface ViewComm {

    /**
     * Context used by the dialog and page helpers below.
     */
    Context getContext();

    /**
     * 显示对话框
     *
     * @param resAppIcon          应用图标
     * @param title               标题
     * @param message             消息内容
     * @param isNegativeButton    true为有取消按钮，false为无取消按钮
     * @param negativeListener    取消按钮回调
     * @param negativeButtonStr   取消按钮文本
     * @param isPositiveButton    true为有确认按钮，false为无确认按钮
     * @param positiveListener    确认成功回调
     * @param positiveButtonStr   确认按钮文本
     * @param isCancelableOutSide true为点击外部可关闭对话框，false为点击外部不能关闭对话框
     */
    void showDialog(int resAppIcon, String title, String message,
                    boolean isNegativeButton, Runnable negativeListener, String negativeButtonStr,
                    boolean isPositiveButton, Runnable positiveListener, String positiveButtonStr,
                    boolean isCancelableOutSide);

    /**
     * 跳转到意见反馈
     *
     * @param context 上下文
     */
    void jump2FeedBAck(Activity context);

    /**
     * 打开图片
     *
     * @param activity            activity
     * @param isMultiSelect       多选
     * @param isCrop              裁剪
     * @param requestCode         请求码
     * @param requestWarrantyCode 第二个请求码
     */
    void openPhoto(Activity activity, boolean isMultiSelect, boolean isCrop, int requestCode, int requestWarrantyCode);

}
