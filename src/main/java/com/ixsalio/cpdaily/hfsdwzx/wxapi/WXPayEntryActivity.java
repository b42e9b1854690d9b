/*
 * Receives the result that the WeChat SDK returns after a payment and reports it inside the app.
 * onCreate reads the app ID from the app's metadata, builds the IWXAPI object and passes it the
 * launching intent. onNewIntent does the same for intents delivered to an instance that is already
 * running. The SDK then calls onResp, which posts a WxpayEvent on the default EventBus for a
 * successful payment, shows a toast for the -1 and -2 codes, and closes the screen in those three
 * cases.
 */
package com.ixsalio.cpdaily.hfsdwzx.wxapi;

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

    /**
     * Stays null when no app ID is found, which is why onNewIntent checks it before use.
     */
    private IWXAPI api;
    private final String WX_APPID = "wx_appid";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String wx_appid = AppUtils.getMetaString(UIUtils.getContext(), WX_APPID);
        if (TextUtils.isEmpty(wx_appid)) {
            ToastUtil.showToast(this, "微信支付暂未开通");
            return;
        }
        api = WXAPIFactory.createWXAPI(this, wx_appid);
        // handleIntent parses the intent and calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls pointing at the newest payment
        // result.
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
        // 5: pay response
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {
                //支付成功回调
                EventBus.getDefault().post(new WxpayEvent(true));
                WXPayEntryActivity.this.finish();
            } else if (resp.errCode == -1) {
                //签名错误或未注册APPID
                ToastUtil.showToast(WXPayEntryActivity.this, "签名错误或未注册APPID");
                WXPayEntryActivity.this.finish();
            } else if (resp.errCode == -2) {
                //取消支付
                ToastUtil.showToast(WXPayEntryActivity.this, "取消支付");
                WXPayEntryActivity.this.finish();
            }
        }
    }
}
