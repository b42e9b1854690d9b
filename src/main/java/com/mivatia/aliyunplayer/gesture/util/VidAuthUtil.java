/*
 * Asks RetrofitManage for a playAuth for one vid and reports the result to the listener through
 * onSuccess with the same vid, or through onFail.
 */
package com.mivatia.aliyunplayer.gesture.util;

import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.Map;

import rx.Subscriber;

/**
 * 重新获取点播视频的播放凭证
 */
public class VidAuthUtil {

    public interface OnAuthResultListener {
        void onSuccess(String vid, String playAuth);

        void onFail();
    }

    public static void getVidAuth(final String vid, final OnAuthResultListener listener) {
        RetrofitManage.getInstance().getPlayAuthByVid(vid)
                .compose(TransformUtils.<Object>defaultSchedulers())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and stream errors end here too, so callers handle one failure
                        // path.
                        listener.onFail();
                    }

                    @Override
                    public void onNext(Object o) {
                        // 返回 {code, datas: {playAuth}}
                        Object datas = o instanceof Map ? ((Map<?, ?>) o).get("datas") : null;
                        Object playAuth = datas instanceof Map ? ((Map<?, ?>) datas).get("playAuth") : null;
                        // Each level is checked to be a Map, so an unexpected shape gives null and
                        // ends in onFail instead of throwing; a present but empty playAuth also
                        // fails.
                        if (playAuth == null || playAuth.toString().isEmpty()) {
                            listener.onFail();
                        } else {
                            listener.onSuccess(vid, playAuth.toString());
                        }
                    }
                });
    }
}
