/*
 * Holds the resultStatus entry taken from a payment SDK's result map; a null map or a missing key
 * leaves it null.
 */
package com.belnevia.wisedu.todayschool.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果
 * resultStatus 9000 代表支付成功
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
