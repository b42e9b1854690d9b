/*
 * Delivers dispatcher replies on the thread of the Looper it is built with. It unpacks the Message
 * bundle and calls the ResponseCallback stored under "response_callback": what 100 carries a reply
 * string for onResponse, and 101 a Throwable for onFailure.
 */
package com.ixdetec.sop.api.request;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ResponseHandler extends Handler {

    final ResponseDispatcher dispatcher;

    ResponseHandler(ResponseDispatcher dispatcher, Looper looper){
        super(looper);
        this.dispatcher = dispatcher;
    }

    @SuppressLint("NewApi")
    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle == null)
            return;
        ResponseDispatcher.ResponseCallback callback = (ResponseDispatcher.ResponseCallback) bundle.getSerializable("response_callback");

        switch (msg.what) {
            case 100:
                // A missing reply string is passed on as an empty string, not null.
                String response = bundle.getString("response_string", "");
                callback.onResponse(response);
                break;

            case 101:
                Throwable throwable = (Throwable) bundle.getSerializable("response_throwable");
                // A 101 message without a throwable fires no callback, and any other what value is
                // ignored too.
                if (throwable != null) {
                    callback.onFailure(throwable);
                }
                break;

            default:
                break;
        }
    }
}
