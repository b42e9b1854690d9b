package com.ixdetec.sop.api.request;

import com.ixdetec.sop.api.models.ErrorInfo2;
import com.ixdetec.sop.api.models.ResultCode;
import com.ixdetec.sop.api.request.service.parser.ResponseParser;

import java.util.Map;

import org.json.JSONException;

/**
 * Handles the raw reply to a signed GET and retries once after an expired-token reply.
 */
class GetResponseCallback implements ResponseDispatcher.ResponseCallback {

    final SignedGetRequest owner;
    final Map params;

    GetResponseCallback(SignedGetRequest owner,Map params){
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void onResponse(String response) {
        try {
            ErrorInfo2 result = ResponseParser.parse(response);
            if(result != null && result.getCode() != null ){
                // An expired token triggers a refresh and then the same request with the saved
                // params, once: an expired reply to the resend goes to the caller.
                if(result.getCode() == ResultCode.TOKEN_EXPIRED.intValue()){
                    this.owner.client.tokenAction.refreshToken();
                    this.owner.client.resend(owner.path,owner.appId,params,owner.callback);
                }else {
                    owner.callback.onSuccess(result);
                }
            } else {
                // A null parse or a reply with no code is reported as an error, never as success.
                owner.callback.onError(new Exception("response is empty"));
            }
        }catch (JSONException e){
            owner.callback.onError(e);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        owner.callback.onError(e);
    }
}
