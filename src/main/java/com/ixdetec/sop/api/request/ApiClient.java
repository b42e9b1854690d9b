/*
 * Sends signed requests to the emoji open platform under one access token that every ApiClient
 * instance shares. get and request wrap the call in a signed request object and hand it to
 * TokenManager. TokenManager either passes the cached token straight to that object, or queues it
 * while a single token fetch runs. The fetch's result, success or failure, is then handed to every
 * queued request in arrival order. refreshToken drops the cached token so the next call starts a
 * new fetch, and sign produces the signature both for ordinary requests and for the token fetch
 * itself.
 */
package com.ixdetec.sop.api.request;

import com.ixdetec.bqmmsdk.sdk.SdkConfig;
import com.ixdetec.sop.api.models.ErrorInfo2;
import com.ixdetec.sop.api.request.service.parser.ResponseParser;
import com.ixdetec.sop.eventlog.QueryUtils;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表情开放平台接口: 每个请求带 access token 并按参数签名; token 过期时刷新后重发
 */
public class ApiClient {

    private static final String BASE_URL = "http://emoji-api.example";
    private static final String API_VERSION = "v1";
    private static final String REGION = "china";

    /**
     * 所有实例共用一个执行器和一个 token
     */
    final ResponseDispatcher dispatcher = SHARED_DISPATCHER;
    /**
     * Both fields read static finals, which are set during class initialisation before any
     * constructor runs, so every instance holds the same dispatcher and token manager.
     */
    final TokenManager tokenAction = SHARED_TOKEN;

    private static final ResponseDispatcher SHARED_DISPATCHER = new ResponseDispatcher();
    private static final TokenManager SHARED_TOKEN = new TokenManager();

    public ApiClient() {
    }

    protected void get(String path, ResultCallback callback) {
        // GET requests start with an empty parameter map and always use the configured app id;
        // they go through the one-argument run, so a queued GET carries a null app id.
        tokenAction.run(this, new SignedGetRequest(this, new HashMap<String, String>(), path, SdkConfig.getAppId(), callback));
    }

    public void request(String path, String appId, Map params, ResultCallback callback) {
        // The caller's appId travels with the request into the queue and comes back alongside the
        // token in sendWithTokenAndAppId.
        tokenAction.run(this, new SignedPostRequest(this, params, path, appId, callback), appId);
    }

    /**
     * 过期 token 刷新后的那一次重发; 它再收到 token 过期时交给调用方
     */
    void resend(String path, String appId, Map params, ResultCallback callback) {
        SignedPostRequest retry = new SignedPostRequest(this, params, path, appId, callback);
        retry.retried = true;
        tokenAction.run(this, retry, appId);
    }

    public String getRegion() {
        return REGION;
    }

    public String getBaseUrl() {
        return BASE_URL;
    }

    public String getApiVersion() {
        return API_VERSION;
    }

    /**
     * 签名: MD5(path + "?" + 按键排序的参数 + app secret) 的十六进制小写
     */
    public String sign(String path, Map<String, String> params) {
        // The app secret goes only into the hashed text, after the sorted query string, and is not
        // sent as a parameter here.
        String text = path + "?" + QueryUtils.toQueryString(params, true) + SdkConfig.getAppSecret();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0..255 before formatting, so byte
                // -1 prints "ff" instead of a sign-extended value; the 16 MD5 bytes give 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 must exist on every Java platform, so the checked exceptions are only
            // wrapped here.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 取得并缓存 access token; 取 token 期间到来的请求排队等待
     */
    static class TokenManager {

        /**
         * Null means there is no usable token: at start, after refreshToken, and after a failed
         * fetch.
         */
        private String token;
        /**
         * True from the first queued request until finish runs, so a second fetch cannot start
         * while one is in flight.
         */
        private boolean fetching;
        /**
         * Each entry is {action, appId}; appId is null for actions queued through the one-argument
         * run.
         */
        private final List<Object[]> pending = new ArrayList<>();

        synchronized void refreshToken() {
            // Only the cache is cleared; requests that arrive afterwards queue and trigger a new
            // fetch.
            token = null;
        }

        void run(ApiClient client, TokenAction action) {
            // Reading the token or queueing the action is one synchronized step, so a request
            // cannot fall between a finish and the check and be left unsent.
            String current = enqueue(client, action, null);
            if (current != null) {
                action.sendWithToken(current);
            }
        }

        void run(ApiClient client, TokenAppAction action, String appId) {
            String current = enqueue(client, action, appId);
            if (current != null) {
                action.sendWithTokenAndAppId(current, appId);
            }
        }

        private synchronized String enqueue(ApiClient client, Object action, String appId) {
            if (token != null) {
                return token;
            }
            pending.add(new Object[]{action, appId});
            if (!fetching) {
                fetching = true;
                // The fetch starts while the lock is still held, so only the request that flips
                // fetching launches it.
                fetchToken(client);
            }
            return null;
        }

        private void fetchToken(ApiClient client) {
            Map<String, String> params = new HashMap<>();
            params.put("app_id", SdkConfig.getAppId());
            params.put("device_no", SdkConfig.getDeviceNo());
            params.put("timestamp", String.valueOf(System.currentTimeMillis()));
            // sign runs before put, so the signature covers app_id, device_no and timestamp but
            // not itself; the URL then carries all four parameters.
            params.put("signature", client.sign("/token", params));
            String url = client.getBaseUrl() + "/" + client.getApiVersion() + "/token?" + QueryUtils.toQueryString(params);
            client.dispatcher.send(url, SdkConfig.getAppId(), new ResponseDispatcher.ResponseCallback() {
                @Override
                public void onResponse(String response) {
                    try {
                        ErrorInfo2 result = ResponseParser.parse(response);
                        // The token is read from the "data" object of the JSON held in the parsed
                        // result's hint; a null result, missing data or missing access_token all
                        // end as a failure.
                        JSONObject data = result == null ? null : new JSONObject(result.getHint()).optJSONObject("data");
                        String newToken = data == null ? null : data.optString("access_token", null);
                        if (newToken == null) {
                            onFailure(new Exception(result == null ? "response is empty" : result.getMessage()));
                        } else {
                            finish(newToken, null);
                        }
                    } catch (Exception e) {
                        // Parse errors take the failure path too, so queued requests are never
                        // left waiting.
                        onFailure(e);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    finish(null, e);
                }
            });
        }

        /**
         * 把 token(或失败原因)交给排队的请求
         */
        private void finish(String newToken, Throwable error) {
            // The queue is copied and cleared under the lock, and the actions run outside it, so a
            // request queued while they run lands in a fresh queue instead of the list being
            // iterated.
            List<Object[]> actions;
            synchronized (this) {
                token = newToken;
                fetching = false;
                actions = new ArrayList<>(pending);
                pending.clear();
            }
            // On failure every queued action gets the same error, and with the token left null the
            // next request starts a fresh fetch.
            for (Object[] entry : actions) {
                if (entry[0] instanceof TokenAction) {
                    TokenAction action = (TokenAction) entry[0];
                    if (error == null) {
                        action.sendWithToken(newToken);
                    } else {
                        action.onFailure(error);
                    }
                } else {
                    // Any entry that is not a TokenAction is cast to TokenAppAction and gets back
                    // the app id it was queued with.
                    TokenAppAction action = (TokenAppAction) entry[0];
                    if (error == null) {
                        action.sendWithTokenAndAppId(newToken, (String) entry[1]);
                    } else {
                        action.onFailure(error);
                    }
                }
            }
        }
    }
}
