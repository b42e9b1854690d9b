/*
 * Plays a live class or a recorded replay, with a chat room beside it. It reads its settings from
 * the intent extras, then picks a path by liveStatus. Status 3 with a courseId fetches a replay
 * URL and joins chat. Statuses 1 and 4 show a toast and close. Any other value enters the live
 * room, and viewers whose status is "0" also get MQTT messaging and the RTC engine. The chat
 * fragment is looked up on a 50 ms retry loop until it exists, then receives its data. Its message
 * pager is set up only once both the fragment is found and the chat room is joined, in whichever
 * order those finish.
 */
package com.belnevia.wisedu.todayschool.alilive.live.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.alivc.rtc.AliRtcEngine;
import com.kf5.sdk.system.utils.ToastUtil;
import com.module.basis.ui.view.widget.SBUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.base.MvpActivity;
import com.belnevia.wisedu.todayschool.alilive.live.bean.RTCAuthInfo;
import com.belnevia.wisedu.todayschool.alilive.live.fragment.ChatRoomStreamFragment;
import com.belnevia.wisedu.todayschool.alilive.live.util.LeanCloudChatRoomUtil;
import com.belnevia.wisedu.todayschool.alilive.mqtt.MqttUtil;
import com.ixsalio.http.model.ReplayDataBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.List;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttException;

import rx.Subscriber;

public class StreamLiveActivity extends MvpActivity {

    public static int AudioType = 0;
    public static int CameraType = 1;
    private String userId;
    private String roomName;
    private String roomId;
    public String status;//0=可以观看：1=禁止观看
    /**
     * parseIntent reads this with getInt, so it stays 0 when there are no extras or the key is
     * missing, and 0 falls into the live branch of onCreate.
     */
    private int liveStatus;//0=未创建：1=创建未直播：2=直播中：3=可回放：4=回放文件生成中
    private String liveUrl;
    private String courseId;
    private String mChannel;
    /**
     * Set only in the replay branch of onCreate. It decides which setData overload the fragment
     * gets and whether onDestroy tears down MQTT and RTC.
     */
    private boolean isReplay;
    private RTCAuthInfo mRtcAuthInfo;
    private MqttAndroidClient mqttAndroidClient;
    private AliRtcEngine mAliRtcEngine;
    private String mCreator;
    private ChatRoomStreamFragment fragment;
    /**
     * Counts failed joins. A failure that takes it to 1, 2 or 3 schedules another attempt; the
     * fourth shows a toast instead, so there are at most four attempts.
     */
    private int reConnect = 0;    //加入聊天室重试次数
    /**
     * Whichever of success() or initChatRoomFragment runs second finds both the flag and the
     * fragment ready, and calls setupPager.
     */
    private boolean isChatRoomJoined; //已加入聊天室，等播放页设置好后再加载留言

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SBUtils.setStatusBarTransAndFullScreen(this);

        setContentView(R.layout.activity_chat_room2);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        parseIntent();//获取传来参数

        //如果直播结束，并且courseId不为空，那么就回放
        if (liveStatus == 3 && !TextUtils.isEmpty(courseId)) {
            isReplay = true;
            getReplayData();//加载回放直播数据
            initChatRoom();//加载聊天室
        } else if (liveStatus == 1) {
            Toast.makeText(this, "还未开始直播，请耐心等待", Toast.LENGTH_SHORT).show();
            finish();
        } else if (liveStatus == 4) {
            Toast.makeText(this, "直播文件正在录制，请稍后", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // status comes from the intent and may be null, which counts as not "0". Only
            // viewers with status "0" get MQTT and RTC, yet the room and chat are entered either
            // way.
            if ("0".equals(status)) {    //0=可以观看：1=禁止观看
                initMqtt();                //初始化消息推送
                initRTCEngine();        //初始化音视频引擎
            }
            enterRoom();
            initChatRoom();
        }
    }

    private void initMqtt() {
        mqttAndroidClient = MqttUtil.initMqtt(this, courseId,
                new MqttUtil.OnSubscribeToTopicListener() {
                    @Override
                    public void onSubscribeToTopic(boolean issuccess) {
                        // Code 15 is sent to the creator whenever this callback fires, whatever
                        // the value of issuccess.
                        pushMqtt(15);
                    }

                    @Override
                    public void onSubscribeException(MqttException exception) {
                    }
                },
                new MqttUtil.OnMqttArriveMsgListener() {
                    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
                    @Override
                    public void onMsgArrived(String msg) {
                        // Messages that arrive before initChatRoomFragment has found the fragment
                        // are dropped.
                        if (fragment != null)
                            fragment.onMsgArrived(msg);
                    }

                    @Override
                    public void onMqttConnectionLost(Throwable cause) {
                    }
                });
    }

