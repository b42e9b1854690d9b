// Stand-in for the Netless whiteboard SDK's WhiteSdk (com.herewhite.sdk), not served by Maven Central.
// No board server is reached: rooms are kept in memory by uuid; a room needs a uuid and a room
// token. Answers arrive on the main thread.
package com.herewhite.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.herewhite.sdk.domain.PlayerConfiguration;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.SDKError;
import com.herewhite.sdk.domain.UrlInterrupter;

import java.util.concurrent.ConcurrentHashMap;

public class WhiteSdk {

    /** The rooms joined in this process, by uuid. */
    static final ConcurrentHashMap<String, Room> ROOMS = new ConcurrentHashMap<>();

    private final WhiteboardView whiteboardView;
    private final WhiteSdkConfiguration configuration;
    private final UrlInterrupter urlInterrupter;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WhiteSdk(WhiteboardView whiteboardView, Context context, WhiteSdkConfiguration configuration, UrlInterrupter urlInterrupter) {
        this.whiteboardView = whiteboardView;
        this.configuration = configuration;
        this.urlInterrupter = urlInterrupter;
    }

    public void joinRoom(final RoomParams params, final AbstractRoomCallbacks callbacks, final Promise<Room> promise) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (params == null || TextUtils.isEmpty(params.getUuid()) || TextUtils.isEmpty(params.getRoomToken())) {
                    promise.catchEx(new SDKError("room uuid and room token are required"));
                    return;
                }
                Room room = new Room(params.getUuid(), callbacks);
                Room old = ROOMS.put(params.getUuid(), room);
                if (old != null) {
                    old.disconnect();
                }
                if (callbacks != null) {
                    callbacks.onPhaseChanged(RoomPhase.connecting);
                    callbacks.onPhaseChanged(RoomPhase.connected);
                }
                promise.then(room);
            }
        });
    }

    public void createPlayer(final PlayerConfiguration configuration, final AbstractPlayerEventListener listener, final Promise<Player> promise) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (configuration == null || TextUtils.isEmpty(configuration.getRoom()) || TextUtils.isEmpty(configuration.getRoomToken())) {
                    promise.catchEx(new SDKError("room uuid and room token are required"));
                    return;
                }
                Player player = new Player(configuration.getRoom(), listener);
                if (listener != null) {
                    listener.onLoadFirstFrame();
                }
                promise.then(player);
            }
        });
    }

    /** The room joined under uuid in this process, or null. */
    public static Room getRoom(String uuid) {
        return uuid == null ? null : ROOMS.get(uuid);
    }
}
