/*
 * Implements MapView2 as a plain RelativeLayout with no map inside. Every drawing, camera, marker,
 * lifecycle and setting method returns without effect. getMapCurrLocation answers null, and
 * snapshotMapView, setOnMapClick and adjustMapViewRegion answer false. initView is empty, so the
 * constructors only set up the layout.
 */
package com.taltevan.motion.runcore.mapview;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.taltevan.motion.runcore.model.HYMotionKM;
import com.taltevan.motion.runcore.model.HYMotionPathPoint;

import java.util.List;
import java.util.Map;

public class MotionBMapView extends RelativeLayout implements
        MapContract.MapView2 {
    /**
     * Each constructor ends in initView, the one place to build children before any interface call
     * arrives.
     */
    public MotionBMapView(Context context) {
        super(context);
        initView();
    }

    public MotionBMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MotionBMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {

    }

    @Override
    public void drawMotionPath(List<HYMotionPathPoint> fRunpaths, boolean needFilter, boolean needDrawStopPoint) {

    }

    @Override
    public void setMapCenterYOffset(int yOffset) {

    }

    public void moveMapToLocation(double x, double y) {

    }

    /**
     * Callers through the interface must handle this null location.
     */
    @Override
    public Location getMapCurrLocation() {
        return null;
    }

    @Override
    public void drawPassPath(Map<HYMotionPathPoint, Boolean> pathMap) {

    }

    @Override
    public void showRunRideStartLocation(double x, double y) {
    }

    @Override
    public void showRunRideStopLocation(double x, double y) {
    }

    @Override
    public void addMotionPoint(HYMotionPathPoint point) {

    }

    @Override
    public void drawMotionGradientPath(List<HYMotionPathPoint> fRunpaths, boolean needFilter, double maxSpeed, double minSpeed) {

    }

    @Override
    public void drawMotionKMs(List<HYMotionKM> kmsList) {

    }

    @Override
    public void hideMotionKms() {

    }

    @Override
    public void onCreate(Bundle bundle) {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void setStarImagePoint(String res) {
    }

    @Override
    public void setEndImagePoint(String res) {
    }

    /**
     * The callback is never invoked, so callers waiting for a Bitmap get none.
     */
    @Override
    public boolean snapshotMapView(MapContract.ScreenShotCallback callback) {
        return false;
    }

    @Override
    public boolean setOnMapClick(MapContract.MapClickCallback callback) {
        return false;
    }

    @Override
    public boolean adjustMapViewRegion() {
        return false;
    }

    @Override
    public void hideMap() {
    }

    @Override
    public void displayMap() {
    }

    /**
     * The requested MapType is ignored.
     */
    @Override
    public void setMaptype(MapContract.MapType maptype) {

    }

    @Override
    public void setMyLocationEnable(Boolean myLocationEnable) {

    }

    @Override
    public void setAutoFollowLocation(Boolean autoFollowLocation) {

    }

    @Override
    public void setNeedTransform(boolean mNeedTransform) {

    }
}
