package com.ixdetec.sop.api.request;

/**
 * 拿到 access token 后执行的请求
 */
interface TokenAction {

    void sendWithToken(String token);

    void onFailure(Throwable error);
}
