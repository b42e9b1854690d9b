// Stand-in for the Aliyun player SDK (com.aliyun.player), not served by Maven Central.
// The player it makes decodes nothing: it checks the source, reports prepared, first frame,
// the position once a second, and completion at the end of the video.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public class AliPlayerFactory {

    /** 模拟的视频时长（毫秒） */
    public static long sDurationMs = 60 * 1000L;

    public static AliPlayer createAliPlayer(Context context) {
        return new SimPlayer();
    }

    private static class SimPlayer implements AliPlayer, Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private UrlSource urlSource;
        private VidAuth vidAuth;
        private OnPreparedListener preparedListener;
        private OnRenderingStartListener renderingStartListener;
        private OnCompletionListener completionListener;
        private OnErrorListener errorListener;
        private OnInfoListener infoListener;
        private boolean autoPlay;
        private boolean prepared;
        private boolean playing;
        private boolean rendered;
        private long position;

        @Override
        public void setDataSource(UrlSource urlSource) {
            this.urlSource = urlSource;
            this.vidAuth = null;
        }

        @Override
        public void setDataSource(VidAuth vidAuth) {
            this.vidAuth = vidAuth;
            this.urlSource = null;
        }

        @Override
        public void prepare() {
            handler.removeCallbacksAndMessages(null);
            prepared = false;
            playing = false;
            rendered = false;
            position = 0;
            boolean empty = urlSource != null ? TextUtils.isEmpty(urlSource.getUri())
                    : vidAuth == null || TextUtils.isEmpty(vidAuth.getVid()) || TextUtils.isEmpty(vidAuth.getPlayAuth());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (empty) {
                        if (errorListener != null) {
                            ErrorInfo errorInfo = new ErrorInfo();
                            errorInfo.setCode(ErrorCode.ERROR_DATASOURCE_EMPTY);
                            errorInfo.setMsg("play source is empty");
                            errorListener.onError(errorInfo);
                        }
                        return;
                    }
                    prepared = true;
                    if (preparedListener != null) {
                        preparedListener.onPrepared();
                    }
                    if (autoPlay) {
                        start();
                    }
                }
            });
        }

        @Override
        public void start() {
            if (!prepared || playing) {
                return;
            }
            if (position >= sDurationMs) {
                position = 0;
            }
            playing = true;
            if (!rendered) {
                rendered = true;
                if (renderingStartListener != null) {
                    renderingStartListener.onRenderingStart();
                }
            }
            handler.postDelayed(this, 1000);
        }

        @Override
        public void run() {
            if (!playing) {
                return;
            }
            position = Math.min(position + 1000, sDurationMs);
            if (infoListener != null) {
                InfoBean infoBean = new InfoBean();
                infoBean.setCode(InfoCode.CurrentPosition);
                infoBean.setExtraValue(position);
                infoListener.onInfo(infoBean);
            }
            if (position >= sDurationMs) {
                playing = false;
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }

        @Override
        public void pause() {
            playing = false;
            handler.removeCallbacks(this);
        }

        @Override
        public void stop() {
            pause();
            prepared = false;
        }

        @Override
        public void seekTo(long position) {
            this.position = Math.max(0, Math.min(position, sDurationMs));
        }

        /**
         * Gives the same shared sDurationMs for every source once prepared, whereas the SDK player
         * reports the length of the media it actually loaded.
         */
        @Override
        public long getDuration() {
            return prepared ? sDurationMs : 0;
        }

        @Override
        public void release() {
            stop();
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            preparedListener = listener;
        }

        @Override
        public void setOnRenderingStartListener(OnRenderingStartListener listener) {
            renderingStartListener = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            completionListener = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            errorListener = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            infoListener = listener;
        }

        /**
         * Ignores the holder in this stub, since nothing is decoded or drawn; the SDK player
         * renders video onto the given surface.
         */
        @Override
        public void setDisplay(SurfaceHolder holder) {
        }

        /**
         * Has no effect in this stub; the SDK player uses the mode to fit, fill or stretch the
         * picture in its view.
         */
        @Override
        public void setScaleMode(ScaleMode scaleMode) {
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }
    }
}
