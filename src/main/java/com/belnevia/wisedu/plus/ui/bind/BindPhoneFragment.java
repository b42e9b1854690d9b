/*
 * Screen where the user enters a phone number and a verification code to bind or change the
 * account's phone. The arguments choose the mode: force-bind shows the notice, titles the screen
 * for binding and uses the presenter's force calls, while the other mode uses the change calls.
 * Clicks validate the input and call the presenter, which answers through checkValidCodeStatus,
 * bindSuccess or bindFail. On success the BindAccount and the phone number go back to the calling
 * activity as RESULT_OK extras, which AccountBindFragment reads with these same key constants.
 */
package com.belnevia.wisedu.plus.ui.bind;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.model.BindAccount;
import com.belnevia.wisedu.plus.model.CountDown;
import com.belnevia.wisedu.plus.utils.RegexUtils;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.user.widget.DialogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class BindPhoneFragment extends MvpFragment implements BindPhoneContract.View, View.OnClickListener {

    /**
     * Result extra keys; AccountBindFragment.onActivityResult reads them, so both sides must use
     * these constants.
     */
    public final static String BIND_PHONE_NUM = "bindPhoneNum";
    public final static String BIND_ACCOUNT = "bindAccount";

    /**
     * Argument keys written by newInstance and read in onViewCreated.
     */
    public final static String IS_FORCE_BIND = "is_force_bind";

    public final static String IS_SHOW_BACK = "is_show_back";

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_valid_code)
    EditText etValidCode;
    @BindView(R.id.tv_send_valid_code)
    TextView tvSendValidCode;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    String phoneNum;
    String validCode;

    /**
     * Defaults used when no arguments were set: back button shown, change mode.
     */
    boolean isShowBack = true;
    boolean isForceBind = false;
    BindPhonePresenter presenter;

    public static BindPhoneFragment newInstance(boolean isForceBind, boolean isShowBack) {
        BindPhoneFragment fragment = new BindPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_FORCE_BIND, isForceBind);
        bundle.putBoolean(IS_SHOW_BACK, isShowBack);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void inject() {
        // The presenter is kept both in a typed field for the click handlers and in the base
        // class's mBasePresenter.
        presenter = new BindPhonePresenter(this);
        mBasePresenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the title and notice keep whatever the layout defines.
        if (getArguments() != null) {
            isForceBind = getArguments().getBoolean(IS_FORCE_BIND, false);
            isShowBack = getArguments().getBoolean(IS_SHOW_BACK, true);
            if (isForceBind) {
                tvNotice.setVisibility(View.VISIBLE);
                titleBar.setTitleName("绑定手机号");
            } else {
                tvNotice.setVisibility(View.GONE);
                titleBar.setTitleName("修改手机号");
            }
            if (!isShowBack) {
                titleBar.setIvBackVisible(false);
            }
        }
        initListeners();
    }

    private void initListeners() {
        tvNotice.setOnClickListener(this);
        tvSendValidCode.setOnClickListener(this);
        tvSure.setOnClickListener(this);

    }

    public boolean getIsShowBack() {
        return isShowBack;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_valid_code:
                phoneNum = etPhoneNum.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    alertWarn(R.string.input_phone_num);
                    return;
                }
                if (!RegexUtils.isMobileSimple(phoneNum)) {
                    alertWarn("手机号格式不正确");
                    return;
                }
                // Force mode asks the presenter for the code whose number is DES-encrypted; change
                // mode uses the bind-code call.
                if (isForceBind) {
                    presenter.sendValidCode(phoneNum);
                } else {
                    presenter.sendBindValidCode(phoneNum);
                }
                break;
            case R.id.tv_sure:
                // Stored in the field because bindSuccess later returns this value as
                // BIND_PHONE_NUM, so the result carries the number from the last confirm click.
                phoneNum = etPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    alertWarn(R.string.input_phone_num);
                    return;
                }
                if (!RegexUtils.isMobileSimple(phoneNum)) {
                    alertWarn("手机号格式不正确");
                    return;
                }
                validCode = etValidCode.getText().toString().trim();
                if (TextUtils.isEmpty(validCode)) {
                    alertWarn("请输入验证码");
                    return;
                }
                if (isForceBind) {
                    presenter.forceBindPhone(phoneNum, validCode);
                } else {
                    presenter.accountBind(phoneNum, validCode);
                }
                break;
        }
    }

    /**
     * Holds the running countdown so a new code request can cancel the previous timer before
     * starting another.
     */
    Disposable sendValidCodeDisposable;

    /**
     * Emits a tick once per second, timeCountdown times, the first after one second. With 60,
     * aLong runs from 0 to 59 and the label reads 59s down to 0s, then onComplete restores the
     * button. With 0 the stream completes at once and the button is reset immediately.
     */
    private void countDown(final int timeCountdown) {
        if (sendValidCodeDisposable != null) {
            sendValidCodeDisposable.dispose();
        }
        sendValidCodeDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(timeCountdown)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // A null text view means the view is gone, so the timer disposes itself
                        // instead of updating it.
                        if (tvSendValidCode != null) {
                            tvSendValidCode.setEnabled(false);
                            tvSendValidCode.setTextColor(Color.parseColor("#B252C7CA"));
                            tvSendValidCode.setBackgroundResource(R.drawable.shape_login_valid_code_trans);
                            tvSendValidCode.setText(String.format(Locale.CHINA, "%ds", timeCountdown - aLong - 1));
                        } else {
                            if (sendValidCodeDisposable != null) {
                                sendValidCodeDisposable.dispose();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Re-enables the button with its normal colour and background and a
                        // re-request label once all ticks have run.
                        if (tvSendValidCode != null) {
                            tvSendValidCode.setEnabled(true);
                            tvSendValidCode.setTextColor(Color.parseColor("#52C7CA"));
                            tvSendValidCode.setBackgroundResource(R.drawable.shape_login_valid_code);
                            tvSendValidCode.setText("重新获取");
                        }
                    }
                });
    }

    @Override
    public void bindSuccess(final BindAccount bindAccount) {
        hideKeyboard();
        // The result is set only when the user dismisses the dialog, so the calling screen sees
        // RESULT_OK after acknowledgement, not on arrival of the response.
        DialogUtils.getIKnowDialog(mActivity,
                isForceBind ? "绑定成功" : "修改成功",
                "账号已成功绑定手机",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(BIND_ACCOUNT, bindAccount).putExtra(BIND_PHONE_NUM, phoneNum));
                        mActivity.finish();
                    }
                }).show();
    }

    @Override
    public void bindFail(String errMsg) {
        hideKeyboard();
        DialogUtils.getIKnowDialog(mActivity, isForceBind ? "绑定失败" : "修改失败", errMsg).show();
    }

    @Override
    public void checkValidCodeStatus(CountDown countDown) {
        // An empty tip means the code was sent and the countdown length comes from the server; the
        // presenter fills the tip with the server message when the response has no data.
        if (TextUtils.isEmpty(countDown.getTipMsg())) {

            alertSuccess("验证码发送成功");
            countDown(countDown.getCountdown());
        } else {
            alertWarn(countDown.getTipMsg());
        }

    }
}
