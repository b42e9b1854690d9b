package com.ixdetec.sop.api.request;

import com.ixdetec.sop.api.models.ApiResponse;

/**
 * 解析为具体类型后的请求结果
 */
public interface ResultListener<T> {

    void onResult(ApiResponse<T> response);

    void onError(Throwable error);
}
