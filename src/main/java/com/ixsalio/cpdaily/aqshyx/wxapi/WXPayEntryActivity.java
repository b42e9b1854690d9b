/*
 * Routes intents that the WeChat SDK sends to this activity into its callbacks and reports the pay
 * outcome. The app id comes from AppUtils.getMetaString under the wx_appid key; with it onCreate
 * builds the IWXAPI and hands over the launch intent, and onNewIntent hands over any later one.
 * onResp ignores non-pay responses, and for pay codes 0, -1 and -2 reacts and then finishes.
 */
package com.ixsalio.cpdaily.aqshyx.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.kf5.sdk.system.utils.ToastUtil;
import com.module.basis.util.ui.UIUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belnevia.widget.utils.AppUtils;
import com.belnevia.wisedu.todayschool.event.WxpayEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private final String WX_APPID = "wx_appid";
    /**
     * Set once in onCreate and reused by onNewIntent for every later intent.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String wechatKey = AppUtils.getMetaString(UIUtils.getContext(), WX_APPID);
        if (TextUtils.isEmpty(wechatKey)) {
            ToastUtil.showToast(this, "微信支付暂未开通");
            return;
        }

        api = WXAPIFactory.createWXAPI(this, wechatKey);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent() would still return the original launch intent.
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
        // 5: WeChat pay response
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {
                // Success is reported only through this event; the two failure codes only show a
                // toast.
                EventBus.getDefault().post(new WxpayEvent(true));
                finish();
            } else if (resp.errCode == -1) {
                ToastUtil.showToast(this, "签名错误或未注册APPID");
                finish();
            } else if (resp.errCode == -2) {
                ToastUtil.showToast(this, "取消支付");
                finish();
            }
        }
    }
}