    /**
     * Returns the field as it is: null on replay, and null for viewers whose status is not "0",
     * since only then is initMqtt skipped.
     */
    public MqttAndroidClient getMqttClient() {
        if (mqttAndroidClient != null)
            return mqttAndroidClient;

        return null;
    }

    /**
     * 向主播发送点对点消息
     */
    private void pushMqtt(int msg) {
        // Both outcome callbacks are empty, so a failed publish goes unreported. Compare
        // sendP2PMsg, which shows a toast.
        MqttUtil.publishP2PMessage(msg, mCreator, mqttAndroidClient, new MqttUtil.OnPublishP2PMessageListener() {
            @Override
            public void onPublishP2PMessage(boolean issuccess) {

            }

            @Override
            public void onPublishP2PMessageException(MqttException exception) {

            }
        });
    }

    private void initRTCEngine() {
        // The engine is created at most once per activity. Compatible mode is set before
        // getInstance, and both listeners are cleared to null, so the activity itself gets no
        // engine callbacks.
        if (mAliRtcEngine == null) {
            AliRtcEngine.setH5CompatibleMode(1);
            mAliRtcEngine = AliRtcEngine.getInstance(getApplicationContext());
            mAliRtcEngine.setRtcEngineEventListener(null);
            mAliRtcEngine.setRtcEngineNotify(null);
        }
    }

    /**
     * 初始化聊天室fragment
     */
    private void initChatRoomMessageFragment() {
        if (fragment != null)
            fragment.setupPager();
    }

