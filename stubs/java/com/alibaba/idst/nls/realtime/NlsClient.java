// Stand-in for Alibaba NLS realtime speech SDK (com.alibaba.idst.nls), not served by Maven Central.
// There is no microphone or recognizer here: text handed to speak() (by a test or a launcher)
// while a session runs is recognized as one sentence, delivered at once in "streaming" mode;
// stop() ends the session and reports the last sentence as the final result.
package com.alibaba.idst.nls.realtime;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nls.realtime.internal.config.SessionConfig;
import com.alibaba.idst.nls.realtime.internal.config.StorageHelper;
import com.alibaba.idst.nls.realtime.internal.protocol.NlsRequest;
import com.alibaba.idst.nls.realtime.internal.protocol.NlsResponse;
import com.alibaba.idst.nls.realtime.internal.utils.L;

import java.util.UUID;

public class NlsClient {

    private static NlsClient running;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NlsListener listener;
    private final StageListener stageListener;
    private final NlsRequest request;
    private boolean started;
    private int sentenceId;
    private String lastText;

    private NlsClient(NlsListener listener, StageListener stageListener, NlsRequest request) {
        this.listener = listener;
        this.stageListener = stageListener;
        this.request = request;
    }

    public static void openLog(boolean open) {
        L.enabled = open;
    }

    public static void configure(Context context) {
        StorageHelper.init(context);
        SessionConfig.load();
    }

    public static NlsClient newInstance(Context context, NlsListener listener, StageListener stageListener, NlsRequest request) {
        return new NlsClient(listener, stageListener, request);
    }

    /** Starts recording and recognizing. */
    public boolean start() {
        if (started) {
            return false;
        }
        L.d("start " + request.toJson());
        started = true;
        sentenceId = 0;
        lastText = null;
        running = this;
        SessionConfig.storeSessionId(UUID.randomUUID().toString());
        stageListener.onStartRecording(this);
        stageListener.onStartRecognizing(this);
        return true;
    }

    /** Stops recording; the recognized text so far is reported as the final result. */
    public void stop() {
        if (!finish()) {
            return;
        }
        if (lastText != null) {
            deliver(lastText, true);
        }
    }

    /** Drops the session without a result. */
    public void cancel() {
        finish();
    }

    private boolean finish() {
        if (!started) {
            return false;
        }
        started = false;
        if (running == this) {
            running = null;
        }
        stageListener.onStopRecording(this);
        stageListener.onStopRecording(new byte[0]);
        stageListener.onStopRecognizing(this);
        return true;
    }

    public boolean isStarted() {
        return started;
    }

    /** Speech heard by the running session: delivered as a new sentence on the main thread. */
    public static void speak(final String text) {
        final NlsClient client = running;
        if (client == null) {
            return;
        }
        client.handler.post(new Runnable() {
            @Override
            public void run() {
                if (client.started) {
                    client.sentenceId++;
                    client.lastText = text;
                    client.stageListener.onVoiceVolume(50);
                    if ("streaming".equals(client.request.getRequest().response_mode)) {
                        client.deliver(text, false);
                    }
                }
            }
        });
    }

    private void deliver(String text, boolean finish) {
        JSONObject result = new JSONObject();
        result.put("status_code", 0);
        result.put("sentence_id", sentenceId);
        result.put("text", text);
        JSONObject json = new JSONObject();
        json.put("version", request.getVersion());
        json.put("request_id", SessionConfig.getSessionId());
        json.put("status_code", 0);
        json.put("finish", finish ? NlsResponse.TRUE : NlsResponse.FALSE);
        json.put("result", result);
        NlsResponse response = new NlsResponse();
        response.loadFromJson(json);
        listener.onRecognizingResult(0, response);
    }
}
