/*
 * Base activity that runs a fixed setup sequence in onCreate. It records itself as the foreground
 * activity, runs hooks before and after super.onCreate, sets the layout and hides the action bar.
 * It then applies optional swipe-back, status bar styling and EventBus registration before calling
 * initWaveProgress, initView and executePageLogic in that order. Subclasses turn features on or
 * off by overriding boolean hooks. Back presses go to the foreground fragment first, and a
 * one-shot callback receives activity results.
 */
package com.module.basis.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.jaeger.library.StatusBarUtil;
import com.module.basis.comm.publicclazz.CallActivityResult;
import com.module.basis.ui.fragment.BackHandledInterface;
import com.module.basis.ui.fragment.BaseFragment;
import com.module.basis.ui.message.MessageManager;
import com.module.basis.ui.view.widget.SBUtils;
import com.module.basis.ui.view.widget.WaveProgressUtil;
import com.module.basis.ui.view.widget.WaveProgressView;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.ui.AntiHijackingUtil;
import com.r0adkll.slidr.Slidr;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements
        BackHandledInterface {


    /**
     * Set through setSelectedFragment; onBackPressed in this class asks
     * BaseFragment.getForegroundFragment instead and does not read this field.
     */
    protected BaseFragment mBackHandedFragment;
    /**
     * Static, so it holds the simple name of whichever subclass ran onCreate last, shared by all
     * instances.
     */
    private static String TAG_LOG = "";
    /**
     * Shared by every subclass and set in onCreate, onResume and onActivityResult; this class
     * never resets it to null.
     */
    protected static BaseActivity mForegroundActivity = null;

    public static BaseActivity getForegroundActivity() {
        return mForegroundActivity;
    }

    public static void setForegroundActivity(BaseActivity activity) {
        mForegroundActivity = activity;
    }

    /**
     * One-shot callback: onActivityResult calls it once and then sets it to null, so it must be
     * set again for each result a caller wants.
     */
    protected CallActivityResult mCallActivityResult;

    /**
     * Null views and views whose parent is not a ViewGroup are left as they are.
     */
    public static void removeSelfFromParent(View view) {
        if (view == null)
            return;
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(view);
        }
    }

    public CallActivityResult getCallActivityResult() {
        return mCallActivityResult;
    }

    public void setCallActivityResult(CallActivityResult callActivityResult) {
        this.mCallActivityResult = callActivityResult;
    }

    protected FragmentManager mFragmentManager;

    public static boolean mSuccessOpen = false;

    protected abstract int getContentViewId();

    protected abstract void executePageLogic();

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        this.mBackHandedFragment = selectedFragment;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so getForegroundActivity already returns this activity while
        // super.onCreate and the subclass hooks run.
        setForegroundActivity(this);
        callSuperOnCreateBefore();
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
        // init runs before setContentView, so views cannot be looked up there; view binding
        // belongs in initView, which runs near the end.
        init(savedInstanceState);
        int contentViewId = getContentViewId();
        // A layout id of 0 skips setContentView, leaving the subclass to set its content itself.
        if (contentViewId != 0)
            setContentView(contentViewId);

        TAG_LOG = getClass().getSimpleName();
        LogUtil.e("module basis BaseActivity => Name=>"+TAG_LOG);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();


        if (needSwipeBack())
            Slidr.attach(this);

        // Defaults to true, so every subclass gets the SBUtils status bar mode unless it
        // overrides; a colour is applied only when getStatusBarColor is non-zero, using the
        // swipe-back variant when Slidr was attached above.
        if (isNeedStatusBarDarkMode()){
            SBUtils.setStatusBarMode(this);
            int statusBarColor = getStatusBarColor();
            if (statusBarColor != 0) {
                if (needSwipeBack())
                    StatusBarUtil.setColorForSwipeBack(this, statusBarColor, 0);
                else
                    StatusBarUtil.setColor(this, statusBarColor, 0);
            }
        }

        if (isNeedEventBus()) {
            // EventBus throws on a second register, so the check guards against a subclass that
            // already registered in init.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        }

        // Order matters: executePageLogic runs last so it can rely on views bound in initView.
        initWaveProgress();
        initView();
        executePageLogic();
    }

    public void fixStatusBar() {
        // isNeedFixStatusBar defaults to true and this runs on every onResume, after onCreate, so
        // by default a white bar replaces any getStatusBarColor colour. Below API 23 the alpha
        // passed is 100, otherwise 0.
        if (isNeedFixStatusBar()) {
            if (Build.VERSION.SDK_INT < 23) {
                StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 100);
            } else {
                StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
            }
        }
    }

    protected boolean isNeedFixStatusBar() {
        return true;
    }

    protected boolean isNeedEventBus() {
        return false;
    }

    protected boolean isNeedStatusBarDarkMode() {
        return true;
    }

    protected void callSuperOnCreateBefore() {
    }

    protected void initWaveProgress() {
    }

    public abstract void init(Bundle savedInstanceState);

    public abstract void initView();

    protected boolean needSwipeBack() {
        return false;
    }

    protected int getStatusBarColor() {
        return 0;
    }

    protected abstract BaseFragment createFragment(int id,
                                                   boolean hideShowMode);

    @Override
    public void onDestroy() {
        // Exceptions from super.onDestroy are swallowed, printed only in debug mode, so EventBus
        // unregistration and progressUtil cleanup below still run.
        try {
            super.onDestroy();
        } catch (Exception e) {
            if (LogUtil.DEBUG_MODE) {
                e.printStackTrace();
            }
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if(progressUtil != null){
            progressUtil.onDestroy();
        }
    }

    protected WaveProgressUtil progressUtil;
    protected WaveProgressView progressView;
    protected View waveView;


    @Override
    protected void onResume() {
        setForegroundActivity(this);
        AntiHijackingUtil.getinstance().onResume();

        fixStatusBar();

        super.onResume();
    }

    @Override
    protected void onPause() {
        AntiHijackingUtil.getinstance();
        AntiHijackingUtil.onPause();
        super.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    public void onTrimMemory(int level) {
        // Only the three RUNNING levels are handled; LOW and CRITICAL pass 2 or 3 to clearMemory,
        // whose body is empty. Every level, handled or not, still reaches super.
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
                if(LogUtil.DEBUG_MODE)
                    LogUtil.i("内存过低--1");
                break;
            case TRIM_MEMORY_RUNNING_LOW:
                if(LogUtil.DEBUG_MODE)
                    LogUtil.i("内存过低--2");
                clearMemory(2);
                break;
            case TRIM_MEMORY_RUNNING_CRITICAL:
                if(LogUtil.DEBUG_MODE)
                    LogUtil.i("内存过低--3");
                clearMemory(3);
                break;
        }
        super.onTrimMemory(level);
    }

    private void clearMemory(int level) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        setForegroundActivity(this);
        // The callback is cleared after its first call, so it handles exactly one result; super
        // runs afterwards so fragments still receive the result too.
        if (this.mCallActivityResult != null)
        {
            this.mCallActivityResult.onActivityResult(requestCode, resultCode, data);
            this.mCallActivityResult = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        try{
            // MessageManager.limitBack returning true cancels the back press entirely. Otherwise a
            // foreground fragment whose onBackPressed returns true consumes it, and the activity
            // default runs only if none did.
            if (MessageManager.limitBack())
                return;
            BaseFragment foregroundFragment = BaseFragment.getForegroundFragment();
            if (foregroundFragment != null) {
                if (!foregroundFragment.onBackPressed()) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }catch (Exception e){
            try{
                super.onBackPressed();
            }catch (Throwable e1){
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            // Exceptions from saving state are swallowed and printed only in debug mode.
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            if (LogUtil.DEBUG_MODE) {
                e.printStackTrace();
            }
        }
    }

}
