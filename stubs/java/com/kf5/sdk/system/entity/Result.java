// Stand-in for com.kf5.sdk.system.entity.Result of the KF5 SDK (not served): the KF5 API envelope
// {"error":code,"message":text,"data":{...}}; only the members the app calls.
package com.kf5.sdk.system.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Result<T> {

    private int code;
    private String message;
    private T data;

    public static <T> Result<T> fromJson(String json, Class<T> clazz) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        Result<T> result = new Result<>();
        result.code = object.has("error") ? object.get("error").getAsInt() : -1;
        result.message = object.has("message") && !object.get("message").isJsonNull() ? object.get("message").getAsString() : "";
        JsonElement data = object.get("data");
        if (data != null && !data.isJsonNull()) {
            result.data = new Gson().fromJson(data, clazz);
        }
        return result;
    }

    /** 0 表示成功 */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
