/*
 * Base Fragment for pages whose host Activity implements BackHandledInterface. onCreate drops the
 * saved child-fragment state, keeps the host as mBackHandledInterface and marks itself as
 * foreground, and onStart hands itself to the host as the selected fragment. onResume marks itself
 * foreground again, notifies the app-wide BasisApplication.mFragmentPageLifeCallback and calls
 * refreshData. onCreateView either wraps the page in a LoadingPager that calls back into load and
 * the state-view hooks, or returns createShowView directly. mForegroundFragment is static and
 * shared by all instances.
 */
package com.module.basis.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.module.basis.system.boot.BasisApplication;
import com.module.basis.ui.activity.BaseActivity;
import com.module.basis.ui.loading.LoadingPager;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.ui.UIUtils;

import java.util.List;

/**
 * Fragment基类，所有基础配置，都在此类完成
 * 包括Fragment是否显示前台，是否处于刷新状态
 * 宿主Activity必须实现BackHandledInterface接口
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Holds whichever instance last ran onCreate or onResume, or was passed to
     * setForegroundFragment. Nothing in this class resets it on pause or destroy.
     */
    private static BaseFragment mForegroundFragment = null;

    /**
     * Only refreshData resets this to false here; subclasses set and read it.
     */
    protected boolean refreshDataFlag = false;//是否要刷新数据

    /**
     * Assigned in onCreate only when getActivity is non-null and implements BackHandledInterface.
     * onStart dereferences it.
     */
    protected BackHandledInterface mBackHandledInterface;//被添加到父容器的回调，

    protected LoadingPager mContentView;

    public void setRefreshDataFlag(boolean refreshDataFlag) {
        this.refreshDataFlag = refreshDataFlag;
    }

    public static void setForegroundFragment(BaseFragment baseFragment) {
        mForegroundFragment = baseFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            /**
             * 避免页面重叠：不恢复系统保存的Fragment状态
             */
            if (savedInstanceState != null) {
                // The entry under this key is removed before super.onCreate, so the framework does
                // not restore the previously saved child fragments on top of newly created ones.
                String FRAGMENTS_TAG = "android:support:fragments";
                savedInstanceState.remove(FRAGMENTS_TAG);
            }
            super.onCreate(savedInstanceState);

            //获取当前Activity的实例，若Activity为空，则不继续执行
            FragmentActivity activity = getActivity();
            // Returning here leaves mBackHandledInterface null and skips initArguments.
            if (activity == null) {
                return;
            }

            // This exception is caught by the surrounding catch, which logs it only when
            // LogUtil.DEBUG_MODE is set.
            if (!(activity instanceof BackHandledInterface)) {//验证是否实现回调接口
                throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
            } else {
                mBackHandledInterface = (BackHandledInterface) activity;
            }

            //设置当前的前台Fragment
            mForegroundFragment = this;
            // Runs after the host check, as a hook for subclasses to read their arguments. Any
            // exception it throws is caught below.
            initArguments();
        } catch (Exception e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.i(e.getMessage(), e);
            }
        }
    }

    protected void initArguments() {

    }

    /**
     * 每次Fragment回到前台时，把自身设置为宿主当前选中的Fragment
     */
    @Override
    public void onStart() {
        super.onStart();
        mBackHandledInterface.setSelectedFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //如果需要页面加载的4种状态
        if (needPageLoadingStatus()) {
            // The pager is built once and reused when the view is recreated. A reused pager is
            // first detached from its old parent, because a View that still has a parent cannot be
            // attached again. show is called only on first creation.
            if (mContentView == null) {//如果为空则赋值，并显示
                mContentView = getRootView();
                mContentView.show();
            } else {//如果已经实例化则将自身从父级容器中删除
                removeSelfFromParent(mContentView);
            }
            return mContentView;
        } else {
            return createShowView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is a static application-wide field; null means no listener is installed.
        if (BasisApplication.mFragmentPageLifeCallback != null) {
            BasisApplication.mFragmentPageLifeCallback.onFragmentDestroy(getNonNullActivity(), this);
        }
    }

    /**
     * 由子类选择是否需要四种页面状态
     */
    protected boolean needPageLoadingStatus() {
        return true;
    }

    /**
     * 需要页面加载状态时，构造带加载状态的根布局
     */
    private LoadingPager getRootView() {
        // The anonymous pager forwards load and createLoadView to the fragment. Each state-view
        // hook returns the fragment's view when it is non-null, otherwise LoadingPager's default.
        // It is built on UIUtils.getContext() rather than the host activity.
        LoadingPager loadingPager = new LoadingPager(UIUtils.getContext()) {
            //页面加载回调
            @Override
            public LoadResult load() {
                return BaseFragment.this.load();
            }

            //加载成功的回调
            @Override
            public View createLoadView() {
                return BaseFragment.this.createShowView();
            }

            @Override
            protected View createEmptyView() {
                View view = BaseFragment.this.createEmptyView();
                if (view != null) {
                    return view;
                }
                return super.createEmptyView();
            }

            @Override
            protected View createErrorView() {
                View view = BaseFragment.this.createErrorView();
                if (view != null) {
                    return view;
                }
                return super.createErrorView();
            }

            @Override
            protected View createLoadingView() {
                View view = BaseFragment.this.createLoadingView();
                if (view != null) {
                    // closeNotNeetPage is called only when the fragment supplies its own loading
                    // view, and it goes through mContentView.
                    BaseFragment.this.mContentView.closeNotNeetPage();
                    return view;
                }
                return super.createLoadingView();
            }

            @Override
            protected boolean isShowLoadingBackBtn() {
                return BaseFragment.this.isShowLoadingBackBtn();
            }
        };
        return loadingPager;
    }

    /**
     * 从父级容器中删除自身
     */
    public static void removeSelfFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(view);
            }
        }
    }

    /**
     * 子类新建的Fragment是否需要返回按钮
     */
    protected boolean isShowLoadingBackBtn() {
        return true;
    }

    /**
     * 生成展示的View
     */
    protected abstract View createShowView();

    /**
     * 加载中的布局，如果不重写则会加载父类默认的加载中布局
     */
    protected View createLoadingView() {
        return null;
    }

    /**
     * 加载结果为error的布局，如果不重写则会加载父类默认的加载错误布局
     */
    protected View createErrorView() {
        return null;
    }

    /**
     * 加载结果为empty的布局，如果不重写则会加载父类默认的加载空布局
     */
    protected View createEmptyView() {
        return null;
    }

    /**
     * pager展示出来
     */
    public void show() {
        if (mContentView != null) {
            mContentView.show();
        }
    }

    /**
     * 子类实现该方法，返回页面加载的结果
     */
    protected abstract LoadingPager.LoadResult load();

    /**
     * 校验数据：null为错误，空列表为空数据，其余为成功
     */
    protected LoadingPager.LoadResult check(Object obj) {
        // Examples: null gives ERROR, an empty ArrayList gives EMPTY, a list of 3 items gives
        // SUCCESSED. Any non-List object, such as a String, also gives SUCCESSED.
        if (obj == null) {
            return LoadingPager.LoadResult.ERROR;
        } else if (obj instanceof List) {
            List list = (List) obj;
            if (list.size() == 0) {
                return LoadingPager.LoadResult.EMPTY;
            }
        }
        return LoadingPager.LoadResult.SUCCESSED;
    }

    /**
     * 当前Fragment被暴漏到前台，设置为前台Fragment并刷新数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resuming re-marks this fragment as foreground, so when switching between pages the last
        // one resumed wins.
        mForegroundFragment = this;
        if (BasisApplication.mFragmentPageLifeCallback != null) {
            BasisApplication.mFragmentPageLifeCallback.onFragmentResume(getNonNullActivity(), this);
        }
        // refreshData runs on every resume. The base version only clears refreshDataFlag, so
        // reloading belongs in subclass overrides.
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (BasisApplication.mFragmentPageLifeCallback != null) {
            BasisApplication.mFragmentPageLifeCallback.onFragmentPause(getNonNullActivity(), this);
        }
    }

    /**
     * 获取当前的前台Fragment
     */
    public static BaseFragment getForegroundFragment() {
        return mForegroundFragment;
    }

    /**
     * 刷新数据，并将刷新状态设置为false
     */
    public void refreshData() {
        refreshDataFlag = false;
    }

    /**
     * 子类拦截按下返回键，决定是否继续向后传递
     */
    public abstract boolean onBackPressed();

    /**
     * 获取宿主Activity，为空时取前台Activity
     */
    public FragmentActivity getNonNullActivity() {
        // Falls back to BaseActivity.getForegroundActivity() when detached; the result can still
        // be null.
        FragmentActivity activity = getActivity();//获取宿主Activity
        if (activity == null) {
            activity = BaseActivity.getForegroundActivity();
        }
        return activity;
    }
}
