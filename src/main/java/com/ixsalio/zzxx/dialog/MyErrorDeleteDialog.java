/*
 * Bottom confirmation dialog with confirm and cancel actions. Each tap calls the matching
 * OnItemClick method, when a listener was set, and then dismisses. Taps outside do not close it,
 * so one of the two buttons must be used.
 */
package com.ixsalio.zzxx.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixsalio.zzxx.R;

/**
 * 删除选择
 */
public class MyErrorDeleteDialog extends BaseDialog implements View.OnClickListener {


    public MyErrorDeleteDialog(Context context) {
        super(context);
        init(context, 0);
    }

    private TextView tvCancel;
    private TextView tvConfirm;
    private OnItemClick onItemClick;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel also reports onCancel rather than only dismissing, so the caller can tell a
        // decline apart from a confirm.
        if (id == R.id.tv_confirm) {
            if (null != onItemClick) {
                onItemClick.onConfirm();
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            if (null != onItemClick) {
                onItemClick.onCancel();
            }
            dismiss();
        }
    }


    private void init(Context context, int themeResId) {
        contentView(R.layout.dailog_my_error_delete);
        //dialog的背景透明度（0.0f - 1.0f）
        dimAmount(0.5f);
        //点击dialog外部不消失
        canceledOnTouchOutside(false);
        //设置它的ViewGroup的gravity
        gravity(Gravity.BOTTOM);
        //初始化
        initData(context );
        // Runs after initData and zeroes the decor view padding so the bottom-anchored layout is
        // not inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        animType(AnimInType.BOTTOM);
    }


    @SuppressLint("NewApi")
    private void initData(Context context) {

        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Set through setOnItemClick before the dialog is shown; with no listener set, taps only
     * dismiss.
     */
    public interface OnItemClick {
        void onConfirm();

        void onCancel();
    }
}
