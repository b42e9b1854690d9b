/*
 * Declares both sides of phone binding. The presenter sends verification codes and submits normal
 * or forced bind requests; the view receives a CountDown after a code request and success or
 * failure after a bind.
 */
package com.belnevia.wisedu.plus.ui.bind;

import com.belnevia.wisedu.plus.base.IBaseView;
import com.belnevia.wisedu.plus.model.BindAccount;
import com.belnevia.wisedu.plus.model.CountDown;

interface BindPhoneContract {

    interface View extends IBaseView {

        void bindSuccess(BindAccount bindAccount);

        void bindFail(String errMsg);

        void checkValidCodeStatus(CountDown countDown);
    }

    interface Presenter {

        void sendValidCode(String phoneNum);

        void sendBindValidCode(String phoneNum);

        void accountBind(String phoneNum, String validCode);

        /**
         * 强制绑定
         * @param phoneNum
         * @param validCode
         */
        void forceBindPhone(String phoneNum, String validCode);


    }
}
