package com.module.basis.comm.publicclazz;

import android.content.Intent;

/**
 * Callback mirroring the Activity result signature, so result handling can be forwarded to
 * non-Activity code.
 */
public interface CallActivityResult {
    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
