/*
 * Receives WeChat SDK intents on an MvpActivity and converts pay responses into app events.
 * onCreate looks up the app id under the wx_appid key, creates the IWXAPI and forwards the launch
 * intent to handleIntent; onNewIntent forwards later intents the same way, and the SDK replies
 * through onReq or onResp. A successful pay posts WxpayEvent(true) on the default EventBus before
 * finishing.
 */
package com.ixsalio.cpdaily.aqshsx.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.kf5.sdk.system.utils.ToastUtil;
import com.module.basis.util.ui.UIUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belnevia.widget.utils.AppUtils;
import com.belnevia.wisedu.plus.base.MvpActivity;
import com.belnevia.wisedu.todayschool.event.WxpayEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends MvpActivity implements IWXAPIEventHandler {

    private final String WX_APPID = "wx_appid";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String wechatKey = AppUtils.getMetaString(UIUtils.getContext(), WX_APPID);
        // Without an id the method returns after the toast, leaving api null so no intent reaches
        // the SDK.
        if (TextUtils.isEmpty(wechatKey)) {
            ToastUtil.showToast(this, "应用未配置wxappid");
            return;
        }

        api = WXAPIFactory.createWXAPI(this, wechatKey);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Guards the case where onCreate returned before creating api.
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onResp(BaseResp resp) {
        // 5: WeChat pay response
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {
                EventBus.getDefault().post(new WxpayEvent(true));
                finish();
            } else if (resp.errCode == -1) {
                // Error and cancel use the inherited toast helper, while onCreate calls ToastUtil
                // directly.
                toast("签名错误或未注册APPID");
                finish();
            } else if (resp.errCode == -2) {
                toast("取消支付");
                finish();
            }
        }
    }
}
