package com.belnevia.wisedu.plus.ui.bind;

import androidx.annotation.NonNull;

import com.belnevia.wisedu.plus.base.BasePresenter;
import com.belnevia.wisedu.utils.DESUtil;

import java.util.HashMap;

class BindPhonePresenter extends BasePresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter {

    BindPhonePresenter(@NonNull BindPhoneContract.View view) {
        mBaseView = view;
    }


    public void sendValidCode(String phoneNum) {
        HashMap<String, String> params = new HashMap<>();
        try {
            phoneNum = DESUtil.encryptDES(phoneNum, "DES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("mobile", phoneNum);
    }

    public void sendBindValidCode(String phoneNum) {

        HashMap<String, String> params = new HashMap<>();

        params.put("mobile", phoneNum);

    }

    public void accountBind(String phoneNum, String validCode) {

    }

    /**
     * 强制绑定
     *
     * @param phoneNum
     * @param validCode
     */
    public void forceBindPhone(String phoneNum, String validCode) {

    }

}
