/*
 * Builds a signed request from the token and app id given to sendWithTokenAndAppId, and dispatches
 * it with every parameter in the URL query, as the GET request does. Unlike the GET path, it
 * snapshots the caller's params before adding defaults, takes app_id from the argument rather than
 * SdkConfig, and skips a null app_name. A PostResponseCallback holds the snapshot for a resend
 * after a token refresh.
 */
package com.ixdetec.sop.api.request;

import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.sdk.SdkConfig;
import com.ixdetec.bqmmsdk.utils.AppUtils;
import com.ixdetec.sop.eventlog.QueryUtils;

import java.util.HashMap;
import java.util.Map;

class SignedPostRequest implements TokenAppAction {

    final ApiClient client;
    final Map params;
    final String path;
    final String appId;
    final ResultCallback callback;
    /**
     * Set on the one resend after an expired token, so a second expired reply goes to the caller.
     */
    boolean retried;


    SignedPostRequest(ApiClient client, Map params, String path, String appId, ResultCallback callback){
        this.client = client;
        this.params = params;
        this.path = path;
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public void sendWithTokenAndAppId(String token, String appId) {

        // copy taken before any default params are added, used to retry after a token refresh
        final Map savedParams = new HashMap();
        savedParams.putAll(params);

        // This is the same object as params, so the defaults, token and signature below also land
        // in the caller's map. savedParams is a separate HashMap and keeps none of them.
        Map<String, String> requestMap = params;

        //add default param
        requestMap.put("device_no", SdkConfig.getDeviceNo());
        requestMap.put("os", SdkConfig.getOs());
        requestMap.put("sdk_version", "2.1.0");
        String app_name = AppUtils.getAppName(BQMM.getInstance().getApplicationContext());
        if(app_name != null) {
            requestMap.put("app_name", app_name);
        }
        requestMap.put("package_name", BQMM.getInstance().getApplicationContext().getPackageName());
        if (!QueryUtils.isEmpty(SdkConfig.getProvider()))
            requestMap.put("provider", SdkConfig.getProvider());
        if (!QueryUtils.isEmpty(SdkConfig.getAppUid())) {
            requestMap.put("app_uid",SdkConfig.getAppUid());
        }

        requestMap.put("access_token", token);
        requestMap.put("app_id", appId);
        // The single timestamp is written just before signing, so the signed value matches the one
        // sent.
        requestMap.put("timestamp", "" + System.currentTimeMillis());
        requestMap.put("region", client.getRegion());

        String signature = client.sign(path, requestMap);
        requestMap.put("signature", signature);

        try {
            String urlString = client.getBaseUrl() + "/" + client.getApiVersion() + path;
            String urlWithQueryString = urlString + "?" + QueryUtils.toQueryString(requestMap);

            // The dispatcher gets the appId field from construction, which need not equal the
            // app_id argument placed in the query.
            client.dispatcher.send(urlWithQueryString, this.appId, new PostResponseCallback(SignedPostRequest.this,savedParams));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e);
        }
    }


    @Override
    public void onFailure(Throwable error) {
        callback.onError(error);
    }
}
