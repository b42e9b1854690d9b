// Stand-in for AliRTC's video surface (org.webrtc.sdk.SophonSurfaceView), not served by Maven Central.
// A plain SurfaceView: no frames are drawn.
package org.webrtc.sdk;

import android.content.Context;
import android.view.SurfaceView;

public class SophonSurfaceView extends SurfaceView {

    public SophonSurfaceView(Context context) {
        super(context);
    }
}
