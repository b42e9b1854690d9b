/*
 * MVP base fragment. The constructor creates the presenter class reported by getPresenterClass
 * through reflection and binds this fragment as its view. createShowView takes the content from
 * getContentView, calls the presenter's firstShow and optionally wraps the content under a title
 * bar. It calls initViewConfig only when there is no presenter. Loading states are off by default,
 * so BaseFragment uses createShowView directly, and EventBus registration is opt-in through
 * isBindEventBus.
 */
package com.module.basis.ui.fragment.impl;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.module.basis.R;
import com.module.basis.ui.fragment.BaseBackTitleHolder;
import com.module.basis.ui.fragment.BaseFragment;
import com.module.basis.ui.loading.LoadingPager;
import com.module.basis.ui.mvp.BaseCommPresenter;
import com.module.basis.ui.mvp.IBaseCommView;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.ui.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment以MVP模式，使其页面数据展示与逻辑处理分离
 * P--Presenter,负责View与Model的交互
 */
public abstract class BaseMVPFragment<P extends BaseCommPresenter> extends BaseFragment implements IBaseCommView {

    //P就是Presenter
    protected P mPresenter;

    //加载fragment的配制类
    private FragmentPageConfig mFragmentPageConfig;

    /**
     * getPresenterClass runs inside the constructor, before subclass field initializers, so
     * overrides must not rely on instance fields. newInstance needs an accessible no-arg
     * constructor. Any failure is only logged in debug mode and leaves mPresenter null.
     */
    public BaseMVPFragment() {
        try {
            //通过子类提供的Presenter类型反射生成对象
            Class<P> presenterClass = getPresenterClass();
            if (presenterClass != null) {
                mPresenter = presenterClass.newInstance();
                mPresenter.setView(this);
            }
        } catch (Exception e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.i(e.getMessage(), e);
            }
        }
    }

    //获取Presenter
    protected P getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected View createShowView() {
        View rootView = getContentView();
        //当页面第一次展示时调用Presenter的firstShow
        if (mPresenter != null) {
            // This runs on every createShowView call, which with needPageLoadingStatus false means
            // every onCreateView. It runs before the title bar wraps the content.
            mPresenter.firstShow();
        }

        if (needTitleBar()) {
            rootView = addTitleBar(rootView);
        }
        // initViewConfig is called here only in the presenter-less case.
        if (mPresenter == null) {
            initViewConfig();
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus register throws when the subscriber class declares no @Subscribe method, so
        // subclasses returning true must declare one.
        if (isBindEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister is only called on an instance that is actually
        // registered.
        if (isBindEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 是否注册该Fragment为EventBus的观察者，子页面有特殊需求的子页面重写
     */
    protected boolean isBindEventBus() {
        return false;
    }

    protected boolean needTitleBar() {
        return true;
    }

    /**
     * 在定义的Fragment基础上，增加一个标题
     */
    private View addTitleBar(View contentView) {
        // Same layout and fill rules as BaseWriteBGFragment.createShowView: the title goes into
        // rl_title_container and the content is forced to MATCH_PARENT in rl_content.
        View rootView = View.inflate(UIUtils.getContext(), R.layout.fragment_base_write_bg, null);
        if (isClearRootBgColor()) {
            rootView.setBackgroundDrawable(null);
        }

        RelativeLayout mRlTitleContainer = (RelativeLayout) rootView.findViewById(R.id.rl_title_container);
        mRlTitleContainer.addView(getTitleHolder().getRootView());

        RelativeLayout mRlContent = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        if (contentView.getLayoutParams() == null) {
            contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            contentView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            contentView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mRlContent.addView(contentView);

        return rootView;
    }

    /**
     * 根视图是否需要透明背景
     */
    protected boolean isClearRootBgColor() {
        return false;
    }

    /**
     * 获取标题Holder
     */
    protected BaseBackTitleHolder getTitleHolder() {
        // Each call returns a new default title bar. Its empty title is set INVISIBLE by
        // configView and the split line is shown. The back button finishes the host activity, and
        // the right-view hooks delegate to this fragment's methods below.
        return new BaseBackTitleHolder() {
            @Override
            protected String getTitle() {
                return "";
            }

            @Override
            protected void setRightView(TextView other) {
                BaseMVPFragment.this.setRightView(other);
            }

            @Override
            protected boolean showRightView() {
                return BaseMVPFragment.this.showRightView();
            }

            @Override
            protected boolean showSplit() {
                return true;
            }

            @Override
            protected void callbackToBack() {
                BaseMVPFragment.this.getNonNullActivity().finish();
            }

            @Override
            protected void callbackToRightView(View view) {
                BaseMVPFragment.this.callbackToRightView(view);
            }
        };
    }

    protected void callbackToRightView(View v) {

    }

    protected boolean showRightView() {
        return false;
    }

    protected void setRightView(TextView rightTextView) {

    }

    /**
     * 返回页面内容View
     */
    protected abstract View getContentView();

    /**
     * Fragment页面是否需要,四种加载页面，有错误无数据等
     */
    @Override
    protected boolean needPageLoadingStatus() {
        // With false, BaseFragment.onCreateView returns createShowView directly, with no
        // LoadingPager.
        return false;
    }

    @Override
    protected LoadingPager.LoadResult load() {
        // load is only used when a subclass switches needPageLoadingStatus on.
        return LoadingPager.LoadResult.SUCCESSED;
    }

    /**
     * 该Fragment绑定的P层Presenter
     */
    protected abstract Class<P> getPresenterClass();
}
