// Stand-in for AliRTC's AliRtcEngine (com.alivc.rtc), not served by Maven Central.
// No media server is reached: channels and their users are kept in memory in this process.
// The local user joins with a complete auth info; remote users (a teacher) are put into a
// channel with remoteUserJoin / remoteUserPublish / remoteUserLeave, and the engine in that
// channel reports them to its listeners as the real service would. Callbacks run on the main
// thread.
package com.alivc.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.webrtc.sdk.SophonSurfaceView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AliRtcEngine {

    public enum AliRtcAudioTrack {
        AliRtcAudioTrackNo, AliRtcAudioTrackMic
    }

    public enum AliRtcVideoTrack {
        AliRtcVideoTrackNo, AliRtcVideoTrackCamera, AliRtcVideoTrackScreen, AliRtcVideoTrackBoth
    }

    public enum AliRtcNetworkQuality {
        AliRtcNetworkQualityExcellent, AliRtcNetworkQualityGood, AliRtcNetworkQualityPoor,
        AliRtcNetworkQualityBad, AliRtcNetworkQualityDisconnect
    }

    public enum AliRtcRenderMode {
        AliRtcRenderModeAuto, AliRtcRenderModeStretch, AliRtcRenderModeFill, AliRtcRenderModeCrop
    }

    /** Where a video track is drawn. */
    public static class AliVideoCanvas {
        public SophonSurfaceView view;
        public AliRtcRenderMode renderMode = AliRtcRenderMode.AliRtcRenderModeAuto;
    }

    /** Result code of a join with an incomplete auth info. */
    public static final int ERR_JOIN_BAD_TOKEN = -1;

    /** channel id -> remote users in it, in joining order. */
    private static final Map<String, Map<String, AliRtcRemoteUserInfo>> CHANNELS = new HashMap<>();

    private static int h5CompatibleMode;
    private static AliRtcEngine instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AliRtcEngineEventListener eventListener;
    private AliRtcEngineNotify engineNotify;
    private boolean autoPublish = true;
    private boolean autoSubscribe = true;
    private boolean audioOnly;
    private boolean audioPublish = true;
    private boolean cameraPublish = true;
    private boolean audioPublished;
    private boolean cameraPublished;
    private String channel;
    private String localUserId;

    private AliRtcEngine() {
    }

    public static void setH5CompatibleMode(int mode) {
        h5CompatibleMode = mode;
    }

    public static int getH5CompatibleMode() {
        return h5CompatibleMode;
    }

    /** One engine per process until destroy. */
    public static synchronized AliRtcEngine getInstance(Context context) {
        if (instance == null) {
            instance = new AliRtcEngine();
        }
        return instance;
    }

    public void setRtcEngineEventListener(AliRtcEngineEventListener listener) {
        eventListener = listener;
    }

    public void setRtcEngineNotify(AliRtcEngineNotify notify) {
        engineNotify = notify;
    }

    public int setAutoPublish(boolean autoPublish, boolean autoSubscribe) {
        this.autoPublish = autoPublish;
        this.autoSubscribe = autoSubscribe;
        return 0;
    }

    public boolean isAutoPublish() {
        return autoPublish;
    }

    public int setAudioOnlyMode(boolean audioOnly) {
        this.audioOnly = audioOnly;
        return 0;
    }

    /**
     * The flag is ignored and no audio is rerouted in this stub, unlike AliRTC, which switches
     * between speaker and earpiece.
     */
    public int enableSpeakerphone(boolean enable) {
        return 0;
    }

    /**
     * This and the other two volume setters only check the range in this stub and change no
     * volume, while AliRTC applies the value.
     */
    public int setRecordingVolume(int volume) {
        return volume < 0 || volume > 400 ? -1 : 0;
    }

    public int setAudioAccompanyPlayoutVolume(int volume) {
        return volume < 0 || volume > 100 ? -1 : 0;
    }

    public int setPlayoutVolume(int volume) {
        return volume < 0 || volume > 400 ? -1 : 0;
    }

    /**
     * Joins the auth info's channel as userName. An auth info without app id, user id, token or
     * channel is refused with ERR_JOIN_BAD_TOKEN. The users already in the channel are reported,
     * and subscribed when auto-subscribe is on.
     */
    public int joinChannel(final AliRtcAuthInfo authInfo, String userName) {
        if (channel != null) {
            return -1;
        }
        if (authInfo == null || TextUtils.isEmpty(authInfo.appid) || TextUtils.isEmpty(authInfo.userId)
                || TextUtils.isEmpty(authInfo.token) || TextUtils.isEmpty(authInfo.conferenceId)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (eventListener != null) {
                        eventListener.onJoinChannelResult(ERR_JOIN_BAD_TOKEN);
                    }
                }
            });
            return 0;
        }
        channel = authInfo.conferenceId;
        localUserId = authInfo.userId;
        final Map<String, AliRtcRemoteUserInfo> users;
        synchronized (CHANNELS) {
            Map<String, AliRtcRemoteUserInfo> present = CHANNELS.get(channel);
            if (present == null) {
                present = new LinkedHashMap<>();
                CHANNELS.put(channel, present);
            }
            users = new LinkedHashMap<>(present);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onJoinChannelResult(0);
                }
                for (AliRtcRemoteUserInfo user : users.values()) {
                    notifyOnline(user.userId);
                    notifyTracks(user);
                }
                if (autoPublish) {
                    publish();
                }
            }
        });
        return 0;
    }

    public int configLocalAudioPublish(boolean enable) {
        audioPublish = enable;
        return 0;
    }

    public int configLocalCameraPublish(boolean enable) {
        cameraPublish = enable;
        return 0;
    }

    public boolean isLocalAudioPublishEnabled() {
        return audioPublish;
    }

    public boolean isLocalCameraPublishEnabled() {
        return cameraPublish;
    }

    /** Sends (or stops) the local microphone and camera as configured; needs a joined channel. */
    public int publish() {
        if (channel == null) {
            return -1;
        }
        audioPublished = audioPublish;
        cameraPublished = cameraPublish && !audioOnly;
        final boolean any = audioPublished || cameraPublished;
        final String streamType = cameraPublished ? "camera" : (audioPublished ? "audio" : "");
        post(new Runnable() {
            @Override
            public void run() {
                if (eventListener == null) {
                    return;
                }
                if (any) {
                    eventListener.onPublishResult(0, streamType);
                } else {
                    eventListener.onUnpublishResult(0);
                }
            }
        });
        return 0;
    }

    /** What the local user sends now: true for microphone, camera. */
    public boolean isAudioPublished() {
        return audioPublished;
    }

    public boolean isCameraPublished() {
        return cameraPublished;
    }

    /** A remote user of the joined channel, or null. */
    public AliRtcRemoteUserInfo getUserInfo(String uid) {
        if (channel == null || uid == null) {
            return null;
        }
        synchronized (CHANNELS) {
            Map<String, AliRtcRemoteUserInfo> users = CHANNELS.get(channel);
            return users == null ? null : users.get(uid);
        }
    }

    /** Sets where a remote user's camera or screen track is drawn. */
    public int setRemoteViewConfig(AliVideoCanvas canvas, String uid, AliRtcVideoTrack track) {
        AliRtcRemoteUserInfo user = getUserInfo(uid);
        if (user == null) {
            return -1;
        }
        // Canvases are only stored in this stub; AliRTC draws the remote track into the given
        // view.
        if (track == AliRtcVideoTrack.AliRtcVideoTrackCamera) {
            user.cameraCanvas = canvas;
        } else if (track == AliRtcVideoTrack.AliRtcVideoTrackScreen) {
            user.screenCanvas = canvas;
        } else {
            return -1;
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return -1;
        }
        channel = null;
        localUserId = null;
        audioPublished = false;
        cameraPublished = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onLeaveChannelResult(0);
                }
            }
        });
        return 0;
    }

    public void destroy() {
        if (channel != null) {
            leaveChannel();
        }
        eventListener = null;
        engineNotify = null;
        synchronized (AliRtcEngine.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** The channel joined now, or null. */
    public String getChannel() {
        return channel;
    }

    public String getLocalUserId() {
        return localUserId;
    }

    /** A remote user enters a channel (as another device would). */
    public static void remoteUserJoin(String channelId, String uid) {
        synchronized (CHANNELS) {
            Map<String, AliRtcRemoteUserInfo> users = CHANNELS.get(channelId);
            if (users == null) {
                users = new LinkedHashMap<>();
                CHANNELS.put(channelId, users);
            }
            if (users.containsKey(uid)) {
                return;
            }
            users.put(uid, new AliRtcRemoteUserInfo(uid));
        }
        final AliRtcEngine engine = engineIn(channelId);
        if (engine != null) {
            engine.post(new Runnable() {
                @Override
                public void run() {
                    engine.notifyOnline(uid);
                }
            });
        }
    }

    /** A remote user in a channel starts or changes what it sends; No/No stops it. */
    public static void remoteUserPublish(String channelId, String uid, AliRtcAudioTrack audio, AliRtcVideoTrack video) {
        remoteUserJoin(channelId, uid);
        final AliRtcRemoteUserInfo user;
        synchronized (CHANNELS) {
            user = CHANNELS.get(channelId).get(uid);
            user.audioTrack = audio;
            user.videoTrack = video;
        }
        final AliRtcEngine engine = engineIn(channelId);
        if (engine != null) {
            engine.post(new Runnable() {
                @Override
                public void run() {
                    engine.notifyTracks(user);
                }
            });
        }
    }

    /** A remote user leaves a channel. */
    public static void remoteUserLeave(String channelId, final String uid) {
        synchronized (CHANNELS) {
            Map<String, AliRtcRemoteUserInfo> users = CHANNELS.get(channelId);
            if (users == null || users.remove(uid) == null) {
                return;
            }
        }
        final AliRtcEngine engine = engineIn(channelId);
        if (engine != null) {
            engine.post(new Runnable() {
                @Override
                public void run() {
                    if (engine.engineNotify != null) {
                        engine.engineNotify.onRemoteUserOffLineNotify(uid);
                    }
                }
            });
        }
    }

    private static AliRtcEngine engineIn(String channelId) {
        synchronized (AliRtcEngine.class) {
            return instance != null && channelId != null && channelId.equals(instance.channel) ? instance : null;
        }
    }

    private void notifyOnline(String uid) {
        if (engineNotify != null) {
            engineNotify.onRemoteUserOnLineNotify(uid);
        }
    }

    private void notifyTracks(AliRtcRemoteUserInfo user) {
        AliRtcVideoTrack video = audioOnly ? AliRtcVideoTrack.AliRtcVideoTrackNo : user.videoTrack;
        if (user.audioTrack == AliRtcAudioTrack.AliRtcAudioTrackNo && video == AliRtcVideoTrack.AliRtcVideoTrackNo) {
            if (engineNotify != null) {
                engineNotify.onRemoteUserUnPublish(this, user.userId);
            }
            return;
        }
        if (engineNotify != null) {
            engineNotify.onRemoteTrackAvailableNotify(user.userId, user.audioTrack, video);
        }
        if (autoSubscribe && eventListener != null) {
            eventListener.onSubscribeResult(user.userId, 0, video, user.audioTrack);
        }
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }
}
