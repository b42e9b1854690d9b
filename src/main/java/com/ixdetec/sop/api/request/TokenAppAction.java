package com.ixdetec.sop.api.request;

/**
 * 拿到 access token 后以指定 app id 执行的请求
 */
interface TokenAppAction {

    void sendWithTokenAndAppId(String token, String appId);

    void onFailure(Throwable error);
}
