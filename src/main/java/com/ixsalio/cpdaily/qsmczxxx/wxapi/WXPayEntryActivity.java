/*
 * Receives WeChat SDK callbacks for a payment. onCreate creates an IWXAPI with the app id found
 * under wx_appid and feeds it the intent that started the activity, and onNewIntent feeds it newer
 * intents. The SDK answers through onResp, which either posts a success event on EventBus or shows
 * a toast, and then closes the screen.
 */
package com.ixsalio.cpdaily.qsmczxxx.wxapi;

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
        String wx_appid = AppUtils.getMetaString(UIUtils.getContext(),WX_APPID);
        // When no id is configured the method stops here, so api remains null and the null check
        // in onNewIntent is what prevents a crash.
        if (TextUtils.isEmpty(wx_appid)){
            ToastUtil.showToast(this,"应用未配置wxappid");
            return;
        }
        api = WXAPIFactory.createWXAPI(this, wx_appid);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the stored intent so it matches the one handed to the SDK.
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onResp(BaseResp resp) {
        // 5: pay response
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {
                // This is the only path that posts an event. Codes other than 0, -1 and -2 fall
                // through without a toast or finish.
                EventBus.getDefault().post(new WxpayEvent(true));
                finish();
            } else if (resp.errCode == -1) {
                toast("签名错误或未注册APPID");
                finish();
            } else if (resp.errCode == -2) {
                toast("取消支付");
                finish();
            }
        }
    }
}
