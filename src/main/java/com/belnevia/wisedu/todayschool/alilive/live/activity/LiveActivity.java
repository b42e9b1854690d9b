/*
 * Runs one class session screen for either a live broadcast or a recorded replay. parseIntent
 * reads the launch extras, and onCreate uses liveStatus and courseId to replay, refuse entry and
 * finish, or go live. Then it wires up the chat room, message, questions and ask-question
 * fragments from the layout, polling every 50 ms until each one exists. Live sessions also open an
 * MQTT client that forwards messages to the chat room fragment, and an RTC engine whose callbacks
 * pass the mCreator user's tracks to that fragment. onDestroy tears down these live-only pieces.
 */
package com.belnevia.wisedu.todayschool.alilive.live.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.RequiresApi;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.im.v2.AVIMConversation;

import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;
import com.kf5.sdk.system.utils.ToastUtil;
import com.module.basis.ui.view.widget.SBUtils;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.widget.utils.DeviceUtil;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.MvpActivity;
import com.belnevia.wisedu.todayschool.alilive.live.bean.RTCAuthInfo;
import com.belnevia.wisedu.todayschool.alilive.live.event.SubmitEvent;
import com.belnevia.wisedu.todayschool.alilive.live.fragment.AskQuestionFragment;
import com.belnevia.wisedu.todayschool.alilive.live.fragment.ChatRoomFragment;
import com.belnevia.wisedu.todayschool.alilive.live.fragment.ChatRoomMessageFragment;
import com.belnevia.wisedu.todayschool.alilive.live.fragment.QuestionsFragment;
import com.belnevia.wisedu.todayschool.alilive.live.service.ForegroundService;
import com.belnevia.wisedu.todayschool.alilive.live.util.LeanCloudChatRoomUtil;
import com.belnevia.wisedu.todayschool.alilive.live.util.ServiceUtils;
import com.belnevia.wisedu.todayschool.alilive.mqtt.MqttUtil;
import com.ixsalio.http.model.ReplayDataBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.alirtcInterface.AliParticipantInfo;
import org.webrtc.alirtcInterface.AliStatusInfo;
import org.webrtc.alirtcInterface.AliSubscriberInfo;

import rx.Subscriber;

/**
 * Activity hosting the session fragments; onSubmitEvent is an EventBus subscriber, so
 * isNeedEventBus returns true.
 */
public class LiveActivity extends MvpActivity  {
    public static int AudioType = 0;
    public static int CameraType = 1; //1表示摄像头
    private AliRtcEngine mAliRtcEngine;
    private String mUsername;
    private String mCreator;
    private MqttAndroidClient mqttAndroidClient;
    private Intent mForeServiceIntent;
    private ChatRoomFragment fragment;
    private QuestionsFragment questionsFragment;
    private ChatRoomMessageFragment messageFragment;
    private AskQuestionFragment askQuestionFragment;
    /**
     * Raw status extra, passed unchanged to the chat room and ask-question fragments and exposed
     * through getStatus.
     */
    public String status;
    private String courseId;
    private String roomName;
    private String roomToken;
    private boolean isReplay;
    private String userId;
    private String roomId;
    private String mChannel;
    /**
     * Deserialized from the extras and handed to the chat room fragment together with the engine
     * in live mode.
     */
    private RTCAuthInfo mRtcAuthInfo;
    /**
     * Kept so the foreground service intent built after a successful join carries the same extras
     * as this activity.
     */
    private Bundle mBundle;
    /**
     * Checked values: 3 means replay (with a course id), 1 means not started, 4 means still
     * recording, and 2 enables setLiveId on the message fragment; anything else is treated as
     * live.
     */
    private int liveStatus;
    private String uuid;
    /**
     * Counts failed chat room joins and is never reset; with the limit of 3, there are at most
     * four join attempts in total.
     */
    private int reConnect = 0; //聊天室重新加入次数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        //状态栏透明化
        SBUtils.setStatusBarTransAndFullScreen(this);
        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must run first, because every branch below and every init method reads the fields it
        // fills.
        parseIntent();
        //判断直播是否开始，未开始 用户/助教 都无法进入直播间
        //只判断 回放-开始-完成
        if (liveStatus == 3&&!TextUtils.isEmpty(courseId)){
            //回放
            isReplay = true;
            // isReplay is set before this call because initChatRoomFragment reads it to choose
            // between replay data and live RTC data.
            initChatRoomFragment();
            initChatRoom();
            initQuestions();
            initAskQuestions();
        }else {
            //非回放 没有开始
            if (liveStatus == 1) {
                toast("\u8fd8\u672a\u5f00\u59cb\u76f4\u64ad\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85");
                // finish only schedules the close, so the layout listener below is still
                // registered for this short-lived instance.
                finish();
            }else if(liveStatus == 4){
                toast("\u76f4\u64ad\u6587\u4ef6\u6b63\u5728\u5f55\u5236\uff0c\u8bf7\u7a0d\u540e");
                finish();
            } else {
                //创建MQTT通信连接
                initMqtt();
                isReplay = false;
                //阿里RTC直播初始化
                initRTCEngine();
                initChatRoomFragment();
                initChatRoom();
                initQuestions();
                initAskQuestions();
            }
        }

