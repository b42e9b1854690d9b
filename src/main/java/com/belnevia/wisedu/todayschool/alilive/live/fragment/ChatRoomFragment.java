/*
 * Runs the student side of a live or recorded class: a video area, a whiteboard, a floating
 * movable window and a tabbed chat pager. For live classes, setData joins the RTC channel and a
 * read-only whiteboard room. Remote tracks arrive through updateRemoteDisplay and addRemoteUser,
 * and teacher commands arrive as JSON through onMsgArrived, which drives the hands-up,
 * video-invite, roll-call, question and leave dialogs. For replays, setData starts the VOD player
 * and a whiteboard player that follows its play, pause and progress callbacks. isChangeFlag and
 * CURRENT_STATUS decide which of masterVideoLayout, doodleViewLayout and fullScreenView holds the
 * video and which holds the whiteboard, and every toggle or full-screen change rebuilds those
 * containers from them.
 */
package com.belnevia.wisedu.todayschool.alilive.live.fragment;

import android.annotation.TargetApi;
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import cn.leancloud.chatkit.event.InputFocusEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcRemoteUserInfo;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.google.gson.Gson;
import com.herewhite.sdk.AbstractPlayerEventListener;
import com.herewhite.sdk.AbstractRoomCallbacks;
import com.herewhite.sdk.Player;
import com.herewhite.sdk.Room;
import com.herewhite.sdk.RoomParams;
import com.herewhite.sdk.WhiteSdk;
import com.herewhite.sdk.WhiteSdkConfiguration;
import com.herewhite.sdk.WhiteboardView;
import com.herewhite.sdk.domain.CameraConfig;
import com.herewhite.sdk.domain.DeviceType;
import com.herewhite.sdk.domain.EventEntry;
import com.herewhite.sdk.domain.EventListener;
import com.herewhite.sdk.domain.GlobalState;
import com.herewhite.sdk.domain.PlayerConfiguration;
import com.herewhite.sdk.domain.PlayerPhase;
import com.herewhite.sdk.domain.PlayerState;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.RoomState;
import com.herewhite.sdk.domain.SDKError;
import com.herewhite.sdk.domain.UrlInterrupter;
import com.herewhite.sdk.domain.ViewMode;
import com.herewhite.sdk.domain.WhiteDisplayerState;
import com.kf5.sdk.system.utils.ToastUtil;
import com.kf5.sdk.system.widget.ProgressDialog;
import com.mivatia.aliyunplayer.gesture.PlayParameter;
import com.mivatia.aliyunplayer.gesture.listener.OnReplayListener;
import com.mivatia.aliyunplayer.gesture.view.AliyunVodPlayerView;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.todayschool.alilive.live.ChatRoomPresenter;
import com.belnevia.wisedu.todayschool.alilive.live.activity.LiveActivity;
import com.belnevia.wisedu.todayschool.alilive.live.adapter.ChatRoomTabPagerAdapter;
import com.belnevia.wisedu.todayschool.alilive.live.bean.RTCAuthInfo;
import com.belnevia.wisedu.todayschool.alilive.live.event.HideInputEvent;
import com.belnevia.wisedu.todayschool.alilive.live.event.RefreshEvent;
import com.belnevia.wisedu.todayschool.alilive.live.event.SubmitEvent;
import com.belnevia.wisedu.todayschool.alilive.live.fragment.tab.ChatRoomMvpView;
import com.belnevia.wisedu.todayschool.alilive.live.fragment.tab.ChatRoomTab;
import com.belnevia.wisedu.todayschool.alilive.live.util.GlobalLayoutListener;
import com.belnevia.wisedu.todayschool.alilive.live.util.LeanCloudChatRoomUtil;
import com.belnevia.wisedu.todayschool.alilive.live.util.OnKeyboardChangedListener;
import com.belnevia.wisedu.todayschool.alilive.live.util.ScreenUtil;
import com.belnevia.wisedu.todayschool.alilive.live.util.TimeUtil;
import com.belnevia.wisedu.todayschool.alilive.live.util.TwoSClickOnceUtil;
import com.belnevia.wisedu.todayschool.alilive.live.view.MoveView;
import com.belnevia.wisedu.todayschool.alilive.live.view.NonScrollViewPager;
import com.belnevia.wisedu.todayschool.alilive.live.view.QuestionPop;
import com.belnevia.wisedu.todayschool.alilive.live.view.TFragment;
import com.belnevia.wisedu.todayschool.alilive.live.view.UINavigationBar;
import com.belnevia.wisedu.todayschool.alilive.live.view.tab.FadeInOutPageTransformer;
import com.belnevia.wisedu.todayschool.alilive.live.view.tab.PagerSlidingTabStrip;
import com.belnevia.wisedu.todayschool.alilive.netless.NetlessAPI;
import com.ixsalio.http.model.AnsweringBean;
import com.ixsalio.http.model.CallTheRollBean;
import com.ixsalio.http.model.CancelRaiseHands;
import com.ixsalio.http.model.HandsUp;
import com.ixsalio.http.model.IsHandsUpStatus;
import com.ixsalio.http.model.SendHandsUpBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import io.reactivex.annotations.Nullable;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.webrtc.sdk.SophonSurfaceView;

import rx.Subscriber;
import rx.functions.Actions;

/**
 * Acts as its own pager-change, click, navigation-bar and presenter-view listener, so every UI
 * callback lands on this one object and reads and writes the same fields.
 */
public class ChatRoomFragment extends TFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, UINavigationBar.OnNaigationBarListener, ChatRoomMvpView {

    private MoveView moveView;
    private RelativeLayout llChangeItem;
    private RelativeLayout llHideItem;
    private View view;
    /**
     * Remote camera surface set by updateRemoteDisplay and addRemoteUser; the layout code uses it
     * when non-null and otherwise falls back to mScreenSurface.
     */
    private SophonSurfaceView mCameraSurface;
    private PagerSlidingTabStrip tabs;
    private Activity activity;
    private Button mbtn_Button;
    private ChatRoomTabPagerAdapter adapter;
    private NonScrollViewPager viewPager;
    private ImageButton ivDelete;
    private ImageView fullScreenImage;
    private FrameLayout fullScreenLayout;
    private ViewGroup fullScreenView;
    private UINavigationBar navigationBar;
    private ImageView cancelFullScreenImage;
    private ImageView titleRightImageView;
    private WhiteboardView mWhiteboardView;
    /**
     * Live whiteboard room, set only in the joinRoom success callback and disconnected and cleared
     * at the start of every joinWhiteRoom.
     */
    private Room room;
    /**
     * Replay whiteboard player, set in the joinReplayRoom success callback; the VOD player
     * callbacks drive it only while it is non-null.
     */
    private Player mPlayer;
    private ChatRoomPresenter presenter;
    private int screenWidth;
    private AliyunVodPlayerView mAliyunVodPlayerView;
    private FrameLayout flRoot;
    private String userId;
    private String courseId;
    /**
     * For live classes, true means the video sits in the top doodleViewLayout and the whiteboard
     * in the floating masterVideoLayout, and false means the reverse; toggleLive and toggleReplay
     * flip it after rearranging.
     */
    private boolean isChangeFlag = true;
    private RelativeLayout rlTip;
    /**
     * Set by the host through setIsReplay; nearly every layout method branches on it between the
     * VOD player and the live RTC surfaces.
     */
    private boolean isReplay;
    private SophonSurfaceView mScreenSurface;
    private AliRtcEngine mAliRtcEngine;
    private String chanel;
    private RTCAuthInfo mRtcAuthInfo;
    private String stuId;
    /**
     * Class status string from the host; only the value "0" makes checkHandsViewStatus and
     * changeHandsUpView show or update the hands-up control.
     */
    private String status;
    /**
     * Identity-repeat dialog built in onIdentityRepeat; onHandsUp and onVideoConnection also
     * dismiss it when an invitation arrives.
     */
    private AlertDialog alertDialog;
    /**
     * While true, replay progress callbacks stop seeking the whiteboard player; it starts false.
     */
    private boolean isOnSeek;
    private AlertDialog callTheRollDialog;
    private FrameLayout masterVideoLayout;
    private FrameLayout doodleViewLayout;

    private boolean isConnectStatus; //是否连麦状态
    private boolean isVideoOn; //是否打开摄像头
    private int screenHeight; //屏幕高度
    private int FULL_SCREEN_STATUS = 1; //全屏
    private int IN_TOP_STATUS = 2; //小屏
    private int MOVE_WINDOW_STATUS = 3; //悬浮点状态
    private int CURRENT_STATUS = MOVE_WINDOW_STATUS;  //当前状态
    private final String TAG = "ChatRoomFragment";
    private AlertDialog logoutDialog;
    private AlertDialog leaveDialg;
    /**
     * Event name passed to addMagixEventListener in addCustomEventListener; each payload of this
     * event is shown as a JSON toast.
     */
    final String EVENT_NAME = "WhiteCommandCustomEvent";
    private AlertDialog showHandsUpDialog;
    private AlertDialog handsAlertDialog;
    private Button btn_hand_down;
    /**
     * Accept button of the roll-call dialog, captured once when that dialog is first built and
     * given a fresh click listener on every roll call.
     */
    private Button btAccept;
    private AlertDialog videoFaceDialog;
    private AlertDialog waitHandsAlertDialog;
    private QuestionPop questionPop;
    /**
     * Last pager scroll state; selectPage forwards a page to the adapter only when this is idle.
     */
    private int scrollState;
    /**
     * Return values of getLandscape, compared by checkScreenStatus to detect landscape full
     * screen.
     */
    private int HORIZONTAL = 1;
    private int VERTICAL = 2;
    private ProgressDialog progressDialog;
    /**
     * Starts true; a type 16 message clears it and a type 15 message sets it, and when it is false
     * onStop finishes the activity.
     */
    private boolean canRunOnBackground = true;
    /**
     * True from a confirmed hand raise until the student cancels or either side hangs up;
     * doHandsUp uses it to pick the raise dialog or the waiting dialog.
     */
    private boolean isHandsUpSucess;
    /**
     * Whiteboard credentials stored by both setData overloads and reused by every joinWhiteRoom,
     * because each rearrangement rejoins the room with a new view.
     */
    private String roomToken;
    private String uuid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in the view field so that findViews can look up flRoot from
        // it.
        view = inflater.inflate(R.layout.chat_room_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews must run first, because setupPager, setupTabs and the keyboard listener all
        // use the views it fetches; initData runs last and schedules delayed work on them.
        findViews();
        setupPager();
        setupTabs();
        registerKeyboardListener();
        initData();
    }

