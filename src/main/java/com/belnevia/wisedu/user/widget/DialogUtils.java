/*
 * Builds Android dialogs and, for some of them, shows them. The prompt methods use the picker
 * library's AlertDialog. The getXxxDialog factories return plain Dialogs sized to the screen
 * width, centered or at the bottom, which the caller still has to show. The show methods build on
 * those factories: they look up views by id in a layout, set texts, and wire clicks that close the
 * dialog and then notify a caller's listener. The grade chooser shows its dialog first, then loads
 * a level list through Retrofit and RxJava and fills it in. The only shared state is the static
 * composite that collects those requests.
 */
package com.belnevia.wisedu.user.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.actionsheet.AlertDialog;
import com.module.basis.util.sp.SPCacheUtil;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.ui.welcomenew.OnInviteListener;
import com.belnevia.wisedu.plus.ui.welcomenew.OnPermissionPromptDialogListener;
import com.ixsalio.http.base.BaseObserver;
import com.ixsalio.http.base.BaseResponse;
import com.ixsalio.http.rxjava.RetrofitClient;
import com.ixsalio.zzxx.adapter.XDAdapter;
import com.ixsalio.zzxx.request.api.MainPageApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import zzxx.bean.LevelListBean;

/**
 * Static helpers only. Apart from the constant, the one piece of class-level state is composite,
 * which only the grade-list request path touches.
 */
public class DialogUtils {

    public static final int REQUSET_PERMISSION_BATTERY = 10;


