package com.ixdetec.sop.api.request;

import com.ixdetec.sop.api.models.ErrorInfo2;

/**
 * 请求结果: 解析出的返回码和消息(hint 中是原始 JSON), 或错误
 */
public interface ResultCallback {

    void onSuccess(ErrorInfo2 result);

    void onError(Throwable error);
}
