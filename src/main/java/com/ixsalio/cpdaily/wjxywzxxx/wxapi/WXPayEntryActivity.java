/*
 * Receives WeChat SDK callbacks for a payment and turns the result into an app event or a message.
 * onCreate builds the IWXAPI from the app id read under WX_APPID and passes it the launching
 * intent. The SDK then calls onResp, also for intents delivered later through onNewIntent. Only a
 * success posts a WxpayEvent on the default EventBus.
 */
package com.ixsalio.cpdaily.wjxywzxxx.wxapi;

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
    /**
     * Left null when the app id lookup comes back empty, and onNewIntent guards against that.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String wx_appid = AppUtils.getMetaString(UIUtils.getContext(), WX_APPID);
        // Without an id, setup ends here: no IWXAPI exists, no response is handled and the
        // activity is not finished.
        if (TextUtils.isEmpty(wx_appid)) {
            ToastUtil.showToast(this, "应用未配置wxappid");
            return;
        }

        api = WXAPIFactory.createWXAPI(this, wx_appid);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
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
        //仅处理支付回调(类型5)
        if (resp.getType() == 5) {
            // Error codes other than 0, -1 and -2 reach no branch and leave the activity open.
            if (resp.errCode == 0) {
                //支付成功
                //发送eventbus通知
                EventBus.getDefault().post(new WxpayEvent(true));
                finish();
            } else if (resp.errCode == -1) {
                //签名错误或未注册APPID
                toast("签名错误或未注册APPID");
                finish();
            } else if (resp.errCode == -2) {
                //取消支付
                toast("取消支付");
                finish();
            }
        }
    }

}
