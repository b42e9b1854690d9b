package com.ixdetec.sop.api.request.service.parser;

import com.ixdetec.sop.api.models.ErrorInfo2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析服务器返回: 取 code 和 message, 原始 JSON 放在 hint 中
 */
public class ResponseParser {

    /**
     * 空的返回得到 null; 不是 JSON 时抛出 JSONException
     */
    public static ErrorInfo2 parse(String response) throws JSONException {
        if (response == null || response.trim().length() == 0) {
            return null;
        }
        JSONObject json = new JSONObject(response);
        ErrorInfo2 info = new ErrorInfo2();
        if (!json.isNull("code")) {
            info.setCode(json.getInt("code"));
        }
        info.setMessage(json.optString("message", null));
        info.setHint(response);
        return info;
    }
}
