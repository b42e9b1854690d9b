/*
 * Base fragment for MVP screens that handles the view's lifecycle chores. It inflates getLayoutId,
 * binds ButterKnife, and can register with EventBus and show a wave loading view. In onDestroyView
 * it undoes all of these, detaches any presenter and clears pending requests. Requests started
 * through makeRequest run on the io scheduler, report on the main thread and are dropped when the
 * view is destroyed. It also offers keyboard helpers, a delayed offline warning, a text-length
 * limiter, and IBaseView alerts anchored to the root view.
 */
package com.belnevia.wisedu.plus.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.module.basis.ui.view.widget.WaveProgressUtil;
import com.module.basis.ui.view.widget.WaveProgressView;
import com.module.basis.util.net.NetWorkUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.widget.utils.permission.PermissionInit;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.widget.CpdailyToast;
import com.ixsalio.http.base.BaseObserver;
import com.ixsalio.http.base.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public abstract class MvpFragment extends Fragment implements IBaseView {

    public Unbinder mBaseUnBinder;
    protected Activity mActivity;
    public InputMethodManager mBaseImm;

    protected WaveProgressUtil progressUtil;
    protected WaveProgressView progressView;
    protected View waveView;

    public String TAG = this.getClass().getSimpleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context throws ClassCastException.
        mActivity = (Activity) context;
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Called once from onCreate, before any view exists, so it must not touch views.
     */
    public abstract void inject();

    /**
     * Created on the first makeRequest and only cleared in onDestroyView, so it accepts new
     * requests when the view is recreated.
     */
    private CompositeDisposable composite;

    public View mBaseRootView;

    public BasePresenter mBasePresenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseImm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inject();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseRootView = inflater.inflate(getLayoutId(), container, false);
        mBaseUnBinder = ButterKnife.bind(this, mBaseRootView);
        // The isRegistered check avoids a second registration, which EventBus rejects, when
        // onCreateView runs again for the same instance.
        if (isNeedEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mBaseRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The wave loader is shown only when the subclass asks for it and the network is up;
        // otherwise any wave_view in the layout is hidden.
        if (isNeedWaveProgress() && NetWorkUtil.isNetWorkAvailable()) {
            initWaveProgress();
        } else {
            waveView = mBaseRootView.findViewById(R.id.wave_view);
            if (waveView != null) {
                waveView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each step is guarded because the binder, presenter, requests and wave util are optional
        // and may never have been set.
        if (mBaseUnBinder != null)
            mBaseUnBinder.unbind();
        if (mBasePresenter != null)
            mBasePresenter.detachView();
        if (composite != null)
            composite.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (progressUtil != null)
            progressUtil.onDestroy();
    }

    protected boolean isNeedEventBus() {
        return false;
    }

    @Override
    public void toast(String s) {
        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(@StringRes int res) {
        Toast.makeText(getContext(), res, Toast.LENGTH_SHORT).show();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (mBaseImm != null) {
            mBaseImm.hideSoftInputFromWindow(
                getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘
     */
    public void showKeyboard(View view) {
        if (mBaseImm != null) {
            // The view takes focus first, since the input method is shown for the focused view.
            view.requestFocus();
            mBaseImm.showSoftInput(view, 1);
        }
    }

    /**
     * 加载Loading动画
     *
     * @return
     */
    protected boolean isNeedWaveProgress() {
        return false;
    }

    protected void initWaveProgress() {
        waveView = mBaseRootView.findViewById(R.id.wave_view);
        if (waveView != null) {
            waveView.setVisibility(View.VISIBLE);
            progressView = (WaveProgressView) mBaseRootView.findViewById(R.id.wpv);
            if (progressView != null) {
                // Reuses the util across calls, resetting its progress to 0 before binding it to
                // the new view.
                if (progressUtil == null) {
                    progressUtil = new WaveProgressUtil();
                } else {
                    progressUtil.setProgress(0);
                }
                progressUtil.initWaveView(progressView);
            }
        }
    }

    protected void closeWaveProgress() {
        // Does nothing unless initWaveProgress found the wave view and created the util.
        if (waveView != null && progressUtil != null) {
            waveView.setVisibility(View.GONE);
            progressUtil.setProgress();
        }
    }

    /**
     * 获取对应的Activity
     *
     * @return
     */
    public Activity getNotNullActivity() {
        // Falls back to the top activity when this fragment is not attached.
        return getActivity() == null ? PermissionInit.getTopActivity() : getActivity();
    }

    /**
     * 检测网络
     */
    public void checkNetworkDelay() {
        if (!NetWorkUtil.isNetWorkAvailable()) {
            // The warning waits 1000 ms, so it appears after the page has drawn; it is skipped if the
            // fragment has been removed by then.
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded())
                        alertWarn(R.string.network_is_unavailable);
                }
            }, 1000);
        }
    }

    @Override
    public void alertSuccess(String s) {
        // Alerts are anchored to the root view, which must be a ViewGroup or the cast fails; the
        // resource variants resolve the string and delegate here.
        CpdailyToast.infoToast((ViewGroup) mBaseRootView, s);
    }

    @Override
    public void alertSuccess(@StringRes int res) {
        alertSuccess(getResources().getString(res));
    }

    @Override
    public void alertWarn(String s) {
        CpdailyToast.warnToast((ViewGroup) mBaseRootView, s);
    }

    @Override
    public void alertWarn(@StringRes int res) {
        alertWarn(getResources().getString(res));
    }

    /**
     * An inner class so it can call the fragment's alertWarn; it acts on the same editText it is
     * given.
     */
    public class TextWatchLimit implements TextWatcher {
        EditText editText;
        int limit;
        String desc;

        public TextWatchLimit(EditText editText, int limit, String desc) {
            this.editText = editText;
            this.limit = limit;
            this.desc = desc;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // With limit 10 and 11 characters typed, it warns, keeps the first 10 and puts the
            // cursor at 10. The setText call fires this method again, but the length then equals
            // the limit, so it stops.
            if (s.toString().length() > limit) {
                // desc must be a format string with one integer placeholder, which receives limit.
                alertWarn(String.format(Locale.CHINA, desc, limit));
                editText.setText(s.toString().substring(0, limit));
                editText.setSelection(limit);
            }
        }
    }

    public <T> void makeRequest(Observable<BaseResponse<T>> mApi, BaseObserver<T> baseObserver) {
        if (composite == null) {
            composite = new CompositeDisposable();
        }
        // The disposable is kept so onDestroyView can cancel requests still in flight, and no
        // result reaches a destroyed view.
        composite.add(mApi
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())      //请求完成后在主线程更新UI
            .subscribeWith(baseObserver));
    }


}
