// Stand-in for the Netless whiteboard SDK's Room (com.herewhite.sdk), not served by Maven Central.
// The room lives in this process: its mode, camera and custom-event listeners are kept in memory.
package com.herewhite.sdk;

import android.os.Handler;
import android.os.Looper;

import com.herewhite.sdk.domain.CameraConfig;
import com.herewhite.sdk.domain.EventEntry;
import com.herewhite.sdk.domain.EventListener;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.ViewMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Room {

    private final String uuid;
    private final AbstractRoomCallbacks callbacks;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, List<EventListener>> eventListeners = new HashMap<>();
    private ViewMode viewMode = ViewMode.Freedom;
    private boolean writable = true;
    private CameraConfig camera;
    private RoomPhase phase = RoomPhase.connected;

    Room(String uuid, AbstractRoomCallbacks callbacks) {
        this.uuid = uuid;
        this.callbacks = callbacks;
    }

    public String getUuid() {
        return uuid;
    }

    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    public void setWritable(final boolean writable, final Promise<Boolean> promise) {
        this.writable = writable;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (promise != null) {
                    promise.then(writable);
                }
            }
        });
    }

    public boolean getWritable() {
        return writable;
    }

    public void moveCamera(CameraConfig camera) {
        this.camera = camera;
    }

    public CameraConfig getCamera() {
        return camera;
    }

    public void addMagixEventListener(String eventName, EventListener listener) {
        List<EventListener> listeners = eventListeners.get(eventName);
        if (listeners == null) {
            listeners = new ArrayList<>();
            eventListeners.put(eventName, listeners);
        }
        listeners.add(listener);
    }

    /** Sends a custom event into the room; every listener of that name receives it. */
    public void dispatchMagixEvent(String eventName, Object payload) {
        List<EventListener> listeners = eventListeners.get(eventName);
        if (listeners == null || phase != RoomPhase.connected) {
            return;
        }
        EventEntry entry = new EventEntry(eventName, payload);
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(entry);
        }
    }

    public RoomPhase getRoomPhase() {
        return phase;
    }

    public void disconnect() {
        if (phase == RoomPhase.disconnected) {
            return;
        }
        phase = RoomPhase.disconnected;
        eventListeners.clear();
        WhiteSdk.ROOMS.remove(uuid, this);
        if (callbacks != null) {
            callbacks.onPhaseChanged(RoomPhase.disconnected);
        }
    }
}
