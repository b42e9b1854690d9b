/*
 * Runs the student's side of a live or replay class screen hosted by StreamLiveActivity. It embeds
 * an Aliyun video player in a 43:24 area, shows a single message tab bound to a LeanCloud
 * conversation, and reacts to JSON signalling messages from the teacher. The host calls one of two
 * setData overloads after the view exists. The ten-argument one stores the RTC engine, auth data,
 * course id and status, reports room entry and starts the live stream; the four-argument one plays
 * a recorded video behind a progress dialog. onMsgArrived dispatches on "type" to a mic
 * invitation, a hang-up, roll call, duplicate login, a forced leave and a background-run flag,
 * while lifecycle callbacks forward to the player and report entry or exit for live status "0".
 */
package com.belnevia.wisedu.todayschool.alilive.live.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.im.v2.AVIMConversation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.kf5.sdk.system.utils.ToastUtil;
import com.kf5.sdk.system.widget.ProgressDialog;
import com.mivatia.aliyunplayer.gesture.AliyunScreenMode;
import com.mivatia.aliyunplayer.gesture.PlayParameter;
import com.mivatia.aliyunplayer.gesture.view.AliyunVodPlayerView;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.todayschool.alilive.live.activity.StreamLiveActivity;
import com.belnevia.wisedu.todayschool.alilive.live.adapter.ChatRoomAdapter;
import com.belnevia.wisedu.todayschool.alilive.live.bean.RTCAuthInfo;
import com.belnevia.wisedu.todayschool.alilive.live.event.HideInputEvent;
import com.belnevia.wisedu.todayschool.alilive.live.event.RefreshEvent;
import com.belnevia.wisedu.todayschool.alilive.live.util.LeanCloudChatRoomUtil;
import com.belnevia.wisedu.todayschool.alilive.live.util.ScreenUtil;
import com.belnevia.wisedu.todayschool.alilive.live.util.TimeUtil;
import com.belnevia.wisedu.todayschool.alilive.live.util.TwoSClickOnceUtil;
import com.belnevia.wisedu.todayschool.alilive.live.view.TFragment;
import com.belnevia.wisedu.todayschool.alilive.live.view.UINavigationBar;
import com.ixsalio.http.model.CallTheRollBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.functions.Actions;

import zzxx.bean.CourseItemPage;

/**
 * Listens for clicks on the hang-up button and for the navigation bar's back and right-button
 * callbacks.
 */
