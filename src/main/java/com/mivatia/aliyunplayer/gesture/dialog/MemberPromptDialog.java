/*
 * Shows a centred prompt with a half-dimmed background and one button. The button runs the
 * registered login callback, if there is one, and then closes the dialog. When the dialog is built
 * with isMember true, it replaces the tip texts with a notice that membership is active and asks
 * the user to log in again.
 */
package com.mivatia.aliyunplayer.gesture.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.mivatia.aliyunplayer.R;

public class MemberPromptDialog extends BaseDialog {
    private boolean isMember;

    private Button btnGotoLogin;
    private TextView tvTips,tvTips1;
    private onLoginDialog onLoginDialog;


    public MemberPromptDialog(Context context) {
        super(context);
        init(context,0);
    }

    public MemberPromptDialog(Context context,boolean isMember) {
        super(context);
        // Must be assigned before init, because initData reads isMember while it fills the views.
        // The other constructors leave it false.
        this.isMember=isMember;
        init(context,0);
    }


    public MemberPromptDialog(Context context, int theme) {
        super(context, theme);
        init(context,0);
    }


    private void init(Context context, int theme) {
        contentView(R.layout.dialog_member_prompt_tips);
        dimAmount(0.5f);
        canceledOnTouchOutside(true);
        gravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        initData(context);

    }

    @SuppressLint("NewApi")
    private void initData(Context context) {
        btnGotoLogin = findViewById(R.id.btn_go_to_login);
        tvTips = findViewById(R.id.tv_tips);
        tvTips1 = findViewById(R.id.tv_tips1);
        if (isMember){
            tvTips.setText("你的会员信息已开通");
            tvTips1.setText("请重新登陆刷新你的用户信息");
            tvTips1.setGravity(Gravity.CENTER);
        }


        // The dialog closes on every tap, whether or not a callback was set.
        btnGotoLogin.setOnClickListener(v -> {
            if (onLoginDialog!=null){
                onLoginDialog.onLogin();
            }
            dismiss();
        });
    }

    //会员登录回调
    public interface onLoginDialog{
       void onLogin();
    }
    /**
     * Can be set after construction, because the click handler reads the field at tap time. If it
     * is null, the button only closes the dialog.
     */
    public void setOnLoginDialog(onLoginDialog onLoginDialog){
        this.onLoginDialog=onLoginDialog;
    }



}