    /**
     * The RTC engine and auth data come from setData. An open class (status "1") enters without
     * RTC login, so there is no auth info and no channel to join. Auto-publish is disabled here,
     * so the student stays a listener until startLianMai or startShiPin publishes explicitly.
     */
    private void joinChannel() {
        // Returns early with no engine or no auth data, so setData can be called without RTC and
        // still join the whiteboard.
        if (mAliRtcEngine == null || mRtcAuthInfo == null) {
            return;
        }
        AliRtcAuthInfo rtcAuthInfo = new AliRtcAuthInfo();
        rtcAuthInfo.setAppid(mRtcAuthInfo.data.appid);
        rtcAuthInfo.setNonce(mRtcAuthInfo.data.nonce);
        rtcAuthInfo.setTimestamp(mRtcAuthInfo.data.timestamp);
        rtcAuthInfo.setUserId(mRtcAuthInfo.data.userid);
        rtcAuthInfo.setGslb(mRtcAuthInfo.data.gslb);
        rtcAuthInfo.setToken(mRtcAuthInfo.data.token);
        rtcAuthInfo.setConferenceId(chanel);
        // The student joins the channel without publishing anything; startLianMai and startShiPin
        // later check isAutoPublish and publish explicitly.
        mAliRtcEngine.setAutoPublish(false, true);
        mAliRtcEngine.joinChannel(rtcAuthInfo, userId);
        mAliRtcEngine.enableSpeakerphone(true);
        mAliRtcEngine.setRecordingVolume(100);
        mAliRtcEngine.setAudioAccompanyPlayoutVolume(100);
        mAliRtcEngine.setPlayoutVolume(100);
    }

