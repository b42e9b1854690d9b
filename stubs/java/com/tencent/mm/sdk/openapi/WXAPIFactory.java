// Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi), not served by Maven Central.
// No WeChat app is reached: a payment request is answered at once through the app's
// <package>.wxapi.WXPayEntryActivity, as WeChat would, with "cancelled" unless a test has
// called setPayAnswer.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    static final String EXTRA_TYPE = "_wxapi_command_type";
    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    static final String EXTRA_PREPAY_ID = "_wxpayapi_resp_prepayid";

    private static int payAnswer = -2;

    /** Every request sent, oldest first (kept in memory only). */
    public static final List<BaseReq> SENT = new ArrayList<>();

    /** For tests only: the errCode that payments are answered with (0 paid, -1 error, -2 cancelled). */
    public static void setPayAnswer(int errCode) {
        payAnswer = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored here; in the WeChat SDK it makes the api verify the installed
     * WeChat app's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext() != null ? context.getApplicationContext() : context, appId);
    }

    private static class Api implements IWXAPI {
        private final Context context;
        private String appId;
        private boolean registered;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            this.appId = appId;
            registered = true;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!registered || req == null) {
                return false;
            }
            synchronized (SENT) {
                SENT.add(req);
            }
            if (req instanceof PayReq) {
                PayReq payReq = (PayReq) req;
                // Only appId is compared; WeChat itself also answers -1 when the request's sign
                // does not verify.
                int answer = TextUtils.equals(payReq.appId, appId) ? payAnswer : -1;
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(context.getPackageName(),
                        context.getPackageName() + ".wxapi.WXPayEntryActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(EXTRA_TYPE, payReq.getType());
                intent.putExtra(EXTRA_ERR_CODE, answer);
                intent.putExtra(EXTRA_PREPAY_ID, payReq.prepayId);
                context.startActivity(intent);
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            if (intent.getIntExtra(EXTRA_TYPE, 0) == PayReq.TYPE) {
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
                resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                handler.onResp(resp);
                return true;
            }
            return false;
        }
    }
}
