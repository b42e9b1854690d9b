/*
 * Centered prompt about membership with a single button that calls the registered onLoginDialog
 * and closes. When built with isMember true, it replaces the two tip texts with an
 * already-activated message that asks the user to log in again; otherwise the layout's own texts
 * stay. Tapping outside closes it.
 */
package com.ixsalio.zzxx.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixsalio.zzxx.R;

/**
 * 会员信息
 */
public class MemberPromptDialog extends BaseDialog {

    private Button btnGotoLogin;
    private TextView tvTips;
    private TextView tvTips1;
    private boolean isMember;

    public MemberPromptDialog(Context context) {
        super(context);
        init(context, 0);
    }

    public MemberPromptDialog(Context context, boolean isMember) {
        super(context);
        // isMember must be assigned before init, because initData reads it during construction to
        // pick the tip texts.
        this.isMember = isMember;
        init(context, 0);
    }

    /**
     * This constructor passes the theme to the base dialog and leaves isMember false, so the
     * default texts show.
     */
    public MemberPromptDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context, 0);
    }

    private void init(Context context, int themeResId) {
        contentView(R.layout.dialog_member_prompt_tips);
        //dialog的背景透明度（0.0f - 1.0f）
        dimAmount(0.5f);
        //点击dialog外部消失
        canceledOnTouchOutside(true);
        //设置它的ViewGroup的gravity
        gravity(Gravity.CENTER);
        //初始化
        initData(context);
    }

    @SuppressLint("NewApi")
    private void initData(Context context) {
        btnGotoLogin=findViewById(R.id.btn_go_to_login);
        tvTips=findViewById(R.id.tv_tips);
        tvTips1=findViewById(R.id.tv_tips1);
        if(isMember)
        {
            tvTips.setText("你的会员信息已开通");
            tvTips1.setText("请重新登陆刷新你的用户信息");
            tvTips1.setGravity(Gravity.CENTER);
        }

        btnGotoLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The callback is optional; with none registered, the button only
                        // dismisses.
                        if(onLoginDialog!=null) onLoginDialog.onLogin();
                        dismiss();
                    }
                }
        );

    }
    public void setOnLoginDialog(onLoginDialog onLoginDialog) {
        this.onLoginDialog = onLoginDialog;
    }

    private onLoginDialog onLoginDialog;
    public  interface onLoginDialog
    {
        void onLogin();
    }
}
