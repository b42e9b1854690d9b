/*
 * Live-class messaging over MQTT. initMqtt creates a client, connects with automatic reconnect and
 * a clean session, and after every completed connection subscribes to the course topic and the
 * user's personal topic; each incoming payload is decoded as UTF-8 and handed to the arrival
 * listener as a raw JSON string. publishP2PMessage sends a small JSON object to another user's
 * personal topic, tagged with the cached user id and the course id stored by the last initMqtt
 * call, so initMqtt must run first. Subscription, connection and publish outcomes are all reported
 * asynchronously through the optional listeners.
 */
package com.belnevia.wisedu.todayschool.alilive.mqtt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.belnevia.wisedu.campus.manager.CacheFactory;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.nio.charset.Charset;

/**
 * 直播MQTT消息
 * 订阅课程主题 live/course/{courseId}（老师群发）和个人主题 live/p2p/{userId}（老师点对点）
 * 消息为JSON：{"type":int}，老师点名（type 3）另带点名id "id"；发给老师的点对点消息另带 "userId":发送者、"courseId":课程id
 */
public class MqttUtil {
    private static final String TAG = "MqttUtil";

    public static final String SERVER_URI = "tcp://live.example:1883";
    public static final String TOPIC_COURSE = "live/course/";
    public static final String TOPIC_P2P = "live/p2p/";
    /**
     * QoS 1 is at-least-once delivery, so a message can arrive more than once.
     */
    private static final int QOS = 1;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Static and overwritten by each initMqtt call, so published messages carry the course id of
     * the most recent call.
     */
    private static String sCourseId;

    /**
     * 订阅结果
     */
    public interface OnSubscribeToTopicListener {
        void onSubscribeToTopic(boolean result);

        void onSubscribeException(MqttException e);
    }

    /**
     * 收到消息 / 连接断开
     */
    public interface OnMqttArriveMsgListener {
        void onMsgArrived(String json);

        void onMqttConnectionLost(Throwable cause);
    }

    /**
     * 点对点消息发送结果
     */
    public interface OnPublishP2PMessageListener {
        void onPublishP2PMessage(boolean result);

        void onPublishP2PMessageException(MqttException e);
    }

    /**
     * 连接MQTT服务并订阅课程主题和个人主题
     */
    public static MqttAndroidClient initMqtt(Context context, String courseId,
                                             final OnSubscribeToTopicListener subscribeListener,
                                             final OnMqttArriveMsgListener arriveMsgListener) {
        sCourseId = courseId;
        String userId = CacheFactory.loadSpCache("user_id", String.class, "");
        final String[] topics = {TOPIC_COURSE + courseId, TOPIC_P2P + userId};
        // The timestamp makes the client id differ on each call, so two sessions of the same user
        // do not share an id, which an MQTT broker would treat as one client.
        final MqttAndroidClient client = new MqttAndroidClient(context.getApplicationContext(), SERVER_URI,
                "android_" + userId + "_" + System.currentTimeMillis());
        // Subscribing here rather than once after connect matters because a clean session drops
        // all subscriptions on every reconnect.
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                // 首次连接和自动重连后都重新订阅
                try {
                    // Both topics go in one request, so the listener gets a single result for the
                    // pair.
                    client.subscribe(topics, new int[]{QOS, QOS}, null, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            if (subscribeListener != null) {
                                subscribeListener.onSubscribeToTopic(true);
                            }
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            if (subscribeListener != null) {
                                subscribeListener.onSubscribeToTopic(false);
                            }
                        }
                    });
                } catch (MqttException e) {
                    if (subscribeListener != null) {
                        subscribeListener.onSubscribeException(e);
                    }
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                if (arriveMsgListener != null) {
                    // Listeners always receive a non-null Throwable here.
                    arriveMsgListener.onMqttConnectionLost(cause == null ? new Exception("connection lost") : cause);
                }
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                if (arriveMsgListener != null) {
                    // The topic is not passed on; listeners can tell course and personal messages
                    // apart only by the JSON content.
                    arriveMsgListener.onMsgArrived(new String(message.getPayload(), UTF_8));
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        // Each automatic reconnect fires connectComplete again, which resubscribes.
        options.setAutomaticReconnect(true);
        options.setCleanSession(true);
        // Connection timeout 10 seconds, keep-alive ping every 20 seconds.
        options.setConnectionTimeout(10);
        options.setKeepAliveInterval(20);
        try {
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.i(TAG, "mqtt connected");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // A failed first connect is reported through the same callback as a lost
                    // connection.
                    if (arriveMsgListener != null) {
                        arriveMsgListener.onMqttConnectionLost(exception);
                    }
                }
            });
        } catch (MqttException e) {
            // A synchronous exception from connect goes to the subscribe listener, not the arrival
            // listener.
            if (subscribeListener != null) {
                subscribeListener.onSubscribeException(e);
            }
        }
        // Returned before the connection completes; the caller keeps it to pass to
        // publishP2PMessage.
        return client;
    }

    /**
     * 给某个用户（老师）发送点对点消息
     *
     * @param type   消息类型
     * @param toUser 接收者userId
     */
    public static void publishP2PMessage(int type, String toUser, MqttAndroidClient client,
                                         final OnPublishP2PMessageListener listener) {
        // A missing client or recipient fails at once with false rather than an exception.
        if (client == null || TextUtils.isEmpty(toUser)) {
            if (listener != null) {
                listener.onPublishP2PMessage(false);
            }
            return;
        }
        // Example: type 5 sent by user u1 in course c9 becomes
        // {"type":5,"userId":"u1","courseId":"c9"}, key order not guaranteed.
        JSONObject object = new JSONObject();
        object.put("type", type);
        object.put("userId", CacheFactory.loadSpCache("user_id", String.class, ""));
        object.put("courseId", sCourseId);
        MqttMessage message = new MqttMessage(object.toJSONString().getBytes(UTF_8));
        message.setQos(QOS);
        try {
            // Checked before publish so a disconnected client reports false instead of attempting
            // delivery.
            if (!client.isConnected()) {
                if (listener != null) {
                    listener.onPublishP2PMessage(false);
                }
                return;
            }
            // Success means the broker acknowledged the QoS 1 publish, not that the recipient
            // processed it.
            client.publish(TOPIC_P2P + toUser, message, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if (listener != null) {
                        listener.onPublishP2PMessage(true);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (listener != null) {
                        listener.onPublishP2PMessage(false);
                    }
                }
            });
        } catch (MqttException e) {
            if (listener != null) {
                listener.onPublishP2PMessageException(e);
            }
        }
    }
}
