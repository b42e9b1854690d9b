/*
 * Receives WeChat SDK callbacks and turns a pay result into app feedback. onCreate fetches the app
 * id, builds the IWXAPI and hands it the launching intent, while onNewIntent hands over later
 * intents. The SDK answers through onResp, which posts success on EventBus as a WxpayEvent;
 * signature errors and cancellations only show a toast.
 */
package com.ixsalio.cpdaily.fdly.wxapi;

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
     * Stays null when no app id is configured, which is why onNewIntent checks it.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String wxAppid = AppUtils.getMetaString(UIUtils.getContext(), WX_APPID);
        // An empty or null id returns early, so the intent is never handled and the activity stays
        // open behind the toast.
        if (TextUtils.isEmpty(wxAppid)) {
            ToastUtil.showToast(this, "微信支付暂未开通");
            return;
        } else {
            api = WXAPIFactory.createWXAPI(this, wxAppid);
        }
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
        // 5 is the WeChat pay response type
        if (resp.getType() == 5) {
            // Only errCodes 0, -1 and -2 call finish; any other code leaves the activity open.
            if (resp.errCode == 0) {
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
