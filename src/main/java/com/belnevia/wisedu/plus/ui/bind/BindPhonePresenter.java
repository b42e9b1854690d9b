/*
 * Turns the bind screen's requests into Retrofit calls and routes each response back to the view.
 * Code requests are answered through CodeSubscriber, which hands the view a CountDown, and bind
 * requests through BindSubscriber, which reports success or failure. Each of the four calls
 * applies TransformUtils.defaultSchedulers and subscribes a fresh subscriber, and every onNext and
 * onError checks mBaseView for null before using it.
 */
package com.belnevia.wisedu.plus.ui.bind;

import androidx.annotation.NonNull;

import com.belnevia.wisedu.plus.base.BasePresenter;
import com.belnevia.wisedu.plus.model.BindAccount;
import com.belnevia.wisedu.plus.model.CountDown;
import com.belnevia.wisedu.utils.DESUtil;
import com.ixsalio.http.base.BaseResponse;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.HashMap;

import rx.Subscriber;

class BindPhonePresenter extends BasePresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter {

    BindPhonePresenter(@NonNull BindPhoneContract.View view) {
        mBaseView = view;
    }


    /**
     * Force-mode code request. The number is DES-encrypted before it goes into the params; if
     * encryption throws, phoneNum keeps its original value and the plain number is sent.
     */
    public void sendValidCode(String phoneNum) {
        HashMap<String, String> params = new HashMap<>();
        try {
            phoneNum = DESUtil.encryptDES(phoneNum, "DES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("mobile", phoneNum);
        RetrofitManage.getInstance().sendValidCode(params)
                .compose(TransformUtils.<BaseResponse<CountDown>>defaultSchedulers())
                .subscribe(new CodeSubscriber());
    }

    /**
     * Change-mode code request; the number is sent unencrypted under the same "mobile" key.
     */
    public void sendBindValidCode(String phoneNum) {

        HashMap<String, String> params = new HashMap<>();

        params.put("mobile", phoneNum);
        RetrofitManage.getInstance().sendBindValidCode(params)
                .compose(TransformUtils.<BaseResponse<CountDown>>defaultSchedulers())
                .subscribe(new CodeSubscriber());
    }

    /**
     * Submits the number and code to the normal bind endpoint; BindSubscriber decides success or
     * failure from the response.
     */
    public void accountBind(String phoneNum, String validCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phoneNum);
        params.put("validCode", validCode);
        RetrofitManage.getInstance().accountBind(params)
                .compose(TransformUtils.<BaseResponse<BindAccount>>defaultSchedulers())
                .subscribe(new BindSubscriber());
    }

    /**
     * 强制绑定
     *
     * @param phoneNum
     * @param validCode
     */
    public void forceBindPhone(String phoneNum, String validCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phoneNum);
        params.put("validCode", validCode);
        RetrofitManage.getInstance().forceBindPhone(params)
                .compose(TransformUtils.<BaseResponse<BindAccount>>defaultSchedulers())
                .subscribe(new BindSubscriber());
    }

    /**
     * 验证码发送结果：成功时倒计时，失败时显示提示
     */
    private class CodeSubscriber extends Subscriber<BaseResponse<CountDown>> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (mBaseView != null) {
                mBaseView.alertWarn("验证码发送失败");
            }
        }

        @Override
        public void onNext(BaseResponse<CountDown> response) {
            if (mBaseView == null) {
                return;
            }
            // A response without data is turned into a CountDown carrying the server message as
            // its tip, so the view shows that message as a warning instead of starting a timer.
            CountDown countDown = response.getDatas();
            if (countDown == null) {
                countDown = new CountDown();
                countDown.setTipMsg(response.getMsg());
            }
            mBaseView.checkValidCodeStatus(countDown);
        }
    }

    /**
     * 绑定结果
     */
    private class BindSubscriber extends Subscriber<BaseResponse<BindAccount>> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (mBaseView != null) {
                // Network or parsing errors use a fixed message rather than a server one.
                mBaseView.bindFail("网络异常，请稍后重试");
            }
        }

        @Override
        public void onNext(BaseResponse<BindAccount> response) {
            if (mBaseView == null) {
                return;
            }
            // Success requires both code 1 and a non-null BindAccount; a code of 1 with no data is
            // still reported as a failure carrying the server message.
            if (response.getCode() == 1 && response.getDatas() != null) {
                mBaseView.bindSuccess(response.getDatas());
            } else {
                mBaseView.bindFail(response.getMsg());
            }
        }
    }

}
