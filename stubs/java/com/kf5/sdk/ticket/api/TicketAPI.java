// Stand-in for com.kf5.sdk.ticket.api.TicketAPI of the KF5 SDK (not served). There is no KF5 server:
// created tickets are kept in memory and answered in KF5's envelope on a worker thread.
package com.kf5.sdk.ticket.api;

import com.google.gson.Gson;
import com.kf5.sdk.system.internet.HttpRequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TicketAPI {

    private static final TicketAPI INSTANCE = new TicketAPI();
    private final List<Map<String, String>> tickets = new ArrayList<>();

    public static TicketAPI getInstance() {
        return INSTANCE;
    }

    /**
     * 创建工单：title、content 必填
     */
    public void createTicket(final Map<String, String> params, final HttpRequestCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> result = new HashMap<>();
                String title = params.get("title");
                String content = params.get("content");
                if (title == null || title.isEmpty() || content == null || content.isEmpty()) {
                    result.put("error", 1);
                    result.put("message", "标题和内容不能为空");
                    callBack.onSuccess(new Gson().toJson(result));
                    return;
                }
                Map<String, Object> request = new HashMap<>();
                synchronized (tickets) {
                    tickets.add(new HashMap<>(params));
                    request.put("id", tickets.size());
                }
                request.put("title", title);
                request.put("description", content);
                Map<String, Object> data = new HashMap<>();
                data.put("request", request);
                result.put("error", 0);
                result.put("message", "");
                result.put("data", data);
                callBack.onSuccess(new Gson().toJson(result));
            }
        }).start();
    }
}
