/*
 * Custom title bar inflated from layout_plus_title_bar, with a back button, a title and one right
 * action shown as either text or an icon. The constructor reads tb_title, tb_rightName,
 * tb_rightIcon and tb_showBack from XML, then wires the clicks. A back click goes to the back
 * listener, otherwise to the left-action listener, otherwise it finishes the host Activity. A
 * click on either right view goes to the right-action listener. Setters can change all of this
 * later, and the right text and icon are kept mutually exclusive.
 */
package com.belnevia.wisedu.plus.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.wisedu.R;

/**
 * 标题栏：左侧返回、中间标题、右侧文字或图标操作
 * 未设置返回监听时点击返回关闭所在的 Activity
 */
public class TitleBar extends RelativeLayout {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRightAction;
    private ImageView ivRightAction;

    private View.OnClickListener onBackClickListener;
    private LeftActionClickListener leftActionClickListener;
    private RightActionClickListener rightActionClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors chain to this one, so XML and code creation share a single setup.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the views children of this RelativeLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_plus_title_bar, this, true);
        ivBack = findViewById(R.id.iv_title_bar_back);
        tvTitle = findViewById(R.id.tv_title_bar_name);
        tvRightAction = findViewById(R.id.tv_title_bar_right);
        ivRightAction = findViewById(R.id.iv_title_bar_right);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            setTitleName(a.getString(R.styleable.TitleBar_tb_title));
            String rightName = a.getString(R.styleable.TitleBar_tb_rightName);
            if (!TextUtils.isEmpty(rightName)) {
                // When both a name and an icon are given, the icon is applied last and wins.
                setRightActionName(rightName);
            }
            int rightIcon = a.getResourceId(R.styleable.TitleBar_tb_rightIcon, 0);
            if (rightIcon != 0) {
                setRightActionIcon(rightIcon);
            }
            // The back button shows unless tb_showBack is set to false.
            setIvBackVisible(a.getBoolean(R.styleable.TitleBar_tb_showBack, true));
            // The TypedArray is returned only after every attribute has been read.
            a.recycle();
        }

        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener fields are read at click time, so setters called after construction
                // still take effect. If no listener is set and the context is not an Activity, a
                // back click does nothing.
                if (onBackClickListener != null) {
                    onBackClickListener.onClick(v);
                } else if (leftActionClickListener != null) {
                    leftActionClickListener.onClick(v);
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        // One listener serves both right views, since only one of them is visible at a time.
        OnClickListener rightClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightActionClickListener != null) {
                    rightActionClickListener.onClick(v);
                }
            }
        };
        tvRightAction.setOnClickListener(rightClick);
        ivRightAction.setOnClickListener(rightClick);
    }

    public void setTitleName(String titleName) {
        tvTitle.setText(titleName);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setIvBackVisible(boolean visible) {
        // INVISIBLE, rather than GONE, keeps the back button's space in the layout.
        ivBack.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setLeftImgIcon(int resId) {
        ivBack.setImageResource(resId);
    }

    public void setOnBackClickListener(View.OnClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public void setLeftActionClickListener(LeftActionClickListener leftActionClickListener) {
        this.leftActionClickListener = leftActionClickListener;
    }

    public void setRightActionClickListener(RightActionClickListener rightActionClickListener) {
        this.rightActionClickListener = rightActionClickListener;
    }

    public void setRightActionName(String name) {
        tvRightAction.setText(name);
        tvRightAction.setVisibility(VISIBLE);
        // Showing the text hides the icon. setRightActionIcon does the reverse.
        ivRightAction.setVisibility(GONE);
    }

    public void setRightActionIcon(int resId) {
        ivRightAction.setImageResource(resId);
        ivRightAction.setVisibility(VISIBLE);
        tvRightAction.setVisibility(GONE);
    }

    public void setRightTextColor(int color) {
        tvRightAction.setTextColor(color);
    }

    public void setRightActionEnable(boolean enable) {
        // Both views are toggled so the state holds whichever one is showing.
        tvRightAction.setEnabled(enable);
        ivRightAction.setEnabled(enable);
    }

    /**
     * 显示或隐藏右侧操作（文字或图标，以已设置的为准）
     */
    public void setRightActionShow(boolean show) {
        if (!show) {
            tvRightAction.setVisibility(GONE);
            ivRightAction.setVisibility(GONE);
        } else if (ivRightAction.getDrawable() != null) {
            ivRightAction.setVisibility(VISIBLE);
        } else {
            tvRightAction.setVisibility(VISIBLE);
        }
    }

    public interface LeftActionClickListener {
        void onClick(View view);
    }

    public interface RightActionClickListener {
        void onClick(View view);
    }
}
