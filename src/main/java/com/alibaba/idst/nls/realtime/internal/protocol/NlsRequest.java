/*
 * Builds the JSON request sent to the realtime recognition service: a version string, a deprecated
 * SDK info block, the recognition parameters in a RequestSet and a context that carries auth data.
 * The setters for app key, user id, vocabulary, sample rate and response mode write straight into
 * the shared RequestSet. Getters marked serialize=false keep those values from appearing a second
 * time at the top level. Call authorize after the parameters are set, since it takes a JSON
 * snapshot of the RequestSet at that moment; toJson then serializes the whole object with
 * fastjson.
 */
package com.alibaba.idst.nls.realtime.internal.protocol;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class NlsRequest {

    private String version = "2.0";
    @Deprecated
    private SdkInfo sdkInfo = new SdkInfo();
    private RequestSet request = new RequestSet();
    private NlsRequestContext context = new NlsRequestContext();

    // set auth info
    public void authorize(String id, String secret) {
        // Each call replaces any earlier auth object, so calling again rebuilds auth from the
        // current parameters.
        context.auth = new NlsRequestAuth();
        // Without an app key no snapshot of the request is stored as the auth body before
        // Authorize runs.
        if (request.app_key != null) {
            context.auth.authBody = JSON.toJSONString(request); // get parameters
        }
        context.auth.Authorize(id, secret);
    }

    public SdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public void setSdkInfo(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public RequestSet getRequest() {
        return request;
    }

    public void setRequest(RequestSet request) {
        this.request = request;
    }

    public NlsRequestContext getContext() {
        return context;
    }

    public void setContext(NlsRequestContext context) {
        this.context = context;
    }

    /**
     * Hidden at top level because format is already emitted inside the serialized request object,
     * as are the other hidden getters' values.
     */
    @JSONField(serialize = false)
    public String getFormat() {
        return request.format;
    }

    @JSONField(serialize = false)
    public int getSampleRate() {
        return request.sample_rate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVocabularyId(String vocabularyId) {
        request.vocabulary_id = vocabularyId;
    }

    @JSONField(serialize = false)
    public String getVocabularyId() {
        return request.vocabulary_id;
    }

    public void setUserId(String userId) {
        request.user_id = userId;
    }

    @JSONField(serialize = false)
    public String getUserId() {
        return request.user_id;
    }

    public void setAppkey(String appkey) {
        request.app_key = appkey;
    }

    @JSONField(serialize = false)
    public String getAppkey() {
        return request.app_key;
    }

    public void setSampleRate(int sampleRate) {
        request.sample_rate = sampleRate;
    }

    public void setResponseMode(String responseMode) {
        request.response_mode = responseMode;
    }

    /**
     * fastjson emits version, sdkInfo, request and context through their getters and skips every
     * getter marked serialize=false.
     */
    public String toJson() {
        String strReq = JSON.toJSONString(this);
        return strReq;
    }

    public class SdkInfo {
        String version = "1.0.0-SNAPSHOT";
        String sdk_type = "Android";

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getSdk_type() {
            return sdk_type;
        }

        public void setSdk_type(String sdk_type) {
            this.sdk_type = sdk_type;
        }

    }

    //固定参数
    public static class RequestSet {
        /**
         * These public fields are serialized under their snake_case names as JSON keys; the three
         * string fields below stay null until set and are left out by fastjson's default handling
         * of nulls.
         */
        public String app_key;
        public String response_mode;//流式标志流式模式 sentence
        public String user_id;//用户id
        public String vocabulary_id;
        /**
         * NlsRequest has no setter for format, so it stays "opu" unless the RequestSet is changed
         * directly.
         */
        public String format = "opu";//音频格式
        /**
         * Default used when setSampleRate is never called; getSampleRate reads this value.
         */
        public int sample_rate = 16000;//音频采样率
    }

}