    /**
     * Only keyboard-shown events act; the screen height passed on is re-read from ScreenUtil
     * instead of taken from the listener arguments.
     */
    private void registerKeyboardListener() {
        // 给Activity添加软键盘状态改变监听器
        flRoot.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutListener(flRoot, new OnKeyboardChangedListener() {
                    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public void onChange(boolean isShow, int keyboardHeight, int screenWidth, int screenHeight) {
                        if (isShow) {
                            changeMoveView(isShow, keyboardHeight, ScreenUtil.getScreenHeight(activity));
                        }
                    }
                }));
    }

    /**
     * Lifts the floating window so its bottom edge clears the keyboard by 50 dp. Example at
     * density 3: the margin is 150 px, and with a keyboard of 800 px mheight is 950. With a screen
     * of 2340, Y 1200, height 400 and a status bar of 72, bottom is 668. Because 668 < 950, the
     * new Y is 1200 - 950 + 668 = 918, which leaves a bottom of exactly 950.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void changeMoveView(boolean isShow, int keyboardHeight, int ScreenHeight) {
        boolean iShow = moveView.getVisibility() == View.VISIBLE ? true : false;
        int marginz = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        int mheight = marginz + keyboardHeight;
        if (iShow) {
            // bottom is the gap below the view, measured from the full screen height minus the
            // status bar, because getY is relative to the content area.
            int bottom = ScreenHeight - (int) moveView.getY() - moveView.getHeight() - getStatusBarHeight();
            if (bottom < mheight) {
                moveView.setLoaction((int) moveView.getX(), (int) moveView.getY() - mheight + bottom);
            }
        }
    }

    /**
     * Creates and attaches the presenter before anything can call back into this view, then
     * schedules two delayed steps.
     */
    private void initData() {
        presenter = new ChatRoomPresenter();
        presenter.attachView(this);
        // The hands-up icon check runs after 500 ms, giving the host time to call setStatus and
        // setIsReplay first.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkHandsViewStatus();
            }
        }, 500);
        // After 1 s the pager switches to page 1, which makes that tab the initial one.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(1);
            }
        }, 1000);

    }

    /**
     * In replay mode the right navigation view is removed. In a live class with status "0", the
     * hands-up icon is added and set to its can-raise state. Any other status leaves the bar
     * unchanged.
     */
    private void checkHandsViewStatus() {
        if (isReplay) {
            if (navigationBar != null) {
                navigationBar.RightRemoveView();
            }
        } else {
            if (!TextUtils.isEmpty(status) && status.equals("0")) {
                if (navigationBar != null) {
                    navigationBar.setRightView(titleRightImageView);
                    changeHandsUpView(true);
                }
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Must be called before setData and before onResume, since both branch on this flag.
     */
    public void setIsReplay(boolean isReplay) {
        this.isReplay = isReplay;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host to LiveActivity, so attaching to any other activity throws
        // ClassCastException; later code relies on its sendP2PMsg and getLiveId.
        activity = (LiveActivity) context;
    }

    /**
     * On devices whose brand is "oppo", the live surface is re-attached first. Then the VOD player
     * is resumed, and for live classes the server is told the user has entered.
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.equals(Build.BRAND.toLowerCase(), "oppo")) {
            if (!isReplay) {
                reSetLiveVideo(isChangeFlag);
            }
        }
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
        if (!isReplay) {
            enterRoom();
        }
    }

    /**
     * 将直播视频重新添加到当前布局
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    private void reSetLiveVideo(boolean isOnTop) {
        // true puts the surface back into the top doodleViewLayout without z-ordering on top;
        // false puts it into the floating masterVideoLayout above other windows. Each branch first
        // clears its target container.
        if (isOnTop) {
            doodleViewLayoutRemoveAlls();
            addSurfaceViewFalse(mCameraSurface == null ? mScreenSurface : mCameraSurface, doodleViewLayout);
        } else {
            masterVideoLayoutRemoveAlls();
            addSurfaceViewTrue(mCameraSurface == null ? mScreenSurface : mCameraSurface, masterVideoLayout);
        }
    }

    /**
     * In live mode, leaveRoom is posted on every pause, paired with enterRoom in onResume, so the
     * server sees a leave and re-enter around each background trip.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isReplay) {
            leaveRoom();
        }


    }

    /**
     * When the teacher has sent type 16, stopping the fragment, for example by going to the home
     * screen, ends the whole activity.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!canRunOnBackground) {
            activity.finish();
        }

        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    /**
     * Releases the VOD player, dismisses and clears each dialog and popup, and disconnects the
     * whiteboard room before super.onDestroy. The presenter is detached last; it was created in
     * initData, so this assumes the view was created.
     */
    @Override
    public void onDestroy() {
        if (mPlayer != null) {
            mPlayer = null;
        }
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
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
        if (handsAlertDialog != null) {
            if (handsAlertDialog.isShowing()) {
                handsAlertDialog.dismiss();
            }
            handsAlertDialog = null;
        }
        if (videoFaceDialog != null) {
            if (videoFaceDialog.isShowing()) {
                videoFaceDialog.dismiss();
            }
            videoFaceDialog = null;
        }
        if (waitHandsAlertDialog != null) {
            if (waitHandsAlertDialog.isShowing()) {
                waitHandsAlertDialog.dismiss();
            }
            waitHandsAlertDialog = null;
        }
        if (questionPop != null) {
            if (questionPop.isShowing()) {
                questionPop.dismiss();
            }
            questionPop = null;
        }
        if (room != null) {
            room.disconnect();
        }
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Called by the host on Back; it shows the same confirmation as the navigation bar back button
     * instead of leaving at once.
     */
    public void onBackPressed() {
        logoutChatRoom();
    }

    /**
     * Builds the dialog once and reuses it. Confirming quits the chat room, posts a RefreshEvent
     * so other screens reload, and finishes the activity; cancelling only dismisses it.
     */
    private void logoutChatRoom() {
        if (logoutDialog == null) {
            logoutDialog = new AlertDialog.Builder(activity)
                    .setMessage(getString(R.string.logout_confirm))
                    .setTitle("提示")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
        if (!logoutDialog.isShowing()) {
            logoutDialog.show();
        }
    }

    /**
     * Screen width and height are read once here, in the orientation at that moment, and later
     * reused by reSizeView and doFullScreen for their aspect calculations.
     */
    private void findViews() {
        ivDelete = (ImageButton) findView(R.id.ivDelete);
        ivDelete.setOnClickListener(this);
        rlTip = (RelativeLayout) findView(R.id.rlTip);
        screenWidth = ScreenUtil.getScreenWidth(activity);
        screenHeight = ScreenUtil.getScreenHeight(activity);
        flRoot = (FrameLayout) view.findViewById(R.id.flRoot);
        fullScreenLayout = (FrameLayout) findView(R.id.full_screen_layout);
        fullScreenView = (ViewGroup) findView(R.id.full_screen_view);
        fullScreenImage = (ImageView) findView(R.id.full_screen_image);
        cancelFullScreenImage = (ImageView) findView(R.id.cancel_full_screen_image);
        navigationBar = (UINavigationBar) findView(R.id.ui_navigation_bar);
        navigationBar.setBarListener(this);
        fullScreenImage.setOnClickListener(this);
        cancelFullScreenImage.setOnClickListener(this);
        navigationBar.setmTextViewTypeface(Typeface.DEFAULT);
        mbtn_Button = (Button) findView(R.id.btn_floatActionButton);
        btn_hand_down = (Button) findView(R.id.btn_hand_down);
        btn_hand_down.setOnClickListener(this);
        mbtn_Button.setOnClickListener(this);
        llChangeItem = (RelativeLayout) findView(R.id.ll_move_item_view_change);
        llChangeItem.setOnClickListener(this);
        llHideItem = (RelativeLayout) findView(R.id.ll_move_item_view_hide);
        llHideItem.setOnClickListener(this);
        doodleViewLayout = (FrameLayout) findView(R.id.fl_dooleView_layout);
        // The top area is sized to the 43:24 ratio of the full screen width before anything is
        // added to it.
        setDoodleViewByWidth(doodleViewLayout, screenWidth);
        masterVideoLayout = (FrameLayout) findView(R.id.master_video_layout);
        tabs = (PagerSlidingTabStrip) findView(R.id.chat_room_tabs);
        viewPager = (NonScrollViewPager) findView(R.id.chat_room_viewpager);
        moveView = (MoveView) findView(R.id.ui_move_view);
        // The hands-up icon is created in code rather than from the layout; checkHandsViewStatus
        // later puts it into the navigation bar.
        titleRightImageView = new ImageView(getContext());
    }

    /**
     * 按给定宽度以43:24的比例设置View的宽高
     *
     * @param view   要调整的视图
     * @param screen 宽度
     */
    private void setDoodleViewByWidth(View view, int screen) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // Integer math truncates: a width of 1080 gives 1080*24 = 25920, and 25920/43 = 602, so
        // the view becomes 1080x602.
        int videoHeight = (int) (screen * 24 / 43);
        layoutParams.height = videoHeight;
        layoutParams.width = screen;
        view.setLayoutParams(layoutParams);

    }

    /**
     * Inverse of setDoodleViewByWidth for a given height, with no null checks, so the view and its
     * layout params must exist. Example: a height of 602 gives 602*43 = 25886, and 25886/24 =
     * 1078, so the view becomes 1078x602.
     */
    private void setDoodleViewByHeight(View view, int screen) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (screen * 43 / 24);
        layoutParams.height = screen;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 开始播放视频
     */
    public void startPlayVideo(String hdFlvUrl) {
        // An empty or null URL does nothing: no player is created, so mAliyunVodPlayerView stays
        // null and later code that checks it skips the replay video.
        if (!TextUtils.isEmpty(hdFlvUrl)) {
            mAliyunVodPlayerView = new AliyunVodPlayerView(activity);
            mAliyunVodPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_TO_FILL);
            // The two branches differ only in whether the whiteboard or the player is attached
            // first; in both, the player ends up alone in masterVideoLayout and the whiteboard in
            // doodleViewLayout.
            if (Build.VERSION.SDK_INT > 22) {
                addSurfaceViewFalse(mWhiteboardView, doodleViewLayout);
                masterVideoLayout.removeAllViews();
                masterVideoLayout.addView(mAliyunVodPlayerView);
            } else {
                masterVideoLayout.removeAllViews();
                masterVideoLayout.addView(mAliyunVodPlayerView);
                addSurfaceViewFalse(mWhiteboardView, doodleViewLayout);
            }
            if (isReplay) {
                mAliyunVodPlayerView.setIsOwnStudy(false, 1); //回看
            }
            initAliyunPlayView(hdFlvUrl);
        }
    }

    /**
     * Sets up the player and wires its callbacks to the whiteboard player so strokes follow the
     * video, then hands it the source. The static PlayParameter fields are written before
     * setPlaySource reads them, so their order matters.
     */
    private void initAliyunPlayView(String url) {
        mAliyunVodPlayerView.setKeepScreenOn(true);
        PlayParameter.PLAY_PARAM_TYPE = "localSource";
        PlayParameter.PLAY_PARAM_URL = url;
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        mAliyunVodPlayerView.setPlayingCache(false, sdDir, 60 * 60, 300);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.disableNativeLog();
        // The first rendered frame hides the loading dialog and starts the whiteboard player, so
        // drawing begins with the picture.
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                hideProgress();
                if (mPlayer != null) {
                    NetlessAPI.play(mPlayer);
                }
            }
        });

        // When the user replays, the whiteboard player is reset through NetlessAPI.rest so it
        // starts over with the video.
        mAliyunVodPlayerView.setOnRePlayListener(new OnReplayListener() {
            @Override
            public void onReplay() {
                if (mPlayer != null) {
                    NetlessAPI.rest(mPlayer);
                }
            }
        });
        // The play button's state code is mirrored to the whiteboard: 4 calls play, 3 calls pause,
        // and any other code does nothing.
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.OnPlayStateBtnClickListener() {
            @Override
            public void onPlayBtnClick(int playerState) {
                if (playerState == 4) {
                    if (mPlayer != null) {
                        NetlessAPI.play(mPlayer);
                    }
                } else if (playerState == 3) {
                    if (mPlayer != null) {
                        NetlessAPI.pause(mPlayer);
                    }
                }
            }
        });
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.OnPlayStateBtnClickListener() {
            @Override
            public void onPlayBtnClick(int playerState) {
                if (playerState == 4) {
                    if (mPlayer != null) {
                        NetlessAPI.play(mPlayer);
                    }
                } else if (playerState == 3) {
                    if (mPlayer != null) {
                        NetlessAPI.pause(mPlayer);
                    }
                }
            }
        });
        // At the end of the video the whiteboard is paused and a non-cancelable dialog is shown
        // whose only button quits the chat room and finishes the activity.
        mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (mPlayer != null) {
                    NetlessAPI.pause(mPlayer);
                }
                //播放完成
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("回看已结束")
                        .setPositiveButton("离开", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LeanCloudChatRoomUtil.quitLcRoom();
                                dialog.dismiss();
                                activity.finish();

                            }
                        }).setCancelable(false).show();

            }
        });

        // Every progress tick seeks the whiteboard player to the same position, keeping both
        // timelines aligned.
        mAliyunVodPlayerView.setOnProgressListener(new AliyunVodPlayerView.OnProgressListener() {
            @Override
            public void onProgress(int progress) {
                if (!isOnSeek) {
                    NetlessAPI.seek(mPlayer, progress);
                }
            }
        });
        // Errors only close the loading dialog; there is no retry or message.
        mAliyunVodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                hideProgress();
            }
        });
        setPlaySource();
    }

    /**
     * Only the "localSource" type is handled, reading the URL stored in PlayParameter, with an
     * empty title.
     */
    private void setPlaySource() {
        if ("localSource".equals(PlayParameter.PLAY_PARAM_TYPE)) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(PlayParameter.PLAY_PARAM_URL);
            urlSource.setTitle("");
            mAliyunVodPlayerView.setLocalSource(urlSource);
            mAliyunVodPlayerView.setVideoTitle("");
        }
    }

    /**
     * A live id of 0 sends no request. A return code of 1 shows the question popup with the data;
     * any other code toasts the server message, and network errors are ignored.
     */
    private void getQuestionData() {
        int liveId = ((LiveActivity) activity).getLiveId();
        if (liveId != 0) {
            RetrofitManage.getInstance().getTeacherQuestion(liveId)
                    .compose(TransformUtils.defaultSchedulers()).subscribe(new Subscriber<AnsweringBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(AnsweringBean answeringBean) {
                    if (answeringBean.getReturnCode() == 1) {
                        showQuestionPop(answeringBean.getData());
                    } else {
                        ToastUtil.showToast(activity, answeringBean.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Invitation, roll-call and question handlers call this first, so their dialogs appear after
     * leaving landscape full screen.
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    private void checkScreenStatus() {
        if (getLandscape() == HORIZONTAL) {
            cancelFullScreen();
        }
    }

    /**
     * Stops publishing the microphone, which also notifies the teacher when isAnChor is false,
     * then hides the hang-up button on the UI thread.
     */
    private void handDown(boolean isAnChor) {
        stopAudioOrCamera(LiveActivity.AudioType, isAnChor);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btn_hand_down.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same as handDown but for a video call: it stops camera and microphone publishing.
     */
    private void handVideoDown(boolean isAnChor) {
        stopAudioOrCamera(LiveActivity.CameraType, isAnChor);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btn_hand_down.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取横竖屏显示状态:1为横屏,2为竖屏
     */
    private int getLandscape() {
        // Starts at 2, so an orientation that is neither landscape nor portrait counts as
        // vertical.
        int Landscape = 2;
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            Landscape = HORIZONTAL;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            Landscape = VERTICAL;
        }
        return Landscape;
    }

    /**
     * The popup is as tall as the tab strip plus the pager, so from the bottom it covers exactly
     * the chat area. The full-screen button is disabled while it is open and re-enabled by the
     * dismiss listener, which also clears the field.
     */
    private void showQuestionPop(AnsweringBean.DataBean data) {
        int tabsHeight = tabs.getHeight();
        int viewpagerHeight = viewPager.getHeight();
        int popHeight = tabsHeight + viewpagerHeight;
        questionPop = new QuestionPop(data, popHeight, activity, stuId);
        questionPop.showAtLocation(flRoot, Gravity.BOTTOM, 0, 0);
        setFullScreenButtonClickable(false);
        questionPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (questionPop != null) {
                    questionPop = null;
                    setFullScreenButtonClickable(true);
                }
            }
        });
    }

    private void setFullScreenButtonClickable(boolean focus) {
        fullScreenImage.setClickable(focus);
    }

    /**
     * callId must be a decimal integer string, otherwise Integer.valueOf throws before any request
     * is made. The outcome is only reported by toasts.
     */
    private void callTheRoll(String callId) {
        RetrofitManage.getInstance().callTheRoll(userId, Integer.valueOf(callId))
                .compose(TransformUtils.defaultSchedulers()).subscribe(new Subscriber<CallTheRollBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(activity, "签到失败");
            }

            @Override
            public void onNext(CallTheRollBean callTheRollBean) {
                if (callTheRollBean.getReturnCode() == 1) {
                    ToastUtil.showToast(activity, "签到成功");
                } else {
                    ToastUtil.showToast(activity, callTheRollBean.getMsg());
                }
            }
        });
    }

    /**
     * One page per ChatRoomTab value; the off-screen limit comes from the adapter so cached tabs
     * are kept alive while switching.
     */
    private void setupPager() {
        adapter = new ChatRoomTabPagerAdapter(getFragmentManager(), activity, viewPager, ChatRoomTab.values().length);
        viewPager.setOffscreenPageLimit(adapter.getCacheCount());
        viewPager.setPageTransformer(true, new FadeInOutPageTransformer());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Every tab uses the same layout; the adapter receives both single taps and double taps on
     * tabs.
     */
    private void setupTabs() {
        tabs.setOnCustomTabListener(new PagerSlidingTabStrip.OnCustomTabListener() {
            @Override
            public int getTabLayoutResId(int position) {
                return R.layout.chat_room_tab_layout;
            }

            @Override
            public boolean screenAdaptation() {
                return true;
            }
        });
        tabs.setViewPager(viewPager);
        tabs.setOnTabClickListener(adapter);
        tabs.setOnTabDoubleTapListener(adapter);
    }

    /**
     * Scrolling is forwarded to both the tab strip and the adapter, so the indicator and pages
     * stay in step.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
        adapter.onPageScrolled(position);
    }

    @Override
    public void onPageSelected(int position) {
        tabs.onPageSelected(position);
        selectPage(position);
    }

    /**
     * The scroll state is saved before selectPage runs, so the page that has just settled is
     * reported when the state becomes idle.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        tabs.onPageScrollStateChanged(state);
        scrollState = state;
        selectPage(viewPager.getCurrentItem());
    }

    /**
     * The argument is ignored and the pager's current item is used. Selections made during a drag
     * are dropped and reported once scrolling goes idle.
     */
    private void selectPage(int page) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            adapter.onPageSelected(viewPager.getCurrentItem());
        }
    }

    /**
     * Moves the view out of its current parent into layout and, for surfaces, draws it on top of
     * other windows so the floating window's video is not hidden behind the whiteboard.
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    private void addSurfaceViewTrue(View surfaceView, ViewGroup layout) {
        if (surfaceView == null) {
            return;
        }
        if (layout != null) {
            if (surfaceView.getParent() != null) {
                ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
            }
            layout.addView(surfaceView);
            if (surfaceView instanceof SurfaceView) {
                ((SurfaceView) surfaceView).setZOrderMediaOverlay(true);
                ((SurfaceView) surfaceView).setZOrderOnTop(true);
            }
        }
    }

    /**
     * Unlike addSurfaceViewTrue, only a SurfaceView is detached from an old parent; any other view
     * must be parentless, which holds for the whiteboard because joinWhiteRoom creates a new one.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private void addSurfaceViewTrueLiveVideo(View surfaceView, ViewGroup layout) {
        if (layout != null) {
            if (surfaceView == null) return;
            if (surfaceView instanceof SurfaceView) {
                if (surfaceView.getParent() != null) {
                    ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
                }
                ((SurfaceView) surfaceView).setZOrderOnTop(true);
                ((SurfaceView) surfaceView).setZOrderMediaOverlay(true);
            }
            layout.addView(surfaceView);
        }
    }

    /**
     * Replaces everything in layout with the player view. It does not detach the player first, so
     * callers clear its old container beforehand, since addView throws when the child still has a
     * parent.
     */
    private void addMJzvdStdNormal(ViewGroup viewGroup, ViewGroup layout) {
        if (layout != null && viewGroup != null) {
            layout.removeAllViews();
            layout.addView(viewGroup);
        }
    }

    /**
     * Shows whichever content currently occupies the top area in landscape full screen. When
     * isChangeFlag is false, the whiteboard fills fullScreenView and the live surface is kept
     * hidden in masterVideoLayout. When it is true, the video is resized and placed in
     * fullScreenView.
     */
    private void doFullScreen() {
        navigationBar.setLeftViewEnable(false);
        titleRightImageView.setClickable(true);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EventBus.getDefault().post(new InputFocusEvent(false));

        // The ratio 1.7916666 equals 43/24, the same aspect as setDoodleViewByWidth; screenRatio
        // uses the dimensions captured in portrait by findViews.
        float screenRatio = screenHeight * 1.0f / screenWidth;
        float ratio = 1.7916666F;

        if (mbtn_Button != null)
            mbtn_Button.setVisibility(View.GONE);
        if (btn_hand_down != null)
            btn_hand_down.setVisibility(View.GONE);
        cancelFullScreenImage.setVisibility(View.VISIBLE);
        // Both normal containers are emptied first, so the whiteboard and the video can be
        // re-attached wherever the branch below needs them.
        masterVideoLayoutRemoveAlls();
        doodleViewLayoutRemoveAlls();
        moveView.setVisibility(View.GONE);
        fullScreenImage.setVisibility(View.GONE);
        fullScreenLayout.setVisibility(View.VISIBLE);

        if (!isChangeFlag) {
            if (isReplay) {
                joinWhiteRoom(FULL_SCREEN_STATUS);
                addMJzvdStdNormal(mAliyunVodPlayerView, masterVideoLayout);
            } else {
                joinWhiteRoom(FULL_SCREEN_STATUS);
                SophonSurfaceView liveSurface = mCameraSurface == null ? mScreenSurface : mCameraSurface;
                addSurfaceViewFalse(liveSurface, masterVideoLayout);
                if (liveSurface != null) {
                    // INVISIBLE, not GONE: the live surface stays attached in masterVideoLayout,
                    // and cancelFullScreen makes it visible again.
                    liveSurface.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (isReplay) {
                addMJzvdStdNormal(mAliyunVodPlayerView, fullScreenView);
            } else {
                reSizeView(mCameraSurface == null ? mScreenSurface : mCameraSurface, screenRatio, ratio);
                addSurfaceViewTrueLiveVideo(mCameraSurface == null ? mScreenSurface : mCameraSurface, fullScreenView);
            }
        }
    }

    /**
     * Fits the view into the landscape screen at 43:24. Example: on a 1080x2340 screen the ratio
     * is 2.17, which is at least 1.79, so the size becomes 1935x1080. On an 800x1280 screen the
     * ratio is 1.6, so the width becomes 1280 and the height 1280*24/43 = 714.
     */
    private void reSizeView(View view, float screenRatio, float ratio) {
        if (view == null) return;
        if (screenRatio >= ratio) {
            setDoodleViewByHeight(view, screenWidth);
        } else {
            setDoodleViewByWidth(view, screenHeight);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 当屏幕信息配置变化时判断屏幕是否是横屏，如果是，则设置窗口为全屏。
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(lp);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            attr.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attr);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Each layout status has its own camera centre and scale. The full-screen branch reads room
     * without a null check; it is reached from the joinRoom success callback right after room is
     * set.
     */
    private void resizeWhiteBoardSize(int status) {
        if (status == FULL_SCREEN_STATUS) {
            CameraConfig cameraConfig = new CameraConfig();
            cameraConfig.setCenterX(210.0);
            cameraConfig.setCenterY(-130.0);
            cameraConfig.setScale(0.8);
            room.moveCamera(cameraConfig);
        } else if (status == IN_TOP_STATUS) {
            if (room != null) {
                CameraConfig cameraConfig = new CameraConfig();
                cameraConfig.setCenterX(500.0);
                cameraConfig.setCenterY(50.0);
                cameraConfig.setScale(0.4);
                room.moveCamera(cameraConfig);
            }
        } else if (status == MOVE_WINDOW_STATUS) {
            if (room != null) {
                CameraConfig cameraConfig = new CameraConfig();
                cameraConfig.setCenterX(70.0);
                cameraConfig.setCenterY(0.0);
                cameraConfig.setScale(0.2);
                room.moveCamera(cameraConfig);
            }
        }


    }

    /**
     * Returns to portrait and rebuilds the normal layout. Both arrangements clear all three
     * containers, then put the video and whiteboard back according to isChangeFlag, mirroring
     * toggleLive. The hang-up button reappears only while a call is active.
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    private void cancelFullScreen() {
        navigationBar.setLeftViewEnable(true);
        SophonSurfaceView surfaceView = mCameraSurface;
        if (surfaceView == null) {
            surfaceView = mScreenSurface;
        }
        if (surfaceView != null) {
            surfaceView.setVisibility(View.VISIBLE);
        }
        titleRightImageView.setClickable(false);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        EventBus.getDefault().post(new InputFocusEvent(true));
        fullScreenImage.setVisibility(View.VISIBLE);
        cancelFullScreenImage.setVisibility(View.GONE);
        fullScreenLayout.setVisibility(View.GONE);
        moveView.setVisibility(View.VISIBLE);
        if (isConnectStatus) {
            btn_hand_down.setVisibility(View.VISIBLE);
        } else {
            btn_hand_down.setVisibility(View.GONE);
        }
        fullScreenLayoutRemoveAlls();
        masterVideoLayoutRemoveAlls();
        doodleViewLayoutRemoveAlls();

        // false: video in the floating masterVideoLayout and whiteboard in the top area. true:
        // video sized to the screen width in the top area and whiteboard floating.
        if (!isChangeFlag) {
            if (isReplay) {
                addMJzvdStdNormal(mAliyunVodPlayerView, masterVideoLayout);
            } else {
                addSurfaceViewTrue(mCameraSurface == null ? mScreenSurface : mCameraSurface, masterVideoLayout);
            }
            joinWhiteRoom(IN_TOP_STATUS);
        } else {
            if (isReplay) {
                addMJzvdStdNormal(mAliyunVodPlayerView, doodleViewLayout);
            } else {
                setDoodleViewByWidth(mCameraSurface == null ? mScreenSurface : mCameraSurface, screenWidth);
                addSurfaceViewFalse(mCameraSurface == null ? mScreenSurface : mCameraSurface, doodleViewLayout);
            }
            joinWhiteRoom(MOVE_WINDOW_STATUS);
        }
    }

    private void fullScreenLayoutRemoveAlls() {
        if (fullScreenView != null)
            fullScreenView.removeAllViews();
    }

    /**
     * Dispatches by view id. Swapping and full screen run only when TwoSClickOnceUtil allows the
     * click, and hanging up is refused with a toast when TimeUtil reports a double click.
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_floatActionButton) {
            dofloatActionButton();
        } else if (id == R.id.ll_move_item_view_change) {
            if (TwoSClickOnceUtil.isFastClick()) {
                doChange();
            }
        } else if (id == R.id.ll_move_item_view_hide) {
            doHide();
        } else if (id == R.id.btn_hand_down) {
            if (TimeUtil.isDoubleClick3()) {
                Toast.makeText(getContext(), "请勿快速点击", Toast.LENGTH_SHORT).show();
            } else {
                setHandsUpDownToBackstage();
            }
        } else if (id == R.id.full_screen_image) {
            if (TwoSClickOnceUtil.isFastClick()) {
                doFullScreen();
            }
        } else if (id == R.id.cancel_full_screen_image) {
            cancelFullScreen();
        } else if (id == R.id.ivDelete) {
            rlTip.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the current isChangeFlag so the toggle knows which arrangement it is leaving.
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    private void doChange() {
        toggleView(isChangeFlag);
    }

    private void doHide() {
        hideView();
    }

    /**
     * Replay rearranges the VOD player view and live rearranges the RTC surface; both flip
     * isChangeFlag at the end.
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    private void toggleView(boolean flag) {
        if (isReplay) {
            toggleReplay(flag);
        } else {
            toggleLive(flag);
        }
    }

    /**
     * Attaches the view without on-top z-ordering, for content in the main layout rather than the
     * floating window.
     */
    private void addSurfaceViewFalse(View surfaceView, ViewGroup layout) {
        if (surfaceView == null) {
            return;
        }
        if (layout != null) {
            if (surfaceView.getParent() != null) {
                ((ViewGroup) surfaceView.getParent()).removeAllViews();
            }
            layout.addView(surfaceView);
        }
        if (surfaceView instanceof SurfaceView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            ((SurfaceView) surfaceView).setZOrderMediaOverlay(false);
            ((SurfaceView) surfaceView).setZOrderOnTop(false);
        }
    }

    private void doodleViewLayoutRemoveAlls() {
        if (doodleViewLayout != null)
            doodleViewLayout.removeAllViews();
    }

    private void masterVideoLayoutRemoveAlls() {
        if (masterVideoLayout != null)
            masterVideoLayout.removeAllViews();
    }

    /**
     * flag false moves the video into the top area at full width and floats the whiteboard
     * (MOVE_WINDOW_STATUS). flag true floats the video at 200 dp and puts the whiteboard in the
     * top area (IN_TOP_STATUS).
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    private void toggleLive(boolean flag) {
        masterVideoLayoutRemoveAlls();
        doodleViewLayoutRemoveAlls();
        if (!flag) {
            setDoodleViewByWidth(mCameraSurface == null ? mScreenSurface : mCameraSurface, screenWidth);
            addSurfaceViewFalse(mCameraSurface == null ? mScreenSurface : mCameraSurface, doodleViewLayout);
            joinWhiteRoom(MOVE_WINDOW_STATUS);
        } else {
            // The floating video is sized from a 200 dp width: at density 3 that is 600 px wide
            // and 600*24/43 = 334 px high.
            setDoodleViewByWidth(mCameraSurface == null ? mScreenSurface : mCameraSurface, (ScreenUtil.dip2px(200)));
            addSurfaceViewTrue(mCameraSurface == null ? mScreenSurface : mCameraSurface, masterVideoLayout);
            joinWhiteRoom(IN_TOP_STATUS);
        }
        isChangeFlag = !isChangeFlag;
    }

    /**
     * flag false puts the player in the top area and floats the whiteboard, hiding the
     * cancel-full-screen image. flag true floats the player and moves the whiteboard to the top,
     * showing that image.
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    private void toggleReplay(boolean flag) {
        if (!flag) {
            masterVideoLayoutRemoveAlls();
            doodleViewLayoutRemoveAlls();
            addMJzvdStdNormal(mAliyunVodPlayerView, doodleViewLayout);
            joinWhiteRoom(MOVE_WINDOW_STATUS);
            cancelFullScreenImage.setVisibility(View.GONE);
        } else {
            masterVideoLayoutRemoveAlls();
            doodleViewLayoutRemoveAlls();
            // As in startPlayVideo, the branches differ only in whether the whiteboard or the
            // player is attached first.
            if (Build.VERSION.SDK_INT > 22) {
                joinWhiteRoom(IN_TOP_STATUS);
                addMJzvdStdNormal(mAliyunVodPlayerView, masterVideoLayout);
            } else {
                addMJzvdStdNormal(mAliyunVodPlayerView, masterVideoLayout);
                joinWhiteRoom(IN_TOP_STATUS);
            }
            cancelFullScreenImage.setVisibility(View.VISIBLE);
        }
        isChangeFlag = !isChangeFlag;
    }

    /**
     * Empties the floating window and hides it, then shows the round button that
     * dofloatActionButton uses to bring it back.
     */
    private void hideView() {
        if (moveView != null) {
            masterVideoLayout.removeAllViews();
            moveView.setVisibility(View.INVISIBLE);
        }
        if (mbtn_Button != null) {
            mbtn_Button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refills the floating window with what it held before hiding: the video or player when
     * isChangeFlag is false, the whiteboard when it is true. addSurfaceViewTrue detaches the
     * whiteboard from wherever it is first.
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    private void dofloatActionButton() {
        if (moveView != null) {
            if (!isChangeFlag) {
                if (isReplay) {
                    addMJzvdStdNormal(mAliyunVodPlayerView, masterVideoLayout);
                } else {
                    addSurfaceViewTrue(mCameraSurface == null ? mScreenSurface : mCameraSurface, masterVideoLayout);
                }
            } else {
                if (isReplay) {
                    addSurfaceViewTrue(mWhiteboardView, masterVideoLayout);
                } else {
                    addSurfaceViewTrue(mWhiteboardView, masterVideoLayout);
                }
            }
            moveView.setVisibility(View.VISIBLE);
            mbtn_Button.setVisibility(View.GONE);
        }

    }

    /**
     * The navigation bar back button uses the same confirmation as the hardware Back key.
     */
    @Override
    public void OnNaigationViewBack() {
        logoutChatRoom();
    }

    /**
     * TimeUtil.isDoubleClick4 filters rapid taps on the hands-up icon before doHandsUp.
     */
    @Override
    public void OnRightClick() {
        if (!TimeUtil.isDoubleClick4()) {
            doHandsUp();
        }
    }

    /**
     * Before a hand is raised this opens the confirmation dialog; after that it reopens the
     * waiting dialog, which offers the cancel.
     */
    private void doHandsUp() {
        if (!isHandsUpSucess) {
            HandsUpAlertDialog();
        } else {
            LoadingHandsAlertDialog();
        }
    }

    /**
     * Only acts for status "0". true shows the handsup image and makes the icon non-clickable;
     * false shows the hands_up_down image and makes it clickable.
     */
    private void changeHandsUpView(boolean isCanHandsUp) {
        if (!TextUtils.isEmpty(status) && status.equals("0")) {
            if (titleRightImageView != null) {
                titleRightImageView.setImageResource(isCanHandsUp ? R.drawable.handsup : R.drawable.hands_up_down);
                titleRightImageView.setClickable(!isCanHandsUp);
            }
        }
    }

    /**
     * A detached fragment has no activity, so the runnable is dropped silently instead of
     * throwing.
     */
    private void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(runnable);
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    /**
     * Built once and reused; its listeners refer to the dialog field. Closing with the corner icon
     * only dismisses it, while confirming goes through the steps below.
     */
    private void HandsUpAlertDialog() {
        if (handsAlertDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.activity_dialog_handsup, null);
            handsAlertDialog = getAlertDialog(activity, view, false);
            handsAlertDialog.setCanceledOnTouchOutside(false);
            Button btConfirm = (Button) view.findViewById(R.id.btConfirm);
            ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
            btConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TimeUtil.isDoubleClick3()) {
                        Toast.makeText(getContext(), "请勿快速点击", Toast.LENGTH_SHORT).show();
                    } else {
                        ((LiveActivity) activity).sendP2PMsg(10);
                        // Confirming sends code 10 to the teacher, marks the hand as raised, posts
                        // the request to the server, and swaps this dialog for the waiting dialog.
                        isHandsUpSucess = true;
                        ToastUtil.showToast(getContext(), "举手成功，请耐心等待");
                        postHandsUp();
                        handsAlertDialog.dismiss();
                        LoadingHandsAlertDialog();
                    }
                }
            });

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handsAlertDialog.dismiss();
                }
            });

        }
        if (!handsAlertDialog.isShowing()) {
            handsAlertDialog.show();
        }

    }

    /**
     * Sends the hand raise to the server with courseId and userId; the result and errors are
     * ignored, and the teacher's message is what drives the flow.
     */
    private void postHandsUp() {
        HandsUp handsUp = new HandsUp();
        handsUp.setLiveId(courseId);
        handsUp.setUserId(userId);
        RetrofitManage.getInstance().getHandsUp(handsUp).compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<SendHandsUpBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SendHandsUpBean sendHandsUpBean) {

                    }
                });
    }

    /**
     * courseId must be a decimal integer string, otherwise Integer.valueOf throws. The server
     * result is ignored.
     */
    private void postCancelHandsUp() {
        RetrofitManage.getInstance().cancelRaiseHands(Integer.valueOf(courseId), userId)
                .compose(TransformUtils.defaultSchedulers()).subscribe(new Subscriber<CancelRaiseHands>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CancelRaiseHands cancelRaiseHands) {

            }
        });
    }

    /**
     * Back cannot close this dialog. Cancel clears isHandsUpSucess, sends code 11 and posts the
     * cancel. The corner icon only hides it, leaving the flag true, so the next tap on the
     * hands-up icon reopens this dialog.
     */
    private void LoadingHandsAlertDialog() {
        if (waitHandsAlertDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.activity_dialog_loadinghandsup, null);
            waitHandsAlertDialog = getAlertDialog(activity, view, false);
            waitHandsAlertDialog.setCancelable(false);
            Button btCancel = (Button) view.findViewById(R.id.btCancel);
            ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TimeUtil.isDoubleClick3()) {
                        Toast.makeText(getContext(), "请勿快速点击", Toast.LENGTH_SHORT).show();
                    } else {
                        isHandsUpSucess = false;
                        ((LiveActivity) activity).sendP2PMsg(11);
                        postCancelHandsUp();
                        waitHandsAlertDialog.dismiss();
                    }
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    waitHandsAlertDialog.dismiss();
                }
            });
        }
        if (!waitHandsAlertDialog.isShowing()) {
            waitHandsAlertDialog.show();
        }
    }

    /**
     * Wraps a custom view in a plain AlertDialog; every caller passes false, so Back does not
     * close the dialog.
     */
    private AlertDialog getAlertDialog(Activity activity, View view, boolean setCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setCancelable(setCancelable);
        return builder.create();
    }

    /**
     * Built once. Accepting starts audio publishing, shows the hang-up button and switches the
     * hands-up icon to its in-call state.
     */
    private void showHandsUpDialog() {

        if (showHandsUpDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.audio_dialog_layout, null);
            showHandsUpDialog = getAlertDialog(activity, view, false);
            showHandsUpDialog.setCanceledOnTouchOutside(false);
            TextView textView = (TextView) view.findViewById(R.id.tvFrom);
            textView.setText("老师邀请连麦");
            Button btAccept = (Button) view.findViewById(R.id.btAccept);
            btAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TwoSClickOnceUtil.isFastClick()) {
                        startLianMai();
                        showHandsUpDialog.dismiss();
                        // This button is the local found in the dialog view, not the btAccept
                        // field used by the roll-call dialog; its text is changed to the hang-up
                        // label for later showings.
                        btAccept.setText("挂断");
                        btn_hand_down.setVisibility(View.VISIBLE);
                        changeHandsUpView(false);
                    }
                }
            });
        }
        if (!showHandsUpDialog.isShowing()) {
            showHandsUpDialog.show();
        }

    }

    /**
     * Publishes the microphone only, with the camera off, when auto-publish is disabled as
     * joinChannel sets it. It then sends code 2 to the teacher. It needs the engine supplied by
     * the live setData.
     */
    private void startLianMai() {
        checkH5CompatibleMode();
        if (!mAliRtcEngine.isAutoPublish()) {
            mAliRtcEngine.configLocalAudioPublish(true);
            mAliRtcEngine.configLocalCameraPublish(false);
            mAliRtcEngine.publish();
        }
        ((LiveActivity) activity).sendP2PMsg(2);
    }

    /**
     * Same as startLianMai but publishes camera and microphone and sends code 8.
     */
    private void startShiPin() {
        checkH5CompatibleMode();
        if (!mAliRtcEngine.isAutoPublish()) {
            mAliRtcEngine.configLocalAudioPublish(true);
            mAliRtcEngine.configLocalCameraPublish(true);
            mAliRtcEngine.publish();
        }
        ((LiveActivity) activity).sendP2PMsg(8);
    }

    /**
     * Reports the engine's H5 compatibility mode as a toast before each publish; a value of 1 is
     * shown as enabled.
     */
    private void checkH5CompatibleMode() {
        if (AliRtcEngine.getH5CompatibleMode() == 1) {
            toast("H5兼容开启");
        } else {
            toast("H5兼容未开启");
        }
    }

    /**
     * The student hangs up: the call flag is cleared and, with isAnChor false, the matching
     * message goes to the teacher. Then the hands-up icon returns to its can-raise state and the
     * raised-hand flag is cleared.
     */
    private void setHandsUpDownToBackstage() {
        isConnectStatus = false;
        if (isVideoOn) {
            handVideoDown(false);
        } else {
            handDown(false);
        }
        changeHandsUpView(true);
        isHandsUpSucess = false;
    }

    /**
     * Built once. Accepting starts camera and microphone publishing, shows the hang-up button and
     * switches the hands-up icon to its in-call state; rapid taps are refused with a toast.
     */
    private void showVideoFaceDialog() {
        if (videoFaceDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.chat_room_video_dialog_layout, null);
            videoFaceDialog = getAlertDialog(activity, view, false);
            videoFaceDialog.setCanceledOnTouchOutside(false);
            TextView textView = (TextView) view.findViewById(R.id.tv_video);
            textView.setText("老师邀请视频");
            Button btn = (Button) view.findViewById(R.id.btAccept);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TimeUtil.isDoubleClick3()) {
                        Toast.makeText(getContext(), "请勿快速点击", Toast.LENGTH_SHORT).show();
                    } else {
                        startShiPin();
                        videoFaceDialog.dismiss();
                        btn_hand_down.setVisibility(View.VISIBLE);
                        changeHandsUpView(false);
                    }
                }
            });
        }
        if (!videoFaceDialog.isShowing()) {
            videoFaceDialog.show();
        }
    }

    /**
     * Presenter callback: the hands-up icon is made non-clickable, and when the server returns no
     * data the raise dialog is opened.
     */
    @Override
    public void showIsHandsStatusData(IsHandsUpStatus data) {
        titleRightImageView.setClickable(false);
        if (data.getData() == null) {
            HandsUpAlertDialog();
        }
    }

    @Override
    public void onConnectFail() {
        if (titleRightImageView != null) {
            if (titleRightImageView.getVisibility() == View.VISIBLE) {
                if (!titleRightImageView.isClickable()) {
                    titleRightImageView.setClickable(false);
                }
            }
        }
    }

    @Override
    public void onConnectErr(String responseString) {

    }


    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Reads the status bar height through reflection on the platform's internal dimen class;
        // any failure is printed and the method returns 0.
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0;
        int sbar = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = getContext().getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }

    /**
     * Registered with WhiteDisplayerState in joinRoom, so the whiteboard's global state is built
     * as this subclass with its single "one" string.
     */
    class MyGlobalState extends GlobalState {

        public String getOne() {
            return one;
        }

        public void setOne(String one) {
            this.one = one;
        }

        String one;
    }

    /**
     * Live entry point, called after onViewCreated because it sets the navigation bar title.
     * Outside replay it joins the RTC channel and the whiteboard room in the floating-window
     * layout, matching the initial isChangeFlag of true.
     */
    public void setData(String mUsername, String mChannel, RTCAuthInfo mRtcAuthInfo, AliRtcEngine mAliRtcEngine, String uuid, String roomName, String roomToken, String courseId) {
        this.userId = mUsername;
        this.courseId = courseId;
        this.chanel = mChannel;
        this.mRtcAuthInfo = mRtcAuthInfo;
        this.mAliRtcEngine = mAliRtcEngine;
        this.roomToken = roomToken;
        this.uuid = uuid;
        navigationBar.setmTextViewTitle(roomName);
        if (!isReplay) {
            joinChannel();
            joinWhiteRoom(MOVE_WINDOW_STATUS);
        }
    }

    /**
     * Replay entry point: it shows the loading dialog, hides both full-screen images, joins the
     * replay whiteboard in the top area, and starts the video only when the URL is non-empty.
     */
    public void setData(String mUsername, String uuid, String roomToken, String roomName, String videoUrl) {
        showProgressDialog();
        this.userId = mUsername;
        this.uuid = uuid;
        this.roomToken = roomToken;
        navigationBar.setmTextViewTitle(roomName);
        if (cancelFullScreenImage != null)
            cancelFullScreenImage.setVisibility(View.GONE);
        if (fullScreenImage != null)
            fullScreenImage.setVisibility(View.GONE);
        joinWhiteRoom(IN_TOP_STATUS);
        if (!TextUtils.isEmpty(videoUrl)) {
            startPlayVideo(videoUrl);
        }
    }

    /**
     * Records the status first, because updateLiveSurface and addRemoteUser read CURRENT_STATUS to
     * place incoming surfaces. It tears down any previous room or player and joins again with a
     * new WhiteboardView. The new view is attached at once, while the join finishes later in a
     * callback.
     */
    private void joinWhiteRoom(int status) {
        CURRENT_STATUS = status;
        showProgressDialog();
        if (room != null) {
            room.disconnect();
            room = null;
        }
        if (mPlayer != null) {
            mPlayer.stop();
        }
        // A new view every time means callers never have to detach the old whiteboard; anything
        // still holding the old view keeps a stale one.
        mWhiteboardView = new WhiteboardView(getContext());
        WebChromeClient webChromeClient = new WebChromeClient() {
            // Returning true reports JavaScript alerts as handled, so the WebView shows no alert
            // dialog of its own.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return true;
            }
        };
        mWhiteboardView.setWebChromeClient(webChromeClient);
        if (isReplay) {
            joinReplayRoom(uuid, roomToken);
        } else {
            joinRoom(uuid, roomToken, status);
        }
        // FULL goes to fullScreenView, IN_TOP to doodleViewLayout, and MOVE_WINDOW to the floating
        // masterVideoLayout.
        if (status == FULL_SCREEN_STATUS) {
            addWhiteBoardViewInFull(fullScreenView);
        } else if (status == IN_TOP_STATUS) {
            addWhiteBoardViewInTopView(doodleViewLayout);
        } else if (status == MOVE_WINDOW_STATUS) {
            addWhiteBoardViewInMoveView(masterVideoLayout);
        }

    }

    /**
     * Creates a replay player for the recorded room. All player events are ignored, and a failed
     * creation leaves mPlayer unset and the loading dialog open.
     */
    private void joinReplayRoom(String uuid, String roomToken) {
        WhiteSdk whiteSdk = new WhiteSdk(mWhiteboardView, activity,
                new WhiteSdkConfiguration(DeviceType.touch, 10, 0.1, true), new UrlInterrupter() {
            @Override
            public String urlInterrupter(String sourceUrl) {
                return sourceUrl;
            }
        });
        PlayerConfiguration playerConfiguration = new PlayerConfiguration(uuid, roomToken);

        whiteSdk.createPlayer(playerConfiguration, new AbstractPlayerEventListener() {
            @Override
            public void onPhaseChanged(PlayerPhase phase) {

            }

            @Override
            public void onLoadFirstFrame() {

            }

            @Override
            public void onSliceChanged(String slice) {

            }

            @Override
            public void onPlayerStateChanged(PlayerState modifyState) {

            }

            @Override
            public void onStoppedWithError(SDKError error) {

            }

            @Override
            public void onScheduleTimeChanged(long time) {

            }

            @Override
            public void onCatchErrorWhenAppendFrame(SDKError error) {

            }

            @Override
            public void onCatchErrorWhenRender(SDKError error) {

            }
        }, new Promise<Player>() {
            @Override
            public void then(Player wPlayer) {
                // The player is rewound to 0 and left stopped; the VOD first-frame callback later
                // starts it together with the video.
                mPlayer = wPlayer;
                mPlayer.seekToScheduleTime(0);
                hideProgress();
            }

            @Override
            public void catchEx(SDKError t) {

            }
        });

    }

    /**
     * Joins the live room as a follower; the status argument is passed through to the camera setup
     * in the success callback.
     */
    private void joinRoom(String uuid, String roomToken, int status) {
        WhiteSdkConfiguration sdkConfiguration = new WhiteSdkConfiguration(DeviceType.touch, 10, 0.1, true);
        WhiteSdk whiteSdk = new WhiteSdk(mWhiteboardView, activity, sdkConfiguration, new UrlInterrupter() {
            @Override
            public String urlInterrupter(String sourceUrl) {
                return sourceUrl;
            }
        });
        // Must be set before joinRoom so the SDK builds the room's global state as MyGlobalState.
        WhiteDisplayerState.setCustomGlobalStateClass(MyGlobalState.class);
        RoomParams roomParams = new RoomParams(uuid, roomToken);

        whiteSdk.joinRoom(roomParams, new AbstractRoomCallbacks() {

            @Override
            public void onPhaseChanged(RoomPhase phase) {

            }

            @Override
            public void onRoomStateChanged(RoomState modifyState) {


            }
        }, new Promise<Room>() {
            @Override
            public void then(Room wRoom) {
                room = wRoom;
                // Follower view mode with writing turned off makes the student a viewer who tracks
                // the teacher's view and cannot draw.
                room.setViewMode(ViewMode.Follower);
                room.setWritable(false, new Promise<Boolean>() {
                    @Override
                    public void then(Boolean aBoolean) {
                    }

                    @Override
                    public void catchEx(SDKError t) {

                    }
                });
                // The camera is set only after the room exists, then the event listener is added
                // and the loading dialog is closed. On failure the SDK message is toasted.
                resizeWhiteBoardSize(status);
                addCustomEventListener();
                hideProgress();
            }

            @Override
            public void catchEx(SDKError t) {
                ToastUtil.showToast(getActivity(), t.getMessage());
            }
        });

    }

    /**
     * The floating window gets a fixed 201 x 142 dp whiteboard. The cast to FrameLayout params
     * holds because callers pass the FrameLayout masterVideoLayout.
     */
    private void addWhiteBoardViewInMoveView(ViewGroup layout) {
        if (layout != null) {
            layout.removeAllViews();
            layout.addView(mWhiteboardView);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mWhiteboardView.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(142);
            layoutParams.width = ScreenUtil.dip2px(201);
            mWhiteboardView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Attaches the whiteboard to the full-screen container and fits it with the same 43:24 rule as
     * the full-screen video.
     */
    private void addWhiteBoardViewInFull(ViewGroup layout) {
        if (layout != null) {
            float screenRatio = screenHeight * 1.0f / screenWidth;
            float ratio = 1.7916666F;
            addSurfaceViewTrueLiveVideo(mWhiteboardView, layout);
            reSizeView(mWhiteboardView, screenRatio, ratio);
        }
    }

    /**
     * Attaches the whiteboard to the top area without on-top z-ordering, then sizes it with
     * reSizeView.
     */
    private void addWhiteBoardViewInTopView(ViewGroup layout) {
        if (layout != null) {
            float screenRatio = screenHeight * 1.0f / screenWidth;
            float ratio = 1.7916666F;
            addSurfaceViewFalse(mWhiteboardView, layout);
            reSizeView(mWhiteboardView, screenRatio, ratio);
        }
    }

    /**
     * room is non-null here because this runs only from the joinRoom success callback.
     */
    private void addCustomEventListener() {
        room.addMagixEventListener(EVENT_NAME, new EventListener() {
            @Override
            public void onEvent(EventEntry eventEntry) {
                ToastUtil.showToast(getActivity(), new Gson().toJson(eventEntry.getPayload()));
            }
        });
    }

    /**
     * Runs on the UI thread. It keeps only the canvases for the announced track, creating and
     * registering a render surface when one is missing, and stores the chosen views in
     * mCameraSurface and mScreenSurface. With no video track both fields are cleared, and an
     * unknown track value changes nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    public void updateRemoteDisplay(final String userId, AliRtcEngine.AliRtcAudioTrack aliRtcAudioTrack, AliRtcEngine.AliRtcVideoTrack vt) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAliRtcEngine == null) {
                    return;
                }
                AliRtcRemoteUserInfo remoteUserInfo = mAliRtcEngine.getUserInfo(userId);
                if (remoteUserInfo == null) {
                    return;
                }
                AliRtcEngine.AliVideoCanvas cameraCanvas = remoteUserInfo.getCameraCanvas();
                AliRtcEngine.AliVideoCanvas screenCanvas = remoteUserInfo.getScreenCanvas();

                if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo) {
                    cameraCanvas = null;
                    screenCanvas = null;
                } else if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera) {
                    screenCanvas = null;
                    cameraCanvas = createCanvasIfNull(cameraCanvas);
                    mAliRtcEngine.setRemoteViewConfig(cameraCanvas, userId, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
                } else if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen) {
                    cameraCanvas = null;
                    screenCanvas = createCanvasIfNull(screenCanvas);
                    mAliRtcEngine.setRemoteViewConfig(screenCanvas, userId, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
                } else if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackBoth) {
                    cameraCanvas = createCanvasIfNull(cameraCanvas);
                    mAliRtcEngine.setRemoteViewConfig(cameraCanvas, userId, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
                    screenCanvas = createCanvasIfNull(screenCanvas);
                    mAliRtcEngine.setRemoteViewConfig(screenCanvas, userId, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
                } else {
                    return;
                }

                // A cleared canvas leaves its field null, so updateLiveSurface adds nothing for
                // that track.
                mCameraSurface = cameraCanvas != null ? cameraCanvas.view : null;
                mScreenSurface = screenCanvas != null ? screenCanvas.view : null;
                updateLiveSurface(mCameraSurface, mScreenSurface);
            }
        });
    }

    /**
     * Places each non-null surface according to CURRENT_STATUS: top or full-screen layouts go into
     * masterVideoLayout, and the floating-window layout goes into doodleViewLayout.
     */
    private void updateLiveSurface(SophonSurfaceView cameraSurface, SophonSurfaceView screenSurface) {
        if (cameraSurface != null) {
            if (CURRENT_STATUS == IN_TOP_STATUS || CURRENT_STATUS == FULL_SCREEN_STATUS) {
                addSurfaceViewFalse(cameraSurface, masterVideoLayout);
            } else if (CURRENT_STATUS == MOVE_WINDOW_STATUS) {
                addSurfaceViewFalse(cameraSurface, doodleViewLayout);
            }

        }
        if (screenSurface != null) {
            if (CURRENT_STATUS == IN_TOP_STATUS || CURRENT_STATUS == FULL_SCREEN_STATUS) {
                addSurfaceViewFalse(screenSurface, masterVideoLayout);
            } else if (CURRENT_STATUS == MOVE_WINDOW_STATUS) {
                addSurfaceViewFalse(screenSurface, doodleViewLayout);
            }
        }

    }

    /**
     * Returns the given canvas when it has a view; otherwise it makes a new on-top surface in auto
     * render mode. It never returns null.
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    private AliRtcEngine.AliVideoCanvas createCanvasIfNull(AliRtcEngine.AliVideoCanvas canvas) {
        if (canvas == null || canvas.view == null) {
            canvas = new AliRtcEngine.AliVideoCanvas();
            SophonSurfaceView surfaceView = new SophonSurfaceView(getContext());
            surfaceView.setZOrderOnTop(true);
            surfaceView.setZOrderMediaOverlay(true);
            canvas.view = surfaceView;
            canvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
        }
        return canvas;
    }


    /**
     * When a remote user joins, local microphone and camera publishing are each switched off with
     * their own publish call. Then surfaces for both tracks are made and placed by CURRENT_STATUS,
     * as in updateLiveSurface.
     */
    public void addRemoteUser(final String userId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAliRtcEngine == null) {
                    return;
                }
                if (mAliRtcEngine.isLocalAudioPublishEnabled()) {
                    mAliRtcEngine.configLocalAudioPublish(false);
                    mAliRtcEngine.publish();
                }
                if (mAliRtcEngine.isLocalCameraPublishEnabled()) {
                    mAliRtcEngine.configLocalCameraPublish(false);
                    mAliRtcEngine.publish();
                }
                AliRtcRemoteUserInfo remoteUserInfo = mAliRtcEngine.getUserInfo(userId);
                if (remoteUserInfo != null) {
                    AliRtcEngine.AliVideoCanvas cameraCanvas = remoteUserInfo.getCameraCanvas();
                    AliRtcEngine.AliVideoCanvas screenCanvas = remoteUserInfo.getScreenCanvas();

                    // createCanvasIfNull always yields a canvas with a view, so both fields end up
                    // set and the null checks below always pass.
                    AliRtcEngine.AliVideoCanvas CameraSurface = createCanvasIfNull(cameraCanvas);
                    AliRtcEngine.AliVideoCanvas ScreenSurface = createCanvasIfNull(screenCanvas);

                    mCameraSurface = CameraSurface != null ? CameraSurface.view : null;
                    mScreenSurface = ScreenSurface != null ? ScreenSurface.view : null;

                    if (mCameraSurface != null) {
                        if (CURRENT_STATUS == IN_TOP_STATUS || CURRENT_STATUS == FULL_SCREEN_STATUS) {
                            addSurfaceViewFalse(mCameraSurface, masterVideoLayout);
                        } else if (CURRENT_STATUS == MOVE_WINDOW_STATUS) {
                            addSurfaceViewFalse(mCameraSurface, doodleViewLayout);
                        }
                    }
                    if (mScreenSurface != null) {
                        if (CURRENT_STATUS == IN_TOP_STATUS || CURRENT_STATUS == FULL_SCREEN_STATUS) {
                            addSurfaceViewFalse(mScreenSurface, masterVideoLayout);
                        } else if (CURRENT_STATUS == MOVE_WINDOW_STATUS) {
                            addSurfaceViewFalse(mScreenSurface, doodleViewLayout);
                        }
                    }
                }
            }
        });
    }

    /**
     * Called when the remote user leaves: the local call ends with isAnChor true, so no message is
     * sent back. The icon is reset, and any open hands-up dialog is dismissed.
     */
    public void removeRemoteUser() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVideoOn) {
                    handVideoDown(true);
                } else {
                    handDown(true);
                }
                changeHandsUpView(true);
                if (handsAlertDialog != null && handsAlertDialog.isShowing()) {
                    handsAlertDialog.dismiss();
                }
                if (waitHandsAlertDialog != null && waitHandsAlertDialog.isShowing()) {
                    waitHandsAlertDialog.dismiss();
                }
            }
        });

    }

    /**
     * Posted to the UI thread, and the dialog is built once. Its only button finishes the
     * activity.
     */
    private void showLeaveDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (leaveDialg == null) {
                    leaveDialg = new AlertDialog.Builder(activity)
                            .setMessage("直播已断开")
                            .setTitle("提示")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    leaveDialg.dismiss();
                                    activity.finish();
                                }
                            }).create();
                }
                if (!leaveDialg.isShowing()) {
                    leaveDialg.show();
                }
            }
        });

    }

    /**
     * Parses a teacher command and dispatches on its numeric type; types not listed fall through
     * and are ignored. Invalid JSON throws from parseObject.
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    public void onMsgArrived(String contentString) {
        JSONObject object = JSON.parseObject(contentString);
        // getIntValue returns 0 when the key is absent, so a message without a type is handled as
        // type 0, which is onHandsUp.
        int type = object.getIntValue("type");
        switch (type) {
            case 0:
                onHandsUp();
                break;
            case 1:
                onHandsDown();
                break;
            case 3: //点名/签到
                String id = object.getString("id");
                onCallTheRoll(id);
                break;
            case 4://老师结束点名
                onFinishCallTheRoll();
                break;
            case 5: //老师发出问题
                onReciveQuestion();
                break;
            case 6: //老师结束问题
                onFinishQuestion();
                break;
            case 7: //身份重复
                onIdentityRepeat();
                break;
            case 8: //学生上麦
                onVideoConnection();
                break;
            case 9: //学生下麦
                onVideoClose();
                break;
            case 13:
            case 14: //刷新用户数据
                refreshAskQuestion();
                break;
            case 15:
                onLiveCanRunOnBackground(true); //老师发送直播可在后台运行的消息
                break;
            case 16:
                onLiveCanRunOnBackground(false); //老师发送直播不可在后台运行的消息
                break;
            case 17:
                showLeaveDialog();
                break;
        }
    }

    private void refreshAskQuestion() {
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Marks an audio call as pending and leaves full screen. It then clears the identity and
     * waiting dialogs and shows the invitation; publishing starts only when the student accepts.
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    private void onHandsUp() {
        isConnectStatus = true;
        isVideoOn = false;
        checkScreenStatus();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (waitHandsAlertDialog != null && waitHandsAlertDialog.isShowing()) {
            waitHandsAlertDialog.dismiss();
        }
        showHandsUpDialog();

    }

    /**
     * The teacher hangs up an audio call: the invitation is closed and the microphone unpublished
     * without notifying the teacher. The call state and raised-hand flag are then reset.
     */
    private void onHandsDown() {
        if (showHandsUpDialog != null && showHandsUpDialog.isShowing()) {
            showHandsUpDialog.dismiss();
        }
        stopAudioOrCamera(LiveActivity.AudioType, true);
        btn_hand_down.setVisibility(View.GONE);
        isConnectStatus = false;
        isHandsUpSucess = false;
        changeHandsUpView(true);
        ToastUtil.showToast(activity, "老师已挂断连麦");
    }

    /**
     * The dialog is shown on the first call and reshown on later ones. The accept listener is
     * replaced every time, so the latest roll-call id is the one that is submitted.
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    private void onCallTheRoll(String id) {
        EventBus.getDefault().post(new HideInputEvent());
        checkScreenStatus();
        if (callTheRollDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.call_the_roll_layout, null);
            callTheRollDialog = new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setView(view)
                    .create();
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
     * The toast appears only if the roll-call dialog was still open, meaning the student had not
     * already answered.
     */
    private void onFinishCallTheRoll() {
        if (callTheRollDialog != null && callTheRollDialog.isShowing()) {
            callTheRollDialog.dismiss();
            ToastUtil.showToast(activity, "老师结束点名");
        }
    }

    /**
     * The question fetch, and with it the popup sizing from the tab and pager heights, runs 100 ms
     * after full screen is left.
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    private void onReciveQuestion() {
        checkScreenStatus();
        EventBus.getDefault().post(new HideInputEvent());
        postDelayed(new Runnable() {
            @Override
            public void run() {
                getQuestionData();
            }
        }, 100);

    }

    /**
     * Always posts SubmitEvent and toasts, even if no question popup was open.
     */
    private void onFinishQuestion() {
        if (questionPop != null && questionPop.isShowing()) {
            questionPop.dismiss();
        }
        EventBus.getDefault().post(new SubmitEvent());
        ToastUtil.showToast(activity, "老师已结束答题");
    }

    /**
     * Built once and cannot be cancelled; its only action finishes the activity.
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

        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Same as onHandsUp but marks the call as video, so hanging up later stops the camera too.
     */
    private void onVideoConnection() {
        isConnectStatus = true;
        isVideoOn = true;
        checkScreenStatus();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        if (waitHandsAlertDialog != null && waitHandsAlertDialog.isShowing()) {
            waitHandsAlertDialog.dismiss();
        }

        showVideoFaceDialog();
    }

    /**
     * The teacher ends a video call: the invitation is closed, camera and microphone are
     * unpublished without notifying the teacher, and the call state is reset.
     */
    private void onVideoClose() {
        if (videoFaceDialog != null && videoFaceDialog.isShowing()) {
            videoFaceDialog.dismiss();
        }
        stopAudioOrCamera(LiveActivity.CameraType, true);
        btn_hand_down.setVisibility(View.GONE);
        isConnectStatus = false;
        isHandsUpSucess = false;
        changeHandsUpView(true);
        ToastUtil.showToast(activity, "老师已挂断视频连接");
    }

    /**
     * The audio type unpublishes the microphone; the camera type unpublishes both camera and
     * microphone. When isAnChor is false the student ended the call, so code 1 or 9 goes to the
     * teacher. The final publish applies the new configuration.
     */
    private void stopAudioOrCamera(int type, boolean isAnChor) {
        if (type == LiveActivity.AudioType) {
            if (!isAnChor) {
                ((LiveActivity) activity).sendP2PMsg(1);
            }
            mAliRtcEngine.configLocalAudioPublish(false);
        } else if (type == LiveActivity.CameraType) {
            if (!isAnChor) {
                ((LiveActivity) activity).sendP2PMsg(9);
            }
            mAliRtcEngine.configLocalCameraPublish(false);
            mAliRtcEngine.configLocalAudioPublish(false);
        }
        mAliRtcEngine.publish();
    }

    /**
     * Stored for onStop, which finishes the activity when this is false.
     */
    private void onLiveCanRunOnBackground(boolean canRunOnBackgroundValue) {
        this.canRunOnBackground = canRunOnBackgroundValue;
    }


    /**
     * Presenter toasts go to the host activity; the other message overrides below do nothing.
     */
    @Override
    public void toast(String msg) {
        ToastUtil.showToast(activity, msg);
    }

    @Override
    public void toast(int resId) {

    }

    @Override
    public void alertSuccess(String msg) {

    }

    @Override
    public void alertSuccess(int resId) {

    }

    @Override
    public void alertWarn(String msg) {

    }

    @Override
    public void alertWarn(int resId) {

    }

    /**
     * The weak-network tip is shown when quality is bad; ivDelete hides it until the next change.
     */
    public void onNetworkQualityChanged(boolean good) {
        rlTip.setVisibility(good ? View.GONE : View.VISIBLE);
    }

    /**
     * Reuses one dialog, so repeated calls from setData and joinWhiteRoom do not stack dialogs.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.show();
    }

    /**
     * Safe to call repeatedly; it dismisses only when the dialog exists and is showing.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Skipped without a courseId, which only the live setData provides. Results and errors are
     * discarded, and a non-numeric id throws from Integer.valueOf.
     */
    private void enterRoom() {
        if (TextUtils.isEmpty(courseId)) return;
        RetrofitManage.getInstance().enterLive(userId,Integer.valueOf(courseId)).compose(TransformUtils.defaultSchedulers())
                .subscribe(Actions.empty(), Actions.empty());
    }

    /**
     * Mirror of enterRoom for onPause, with the same courseId rules; the response is discarded.
     */
    private void leaveRoom() {
        if (TextUtils.isEmpty(courseId)) return;
        RetrofitManage.getInstance().postLogoutLive(userId,Integer.valueOf(courseId)).compose(TransformUtils.defaultSchedulers())
                .subscribe(Actions.empty(), Actions.empty());
    }
}