public class ChatRoomStreamFragment extends TFragment implements View.OnClickListener, UINavigationBar.OnNaigationBarListener {
    private View view;
    private UINavigationBar navigationBar;
    private FrameLayout doodleViewLayout;
    private Activity activity;
    /**
     * Codes returned by getLandscape and compared in checkScreenStatus.
     */
    private int HORIZONTAL = 1;
    private int VERTICAL = 2;
    private String channelId;
    private Button btn_hand_down, btAccept;
    /**
     * True from a mic invitation (onHandsUp) until ringOff or dismissUI; decides whether the
     * hang-up button reappears when the player leaves full screen.
     */
    private boolean isConnectStatus;
    /**
     * Set by the host through setIsReplay; it switches the seekbar, the end-of-replay dialog, the
     * enter/leave reports, error handling and dialog cleanup on destroy.
     */
    private boolean isReplay;
    private FrameLayout full_screen_layout;
    private ViewGroup fullScreenView;
    private AlertDialog leaveDialg;
    private AlertDialog callTheRollDialog;
    private AlertDialog showHandsUpDialog;
    /**
     * Changed only by message types 15 and 16; when false, onStop finishes the activity.
     */
    private boolean canRunOnBackground = true;
    private AlertDialog logoutDialog;
    private String roomId;
    private boolean toLand;
    private String userId;
    private String mCourseId;
    /**
     * Live status string from the ten-argument setData. "0" drives the enter/leave reports in
     * onResume and onPause, and "1" lets player errors 4008 and 4003 open the leave dialog.
     */
    private String status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the child views are looked up later in
        // onViewCreated.
        view = inflater.inflate(R.layout.chat_room2_fragment, container, false);
        return view;
    }

    //RTC流程
    private String liveUrl;
    /**
     * The engine and auth data come only from the ten-argument setData, so in the replay flow they
     * stay null.
     */
    private AliRtcEngine mAliRtcEngine;
    private RTCAuthInfo mRtcAuthInfo;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews needs the inflated layout, so it runs here once the view exists rather than in
        // onCreateView.
        findViews();
    }

    /**
     * Builds the auth object from mRtcAuthInfo.data, using channelId as the conference id, and
     * joins under userId. An empty liveUrl shows a toast and stops; a null engine returns
     * silently.
     */
    private void joinChannel() {
        if (TextUtils.isEmpty(liveUrl)) {
            ToastUtil.showToast(getActivity(), "没有直播地址");
            return;
        }
        if (mAliRtcEngine == null) {
            return;
        }
        //设置认证信息
        AliRtcAuthInfo userInfo = new AliRtcAuthInfo();
        userInfo.setAppid(mRtcAuthInfo.data.appid);
        userInfo.setNonce(mRtcAuthInfo.data.nonce);
        userInfo.setTimestamp(mRtcAuthInfo.data.timestamp);
        userInfo.setUserId(mRtcAuthInfo.data.userid);
        userInfo.setGslb(mRtcAuthInfo.data.gslb);
        userInfo.setToken(mRtcAuthInfo.data.token);
        userInfo.setConferenceId(channelId);
        // Audio-only mode is set before joining so the session starts without video.
        mAliRtcEngine.setAudioOnlyMode(true);
        // 加入频道
        mAliRtcEngine.joinChannel(userInfo, userId);
        // Speaker and the three volumes are set to 100 only after the join call has been issued.
        mAliRtcEngine.enableSpeakerphone(true);
        mAliRtcEngine.setRecordingVolume(100);
        mAliRtcEngine.setAudioAccompanyPlayoutVolume(100);
        mAliRtcEngine.setPlayoutVolume(100);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Must be called before playback starts, because initAliyunPlayView reads the flag once when
     * configuring the seekbar.
     */
    public void setIsReplay(boolean isReplay) {
        this.isReplay = isReplay;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes attaching to any other host throw ClassCastException; the later casts of
        // activity rely on this.
        activity = (StreamLiveActivity) context;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    public void onResume() {
        super.onResume();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
        // Replay never sets status, so the emptiness check keeps equals from being called on null.
        if (!TextUtils.isEmpty(status) && !isReplay && status.equals("0")) {
        enterRoom();
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume: the exit report is sent only while a player exists.
        super.onPause();
        if (mAliyunVodPlayerView != null) {
            // status is unset until setData runs (a replay without a file never runs it), so it is
            // compared null-safely.
            if (!isReplay && "0".equals(status)) {
            leaveRoom();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Lets the teacher forbid background viewing: once message type 16 arrives, leaving the
        // foreground ends the activity.
        if (!canRunOnBackground) {
            activity.finish();
        }
        if (mAliyunVodPlayerView != null)
            mAliyunVodPlayerView.onStop();
    }

    private AliyunVodPlayerView mAliyunVodPlayerView;

    @Override
    public void onDestroy() {
        // Destroys the player and nulls it so the later null checks in lifecycle callbacks skip
        // it.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        // In live mode the dialogs are dismissed and dropped before super.onDestroy, so none stays
        // attached to the finishing window.
        if (!isReplay) {
            if (logoutDialog != null) {
                if (logoutDialog.isShowing()) {
                    logoutDialog.dismiss();
                }
                logoutDialog = null;
            }
            if (leaveDialg != null) {
                if (leaveDialg.isShowing()) {
                    leaveDialg.dismiss();
                }
                leaveDialg = null;
            }

            if (showHandsUpDialog != null) {
                if (showHandsUpDialog.isShowing()) {
                    showHandsUpDialog.dismiss();
                }
                showHandsUpDialog = null;
            }

            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        }
        super.onDestroy();
    }

    /**
     * Called by the host on the back key; it leads to the same confirmation as the navigation
     * bar's back arrow.
     */
    public void onBackPressed() {
        logoutChatRoom();
    }

    /**
     * Builds the confirmation once and reuses it. Confirming quits the LeanCloud room, posts a
     * RefreshEvent and finishes the activity; cancelling only closes the dialog.
     */
    private void logoutChatRoom() {
        if (logoutDialog == null) {
            logoutDialog = new AlertDialog.Builder(activity).setMessage(getString(R.string.logout_confirm)).setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LeanCloudChatRoomUtil.quitLcRoom();
                    EventBus.getDefault().post(new RefreshEvent());
                    activity.finish();
                    logoutDialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    logoutDialog.dismiss();
                }
            }).create();
        }
        logoutDialog.show();

    }

    /**
     * Fire-and-forget exit report: both the result and any error are discarded through
     * Actions.empty. A course id that isn't numeric makes Integer.valueOf throw before any request
     * is made.
     */
    private void leaveRoom() {

        if (TextUtils.isEmpty(mCourseId)) {
            return;
        }
        RetrofitManage.getInstance().postLogoutLive(userId, Integer.valueOf(mCourseId)).compose(TransformUtils.defaultSchedulers()).subscribe(Actions.empty(), Actions.empty());
    }

    /**
     * Entry report counterpart of leaveRoom, with the same empty-id skip and discarded result.
     */
    private void enterRoom() {
        if (TextUtils.isEmpty(mCourseId)) {
            return;
        }
        RetrofitManage.getInstance().enterLive(userId, Integer.valueOf(mCourseId)).compose(TransformUtils.defaultSchedulers()).subscribe(Actions.empty(), Actions.empty());
    }

    private SlidingTabLayout featureTab;
    private ViewPager viewPager;
    private int screenWidth;

    /**
     * Looks up the child views, sizes the video area to the screen width and creates the player,
     * which is attached only later by startPlayVideo.
     */
    private void findViews() {
        RelativeLayout videoLayout = (RelativeLayout) findView(R.id.view_layout);
        navigationBar = (UINavigationBar) findView(R.id.ui_navigation_bar);
        navigationBar.setBarListener(this);
        navigationBar.setmTextViewTypeface(Typeface.DEFAULT);
        doodleViewLayout = (FrameLayout) findView(R.id.fl_dooleView_layout);
        btn_hand_down = (Button) findView(R.id.btn_hand_down);
        btn_hand_down.setOnClickListener(this);
        featureTab = (SlidingTabLayout) findView(R.id.feature_tab);
        viewPager = (ViewPager) findView(R.id.feature_page);
        fullScreenView = (ViewGroup) findView(R.id.full_screen_view);
        full_screen_layout = (FrameLayout) findView(R.id.full_screen_layout);
        screenWidth = ScreenUtil.getScreenWidth(activity);
        setLiveViewByWidth(videoLayout, screenWidth);
        mAliyunVodPlayerView = new AliyunVodPlayerView(activity);

    }

    /**
     * 根据屏幕宽度求视频高度
     *
     * @param view 要求高度的view
     */
    private void setLiveViewByWidth(View view, int width) {
        // Without layout params the view keeps its current size.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // Integer math gives a 43:24 box; for example, a width of 1080 gives 1080 * 24 / 43 = 602
        // after truncation.
        layoutParams.height = width * 24 / 43;
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Ignores an empty URL. The first argument to setPlayBtnGone is true only for non-live
     * playback, and the player replaces whatever was in the inline container.
     */
    public void startPlayVideo(String hdFlvUrl, boolean isLive) {
        if (!TextUtils.isEmpty(hdFlvUrl)) {
            mAliyunVodPlayerView.setIsOwnStudy(false, 1);
            if (isLive) {
                mAliyunVodPlayerView.setPlayBtnGone(false, false);
            } else {
                mAliyunVodPlayerView.setPlayBtnGone(true, false);
            }
            mAliyunVodPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_TO_FILL);
            doodleViewLayout.removeAllViews();
            doodleViewLayout.addView(mAliyunVodPlayerView);
            initAliyunPlayView(hdFlvUrl);
        }
    }


    /**
     * Stores the URL in the static PlayParameter fields, which setPlaySource reads back, then
     * configures the player and registers its callbacks before setting the source.
     */
    private void initAliyunPlayView(String url) {
        mAliyunVodPlayerView.setKeepScreenOn(true);
        PlayParameter.PLAY_PARAM_TYPE = "localSource";
        PlayParameter.PLAY_PARAM_URL = url;

        String sdDir = null;
        sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        mAliyunVodPlayerView.setPlayingCache(false, sdDir, 60 * 60, 300L);

        mAliyunVodPlayerView.setAutoPlay(true);

        mAliyunVodPlayerView.disableNativeLog();

        // 全屏显示
        mAliyunVodPlayerView.setFullBtnVisible(true);
        // Only replays get a seekbar.
        if (!isReplay) {
            mAliyunVodPlayerView.setSeekbarVisible(false);
        } else {
            mAliyunVodPlayerView.setSeekbarVisible(true);
        }

        // 视频状态显示
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The first rendered frame closes the loading dialog shown for replays.
                hideProgress();
            }
        });
        // 设置dialog状态
        mAliyunVodPlayerView.setOnErrorListener(new com.aliyun.player.IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Every error closes the loading dialog. Only in live mode with status "1" do
                // codes 4008 or 4003 open the leave dialog; other errors are ignored.
                hideProgress();
                if (!isReplay) {
                    if ("1".equals(status)) {
                        int i = errorInfo.getCode().getValue();
                        if (i == 4008 || i == 4003) {
                            showLeaveDialog();
                        }
                    }
                }
            }
        });
        //屏幕模式切换的点击回调
        mAliyunVodPlayerView.setOnScreenModeClickListener(new AliyunVodPlayerView.OnScreenModeClickListener() {
            @Override
            public void onClick(AliyunScreenMode mCurrentScreenMode) {

                // A click in Small mode goes to full screen; a click in any other mode returns to
                // the inline layout.
                if (mCurrentScreenMode == AliyunScreenMode.Small) {
                    changePlayOri2Land(true);
                } else {
                    changePlayOri2Land(false);
                }
            }
        });

        mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Only replays react to the end of playback, with a non-cancelable dialog whose
                // button quits the chat room and finishes the activity.
                if (isReplay) {
                    new AlertDialog.Builder(activity).setTitle("提示").setMessage("回看已结束").setPositiveButton("离开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LeanCloudChatRoomUtil.quitLcRoom();
                            dialog.dismiss();
                            activity.finish();
                        }
                    }).setCancelable(false).show();
                }
            }
        });

        // Listeners are in place and autoplay is on before the source is set, so callbacks from
        // the very start of playback are delivered.
        setPlaySource();


    }

    /**
     * 启动默认播放源
     */
    private void setPlaySource() {
        // The type check always passes here, because initAliyunPlayView writes "localSource" just
        // before calling this.
        if ("localSource".equals(PlayParameter.PLAY_PARAM_TYPE)) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(PlayParameter.PLAY_PARAM_URL);
            urlSource.setTitle("");

            mAliyunVodPlayerView.setLocalSource(urlSource);

            mAliyunVodPlayerView.setVideoTitle("");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    private void checkScreenStatus() {

        if (getLandscape() == HORIZONTAL) {
            changePlayOri2Land(false);
        }
    }


    /**
     * Student-initiated hang-up: stopAudioOrCamera with fromTeacher false sends P2P message 1 and
     * stops audio publishing, then the button is hidden and the host leaves the RTC channel.
     */
    private void handDown() {
        stopAudioOrCamera(StreamLiveActivity.AudioType, false);
        btn_hand_down.setVisibility(View.GONE);
        ((StreamLiveActivity) activity).leaveChannel();
    }

    /**
     * Any orientation other than landscape, including undefined, counts as VERTICAL.
     */
    private int getLandscape() {
        Configuration mConfiguration = this.getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return HORIZONTAL;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            return VERTICAL;
        }
        return VERTICAL;
    }


    private void callTheRoll(String callId) {
        // The roll-call id comes from the signalling message; a non-numeric id makes
        // Integer.valueOf throw before the request.
        RetrofitManage.getInstance().callTheRoll(userId, Integer.valueOf(callId))
                .compose(TransformUtils.<CallTheRollBean>defaultSchedulers())
                .subscribe(new Subscriber<CallTheRollBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(activity, "签到失败");
                    }

                    @Override
                    public void onNext(CallTheRollBean callTheRollBean) {
                        // Return code 1 means the roll call succeeded; otherwise the server
                        // message is shown. A failed request shows a failure toast.
                        if (callTheRollBean.getReturnCode() == 1) {
                            ToastUtil.showToast(activity, "签到成功");
                        } else {
                            ToastUtil.showToast(activity, callTheRollBean.getMsg());
                        }
                        callTheRollDialog.dismiss();
                    }
                });
    }

    /**
     * The message-tab fragment created in setupPager; checkIsCanMessage forwards the live id to
     * it.
     */
    private ChatRoomMessageFragment instance;

    /**
     * Builds a pager with a single "留言" page and binds it to the conversation for roomId, so it
     * depends on setData having stored roomId. When the host's live status is 2, it also passes
     * the live id to the message fragment.
     */
    public void setupPager() {
        ArrayList<CourseItemPage> pages = new ArrayList<>();
        CourseItemPage page = new CourseItemPage();
        instance = ChatRoomMessageFragment.getInstance();
        page.setFragment(instance);
        page.setId(0);
        page.setTitle("留言");
        pages.add(page);
        ChatRoomAdapter adapter = new ChatRoomAdapter(getChildFragmentManager());
        adapter.setPages(pages);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        featureTab.setViewPager(viewPager);
        featureTab.setCurrentTab(0);

        featureTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Looks up the LeanCloud conversation for roomId, passing 2 as the second argument.
        AVIMConversation conversation = LCChatKit.getInstance().getClient().getConversation(roomId, 2);
        instance.setConversation(conversation);
        if (((StreamLiveActivity) activity).getLiveStatus() == 2) {
            checkIsCanMessage(((StreamLiveActivity) activity).getLiveId());
        }
    }

    private void checkIsCanMessage(Integer liveId) {
        // Passes the live id together with the host's current live status.
        instance.setLiveId(liveId, ((StreamLiveActivity) activity).getLiveStatus());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(lp);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);

            activity.getWindow().setAttributes(attr);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_hand_down) {
            // A call that TimeUtil.isDoubleClick3 reports as a double click only shows a toast;
            // otherwise the student hangs up.
            if (TimeUtil.isDoubleClick3()) {
                Toast.makeText(getContext(), "请勿快速点击", Toast.LENGTH_SHORT).show();
            } else {
                setHandsUpDownToBackstage();
            }
        }
    }

    @Override
    public void OnNaigationViewBack() {
        logoutChatRoom();
    }

    @Override
    public void OnRightClick() {

    }

    /**
     * Records the requested mode and requests the opposite of the current orientation, whatever
     * toLand is. It then moves the player between the inline and full-screen containers.
     */
    private void changePlayOri2Land(boolean toLand) {
        this.toLand = toLand;
        full_screen_layout.setVisibility(toLand ? View.VISIBLE : View.GONE);
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (toLand) {
            // The hang-up button is hidden in full screen.
            if (btn_hand_down != null) {
                btn_hand_down.setVisibility(View.GONE);
            }
            // A view can have only one parent, and addView throws if it still has one, so the
            // player is removed from its old container before being added.
            fullScreenView.removeAllViews();
            doodleViewLayout.removeView(mAliyunVodPlayerView);
            fullScreenView.addView(mAliyunVodPlayerView);
        } else {
            doodleViewLayout.removeAllViews();
            fullScreenView.removeView(mAliyunVodPlayerView);
            doodleViewLayout.addView(mAliyunVodPlayerView);

            // Back inline, the hang-up button shows only while a mic session is active.
            if (isConnectStatus) {
                btn_hand_down.setVisibility(View.VISIBLE);
            } else {
                btn_hand_down.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When the fragment is detached, getActivity returns null and the runnable is dropped.
     */
    private void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(runnable);
    }

    private AlertDialog alertDialog;

    /**
     * Wraps a custom view in a dialog whose cancelable flag is given by the caller.
     */
    private AlertDialog getAlertDialog(Activity activity, View view, boolean setCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setCancelable(setCancelable);
        return builder.create();
    }

    /**
     * Creates the invitation dialog once. Accept acts only when TwoSClickOnceUtil.isFastClick
     * returns true; it starts publishing, closes the dialog and shows the hang-up button. A dialog
     * already on screen is not shown again.
     */
    private void showHandsUpDialog() {
        if (showHandsUpDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.audio_dialog_layout, null);
            showHandsUpDialog = getAlertDialog(activity, view, false);
            showHandsUpDialog.setCanceledOnTouchOutside(false);
            TextView tvFrom = view.findViewById(R.id.tvFrom);
            tvFrom.setText("老师邀请连麦");
            Button btAccept = view.findViewById(R.id.btAccept);
            btAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TwoSClickOnceUtil.isFastClick()) {
                        startLianMai();
                        showHandsUpDialog.dismiss();
                        btn_hand_down.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        if (!showHandsUpDialog.isShowing()) {
            showHandsUpDialog.show();
        }
    }

    /**
     * Enables local audio before publish so the publish call includes it, then notifies the
     * teacher with P2P message 2.
     */
    private void startLianMai() {
        showH5CompatibleState();
        mAliRtcEngine.configLocalAudioPublish(true);
        mAliRtcEngine.publish();
        ((StreamLiveActivity) activity).sendP2PMsg(2);
    }

    private void showH5CompatibleState() {
        // Mode value 1 is reported as H5 compatibility on; any other value as off.
        if (AliRtcEngine.getH5CompatibleMode() == 1) {
            ToastUtil.showToast(activity, "H5兼容开启");
        } else {
            ToastUtil.showToast(activity, "H5兼容未开启");
        }
    }

    private void setHandsUpDownToBackstage() {
        handDown();
    }

    /**
     * Stores every field before enterRoom and startPlayVideo, because they read mCourseId, userId
     * and isReplay. It uses navigationBar, so it must run after onViewCreated. Nothing is reported
     * or played when liveUrl is empty.
     */
    public void setData(String mUsername, String channelId, String roomId, RTCAuthInfo mRtcAuthInfo, AliRtcEngine mAliRtcEngine, String roomName, String liveUrl, String creator, String courseId, String status) {
        this.status = status;
        this.userId = mUsername;
        this.roomId = roomId;
        this.channelId = channelId;
        this.mRtcAuthInfo = mRtcAuthInfo;
        this.mAliRtcEngine = mAliRtcEngine;
        this.mCourseId = courseId;
        this.liveUrl = liveUrl;
        navigationBar.setmTextViewTitle(roomName);
        if (!TextUtils.isEmpty(liveUrl)) {
            enterRoom();
            startPlayVideo(liveUrl, true);
        }
    }

    /**
     * Replay entry: status and course id stay unset, so onResume and onPause never send enter or
     * leave reports. A loading dialog stays up until the first frame or an error.
     */
    public void setData(String mUsername, String roomName, String videoUrl, String roomId) {
        this.userId = mUsername;
        this.roomId = roomId;
        navigationBar.setmTextViewTitle(roomName);
        if (!TextUtils.isEmpty(videoUrl)) {
            showProgressDialog();
            startPlayVideo(videoUrl, false);
        }
    }

    private void showLeaveDialog() {
        // Posted to the UI thread because it is reached from the player's error callback and from
        // message type 17. The dialog is built once and its button finishes the activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (leaveDialg == null) {
                    leaveDialg = new AlertDialog.Builder(activity).setMessage("直播已断开").setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            leaveDialg.dismiss();
                            activity.finish();
                        }
                    }).create();
                }
                leaveDialg.show();
            }
        });
    }

    /**
     * Parses the message and switches on its integer "type"; fastjson's getIntValue yields 0 for a
     * missing key, which routes to onHandsUp. For example, {"type":3,"id":"12"} opens roll call,
     * and accepting sends id 12. Unlisted types are ignored, and only type 4 is explicitly posted
     * to the UI thread.
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    public void onMsgArrived(String msg) {
        JSONObject json = JSON.parseObject(msg);
        int type = json.getIntValue("type");
        switch (type) {
            case 0:
                onHandsUp();
                break;

            case 1:
                ringOff();
                break;

            case 3:
                String id = json.getString("id");
                onCallTheRoll(id);
                break;
            case 4:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onFinishCallTheRoll();
                    }
                });
                break;
            case 17:
                showLeaveDialog();
                break;
            case 7:
                onIdentityRepeat();
                break;

            case 18:
                dismissUI();
                break;
            case 15:
                onLiveCanRunOnBackground(true);
                break;
            case 16:
                onLiveCanRunOnBackground(false);
                break;
        }
    }

    /**
     * Message type 18: like ringOff it clears the connected state, stops audio without messaging
     * the teacher and hides the button. It also closes the invitation dialog, but shows no toast
     * and does not leave the channel.
     */
    private void dismissUI() {
        isConnectStatus = false;
        if (showHandsUpDialog != null && showHandsUpDialog.isShowing()) {
            showHandsUpDialog.dismiss();
        }

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        stopAudioOrCamera(StreamLiveActivity.AudioType, true);
        btn_hand_down.setVisibility(View.GONE);

    }


    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    private void onHandsUp() {
        if (!isReplay) {
            joinChannel();
        }
        isConnectStatus = true;
        checkScreenStatus();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        showHandsUpDialog();

    }

    /**
     * Teacher hang-up: fromTeacher is true, so no P2P message is sent back. The student sees a
     * toast and the host leaves the RTC channel.
     */
    private void ringOff() {
        isConnectStatus = false;
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        stopAudioOrCamera(StreamLiveActivity.AudioType, true);
        btn_hand_down.setVisibility(View.GONE);
        ToastUtil.showToast(activity, "老师已挂断连麦");
        ((StreamLiveActivity) activity).leaveChannel();
    }

    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    private void onCallTheRoll(final String id) {
        EventBus.getDefault().post(new HideInputEvent());
        checkScreenStatus();
        if (callTheRollDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.call_the_roll_layout, null);
            callTheRollDialog = new AlertDialog.Builder(activity).setCancelable(false).setView(view).create();
            callTheRollDialog.setCanceledOnTouchOutside(false);
            callTheRollDialog.show();
            btAccept = (Button) view.findViewById(R.id.btAccept);
        } else if (!callTheRollDialog.isShowing()) {
            callTheRollDialog.show();
        }
        if (btAccept != null) {
            btAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TwoSClickOnceUtil.isFastClick()) {
                        callTheRollDialog.dismiss();
                        callTheRoll(id);
                    }
                }
            });
        }
    }

    /**
     * The toast appears only if a roll-call dialog was actually on screen.
     */
    private void onFinishCallTheRoll() {
        if (callTheRollDialog != null && callTheRollDialog.isShowing()) {
            callTheRollDialog.dismiss();
            ToastUtil.showToast(activity, "老师结束点名");
        }
    }

    /**
     * Non-cancelable notice built once; tapping tv_know closes it and finishes the activity.
     */
    private void onIdentityRepeat() {
        if (alertDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_identity_repeat, null);
            alertDialog = getAlertDialog(activity, view, false);
            alertDialog.setCanceledOnTouchOutside(false);
            TextView textView = (TextView) view.findViewById(R.id.tv_know);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    activity.finish();
                }
            });
        }
        alertDialog.show();
    }

    /**
     * For the audio type, a student-initiated stop sends P2P message 1 and disables local audio.
     * For the camera type it sends 9 and disables the camera. The final publish call applies the
     * change, and for any other type it is the only step taken.
     */
    private void stopAudioOrCamera(int type, boolean fromTeacher) {
        if (type == StreamLiveActivity.AudioType) {
            if (!fromTeacher) {
                //说明是自己挂断连麦
                ((StreamLiveActivity) activity).sendP2PMsg(1);
            }
            mAliRtcEngine.configLocalAudioPublish(false);
        } else if (type == StreamLiveActivity.CameraType) {
            if (!fromTeacher) {
                //说明是自己挂断了视频
                ((StreamLiveActivity) activity).sendP2PMsg(9);
            }
            mAliRtcEngine.configLocalCameraPublish(false);
        }
        mAliRtcEngine.publish();
    }

    /**
     * Only message types 15 (true) and 16 (false) call this.
     */
    private void onLiveCanRunOnBackground(boolean canRunOnBackground) {
        this.canRunOnBackground = canRunOnBackground;
    }


    private ProgressDialog progressDialog;

    /**
     * Created once and reused for later shows.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


}
