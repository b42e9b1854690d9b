/*
 * Bridges a raw ResultCallback result to a typed ResultListener. It asks the owning AdBannerApi to
 * parse and validate the result, then delivers the response through onResult or reports an error.
 */
package com.ixdetec.sop.api.request.ad;

import com.ixdetec.sop.api.models.ApiResponse;
import com.ixdetec.sop.api.models.ErrorInfo2;
import com.ixdetec.sop.api.models.open.modelinfos.AdBannerInfo;
import com.ixdetec.sop.api.request.ResultCallback;
import com.ixdetec.sop.api.request.ResultListener;

import org.json.JSONException;

class AdBannerCallback implements ResultCallback {

    final AdBannerApi owner;
    final ResultListener listener;

    AdBannerCallback(AdBannerApi owner, ResultListener listener){
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(ErrorInfo2 result) {

        try {

            ApiResponse<AdBannerInfo> response = owner.parseResponse(result);

            if (owner.isValidResult(response)){
                listener.onResult(response);
            }else {
                // A parsed reply that fails isValidResult, such as one with no data, is reported
                // as an error rather than delivered.
                listener.onError(new Exception("response is empty or not right"));
            }

        }catch (JSONException e){
            listener.onError(e);
        }

    }

    @Override
    public void onError(Throwable error) {
        listener.onError(error);
    }
}