        // The global layout listener runs on every layout pass of the decor view and pads the
        // content view so the soft keyboard does not cover it.
        View decorView = getWindow().getDecorView();
        View contentView = findViewById(android.R.id.content);
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));
    }

    /**
     * Subscribes for this courseId; the subscribe result and exception callbacks are intentionally
     * empty, and incoming payloads go only to the chat room fragment.
     */
    private void initMqtt() {
        mqttAndroidClient = MqttUtil.initMqtt(this, courseId, new MqttUtil.OnSubscribeToTopicListener() {
            @Override
            public void onSubscribeToTopic(boolean result) {
            }

            @Override
            public void onSubscribeException(MqttException e) {
            }
        }, new MqttUtil.OnMqttArriveMsgListener() {
            @RequiresApi(api = VERSION_CODES.ECLAIR)
            @Override
            public void onMsgArrived(String msg) {
                if (fragment != null){
                    fragment.onMsgArrived(msg);
                }
            }

            @Override
            public void onMqttConnectionLost(Throwable cause) {
                Log.e("=====", "onMqttConnectionLost:" +cause.getMessage() );
            }
        });
    }

    //判断键盘是否弹起
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                decorView.getWindowVisibleDisplayFrame(r);

                // Screen height minus the bottom of the visible frame; for example, 2000 px minus
                // a visible bottom of 1200 gives 800 px covered by the keyboard.
                final int heightDiff = decorView.getContext().getResources().getDisplayMetrics().heightPixels - r.bottom;
                if (heightDiff > 0) { // visible area is shorter than the screen, so the keyboard is shown
                    // The bottom navigation bar height is added on top of heightDiff so the
                    // content clears both; in the example, 800 plus a 100 px bar gives padding
                    // 900.
                    int soft_height = DeviceUtil.getBottomStatusHeight(LiveActivity.this);
                    if (contentView.getPaddingBottom() != heightDiff) {
                        //适配底部
                        contentView.setPadding(0, 0, 0, heightDiff + soft_height);
                    }
                } else {
                    // Keyboard hidden (heightDiff of 0 or less): padding is only reset when it is
                    // not already zero, which avoids extra relayouts.
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    /**
     * Returns null in replay sessions and for refused entries, since initMqtt only runs on the
     * live path.
     */
    public MqttAndroidClient getMqttClient() {
        if (mqttAndroidClient != null) {
            return mqttAndroidClient;
        }
        return null;
    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    //阿里直播初始化
    private void initRTCEngine() {
        // The engine is created once; H5 compatible mode is set before getInstance, and the
        // listener and notify fields defined below receive its callbacks.
        if (mAliRtcEngine == null) {
            AliRtcEngine.setH5CompatibleMode(1);
            mAliRtcEngine = AliRtcEngine.getInstance(getApplicationContext());
            mAliRtcEngine.setRtcEngineEventListener(mEventListener);
            mAliRtcEngine.setRtcEngineNotify(mEngineNotify);
        }
    }

    //初始化聊天室
    private void initChatRoom() {
        // Joining needs both roomId and a cached user id; if either is missing, nothing happens
        // and no message fragment is set up.
        if (roomId != null) {
            String userId = CacheFactory.loadSpCache("user_id", String.class, "");
            if (!StringUtils.isEmpty(userId)) {
                // The join is posted 100 ms later on a main-thread Handler; retries go through
                // this method again, so each retry is also delayed 100 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LeanCloudChatRoomUtil.enterLCChatRoom(userId, roomId, new LeanCloudChatRoomUtil.EnterRoomListener() {
                            @Override
                            public void success() {
                                //加入聊天室成功后，获取聊天会话
                                initChatRoomMessageFragment();
                            }

                            @Override
                            public void RoomIdIsNull() {
                                ToastUtil.showToast(LiveActivity.this, "\u672a\u83b7\u53d6\u5230\u623f\u95f4ID");
                            }

                            @Override
                            public void failed(String msg) {
                                // Trace: failures 1, 2 and 3 each retry; on the fourth failure
                                // reConnect becomes 4 and the failure toast is shown.
                                reConnect++;
                                if (reConnect <= 3) {
                                    //加入聊天室失败，重试
                                    initChatRoom();
                                }else {
                                    ToastUtil.showToast(LiveActivity.this, "\u52a0\u5165\u804a\u5929\u5ba4\u5931\u6557");
                                }
                            }
                        });
                    }
                }, 100);
            }
        }
    }

    private void parseIntent() {
        // Defaults to an empty string when no user id is cached; the same value is later passed as
        // the student id.
        userId = CacheFactory.loadSpCache("user_id", String.class, "");
        mBundle = getIntent().getExtras();
        // With no extras, every string stays null and liveStatus stays 0, so onCreate takes the
        // live branch.
        if (null != mBundle) {
            mUsername = mBundle.getString("username");
            mCreator = mBundle.getString("creator");
            courseId = mBundle.getString("courseId");
            roomName = mBundle.getString("roomName");
            roomId = mBundle.getString("roomId");
            roomToken = mBundle.getString("roomToken");
            status = mBundle.getString("status");
            liveStatus = mBundle.getInt("liveStatus");
            uuid = mBundle.getString("uuid");
            mChannel = mBundle.getString("channel");
            mRtcAuthInfo = (RTCAuthInfo) mBundle.getSerializable("rtcAuthInfo");
        }
    }

    /**
     * Polls every 50 ms until the fragment manager returns the chat room fragment, then configures
     * it for live or replay.
     */
    private void initChatRoomFragment() {
        fragment = (ChatRoomFragment)getSupportFragmentManager().findFragmentById(R.id.chat_rooms_fragment);
        if (fragment != null) {
            fragment.setStatus(status);
            fragment.setIsReplay(isReplay);

            if (!isReplay) {
                // Set audio mode to in-communication
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Puts the audio route into communication mode only for live sessions. Replay keeps
                // the normal media mode.
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                // The live overload receives the engine and RTC auth data; replay uses a different
                // setData overload once the video URL arrives.
                fragment.setData(mUsername, mChannel, mRtcAuthInfo, mAliRtcEngine, uuid, roomName, roomToken,courseId);
            }else{
                //回放 获取回放地址
                getReplayData();
            }
            // Runs in both modes, after the mode-specific setup.
            fragment.setStuId(userId);
        } else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Execute code that needs to be delayed
                    initChatRoomFragment();
                }
            }, 50);
        }
    }

    //获取回放地址
    private void getReplayData() {
        // Fetches the replay for courseId on the default schedulers from TransformUtils; an error
        // or a return code of 0 shows the no-data toast and closes the screen.
        RetrofitManage.getInstance().getReplayData(courseId)
                .compose(TransformUtils.<ReplayDataBean>defaultSchedulers())
                .subscribe(new Subscriber<ReplayDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        toast("\u65e0\u56de\u653e\u6570\u636e");
                        finish();
                    }

                    @Override
                    public void onNext(ReplayDataBean bean) {
                        if (bean.getReturnCode() == 0) {
                            toast("\u65e0\u56de\u653e\u6570\u636e");
                            finish();
                            return;
                        }
                        // Only the first entry's download URL is used and passed to the replay
                        // overload of setData.
                        String videoUrl = bean.getData().get(0).getDownloadUrl();
                        fragment.setData(mUsername, uuid, roomToken, roomName, videoUrl);
                    }
                });
    }

    /**
     * Polls every 50 ms for the message fragment, then gives it the chat conversation for roomId.
     */
    private void initChatRoomMessageFragment() {
        messageFragment = (ChatRoomMessageFragment) getSupportFragmentManager().findFragmentById(R.id.chat_room_message_fragment);
        if (messageFragment == null) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Execute code that needs to be delayed
                    initChatRoomMessageFragment();
                }
            }, 50);
        } else {
            AVIMConversation conversation = LCChatKit.getInstance().getClient().getConversation(roomId, 2);
            messageFragment.setConversation(conversation);
            // The live id is only set when liveStatus is 2; courseId must parse as an integer
            // here.
            if(liveStatus==2){
                messageFragment.setLiveId(Integer.valueOf(courseId),liveStatus);
            }
        }
    }

    /**
     * Polls every 50 ms for the ask-question fragment, then gives it the user, course, creator and
     * status values.
     */
    private void initAskQuestions(){
        askQuestionFragment = (AskQuestionFragment) getSupportFragmentManager().findFragmentById(R.id.ask_question_fragment);
        if (askQuestionFragment == null) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Execute code that needs to be delayed
                    initAskQuestions();
                }
            }, 50);
        } else {
            askQuestionFragment.initData(userId,courseId,mCreator,status);
        }
    }

    /**
     * Polls every 50 ms; the false flag marks the first load, while onSubmitEvent passes true for
     * a refresh.
     */
    public void initQuestions() {
        questionsFragment = (QuestionsFragment) getSupportFragmentManager().findFragmentById(R.id.question_fragment);

        if (questionsFragment == null) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Execute code that needs to be delayed
                    initQuestions();
                }
            }, 50);
        } else {
            // An empty courseId is reported to the fragment instead of being parsed, which avoids
            // parsing an empty string.
            if(!TextUtils.isEmpty(courseId)){
                questionsFragment.initQuestions(Integer.valueOf(courseId), userId,false);
            }else{
                questionsFragment.isCourseNull();
            }
        }
    }

    /**
     * Delivered on the main thread after a question is posted, and reloads the list for the same
     * course and user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitEvent(SubmitEvent data){
        //发布成功，刷新问答列表
        questionsFragment.initQuestions(Integer.valueOf(courseId), userId,true);
    }

    //点击输入框外部收起键盘
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            // The hit area is widened by 300 px on the right; an EditText at left 100 with width
            // 500 counts touches with x between 100 and 900, exclusive.
            int right = left + v.getWidth()+ 300;
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @RequiresApi(api = VERSION_CODES.CUPCAKE)
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Sends status to mCreator over MQTT; it is a no-op without a client, as in replay. Both a
     * false result and an exception show a failure toast.
     */
    public void sendP2PMsg(int status) {
        if (mqttAndroidClient == null) {
            return;
        }
        MqttUtil.publishP2PMessage(status, mCreator, mqttAndroidClient, new MqttUtil.OnPublishP2PMessageListener() {
            @Override
            public void onPublishP2PMessage(boolean result) {
                if (!result){
                    ToastUtil.showToast(LiveActivity.this,"\u6d88\u606f\u53d1\u9001\u5931\u8d25");
                }
            }

            @Override
            public void onPublishP2PMessageException(MqttException e) {
                ToastUtil.showToast(LiveActivity.this,"\u6d88\u606f\u53d1\u9001\u5931\u8d25\uff1a"+e.getMessage());
            }
        });
    }

    /**
     * RTC engine callbacks may arrive off the UI thread, so work that touches Android components
     * is posted with runOnUiThread.
     */
    private AliRtcEngineEventListener mEventListener = new AliRtcEngineEventListener() {

        @Override
        public void onJoinChannelResult(int result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A result of 0 is treated as a successful join; the intent is built once and
                    // reused with the activity's extras.
                    if (result == 0) {
                        if (mForeServiceIntent == null) {
                            mForeServiceIntent = new Intent(LiveActivity.this, ForegroundService.class);
                            mForeServiceIntent.putExtras(mBundle);
                        }
                        // From API 26, a service started while the app may be in the background
                        // has to go through startForegroundService.
                        if (Build.VERSION.SDK_INT >= 26) {
                            startForegroundService(mForeServiceIntent);
                        } else {
                            startService(mForeServiceIntent);
                        }
                    }
                }
            });
        }

        @Override
        public void onLeaveChannelResult(int result) {
        }

        @Override
        public void onPublishResult(int result, String streamType) {
        }

        @Override
        public void onUnpublishResult(int result) {

        }

        @RequiresApi(api = VERSION_CODES.ECLAIR)
        @Override
        public void onSubscribeResult(String id, int result, AliRtcEngine.AliRtcVideoTrack videoTrack, AliRtcEngine.AliRtcAudioTrack audioTrack) {
            // 成功的话 更新remote显示
            if (result == 0) {
                if (id.equals(mCreator)){
                    fragment.updateRemoteDisplay(id, audioTrack, videoTrack);
                }
            }
        }

        @RequiresApi(api = VERSION_CODES.ECLAIR)
        @Override
        public void onUnsubscribeResult(int result, String uid) {
            // Passing the No audio and No video tracks clears the creator's remote display,
            // whatever the unsubscribe result is.
            if (uid.equals(mCreator)){
                fragment.updateRemoteDisplay(uid, AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo);
            }
        }

        @Override
        public void onNetworkQualityChanged(String s, AliRtcEngine.AliRtcNetworkQuality aliRtcNetworkQuality, AliRtcEngine.AliRtcNetworkQuality aliRtcNetworkQuality1) {

        }

        @Override
        public void onOccurWarning(int i) {

        }

        @Override
        public void onOccurError(int error) {
            // Only the two error codes listed in processOccurError close the session; other errors
            // are ignored.
            processOccurError(error);
        }

        @Override
        public void onPerformanceLow() {

        }

        @Override
        public void onPermormanceRecovery() {

        }

        @Override
        public void onConnectionLost() {

        }

        @Override
        public void onTryToReconnect() {

        }

        @Override
        public void onConnectionRecovery() {
        }
    };

    /**
     * Presence and track notifications are filtered to mCreator, so only the creator's join, leave
     * and track changes reach the chat room fragment.
     */
    private AliRtcEngineNotify mEngineNotify = new AliRtcEngineNotify() {

        @RequiresApi(api = VERSION_CODES.ECLAIR)
        @Override
        public void onRemoteUserUnPublish(AliRtcEngine aliRtcEngine, String uid) {
            if (uid.equals(mCreator)){
                fragment.updateRemoteDisplay(uid, AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo);
            }
        }

        @Override
        public void onRemoteUserOnLineNotify(String uid) {
            if (uid.equals(mCreator)){
                // The creator came online; the fragment adds that user's remote view.
                fragment.addRemoteUser(uid);
            }
        }

        @Override
        public void onRemoteUserOffLineNotify(String uid) {
            if (uid.equals(mCreator)){
                // The creator went offline; the fragment removes the remote view.
                fragment.removeRemoteUser();
            }
        }

        @RequiresApi(api = VERSION_CODES.ECLAIR)
        @Override
        public void onRemoteTrackAvailableNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack) {
            if(uid.equals(mCreator)){
                fragment.updateRemoteDisplay(uid, audioTrack, videoTrack);
            }
        }

        @Override
        public void onSubscribeChangedNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack) {

        }

        @Override
        public void onParticipantSubscribeNotify(AliSubscriberInfo[] infos, int size) {

        }

        @Override
        public void onFirstFramereceived(String uid, String kind, String callType, int time) {

        }

        @Override
        public void onFirstPacketSent(String meidaType, String type, String desc, int code) {

        }

        @Override
        public void onFirstPacketReceived(String meidaType, String type, String desc, int code) {

        }

        @Override
        public void onParticipantUnsubscribeNotify(AliParticipantInfo[] infos, int size) {

        }

        @Override
        public void onBye(int code) {

        }

        @Override
        public void onParticipantStatusNotify(AliStatusInfo[] infos, int size) {

        }
    };

    // 这两个错误码需要退出房间
    private void processOccurError(int error) {
        // Any error code other than these two is ignored.
        if (error == 16908812
                || error == 33620229) {
            noSessionExit(error);
        }
    }

    /**
     * Shows the error code in a dialog on the UI thread; confirming goes through onBackPressed, so
     * the chat room fragment decides how the screen closes.
     */
    private void noSessionExit(final int error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(LiveActivity.this)
                        .setTitle("\u9519\u8bef\u7801 : " + error)
                        .setMessage("\u7f51\u7edc\u8d85\u65f6\uff0c\u8bf7\u9000\u51fa\u623f\u95f4")
                        .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                onBackPressed();
                            }
                        }).create().show();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Replay sessions never created MQTT or RTC resources or the service, so only live
        // sessions clean them up.
        if (!isReplay){
            unregisterMqttResources();
            if (mAliRtcEngine != null) {
                // Restores the normal audio mode that was switched to in-communication for live
                // sessions, but only if the engine was created.
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
            leaveChannel();
            // The intent exists only after a successful channel join, so the service is stopped
            // only if it was started and is still running.
            if (mForeServiceIntent != null) {
                if (ServiceUtils.isServiceRunning(this, ForegroundService.class.getName())) {
                    stopService(mForeServiceIntent);
                }
            }
        }
        super.onDestroy();
    }

    private void leaveChannel() {
        if (mAliRtcEngine != null) {
            // The notify and event listener are detached before leaving, so no further callbacks
            // reach this activity or its fragment during teardown.
            mAliRtcEngine.setRtcEngineNotify(null);
            mAliRtcEngine.setRtcEngineEventListener(null);
            mAliRtcEngine.leaveChannel();
        }

        if (mAliRtcEngine != null) {
            mAliRtcEngine.destroy();
        }
    }

    /**
     * Public so the MQTT client's registered resources can be released; it does nothing when no
     * client was created.
     */
    public void unregisterMqttResources() {
        if (mqttAndroidClient != null) {
            mqttAndroidClient.unregisterResources();
        }
    }

    public String getStatus(){
        return status;
    }

    public int getLiveId(){
        // Parses courseId on every call, so courseId must hold an integer.
        return Integer.valueOf(courseId);
    }

    @Override
    public void onBackPressed() {
        // super is not called: back handling is given to the chat room fragment, and the activity
        // closes only if that fragment closes it.
        fragment.onBackPressed();
    }

}
