/*
 * Singleton wrapper around the NlsClient realtime speech recognizer that reports recognized text
 * or errors to one OnGetTextListener at a time. startRecognizing cancels any earlier client and
 * rebuilds the request and client through initRecordConfig. It then picks the response mode,
 * authorizes and starts. Results arrive in recognizeListener, which keeps the latest text per
 * sentence id in resultMap and passes it to the current listener, while stageListener stops the
 * client once recognition stops. stopRecognizing and cancelRecognizing act on whichever client was
 * built last and do nothing before the first start.
 */
package com.belnevia.wisedu.utils;

import com.alibaba.idst.nls.realtime.NlsClient;
import com.alibaba.idst.nls.realtime.NlsListener;
import com.alibaba.idst.nls.realtime.StageListener;
import com.alibaba.idst.nls.realtime.internal.protocol.NlsRequest;
import com.alibaba.idst.nls.realtime.internal.protocol.NlsResponse;
import com.module.basis.util.ui.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class RecordAudioUtil {
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String ACESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    private static final String ACESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";
    private NlsRequest nlsRequest;
    /**
     * Latest text per sentence id; a newer result for the same id replaces the older one, and
     * entries stay across sessions because nothing removes them.
     */
    private Map<Integer, String> resultMap = new HashMap<>();
    private OnGetTextListener onGetTextListener;
    /**
     * Sentence id of the most recent result, starting at 0 and overwritten by each status 0
     * result.
     */
    private int sentenceId = 0;
    private NlsClient nlsClient;

    /**
     * The JVM initializes this holder once, on the first getInstance call, so the single instance
     * is created lazily.
     */
    public static class RecordAudioHolder {
        private static final RecordAudioUtil INSTANCE = new RecordAudioUtil();
    }

    private RecordAudioUtil() {
    }

    public static final RecordAudioUtil getInstance() {
        return RecordAudioHolder.INSTANCE;
    }

    /**
     * The request is created first because newInstance receives it together with both listener
     * fields, which are already set by the time any method runs.
     */
    private void initRecordConfig() {
        nlsRequest = new NlsRequest();
        //请填入appkey
        nlsRequest.setAppkey(APP_KEY);

        NlsClient.openLog(true);
        NlsClient.configure(UIUtils.getContext());
        //创建实例、识别回调函数
        nlsClient = NlsClient.newInstance(UIUtils.getContext(), recognizeListener,
                stageListener, nlsRequest);
    }

    /**
     * 开始识别
     */
    public void startRecognizing(OnGetTextListener onGetTextListener, int stausCode) {
        // Because nlsRequest is cleared here, the check below is always true, so every call builds
        // a new request and client.
        this.onGetTextListener = null;
        this.nlsRequest = null;
        // Cancels the previous session before its client is replaced.
        if (nlsClient != null) {
            nlsClient.cancel();
            nlsClient = null;
        }
        this.onGetTextListener = onGetTextListener;
        if (nlsClient == null || nlsRequest == null) {
            initRecordConfig();
        }

        if (nlsRequest != null) {
            // A stausCode of 0 selects streaming responses; any other value selects normal mode.
            if (stausCode == 0) {
                nlsRequest.setResponseMode("streaming");
            } else {
                nlsRequest.setResponseMode("normal");
            }
            // Authorization is applied after the mode is set and before start.
            nlsRequest.authorize(ACESS_KEY_ID, ACESS_KEY_SECRET);
        }
        if (nlsClient != null) {
            //开始并识别
            nlsClient.start();
        }
    }


    private StageListener stageListener = new StageListener() {
        @Override
        public void onVoiceData(short[] pcm, int size) {
            super.onVoiceData(pcm, size);
        }

        @Override
        public void onVoiceVolume(int volume) {
            super.onVoiceVolume(volume);
        }

        @Override
        public void onStartRecording(NlsClient client) {
            super.onStartRecording(client);
        }

        @Override
        public void onStopRecording(NlsClient client) {
            super.onStopRecording(client);
        }

        @Override
        public void onStopRecording(byte[] pcm) {
            super.onStopRecording(pcm);
        }


        @Override
        public void onStartRecognizing(NlsClient client) {
            super.onStartRecognizing(client);
        }

        @Override
        public void onStopRecognizing(NlsClient client) {
            super.onStopRecognizing(client);
            if (nlsClient != null) {
                nlsClient.stop();
            }
        }
    };

    private NlsListener recognizeListener = new NlsListener() {

        @Override
        public void onRecognizingResult(int status, NlsResponse response) {
            super.onRecognizingResult(status, response);
            // Status 0 is a result: a response with id 3 and text "hi" sets sentenceId to 3,
            // stores {3: "hi"} and passes "hi" on; a null response or null result passes an empty
            // string instead.
            switch (status) {
                case 0: {
                    if (response != null) {
                        if (response.getResult() != null) {
                            if (sentenceId != response.getSentenceId()) {
                                sentenceId = response.getSentenceId();
                            }
                            resultMap.put(sentenceId, response.getText());
                            if (onGetTextListener != null) {
                                onGetTextListener.getText(resultMap.get(sentenceId));
                            }
                        } else {
                            if (onGetTextListener != null) {
                                onGetTextListener.getText("");
                            }
                        }
                    } else {
                        if (onGetTextListener != null) {
                            onGetTextListener.getText("");
                        }
                    }
                }
                break;
                // Statuses 1 to 4 and every other nonzero status report recognizeError with no
                // text.
                case 1:
                case 2:
                case 3:
                case 4: {
                    if (onGetTextListener != null) {
                        onGetTextListener.recognizeError();
                    }
                }
                break;
                default:
                    if (onGetTextListener != null) {
                        onGetTextListener.recognizeError();
                    }
                    break;
            }

        }

        @Override
        public void onServiceStatChanged(boolean isStreamAvailable, boolean isRpcAvailable) {
            super.onServiceStatChanged(isStreamAvailable, isRpcAvailable);
        }
    };


    public void stopRecognizing() {
        if (nlsClient != null) {
            nlsClient.stop();
        }
    }

    public void cancelRecognizing() {
        if (nlsClient != null) {
            nlsClient.cancel();
        }
    }


    /**
     * 获取录音信息的回调
     */
    public interface OnGetTextListener {
        /**
         * Receives the stored text for the current sentence, or an empty string when the response
         * or its result is null.
         */
        void getText(String text);

        void recognizeError();
    }

}
