/*
 * Plain holder for one user's id, name, camera and screen surfaces, and a flip flag per surface.
 */
package com.belnevia.wisedu.todayschool.alilive.live.bean;

import org.webrtc.sdk.SophonSurfaceView;

public class ChartUserBean {
    public String mUserId;
    public String mUserName;
    public SophonSurfaceView mCameraSurface;
    public SophonSurfaceView mScreenSurface;
    public boolean mIsCameraFlip;
    public boolean mIsScreenFlip;
}
