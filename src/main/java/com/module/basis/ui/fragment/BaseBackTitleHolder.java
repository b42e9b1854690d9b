/*
 * Builds a back-and-title bar from holder_base_back_title. initAfterInflate inflates the layout,
 * stores it as mHolderRootView and finds the back icon, title, right text and split views. It then
 * wires their clicks to the abstract callbacks, calls configView and finally setupRootView.
 * configView reads the subclass hooks getTitle, getRightNotText, showRightView and showSplit to
 * decide what is visible, so it needs the view fields that initAfterInflate assigns. refreshView
 * does nothing here.
 */
package com.module.basis.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.basis.R;
import com.module.basis.ui.holder.basis.BaseHolder;

/**
 * 有标题，有返回按钮，可能有右边按钮，下边分割线的Holder，这是一个特殊的Holder
 */
public abstract class BaseBackTitleHolder extends BaseHolder<Object> {

    private View mSplitView;
    private TextView mRightView;
    protected TextView mTitle;

    /**
     * 配置页面
     */
    public void configView() {
        //标题
        String title = getTitle();
        // A null or empty title uses INVISIBLE, not GONE, so the title keeps its space in the bar.
        if (TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.INVISIBLE);
        } else {
            if (mTitle.getVisibility() != View.VISIBLE) {
                mTitle.setVisibility(View.VISIBLE);
            }
            mTitle.setText(title);
        }

        //右边View
        View view = getRightNotText();
        // A custom right view wins over showRightView. The text button is hidden, and the custom
        // view is appended to the root only when the root is a ViewGroup; otherwise it is not
        // shown.
        if (view != null) {
            mRightView.setVisibility(View.INVISIBLE);
            if (mHolderRootView instanceof ViewGroup) {
                ((ViewGroup) mHolderRootView).addView(view);
            }
        } else if (showRightView()) {
            // Only the content is delegated here. The visibility of mRightView is not changed, so
            // it keeps whatever the layout declares.
            setRightView(mRightView);
        } else {
            mRightView.setVisibility(View.INVISIBLE);
        }

        //分割线
        if (showSplit()) {
            mSplitView.setVisibility(View.VISIBLE);
        } else {
            mSplitView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void refreshView() {
    }

    /**
     * 标题
     */
    protected abstract String getTitle();

    /**
     * 右边View
     */
    protected abstract void setRightView(TextView rightTextView);

    /**
     * 默认返回null，右边使用普通的TextView
     *
     * @return 右边的自定义View，不为null时隐藏右边TextView并将其添加到根布局中
     */
    protected View getRightNotText() {
        return null;
    }

    /**
     * 点击右边文字按钮回调
     */
    protected abstract void callbackToRightView(View v);

    /**
     * 点击返回按钮回调
     */
    protected abstract void callbackToBack();

    /**
     * 获取是否显示右边按钮文字
     */
    protected abstract boolean showRightView();

    /**
     * 是否显示下边分割线
     */
    protected abstract boolean showSplit();

    /**
     * 是否显示返回按钮
     */
    protected boolean showBack() {
        return true;
    }

    /**
     * 加载布局文件
     */
    @Override
    protected int getViewLayoutResId() {
        return R.layout.holder_base_back_title;
    }

    /**
     * holder生成View的回调初始化，布局文件被加载后就触发
     */
    @Override
    protected void initAfterInflate() {
        // The layout is inflated here with the same id that getViewLayoutResId returns, and
        // assigned to mHolderRootView. The lookups below and configView all work on this instance.
        View view = inflateView(R.layout.holder_base_back_title);
        mHolderRootView = view;
        ImageView mIvBack = (ImageView) view.findViewById(R.id.iv_back);
        mTitle = (TextView) view.findViewById(R.id.tv_username);
        mRightView = (TextView) view.findViewById(R.id.tv_other);
        mSplitView = view.findViewById(R.id.split);
        //右边TextView点击事件
        mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackToRightView(v);
            }
        });

        ImageView mIvMoreBtn = (ImageView) view.findViewById(R.id.iv_more_btn);
        // The more button is only ever switched on here. When showMoreBtn returns false, the
        // layout's own visibility is kept.
        if (showMoreBtn()) {
            mIvMoreBtn.setVisibility(View.VISIBLE);
        }

        // A hidden back icon gets no click listener, so callbackToBack can only fire when showBack
        // returns true. configView runs after this block, once every view field is set.
        if (!showBack()) {
            mIvBack.setVisibility(View.INVISIBLE);
        } else {
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackToBack();
                }
            });
        }

        //配置页面
        configView();

        //对rootView拓展
        setupRootView(view);
    }

    /**
     * 是否显示右边的更多按钮
     */
    protected boolean showMoreBtn() {
        return false;
    }

    /**
     * 回调，方便对holder进一步扩展，如增加背景色等
     */
    protected void setupRootView(View rootView) {

    }

    /**
     * 获得标题
     */
    public TextView getTitleView() {
        return mTitle;
    }

}
