/*
 * Centered dialog that shows the dialog_socre_rule layout and closes either from a tap outside or
 * from its close icon.
 */
package com.ixsalio.zzxx.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.mivatia.aliyunplayer.gesture.listener.OnLimitDoubleListener;
import com.ixsalio.zzxx.R;

/**
 * 积分规则
 */
public class ScordRuleDialog extends BaseDialog {

    private ImageView ivClose;


    public ScordRuleDialog(Context context) {
        super(context);
        init(context, 0);
    }


    private void init(Context context, int themeResId) {
        contentView(R.layout.dialog_socre_rule);
        //dialog的背景透明度（0.0f - 1.0f）
        dimAmount(0.5f);
        //点击dialog外部消失
        canceledOnTouchOutside(true);
        //设置它的ViewGroup的gravity
        gravity(Gravity.CENTER);
        // Sets the flag on the platform Dialog directly as well, after the BaseDialog helper call
        // above.
        setCanceledOnTouchOutside(true);
        //初始化
        initData(context  );
    }


    private void initData(Context context  ) {

        ivClose = findViewById(R.id.iv_dialog_close);
        // The close icon dismisses through the onLimitDouble callback of OnLimitDoubleListener
        // rather than through a plain onClick.
        ivClose.setOnClickListener(new OnLimitDoubleListener() {
            @Override
            public void onLimitDouble(View view) {
                dismiss();
            }
        });


    }

}
