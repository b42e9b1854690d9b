/*
 * Layout wrapper that creates a MotionAMapView, adds it to fill the whole RelativeLayout, and
 * forwards each MapContract.MapView2 call to it through the mapView field. The hosting screen
 * relays its lifecycle callbacks and saved-state Bundle through the matching methods here. Its
 * only logic of its own is filtRunPaths, which thins long tracks before the draw methods pass them
 * on. After that thinning, the draw methods always give the inner view needFilter false.
 */
package com.taltevan.motion.runcore.mapview;

import android.annotation.TargetApi;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.taltevan.motion.runcore.model.HYMotionKM;
import com.taltevan.motion.runcore.model.HYMotionPathPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 轨迹地图展示类
 */
public class CMapView extends RelativeLayout implements MapContract.MapView2 {

    /**
     * Point count above which filtRunPaths thins a track.
     */
    private static final int MAX_RUNPATHS_SIZE = 300;
    /**
     * Inner map receiving every forwarded call; assigned once, in initMapView.
     */
    MapContract.MapView2 mapView;

    public CMapView(Context context) {
        super(context);
        initMapView(context);
    }

    public CMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMapView(context);
    }

    public CMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMapView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CMapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initMapView(context);
    }

    /**
     * Every constructor ends here, so the inner view exists before any forwarded call. The cast to
     * View only succeeds because the MapView2 implementation created here is also a View.
     */
    private void initMapView(Context context) {

        mapView = new MotionAMapView(context);

        //统一添加布局属性（默认占满父布局）
        if(null != mapView) {
            ((View) mapView).setLayoutParams(new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            addView((View) mapView);
        }
    }

    public void setStarImagePoint(String uri) {
        mapView.setStarImagePoint(uri);
    }

    public void setEndImagePoint(String uri) {
        mapView.setEndImagePoint(uri);
    }

    /**
     * Returns the same list when it is null or has at most 300 points. Otherwise it keeps every
     * c-th point from index 0, where c = size/300 + 1. Example: 1000 points give c 4, keeping
     * indices 0, 4, ... 996, which is 250 points. 301 points give c 2 and keep 151. The result
     * never exceeds 300 points. The last point survives only when its index is a multiple of c.
     */
    public List<HYMotionPathPoint> filtRunPaths(List<HYMotionPathPoint> runPaths) {
        List<HYMotionPathPoint> fPaths = new ArrayList<>();
        if (runPaths == null || runPaths.size() <= MAX_RUNPATHS_SIZE) {
            return runPaths;
        }

        int c = runPaths.size()/MAX_RUNPATHS_SIZE + 1;

        for (int i = 0; i < runPaths.size();) {
            HYMotionPathPoint point = runPaths.get(i) ;
            if (point.point_first == 1) {
                fPaths.add(point);
                i += c;
            } else {
                fPaths.add(point);
                i += c;
            }
        }

        return fPaths;
    }


    public void setMyLocationEnable(Boolean myLocationEnable) {
        if (mapView != null) {
            mapView.setMyLocationEnable(myLocationEnable);
        }
    }

    public void setAutoFollowLocation(Boolean autoFollowLocation) {
        if (mapView != null) {
            mapView.setAutoFollowLocation(autoFollowLocation);
        }
    }

    public void setNeedTransform(boolean mNeedTransform) {
        if (mapView != null) {
            mapView.setNeedTransform(mNeedTransform);
        }
    }

    public void setMapCenterYOffset(int yOffset) {
        if (mapView != null) {
            mapView.setMapCenterYOffset(yOffset);
        }
    }

    public void moveMapToLocation(double lat, double lnt) {
        if (mapView != null) {
            mapView.moveMapToLocation(lat, lnt);
        }
    }

    /**
     * Null when there is no inner view.
     */
    public Location getMapCurrLocation() {
        if (mapView != null) {
            return mapView.getMapCurrLocation();
        }
        return null;
    }

    public void showRunRideStartLocation(double lat, double lnt) {
        if (mapView != null) {
            mapView.showRunRideStartLocation(lat, lnt);
        }
    }
    public void showRunRideStopLocation(double lat, double lnt) {
        if (mapView != null) {
            mapView.showRunRideStopLocation(lat, lnt);
        }
    }
    /**
     * 增加一个位置点
     * @param point
     */
    public void addMotionPoint(HYMotionPathPoint point) {
        if (mapView != null) {
            mapView.addMotionPoint(point);
        }
    }

    /**
     * Draws the track with the stop marker included.
     */
    public void drawMotionPath(List<HYMotionPathPoint> fRunpaths, boolean needFilter) {
        drawMotionPath(fRunpaths, needFilter, true);
    }

    /**
     * Filtering, when requested, happens here, so the inner view receives needFilter false either
     * way.
     */
    public void drawMotionPath(List<HYMotionPathPoint> fRunpaths, boolean needFilter, boolean needDrawStopPonit) {
        if (mapView != null) {
            if (needFilter) {
                fRunpaths = filtRunPaths(fRunpaths);
            }
            mapView.drawMotionPath(fRunpaths, false, needDrawStopPonit);
        }
    }

    public void drawPassPath(Map<HYMotionPathPoint, Boolean> passPoints) {
        if (mapView != null) {
            mapView.drawPassPath(passPoints);
        }
    }

    /**
     * Thins the track the same way as drawMotionPath; maxSpeed and minSpeed pass through
     * unchanged.
     */
    public void drawMotionGradientPath(List<HYMotionPathPoint> fRunpaths, boolean needFilter, double maxSpeed, double minSpeed) {
        if (mapView != null) {
            if (needFilter) {
                fRunpaths = filtRunPaths(fRunpaths);
            }
            mapView.drawMotionGradientPath(fRunpaths, false, maxSpeed, minSpeed);
        }
    }

    public void drawMotionKMs(List<HYMotionKM> kmsList) {
        if (mapView != null) {
            mapView.drawMotionKMs(kmsList);
        }
    }

    public void hideMotionKms() {
        if (mapView != null) {
            mapView.hideMotionKms();
        }
    }

    /**
     * Each lifecycle method passes the host's callback, and any Bundle, straight through to the
     * inner view.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }
    }

    public void onStart() {
        if (mapView != null) {
            mapView.onStart();
        }
    }

    public void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
    }

    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onSaveInstanceState(Bundle stateOut) {
        if (mapView != null) {
            mapView.onSaveInstanceState(stateOut);
        }
    }

    public void onLowMemory() {
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * Returns the inner view's answer, or false when there is no map.
     */
    public boolean snapshotMapView(MapContract.ScreenShotCallback callback) {
        if (mapView != null) {
            return mapView.snapshotMapView(callback);
        }
        return false;
    }

    public boolean setOnMapClick(MapContract.MapClickCallback callback) {
        if (mapView != null) {
            mapView.setOnMapClick(callback);
        }
        return false;
    }

    /**
     * Returns the inner view's answer, or false when there is no map.
     */
    public boolean adjustMapViewRegion() {
        if (mapView != null) {
            return mapView.adjustMapViewRegion();
        }
        return false;
    }



    /**
     * hide the map
     */
    public void hideMap() {
        if (mapView != null) {
            mapView.hideMap();
        }
    }

    /***
     * display the map
     */
    public void displayMap() {
        if (mapView != null) {
            mapView.displayMap();
        }
    }

    public void setMaptype(MapContract.MapType mapType) {
        if (mapView != null) {
            mapView.setMaptype(mapType);
        }
    }
}
