/*
 * Records analytics events as JSON lines in an EventLog that is created lazily and shared through
 * a static field. track builds each line from the event name, the current time and an optional
 * package id, then enqueues it. TrackerLog.handleLine later parses each line back and sends its
 * fields as string parameters to the "/event" endpoint under the configured app id. The request
 * callbacks do nothing with the result.
 */
package com.ixdetec.bqmmsdk.sdk.event;

import com.ixdetec.bqmmsdk.sdk.SdkConfig;
import com.ixdetec.sop.api.models.ErrorInfo2;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;
import com.ixdetec.sop.api.request.ApiClient;
import com.ixdetec.sop.api.request.ResultCallback;
import com.ixdetec.sop.eventlog.EventLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 统计事件: 先写入事件日志块, 日志块写满后逐行上报到 /event
 */
public class EventTracker {

    public enum EventType {
        removePackageOnMyEmojisPage,
        clickPackageItemOnEmojisPage
    }

    private static EventLog eventLog;

    /**
     * Synchronized, so concurrent first calls create only one log.
     */
    public static synchronized void track(String eventName, BQMMEventParam param) {
        if (eventLog == null) {
            eventLog = new TrackerLog();
        }
        try {
            JSONObject line = new JSONObject();
            line.put("event", eventName);
            // Milliseconds since the epoch, stored as a string so handleLine can read it with
            // getString.
            line.put("time", String.valueOf(System.currentTimeMillis()));
            // package_id is omitted when the parameter or its id is null, so a line can have two
            // keys or three.
            if (param != null && param.getPackageId() != null) {
                line.put("package_id", param.getPackageId());
            }
            eventLog.enqueue(line.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static class TrackerLog extends EventLog {

        /**
         * EventLog 的构造方法已让日志线程回放上次留下的日志块, 那时实例字段还未赋值, 所以用静态字段
         */
        private static final ApiClient client = new ApiClient();

        TrackerLog() {
            // Passes "events" and 20 to EventLog's constructor.
            super("events", 20);
        }

        @Override
        protected void handleLine(String line) {
            try {
                JSONObject json = new JSONObject(line);
                Map<String, String> params = new HashMap<>();
                // Every key becomes a request parameter, for example event, time and package_id.
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, json.getString(key));
                }
                // SdkConfig.getAppId() is read when the line is sent, not when it was recorded.
                client.request("/event", SdkConfig.getAppId(), params, new ResultCallback() {
                    @Override
                    public void onSuccess(ErrorInfo2 result) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
            } catch (JSONException e) {
                // A line that is not valid JSON is reported to the caller as an unchecked
                // exception.
                throw new IllegalArgumentException(e);
            }
        }
    }
}
