/*
 * Builds and dispatches a signed request once sendWithToken supplies a token. It writes default
 * device and app fields into the params map, snapshots it, then adds the token, a fresh timestamp
 * and the region before signing. The URL is base URL, API version and path plus the query. The
 * reply goes to a GetResponseCallback, which holds the snapshot for a resend after a token
 * refresh.
 */
package com.ixdetec.sop.api.request;

import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.sdk.SdkConfig;
import com.ixdetec.bqmmsdk.utils.AppUtils;
import com.ixdetec.sop.eventlog.QueryUtils;

import java.util.HashMap;
import java.util.Map;

class SignedGetRequest implements TokenAction {

    final ApiClient client;
    final Map params;
    final String path;
    final String appId;
    final ResultCallback callback;


    SignedGetRequest(ApiClient client, Map params, String path, String appId, ResultCallback callback){
        this.client = client;
        this.params = params;
        this.path = path;
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public void sendWithToken(String token) {
        final Map savedParams = new HashMap();

        // requestMap is the same object as params, so every put below also changes the caller's
        // map.
        Map<String, String> requestMap = params;

        //add default param
        requestMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        requestMap.put("device_no", SdkConfig.getDeviceNo());
        requestMap.put("os", SdkConfig.getOs());
        requestMap.put("app_id", SdkConfig.getAppId());
        requestMap.put("sdk_version", "2.1.0");
        requestMap.put("app_name", AppUtils.getAppName(BQMM.getInstance().getApplicationContext()));
        requestMap.put("package_name", BQMM.getInstance().getApplicationContext().getPackageName());
        if (!QueryUtils.isEmpty(SdkConfig.getProvider()))
            requestMap.put("provider", SdkConfig.getProvider());
        if (!QueryUtils.isEmpty(SdkConfig.getAppUid())) {
            requestMap.put("app_uid",SdkConfig.getAppUid());
        }

        // copy taken before the token and signature are added, used to retry after a token refresh
        savedParams.putAll(requestMap);

        requestMap.put("access_token", token);
        // The timestamp is written again so the signed value is taken just before signing, while
        // the snapshot keeps the earlier one.
        requestMap.put("timestamp", "" + System.currentTimeMillis());
        requestMap.put("region", client.getRegion());

        // The signature covers every entry so far, including token and region, so it must be added
        // after signing. sign sits outside the try, so its exceptions reach the caller of
        // sendWithToken, not the callback.
        String signature = client.sign(path, requestMap);
        requestMap.put("signature", signature);

        try {
            String urlString = client.getBaseUrl() + "/" + client.getApiVersion() + path;
            String queryString = QueryUtils.toQueryString(requestMap);
            String urlWithQueryString = urlString + "?" + queryString;

            this.client.dispatcher.send(urlWithQueryString, this.appId, new GetResponseCallback(SignedGetRequest.this,savedParams));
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