    /**
     * Shows a fixed prompt with two buttons and cancelable turned off. The positive button opens
     * this app's details page in system settings. The negative button's listener does nothing of
     * its own.
     */
    public static void notificationDialog(final Context context) {
        final AlertDialog alertDialog = new AlertDialog(context);
        alertDialog.builder();
        alertDialog.setTitle("接收推送通知");
        alertDialog.setMsg("为了避免你错过学校活动通知、课程提醒等重要信息，建议你开启通知推送");
        alertDialog.setPositiveButton("去设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The explicit component pins the stock settings activity. On a device without
                // that activity, the component is cleared and the system resolves the action.
                Intent appDetail = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // 系统应用详情界面
                appDetail.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
                // The "package:" URI names which app's details page the settings action opens;
                // here it is the calling app's own package.
                appDetail.setData(Uri.parse("package:" + context.getPackageName()));
                try {
                    context.startActivity(appDetail);
                } catch (ActivityNotFoundException e) {
                    appDetail.setComponent(null);
                    context.startActivity(appDetail);
                }
            }
        });
        alertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Two-button prompt where the caller supplies every text, listener and color. It follows the
     * same order as notificationDialog: builder() first, then the setters, then show().
     */
    public static void notificationDialogWithColor(final Context context, String title, String msg, String confirmStr, View.OnClickListener positiveClickListener, int posColor, String cancleStr, View.OnClickListener negativeClickListener, int negColor) {
        final AlertDialog alertDialog = new AlertDialog(context);
        alertDialog.builder();
        alertDialog.setTitle(title);
        alertDialog.setMsg(msg);
        alertDialog.setPositiveColor(posColor);
        alertDialog.setNegativeColor(negColor);
        alertDialog.setPositiveButton(confirmStr,positiveClickListener);
        alertDialog.setNegativeButton(cancleStr, negativeClickListener);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * One-button prompt. The confirm text, listener and posColor all go to the negative button
     * slot, and no positive button is set.
     */
    public static void notificationDialogWithColor(final Context context, String title, String msg, String confirmStr, View.OnClickListener positiveClickListener, int posColor) {
        final AlertDialog alertDialog = new AlertDialog(context);
        alertDialog.builder();
        alertDialog.setTitle(title);
        alertDialog.setMsg(msg);
        alertDialog.setNegativeColor(posColor);
        alertDialog.setNegativeButton(confirmStr, positiveClickListener);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Full-screen-style dialog whose window is as wide as the screen and centered. Example: on a
     * display 1080 pixels wide, lp.width becomes 1080. Alpha 1.0 keeps the window fully opaque. A
     * tap outside cancels it, but the back key does not. The dialog is returned unshown.
     */
    public static Dialog getCenterDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context, R.style.Custom_Dialog_Fullscreen);
        dialog.setContentView(layoutId);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, both down and up, so the dialog's default
                // handling never cancels it. Every other key returns false and goes through normal
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        return dialog;
    }

    /**
     * Like getCenterDialog but with the cancel style and no key listener, so both back and an
     * outside tap cancel it. Window setup is skipped when getWindow() returns null.
     */
    public static Dialog getCenterCancelDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context, R.style.custom_cancel_dialog);
        dialog.setContentView(layoutId);
        Window dialogWindow = dialog.getWindow();
        if (null!=dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            lp.alpha = 1.0f;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * The width parameter is a fraction of the screen width. The result is truncated to whole
     * pixels: on a 1080-pixel screen, 0.85 gives (int) 918.0 = 918. Outside taps do not cancel
     * this dialog, and back is not intercepted.
     */
    public static Dialog getCenterDialog(Context context, int layoutId, double width) {
        Dialog dialog = new Dialog(context, R.style.Custom_Dialog_Fullscreen);
        dialog.setContentView(layoutId);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * width);
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Bottom-anchored, screen-wide dialog with the mystyle window animation. Outside taps do not
     * cancel it.
     */
    public static Dialog getBottomDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context, R.style.Custom_Dialog_Fullscreen);
        dialog.setContentView(layoutId);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.mystyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Same bottom dialog built from a ready View instead of a layout id. Unlike the layout-id
     * version, an outside tap cancels it.
     */
    public static Dialog getBottomDialog(Context context, View customDialog) {
        Dialog dialog = new Dialog(context, R.style.Custom_Dialog_Fullscreen);
        dialog.setContentView(customDialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.mystyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Confirm dialog on getCenterCancelDialog. The title and confirm text come from the caller.
     * Cancel only closes the dialog. Confirm closes it first and then passes the clicked view to
     * clickListener; with a null listener, confirm just closes. Because close is cancel(), any
     * OnCancelListener the caller sets also fires on confirm. The dialog is returned unshown.
     */
    public static Dialog getConfirmDialog(Activity ctx, String title, String confirmStr, View.OnClickListener clickListener) {
        final Dialog dialog = getCenterCancelDialog(ctx, R.layout.confirm_dialog);
        TextView confirmDialogTitle = (TextView) dialog.findViewById(R.id.tv_title);
        confirmDialogTitle.setText(title);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        tvConfirm.setText(confirmStr);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener!=null) {
                    clickListener.onClick(v);
                }
            }
        });
        return dialog;
    }
    /**
     * Same wiring as getConfirmDialog over the teacher layout, which therefore needs the same
     * tv_title, tv_confirm and tv_cancel ids.
     */
    public static Dialog getTeacherConfirmDialog(Activity ctx, String title, String confirmStr, View.OnClickListener clickListener) {
        final Dialog dialog = getCenterCancelDialog(ctx, R.layout.confirm_teacher_dialog);
        TextView confirmDialogTitle = (TextView) dialog.findViewById(R.id.tv_title);
        confirmDialogTitle.setText(title);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        tvConfirm.setText(confirmStr);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener!=null) {
                    clickListener.onClick(v);
                }
            }
        });
        return dialog;
    }

    /**
     * Delegates with a null listener, so the button only closes the dialog.
     */
    public static Dialog getIKnowDialog(Context context, String title, String content) {
        return getIKnowDialog(context,title,content,null);
    }


    /**
     * Delegates to the four-argument form with the fixed default button text.
     */
    public static Dialog getIKnowDialog(Context context, String title, String content, @Nullable View.OnClickListener clickListener) {
        return getIKnowDialog(context,clickListener,content,"我知道了");
    }

    /**
     * Sets the content and button text. A click cancels the dialog and then calls clickListener if
     * it is non-null. The dialog is returned unshown.
     */
    public static Dialog getIKnowDialog(Context context,@Nullable View.OnClickListener clickListener,String content,String confirmText) {
        final Dialog dialog = getCenterCancelDialog(context, R.layout.i_know_dialog);
        TextView contentView = (TextView) dialog.findViewById(R.id.tv_content);
        TextView confirmView = (TextView) dialog.findViewById(R.id.tv_i_know);
        confirmView.setText(confirmText);
        contentView.setText(content);
        dialog.findViewById(R.id.tv_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener!=null) {
                    clickListener.onClick(v);
                }
            }
        });
        return dialog;
    }

    public static void showV4TipMsgDialog(AppCompatActivity context) {

        // Leaves without doing anything when there is no activity or its fragment manager is
        // destroyed. That is taken as a sign that nothing should be shown.
        if (context == null || context.getSupportFragmentManager()==null
                || context.getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // An empty default means a missing key and an empty stored value are treated alike: no
        // dialog.
        String v4TipMsg = SPCacheUtil.getString("tip_msg", "");

        if(!TextUtils.isEmpty(v4TipMsg)) {
            Dialog iKnowDialog = getIKnowDialog(context, "安全提示", v4TipMsg);
            iKnowDialog.show();
            // Clearing the key right after show() makes each stored message appear once. A later
            // call finds an empty string and shows nothing until something stores a new message.
            SPCacheUtil.putString("tip_msg","");
        }

    }

    /**
     * Confirm-layout dialog with the caller's message. The message and go button are drawn
     * fake-bold. Both buttons only dismiss, and it is shown without checking whether the activity
     * is finishing.
     */
    public static void gotoConfirmPage(Activity context, String msg) {
        final Dialog dialog = getCenterDialog(context, R.layout.layout_confirm_dialog);

        if (dialog != null) {
            TextView messageView = (TextView) dialog.findViewById(R.id.confirm_message);
            TextPaint paint = messageView.getPaint();
            paint.setFakeBoldText(true);
            TextView cancelBtn = (TextView) dialog.findViewById(R.id.confirm_cancel);
            TextView goBtn = (TextView) dialog.findViewById(R.id.confirm_go);
            TextPaint goPaint = goBtn.getPaint();
            goPaint.setFakeBoldText(true);
            messageView.setText(msg);

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) dialog.dismiss();
                }
            });
            goBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) dialog.dismiss();
                }
            });
            dialog.show();
        }

    }

    /**
     * One callback per share row in share_dialog. Only the copy-link row also closes the dialog;
     * the other rows leave it open.
     */
    public interface OnShareBtnClickListener {
        void onWechatShare();

        void onWechatFriendShare();

        void onQQShare();

        void onQQZoneShare();

        void onCopyLink();
    }


    /**
     * Bottom share sheet built from share_dialog. The listener is called without a null check, so
     * it must be non-null. The dialog is returned unshown.
     */
    public static Dialog getShareDialog(final Context context, final OnShareBtnClickListener onShareBtnClickListener) {

        final Dialog comment_dialog = getBottomDialog(context, R.layout.share_dialog);

        RelativeLayout rl_wechat = (RelativeLayout) comment_dialog.findViewById(R.id.rl_wechat);
        RelativeLayout rl_wechat_friend = (RelativeLayout) comment_dialog.findViewById(R.id.rl_wechat_friend);
        RelativeLayout rl_qq = (RelativeLayout) comment_dialog.findViewById(R.id.rl_qq);
        RelativeLayout rl_qq_zone = (RelativeLayout) comment_dialog.findViewById(R.id.rl_qq_zone);
        RelativeLayout rl_copy_link = (RelativeLayout) comment_dialog.findViewById(R.id.rl_copy_link);
        Button btn_cancel = (Button) comment_dialog.findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guarded by isShowing(), so a cancel press on a dialog that is not on screen does
                // nothing.
                if (comment_dialog.isShowing()) {
                    comment_dialog.dismiss();
                }
            }
        });

        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareBtnClickListener.onWechatShare();
            }
        });

        rl_wechat_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareBtnClickListener.onWechatFriendShare();

            }
        });

        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareBtnClickListener.onQQShare();
            }
        });


        rl_qq_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareBtnClickListener.onQQZoneShare();
            }
        });


        rl_copy_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareBtnClickListener.onCopyLink();
                comment_dialog.dismiss();
            }
        });


        // Overrides the false that getBottomDialog(context, int) set, so this sheet closes on an
        // outside tap.
        comment_dialog.setCanceledOnTouchOutside(true);

        return comment_dialog;
    }

    /**
     * Same as the two-argument gotoConfirmPage, but with caller-chosen cancel text and a finishing
     * check.
     */
    public static void gotoConfirmPage(Activity context, String msg, String cancelBtnText) {
        final Dialog dialog = getCenterDialog(context, R.layout.layout_confirm_dialog);

        if (dialog != null) {
            TextView messageView = dialog.findViewById(R.id.confirm_message);
            TextPaint paint = messageView.getPaint();
            paint.setFakeBoldText(true);
            TextView cancelBtn = dialog.findViewById(R.id.confirm_cancel);
            cancelBtn.setText(cancelBtnText);
            TextView goBtn = dialog.findViewById(R.id.confirm_go);
            TextPaint goPaint = goBtn.getPaint();
            goPaint.setFakeBoldText(true);
            messageView.setText(msg);

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            goBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // A finishing activity's window may be going away. Skipping show() there avoids adding
            // a dialog to it, though the views are already wired.
            if(context.isFinishing()){
                return ;
            }
            dialog.show();
        }

    }

    /**
     * Reuses the confirm layout with fixed texts. Cancel reports false and go reports true to
     * onInviteListener, and only then is the dialog dismissed. The listener must be non-null.
     */
    public static void showInviteDialog(Activity context, OnInviteListener onInviteListener) {
        final Dialog dialog = getCenterDialog(context, R.layout.layout_confirm_dialog);

        if (dialog != null) {
            TextView messageView = dialog.findViewById(R.id.confirm_message);
            TextPaint paint = messageView.getPaint();
            paint.setFakeBoldText(true);
            TextView cancelBtn = dialog.findViewById(R.id.confirm_cancel);
            TextView goBtn = dialog.findViewById(R.id.confirm_go);
            TextPaint goPaint = goBtn.getPaint();
            goPaint.setFakeBoldText(true);

            cancelBtn.setText("放弃");

            goBtn.setText("确定");

            messageView.setText("确定邀请？");

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInviteListener.onInvite(false);
                    dialog.dismiss();
                }
            });
            goBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInviteListener.onInvite(true);
                    dialog.dismiss();

                }
            });
            if (context.isFinishing()) {
                return;
            }
            dialog.show();
        }
    }

    /**
     * Same flow as showInviteDialog, with the button texts and message supplied by the caller.
     */
    public static void showCommonDialog(Activity context, String sureText, String cancelText, String desc, OnInviteListener onInviteListener) {
        final Dialog dialog = getCenterDialog(context, R.layout.layout_confirm_dialog);

        if (dialog != null) {
            TextView messageView = dialog.findViewById(R.id.confirm_message);
            TextPaint paint = messageView.getPaint();
            paint.setFakeBoldText(true);
            TextView cancelBtn = dialog.findViewById(R.id.confirm_cancel);
            TextView goBtn = dialog.findViewById(R.id.confirm_go);
            TextPaint goPaint = goBtn.getPaint();
            goPaint.setFakeBoldText(true);

            cancelBtn.setText(cancelText);

            goBtn.setText(sureText);

            messageView.setText(desc);

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInviteListener.onInvite(false);
                    dialog.dismiss();
                }
            });
            goBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInviteListener.onInvite(true);
                    dialog.dismiss();

                }
            });
            if (context.isFinishing()) {
                return;
            }
            dialog.show();
        }
    }


    /**
     * Single-button tip on layout_media_tip. The button reports true and then dismisses. Because
     * getCenterDialog lets an outside tap cancel, closing that way calls no listener, while back
     * is swallowed.
     */
    public static void showMediaUpgradeTipDialog(Activity context, OnInviteListener onInviteListener) {
        final Dialog dialog = getCenterDialog(context, R.layout.layout_media_tip);

        if (dialog != null) {
            TextView messageView = dialog.findViewById(R.id.i_know);
            TextPaint paint = messageView.getPaint();
            paint.setFakeBoldText(true);
            messageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onInviteListener.onInvite(true);
                    dialog.dismiss();

                }
            });
            if (context.isFinishing()) {
                return;
            }
            dialog.show();
        }
    }

    /**
     * The agree button calls onConfirm only when a listener was given, then dismisses. No
     * finishing check is made before show().
     */
    public static void showPermissionPromptDialog(Activity context, final OnPermissionPromptDialogListener onPermissionPromptDialogListener) {
        final Dialog dialog = DialogUtils.getCenterDialog(context, R.layout.dialog_permission_prompt);
        if (dialog != null) {
            TextView tvBtnSucess = dialog.findViewById(R.id.tv_agree);
            tvBtnSucess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onPermissionPromptDialogListener != null) {
                        onPermissionPromptDialogListener.onConfirm();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }


    /**
     * Created on first use by makeRequest and shared by every call. Each grade-list request's
     * observer is added to it.
     */
    private static CompositeDisposable composite;

    /**
     * The dialog appears at once with an empty list. Rows are added only when the level-list
     * response arrives on the main thread.
     */
    public static void showChooseGradeDialog(Activity context, int levelId, String userId, boolean isMember, OnGradeItemClickListener onGradeItemClickListener) {

        Dialog centerDialog = getCenterDialog(context, R.layout.choose_grade_dialog);
        centerDialog.show();


        getXDData(userId, levelId, isMember,centerDialog,context,onGradeItemClickListener);
    }

    private static void getXDData(String userId, int levelId, boolean isMember, Dialog centerDialog, Activity context,OnGradeItemClickListener onGradeItemClickListener) {
        // TextUtils.isEmpty also covers null, so equals never runs on a null userId. Guests get
        // the guest endpoint, which takes neither levelId nor isMember.
        if (TextUtils.isEmpty(userId) || userId.equals("guest")) {

            makeRequest(create(MainPageApi.class).getLevelListByGuest(), new BaseObserver<List<LevelListBean>>() {
                @Override
                protected void onSuccess(List<LevelListBean> levelListBeans) {
                    showDialog(levelListBeans,centerDialog,context,onGradeItemClickListener);

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        } else {
            // Signed-in users get the list for levelId and membership state.
            makeRequest(create(MainPageApi.class).getLevelList(levelId, isMember), new BaseObserver<List<LevelListBean>>() {
                @Override
                protected void onSuccess(List<LevelListBean> levelListBeans) {
                    showDialog(levelListBeans,centerDialog,context,onGradeItemClickListener);

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });

        }
    }

    /**
     * Runs on the main thread, which matters because it touches views. It fills the RecyclerView
     * of the dialog already on screen, using a vertical LinearLayoutManager and one XDAdapter row
     * per LevelListBean.
     */
    private static void showDialog(List<LevelListBean> levelListBeans,Dialog centerDialog,Activity context,OnGradeItemClickListener onGradeItemClickListener) {
        RecyclerView rvXD = centerDialog.findViewById(R.id.rv_xd);

        XDAdapter xdAdapter = new XDAdapter(R.layout.xd_item, levelListBeans);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        rvXD.setLayoutManager(linearLayoutManager);

        rvXD.setAdapter(xdAdapter);

        // On a row click, the adapter's four values go to the caller in the same order, and then
        // the dialog is dismissed.
        xdAdapter.setOnGradeItemClickListener(new XDAdapter.OnGradeItemClickListener() {
            @Override
            public void onGradeClick(String gradeId, String gradeName, String levelNam, int levelId) {
                onGradeItemClickListener.onGradeClick(gradeId, gradeName,  levelNam,  levelId);
                centerDialog.dismiss();
            }
        });
    }



    /**
     * Lazily creates composite and subscribes observable with observer. The returned subscription
     * is kept in composite.
     */
    private static <T> void makeRequest(Observable<BaseResponse<T>> observable, BaseObserver<T> observer) {

        if (composite == null) {
            composite = new CompositeDisposable();
        }
        // With RxJava, the subscribeOn nearest the source decides where the request runs, here io.
        // The later subscribeOn(mainThread) only governs the doOnSubscribe step.
        // observeOn(mainThread) delivers onSuccess and onError on the UI thread. subscribeWith
        // returns the observer itself, and that is what composite holds.
        composite.add(observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
    /**
     * Builds a Retrofit service proxy for the given interface from the shared RetrofitClient
     * instance on every call.
     */
    private static <T> T create(final Class<T> service) {
        return RetrofitClient.getInstance().getRetrofit().create(service);
    }

    /**
     * Receives the four values from XDAdapter unchanged: grade id, grade name, level name and
     * level id, in that order.
     */
    public interface OnGradeItemClickListener {
        void onGradeClick(String level, String gradeName, String levelNam, int isMianBan);
    }

}
