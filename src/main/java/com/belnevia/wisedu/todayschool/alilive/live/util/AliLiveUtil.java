/*
 * Opens a live room after a chain of checks: a login check, a whiteboard token check for live type
 * 0, then a runtime request for camera, microphone and audio-settings permissions. Once permission
 * is granted, entries with status "1" or live status 3 go straight to the room screen with no RTC
 * credentials. Other entries first fetch credentials over HTTP from an RTC login endpoint, and the
 * room opens only if the reply parses. The room screen is chosen by live type, and every argument
 * travels to it as an Intent extra. A single static progress dialog covers the HTTP wait.
 */
package com.belnevia.wisedu.todayschool.alilive.live.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kf5.sdk.system.utils.ToastUtil;
import com.kf5.sdk.system.widget.ProgressDialog;
import com.belnevia.widget.utils.permission.PermissionHelper;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.todayschool.alilive.live.activity.LiveActivity;
import com.belnevia.wisedu.todayschool.alilive.live.activity.StreamLiveActivity;
import com.belnevia.wisedu.todayschool.alilive.live.bean.RTCAuthInfo;
import com.belnevia.wisedu.todayschool.alilive.live.network.AliRtcWebUtils;
import com.belnevia.wisedu.todayschool.alilive.netless.NetlessAPI;
import com.ixsalio.http.model.CallTheRollBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.HashMap;

import rx.Subscriber;

public class AliLiveUtil {
    /**
     * Shared by all calls: each show replaces it, and hideProgress dismisses only the one shown
     * last.
     */
    private static ProgressDialog progressDialog;

    @SuppressLint("WrongConstant")
    public static void enterRoom(final Context context, final String channelId, final String roomId, final String roomName,
                                 final String creator, final int liveStatus, final String courseId, final String userId, final String status, final String uuid, final String roomToken, final String liveUrl, final int liveType) {
        boolean isLogin = CacheFactory.loadSpCache("is_login", boolean.class, false);
        // A user who is not logged in may still enter when status is "1"; for example, isLogin
        // false with status "0" stops here with a toast.
        if (!isLogin && !status.equals("1")) {
            ToastUtil.showToast(context, "您尚未登录");
            return;
        }

        // Only live type 0 checks the whiteboard token; other types go straight to the permission
        // request.
        if(liveType == 0){
            NetlessAPI netlessAPI = new NetlessAPI();
            boolean validate = netlessAPI.validateToken();
            if(!validate){
                ToastUtil.showToast(context, "白板Token不可用");
                return;
            }
        }


        final Context finalContext = context;
        String[] LIVE_PERMISSIONS = new String[]{
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO",
                "android.permission.MODIFY_AUDIO_SETTINGS"
        };
        // The room opens only from the granted callback; a denial does nothing, so the user stays
        // on the current page.
        PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                // Status "1" or live status 3 skips the RTC login, so showAuthInfo gets null
                // credentials; any other case must fetch them first.
                if (status.equals("1") || liveStatus == 3) {
                    AliLiveUtil.showAuthInfo(null, userId, channelId, roomId, context, creator, courseId, status, uuid, roomName, liveStatus, roomToken, liveUrl, liveType);
                } else {
                    AliLiveUtil.loginAli(userId, channelId, roomId, finalContext, creator, courseId, status, uuid, roomName, liveStatus, roomToken, liveUrl, liveType);
                }
            }
        }, new PermissionHelper.OnPermissionDeniedListener() {
            @Override
            public void onPermissionDenied() {
            }
        }, true, "摄像头", LIVE_PERMISSIONS);
    }

    private static void statisticsMember(String userId, int liveId) {
        RetrofitManage.getInstance().enterLive(userId, liveId)
                .compose(TransformUtils.<CallTheRollBean>defaultSchedulers())
                .subscribe(new Subscriber<CallTheRollBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CallTheRollBean callTheRollBean) {

                    }
                });
    }

    /**
     * Sends a GET with the user and channel ids as "user" and "room" and shows the dialog during
     * the wait; on error it shows a toast and hides the dialog on the UI thread.
     */
    private static void loginAli(final String mUserName, final String mChannelId, final String roomId, final Context context, final String creator, final String courseId, final String status, final String uuid, final String roomName, final int liveStatus, final String roomToken, final String liveUrl, final int liveType) {


        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user", mUserName);
        hashMap.put("room", mChannelId);

        String url = "http://live.example/live-web/ali/api/rtcLogin";
        showProgressDialog(context);
        AliRtcWebUtils.getInstance().doGet(url, hashMap, new AliRtcWebUtils.HttpCallBack() {
            @Override
            public void onError(String errorMsg) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(context, "阿里云登录失败");
                        hideProgress();
                    }
                });
            }

            @Override
            public void onSuccess(String resp) {
                // The dialog is dismissed before parsing, so it closes even when the reply yields
                // no auth info and the room never opens.
                hideProgress();
                RTCAuthInfo rtcAuthInfo = ParserJsonUtils.parserLoginJson(resp);
                // A reply that does not parse to auth info ends the flow with no message.
                if (rtcAuthInfo != null) {
                    AliLiveUtil.showAuthInfo(rtcAuthInfo, mUserName, mChannelId, roomId, context, creator, courseId, status, uuid, roomName, liveStatus, roomToken, liveUrl, liveType);
                }

            }
        });
    }

    /**
     * Builds the Intent for the room screen: live type 1 gets the stream screen with the play URL,
     * and every other type gets the interactive screen with audio flags and whiteboard ids; the
     * common fields follow for both.
     */
    private static void showAuthInfo(RTCAuthInfo rtcAuthInfo, String mUserName, String mChannelId, String roomId, Context context, String creator, String courseId, String status, String uuid, String roomName, int liveStatus, String roomToken, String liveUrl, int liveType) {
        Bundle b = new Bundle();
        Intent intent;
        if(liveType == 1){
            intent = new Intent(context, StreamLiveActivity.class);
            b.putString("liveUrl",liveUrl);
            b.putInt("liveType",liveType);
        }else {
            intent = new Intent(context, LiveActivity.class);
            b.putBoolean("audioCapture", true);
            b.putBoolean("audioPlay", true);
            b.putString("uuid", uuid);
            b.putString("roomToken", roomToken);
        }
        // Auth info is attached whenever status is not "1", which includes the live status 3 case
        // where it is null.
        if(!status.equals("1")){
            b.putSerializable("rtcAuthInfo", rtcAuthInfo);
        }
        b.putString("username", mUserName);
        b.putString("roomId", roomId);
        b.putString("creator", creator);
        b.putString("courseId", courseId);
        b.putString("status", status);
        b.putInt("liveStatus", liveStatus);
        b.putString("roomName", roomName);
        b.putString("channel", mChannelId);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * The dialog is built with the page that enters the room each time: a dialog kept from a page
     * that has since closed cannot be shown again.
     */
    private static void showProgressDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelAble(false);
        progressDialog.setContent("");
        progressDialog.show();
    }

    private static void hideProgress() {
        // Covers a hide before any dialog was ever created.
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }
}
