// Stand-in for AMap's location SDK (com.amap.api.location), not served by Maven Central.
// There is no positioning here: a fix handed to reportLocation (by a test or a launcher) is
// delivered to the listener of every started client, as the SDK delivers its fixes.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private static final List<AMapLocationClient> STARTED = new ArrayList<>();
    private static AMapLocation lastReported;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastKnown;
    private WebView assistantWebView;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    /**
     * Of the option only isOnceLocation is read, and no fix repeats at the interval, whereas the
     * SDK locates by these settings on its own.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /** Starts listening; the latest reported fix (if any) is delivered at once, like a first fix. */
    public void startLocation() {
        synchronized (STARTED) {
            if (!STARTED.contains(this)) {
                STARTED.add(this);
            }
        }
        final AMapLocation fix = lastReported;
        if (fix != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(fix);
                }
            });
        }
    }

    public void stopLocation() {
        synchronized (STARTED) {
            STARTED.remove(this);
        }
    }

    public boolean isStarted() {
        synchronized (STARTED) {
            return STARTED.contains(this);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnown != null ? lastKnown : lastReported;
    }

    /** H5 assisted location: remembers the web view the fixes are meant for. */
    public void startAssistantLocation(WebView webView) {
        this.assistantWebView = webView;
    }

    public void stopAssistantLocation() {
        this.assistantWebView = null;
    }

    private void deliver(AMapLocation fix) {
        if (!isStarted()) {
            return;
        }
        lastKnown = fix;
        AMapLocationListener l = listener;
        if (l != null) {
            l.onLocationChanged(fix);
        }
        if (option != null && option.isOnceLocation()) {
            stopLocation();
        }
    }

    /**
     * The location source of this stand-in: hands one fix to every started client on the main
     * thread (at once when called on it).
     */
    public static void reportLocation(final AMapLocation fix) {
        lastReported = fix;
        final List<AMapLocationClient> clients;
        synchronized (STARTED) {
            clients = new ArrayList<>(STARTED);
        }
        for (final AMapLocationClient client : clients) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                client.deliver(fix);
            } else {
                client.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        client.deliver(fix);
                    }
                });
            }
        }
    }
}
