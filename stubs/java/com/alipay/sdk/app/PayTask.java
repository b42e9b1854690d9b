// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), not served by Maven Central.
// No Alipay app or server is reached: every order is answered "6001" (cancelled by the user)
// unless a test has called setAnswer.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTask {

    private static String answer = "6001";

    /** Every order string paid, oldest first (kept in memory only). */
    public static final List<String> ORDERS = new ArrayList<>();

    /** For tests only: the resultStatus that orders are answered with ("9000" paid). */
    public static void setAnswer(String resultStatus) {
        answer = resultStatus;
    }

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays an order string; blocking, to be run off the main thread. An empty order answers
     * "4001" (order data error).
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        String status;
        if (TextUtils.isEmpty(orderInfo)) {
            status = "4001";
        } else {
            synchronized (ORDERS) {
                ORDERS.add(orderInfo);
            }
            status = answer;
        }
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : "支付未完成");
        return result;
    }
}