    /**
     * 进入直播间
     */
    private void enterRoom() {

        // Defers the fragment lookup by 50 ms after onCreate. initChatRoomFragment keeps retrying
        // on the same delay until the fragment exists.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initChatRoomFragment();
            }
        }, 50);
    }


    /**
     * 获取回放数据
     */
    private void getReplayData() {
        //TransformUtils.defaultSchedulers():线程调度器
        RetrofitManage.getInstance().getReplayData(courseId)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<ReplayDataBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse error closes the screen, just as an empty result
                        // does.
                        ToastUtil.showToast(StreamLiveActivity.this, "无回放数据");
                        finish();
                    }

                    // A returnCode of 0 is treated here as "no data". Only the first entry whose
                    // file type is "flv" is used as the play URL. If none is found, liveUrl keeps
                    // the value from the intent; when that is empty too, the screen closes.
                    @Override
                    public void onNext(ReplayDataBean replayDataBean) {
                        if (replayDataBean.getReturnCode() == 0) {
                            ToastUtil.showToast(StreamLiveActivity.this, "无回放数据");
                            finish();
                            return;
                        }
                        List<ReplayDataBean.DataBean> dataBeanList = replayDataBean.getData();
                        for (ReplayDataBean.DataBean dataBean : dataBeanList) {
                            // equals is called on the file type, so the entry's type value is the
                            // receiver and "flv" is the argument.
                            if (dataBean.getFileType().equals("flv")) {
                                liveUrl = dataBean.getDownloadUrl();
                                break;
                            }
                        }
                        if (TextUtils.isEmpty(liveUrl)) {
                            ToastUtil.showToast(StreamLiveActivity.this, "没有视频数据");
                            finish();
                        } else {
                            // The fragment lookup starts only once a usable URL is known, so the
                            // replay fragment never gets an empty liveUrl.
                            initChatRoomFragment();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (!isReplay) {
            // Code 16 is published before unregisterResources, while the client is still set up.
            // Replay sessions skip this whole block.
            pushMqtt(16);
            unregisterMqttResources();
            leaveChannel();
            if (mAliRtcEngine != null) {
                mAliRtcEngine.destroy();
            }
        }

        super.onDestroy();
    }

    public void leaveChannel() {
        if (mAliRtcEngine != null) {
            // Both listeners are cleared and then the channel is left. The engine itself is
            // destroyed only in onDestroy.
            mAliRtcEngine.setRtcEngineNotify(null);
            mAliRtcEngine.setRtcEngineEventListener(null);

            // 离开频道
            mAliRtcEngine.leaveChannel();
        }
    }

    public void sendP2PMsg(int callBigh) {

        // With no client (replay, or status not "0") this returns silently. Publish failures and
        // exceptions show a toast.
        if (mqttAndroidClient == null)
            return;
        MqttUtil.publishP2PMessage(callBigh, mCreator, mqttAndroidClient, new MqttUtil.OnPublishP2PMessageListener() {
            @Override
            public void onPublishP2PMessage(boolean issuccess) {
                if (!issuccess) {
                    ToastUtil.showToast(StreamLiveActivity.this, "消息发送失败");
                }
            }

            @Override
            public void onPublishP2PMessageException(MqttException exception) {
                ToastUtil.showToast(StreamLiveActivity.this, "消息发送失败：" + exception.getMessage());
            }
        });
    }

    private void parseIntent() {
        Bundle mBundle = getIntent().getExtras();
        // Without extras every string field stays null and liveStatus stays 0. The screen then
        // takes the live path and does not join chat, because roomId is null.
        if (mBundle != null) {
            userId = mBundle.getString("username"); //收听者ID   我
            mCreator = mBundle.getString("creator");
            roomId = mBundle.getString("roomId");
            courseId = mBundle.getString("courseId");
            roomName = mBundle.getString("roomName");
            status = mBundle.getString("status");
            liveStatus = mBundle.getInt("liveStatus");
            liveUrl = mBundle.getString("liveUrl");
            mChannel = mBundle.getString("channel");
            mRtcAuthInfo = (RTCAuthInfo) mBundle.getSerializable("rtcAuthInfo");
        }
    }

    public void unregisterMqttResources() {
        if (mqttAndroidClient != null)
            mqttAndroidClient.unregisterResources();
    }

    //隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. The event is always passed on to super, so hiding the
        // keyboard never consumes a touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            // The hit area reaches 300 px past the field's right edge. Example: an EditText at
            // left 20, top 500, width 400 and height 80 gives right 720 and bottom 580. A touch at
            // (700, 540) keeps the keyboard up; one at (730, 540) hides it. The comparisons are
            // strict, so a touch exactly on an edge counts as outside.
            int right = left + v.getWidth() + 300;
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        // When the focused view is not an EditText, or nothing has focus, the keyboard is left
        // alone.
        return false;
    }

    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void initChatRoom() {
        // A null roomId means no join attempt, so isChatRoomJoined stays false and setupPager is
        // never called.
        if (roomId != null) {
            //延迟0.1秒加入群聊
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LeanCloudChatRoomUtil.enterLCChatRoom(userId, roomId, new LeanCloudChatRoomUtil.EnterRoomListener() {
                        @Override
                        public void success() {
                            isChatRoomJoined = true;
                            initChatRoomMessageFragment();
                        }

                        @Override
                        public void RoomIdIsNull() {
                            // A missing room ID is not retried and does not count toward
                            // reConnect.
                            ToastUtil.showToast(StreamLiveActivity.this, "未获取到房间ID");
                        }

                        @Override
                        public void failed(String msg) {
                            reConnect++;
                            // Each retry goes back through initChatRoom, so it waits another 100
                            // ms before the next join attempt.
                            if (reConnect <= 3)
                                initChatRoom();
                            else {
                                ToastUtil.showToast(StreamLiveActivity.this, "加入聊天室失敗" + msg);
                            }
                        }
                    });
                }
            }, 100);
        }
    }

    public String getCreator() {
        // Falls back to "sample_host" when mCreator is null or empty. The other methods pass the
        // raw mCreator field, not this value.
        if (TextUtils.isEmpty(mCreator))
            return "sample_host";
        return mCreator;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back only does what the fragment does, and nothing at all while
        // the fragment is still null.
        if (fragment != null)
            fragment.onBackPressed();
    }

    private void initChatRoomFragment() {
        fragment = (ChatRoomStreamFragment) getSupportFragmentManager().findFragmentById(R.id.chat_rooms_fragment2);
        if (fragment != null) {
            // The replay flag is passed first, and replay uses the four-argument setData without
            // RTC, channel or creator data. Both enterRoom and the replay onNext reach this
            // method.
            fragment.setIsReplay(isReplay);
            if (!isReplay)
                fragment.setData(userId, mChannel, roomId, mRtcAuthInfo, mAliRtcEngine, roomName,
                        liveUrl, mCreator, courseId, status);
            else
                fragment.setData(userId, roomName, liveUrl, roomId);
            if (isChatRoomJoined)
                initChatRoomMessageFragment();
        } else {
            // There is no retry limit. The lookup repeats every 50 ms until the fragment with this
            // ID is found.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initChatRoomFragment();
                }
            }, 50);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public String getStatus() {
        return status;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public int getLiveId() {
        // courseId must be a decimal integer string. A null or non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        return Integer.valueOf(courseId);
    }
}
