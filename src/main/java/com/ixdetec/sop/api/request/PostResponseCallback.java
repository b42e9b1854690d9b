/*
 * Turns the raw reply to a SignedPostRequest into a result for the request's callback. A parsed
 * reply with a code goes to onSuccess. An unparseable, empty or code-less reply, and any transport
 * failure, go to onError. An expired-token code, on a request not yet marked retried, triggers a
 * token refresh and a resend with the snapshot params instead.
 */
package com.ixdetec.sop.api.request;

import com.ixdetec.sop.api.models.ErrorInfo2;
import com.ixdetec.sop.api.models.ResultCode;
import com.ixdetec.sop.api.request.service.parser.ResponseParser;

import java.util.Map;

import org.json.JSONException;

class PostResponseCallback implements ResponseDispatcher.ResponseCallback {

    final SignedPostRequest owner;
    final Map params;

    PostResponseCallback(SignedPostRequest owner,Map params){
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void onResponse(String response) {
        try {
            ErrorInfo2 result = ResponseParser.parse(response);
            // The code is null-checked first because the == comparison below unboxes it.
            if(result != null && result.getCode() != null ){
                // Refresh then replay with the pre-default params, once: an expired reply to the
                // resend goes to the caller.
                if(result.getCode() == ResultCode.TOKEN_EXPIRED.intValue() && !owner.retried){
                    this.owner.client.tokenAction.refreshToken();
                    this.owner.client.resend(owner.path,owner.appId,params,this.owner.callback);
                }else {
                    // Every other code reaches onSuccess, including error codes, so the callback
                    // must interpret it.
                    this.owner.callback.onSuccess(result);
                }

            } else {
                this.owner.callback.onError(new Exception("response is empty"));
            }
        }catch (JSONException e){
            this.owner.callback.onError(e);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        this.owner.callback.onError(e);
    }
}
