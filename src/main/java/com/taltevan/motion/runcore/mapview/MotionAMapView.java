/*
 * Shows a recorded motion track on an AMap map inside a RelativeLayout. It draws plain tracks as
 * orange segments joined by gray dotted connectors, or as speed-colored gradient lines, and adds
 * start and end markers, photo markers, pass-point markers and kilometer bubbles. Input
 * coordinates go through EvilTransform.wgs84ToGcj02 while needTransform is set;
 * adjustMapViewRegion converts its corners in every case. drawMotionPath and
 * drawMotionGradientPath clear the map and share the bounds, polylines, lastLocation and mapHidden
 * fields with the other methods. A camera fit requested before the map has loaded waits in
 * pendingCameraUpdate until onMapLoaded, which also creates the dim overlay that hideMap and
 * displayMap adjust.
 */
package com.taltevan.motion.runcore.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.taltevan.motion.runcore.model.HYMotionKM;
import com.taltevan.motion.runcore.model.HYMotionPathPoint;
import com.taltevan.motion.runcore.model.SimpleCoodinates;
import com.taltevan.motion.runcore.utils.EvilTransform;
import com.taltevan.motion.runcore.utils.HYRunImageLoadUtil;
import com.taltevan.motion.runcore.utils.SystemUtils;
import com.taltevan.motion.runcore.view.HYRunImageViewActivity;
import com.taltevan.runcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ViewBitmapUtil;

/**
 * setupMap registers this view with AMap as the camera-change, map-loaded and location-source
 * listener. MapContract.MapView2 is the set of calls the rest of the program makes on it.
 */
public class MotionAMapView extends RelativeLayout implements AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, LocationSource, MapContract.MapView2 {
    /**
     * Ground overlay z-index 10 sits below markers and polylines, which all use 20, so the dim
     * mask never covers the track.
     */
    private static int groundOverlayZIndex = 10;            //遮罩背景层次级别
    private static int markerZIndex = 20;
    /**
     * Hues are fractions of the HSV circle: 0.3 gives 108 degrees for the fastest speeds and 0.04
     * gives 14.4 degrees for the slowest; hueForRatio interpolates between them.
     */
    private static double hueStart = 0.3;
    private static double hueEnd = 0.04;
    /**
     * drawMotionGradientPath subtracts the number of segment starts from this limit to pick how
     * many points share one color.
     */
    private static int maxSegments = 150;   //最多颜色段数

    MapView mapView;                           //地图视图
    AMap aMap;
    private String startImageUri;
    private String endImageUri;
    /**
     * Set by AMap through activate and cleared by deactivate; notifyLocation feeds the location
     * dot through it only while it is non-null.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * Holds the last unconverted input location; addMotionPoint treats null as having no point yet
     * and uses it to choose its first camera move.
     */
    private Location lastLocation;                //上次地图位置
    private Marker startMarker;                    //起始地图标记
    private Marker endMarker;                      //结束点标记
    private GroundOverlay dimOverlay;                   //地图遮罩

    private List<Marker> passMarkers;                        //途经点
    private List<Marker> kmMarkers;                        //里程标记

    private int centerYOffset = 0;
    /**
     * Solid track lines in drawing order; addMotionPoint extends the last one, so the dotted
     * connectors are never stored here.
     */
    private List<Polyline> polylines = new ArrayList<>();       //轨迹线
    /**
     * Converted points of the newest solid polyline; addMotionPoint appends to this list and
     * pushes the whole list to that polyline.
     */
    private ArrayList<LatLng> currentPoints = new ArrayList<>();
    private int lineWidth = 5;
    /**
     * Smoothed speed carried across color groups and across segments by drawGradientLines;
     * drawMotionGradientPath resets it to 0 before each redraw.
     */
    private double lastSpeed = 0.0;
    MapContract.MapClickCallback mapClickCallback = null;
    //地图轨迹边界
    private double maxLon = -361;
    /**
     * Track bounds in raw input coordinates. The -361 sentinel lies outside every valid longitude
     * and latitude, so adjustMapViewRegion can test maxLon < -360 to see that no path has been
     * drawn.
     */
    private double minLon = -361;
    private double maxLat = -361;
    private double minLat = -361;
    /**
     * Holds only the latest bounds fit requested by adjustMapViewRegion before the map loaded;
     * onMapLoaded applies it once and clears it.
     */
    private CameraUpdate pendingCameraUpdate = null;
    private LatLng pendingLatLng = null;
    /**
     * Set only by onMapLoaded; adjustMapViewRegion checks it to decide between moving the camera
     * now and deferring the move.
     */
    private boolean mapLoaded = false;
    private boolean needRefresh = false;
    /**
     * Remembered so that onMapLoaded and both path-drawing methods can reapply the hidden or shown
     * state after they rebuild the overlay.
     */
    private boolean mapHidden;                      //是否隐藏了轨迹地图
    /**
     * Transparency applied to dimOverlay: displayMap restores 0.7 and hideMap sets it to 0.0, the
     * opaque end of the overlay transparency range.
     */
    private float dimAlpha = 0.7f;                  //遮罩透明度
    /**
     * When true, addMotionPoint recenters the camera on every new point; otherwise it moves the
     * camera only for the first point.
     */
    private boolean autoFollow = false;
    /**
     * True until setNeedTransform(false): coordinates are then passed to the map as they are.
     */
    boolean needTransform = true;
    public MotionAMapView(Context context) {
        super(context);
        initView();
    }

    public MotionAMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MotionAMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout that holds the MapView and then binds the map. The AMap MapView still
     * needs onCreate forwarded from the host before it draws.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_motion_amapview, this);
        mapView = (MapView) findViewById(R.id.motion_amapview);
        setupMap();
    }

    /**
     * Runs only while aMap is null, so the controls, listeners and location style are configured
     * once per view.
     */
    private void setupMap() {
        //和mapView绑定
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();        //地图控件管理对象
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setScaleControlsEnabled(true);
            aMap.setLocationSource(this);
            uiSettings.setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
            // Starting zoom of 16; onMapLoaded and the drawing methods replace it later with
            // track-specific camera moves.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(true);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.strokeColor(Color.WHITE);//设置定位蓝点精度圆圈的边框颜色的方法。
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的填充颜色的方法。
            myLocationStyle.strokeWidth(0);//设置定位蓝点精度圆圈的边框宽度的方法。
            myLocationStyle.myLocationType(5);
            aMap.setMyLocationStyle(myLocationStyle);

            aMap.setOnMapLoadedListener(this);
            aMap.setOnCameraChangeListener(this);
            // Only image markers added by addImageMarker carry a title. Track, pass and kilometer
            // markers have none, so tapping them opens nothing; "start" opens the start photo and
            // any other title opens the end photo.
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {

                    String title = marker.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        if (title.equals("start")) {
                            openImage(startImageUri);
                        } else {
                            openImage(endImageUri);
                        }
                    }
                    // Returning false leaves the default marker-click handling of AMap in place.
                    return false;
                }
            });
            afterMapSetup();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (aMap == null)
            return;
        if ((cameraPosition != null) && (cameraPosition.target != null)) {
            return;
        }
    }

    /**
     * Marks the map loaded, then applies a deferred bounds fit if one exists; otherwise it centers
     * on the last known point and pushes that point to the location dot.
     */
    @Override
    public void onMapLoaded() {
        mapLoaded = true;
        if (pendingCameraUpdate != null) {
            aMap.moveCamera(pendingCameraUpdate);
            pendingCameraUpdate = null;
        } else if (lastLocation != null) {
            moveMapToLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
            notifyLocation(lastLocation);
        }

        // The mask is built only once a position is known, either the last input point or the
        // map's own location. If neither exists, the field stays null and displayMap has nothing
        // to adjust.
        if (dimOverlay == null) {
            Location location = lastLocation;
            if (location == null) {
                location = aMap.getMyLocation();
            }
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // The 1e7 by 1e7 size around the point makes the dim image cover the whole visible
                // map at any practical zoom.
                GroundOverlayOptions groundOverlayOptions =
                        new GroundOverlayOptions()
                                .position(new LatLng(latitude, longitude), (float) (1e7), (float) (1e7))
                                .zIndex(groundOverlayZIndex)
                                .image(BitmapDescriptorFactory.fromBitmap(BitmapFactory.
                                        decodeResource(getResources(), R.drawable.motion_mapview_dim_bg)));
                dimOverlay = aMap.addGroundOverlay(groundOverlayOptions);
                dimOverlay.setTransparency(dimAlpha);       //轨迹地图上面的mask透明度
            }
        }

        // hideMap may have run before the overlay existed. Running it again now creates the
        // overlay with alpha 0, and the flag stays set.
        if (mapHidden) {
            hideMap();
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // AMap hands over its location callback here after setLocationSource(this); the view
        // pushes positions to it instead of AMap tracking the device itself.
        locationListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        locationListener = null;
    }

    /**
     * Records the raw location first, then sends the map a copy with converted coordinates. Only
     * the provider, latitude and longitude are carried over, so the location dot shows the track
     * point and not the device fix.
     */
    private void notifyLocation(Location location){
        if(location == null)
            return;
        lastLocation = location;
        if (aMap != null && locationListener != null) {
            // A new Location keeps lastLocation in input coordinates while the dot receives map
            // coordinates.
            Location locationCopy = new Location(location.getProvider());
            SimpleCoodinates gcj02Coordinates = new SimpleCoodinates(location.getLatitude(), location.getLongitude());
            if(needTransform) {
                gcj02Coordinates = EvilTransform.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
            }
            locationCopy.setLatitude(gcj02Coordinates.getLat());
            locationCopy.setLongitude(gcj02Coordinates.getLon());
            // Any exception from the location callback is swallowed, so a failing dot update never
            // stops track drawing.
            try {
                locationListener.onLocationChanged(locationCopy);
            }catch (Exception ex){
            }
            lastLocation = location;
            lastLocation = location;
        }
    }

    @Override
    public void setMapCenterYOffset(int offset) {
        centerYOffset = offset;
    }

    /**
     * Converts the point when needTransform is set and jumps the camera straight to zoom 20
     * centered on it, with no animation.
     */
    @Override
    public void moveMapToLocation(double lat, double lnt) {
        if (aMap == null)
            return;
        SimpleCoodinates gcj02Coordinates = new SimpleCoodinates(lat, lnt);
        if(needTransform) {
            gcj02Coordinates = EvilTransform.wgs84ToGcj02(lat, lnt);
        }
        LatLng latLng = new LatLng(gcj02Coordinates.getLat(), gcj02Coordinates.getLon());
        float maxScale = 20;
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, maxScale));        //更新地图中心
    }

    /**
     * Fits the camera around every pass marker. Marker positions are already in map coordinates,
     * so nothing is converted again; an empty list leaves the sentinel in place and the camera
     * unmoved.
     */
    private void fitPassMarkers() {
        if(passMarkers == null)
            return;
        double maxLon = -361;
        double minLon = -361;
        double maxLat = -361;
        double minLat = -361;
        // The first marker replaces each -361 sentinel; after that the usual min and max
        // comparisons widen the box.
        for(Marker m: passMarkers) {
            SimpleCoodinates g = new SimpleCoodinates(m.getPosition().latitude, m.getPosition().longitude);
            if (maxLon > 360 || maxLon < -360)
                maxLon = g.longitude;
            if (minLon > 360 || minLon < -360)
                minLon = g.longitude;
            if (maxLat > 360 || maxLat < -360)
                maxLat = g.latitude;
            if (minLat > 360 || minLat < -360)
                minLat = g.latitude;
            if (maxLon < g.longitude)
                maxLon = g.longitude;
            if (minLon > g.longitude)
                minLon = g.longitude;
            if (maxLat < g.latitude)
                maxLat = g.latitude;
            if (minLat > g.latitude)
                minLat = g.latitude;
        }
        // Four corners of the box form the bounds; with one marker the box shrinks to a point, and
        // the library then picks the zoom for that point.
        if(maxLon>=-360) {
            SimpleCoodinates northEast = new SimpleCoodinates(maxLat, maxLon);
            SimpleCoodinates northWest = new SimpleCoodinates(maxLat, minLon);
            SimpleCoodinates southEast = new SimpleCoodinates(minLat, maxLon);
            SimpleCoodinates southWest = new SimpleCoodinates(minLat, minLon);

            LatLngBounds bound = new LatLngBounds.Builder()
                    .include(new LatLng(northEast.getLat(), northEast.getLon()))
                    .include(new LatLng(northWest.getLat(), northWest.getLon()))
                    .include(new LatLng(southEast.getLat(), southEast.getLon()))
                    .include(new LatLng(southWest.getLat(), southWest.getLon())).build();
            // 50 dp of padding keeps markers at the edge clear of the view border.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bound, SystemUtils.dp2px(mapView.getContext(), 50)));
        }

    }

    @Override
    public Location getMapCurrLocation() {
        return lastLocation;
    }

    /**
     * Creates the start marker hidden on first use. Once it is visible, later calls return early,
     * so the start stays where it was first placed until a redraw clears startMarker.
     */
    @Override
    public void showRunRideStartLocation(double lat, double lnt) {
        if(startMarker == null) {
            startMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.motion_start_point))
                    .zIndex(markerZIndex));
            startMarker.setVisible(false);
        }
        // Also returns when addMarker failed and left startMarker null.
        if(startMarker == null || startMarker.isVisible())
            return;
        SimpleCoodinates gcj02Coordinates = new SimpleCoodinates(lat, lnt);
        if(needTransform){
            gcj02Coordinates = EvilTransform.wgs84ToGcj02(lat, lnt);
        }
        LatLng start_point = new LatLng(gcj02Coordinates.getLat(), gcj02Coordinates.getLon());
        startMarker.setPosition(start_point);
        startMarker.setVisible(true);
        // Adds the start photo above the marker if setStarImagePoint already supplied one; a path
        // set later is added by setStarImagePoint itself.
        addImageMarker(startImageUri, start_point, "start");
    }

    @Override
    public void showRunRideStopLocation(double lat, double lnt) {
        // Unlike the start marker, a new end marker is created whenever none is visible yet; a
        // redraw resets endMarker to null.
        if(endMarker != null && endMarker.isVisible())          //如果已经存在，忽略
            return;
        endMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.motion_end_point))
                .zIndex(markerZIndex));
        if(endMarker == null)
            return;
        endMarker.setVisible(false);
        SimpleCoodinates gcj02Coordinates = new SimpleCoodinates(lat, lnt);
        if(needTransform){
            gcj02Coordinates = EvilTransform.wgs84ToGcj02(lat, lnt);
        }
        LatLng stop_point = new LatLng(gcj02Coordinates.getLat(), gcj02Coordinates.getLon());
        endMarker.setPosition(stop_point);
        endMarker.setVisible(true);

        addImageMarker(endImageUri, stop_point, "end");
    }

    /**
     * Stores the photo path used by later calls to showRunRideStartLocation. If the start marker
     * already exists, it also adds a photo marker at its current position right away.
     */
    @Override
    public void setStarImagePoint(String path) {
        startImageUri = path;
        if(startMarker!= null) {

            addImageMarker(startImageUri, startMarker.getPosition(), "start");
        }
    }

    @Override
    public void setEndImagePoint(String path) {
        endImageUri = path;
        if (endMarker != null) {
            addImageMarker(endImageUri, endMarker.getPosition(), "end");
        }
    }

    private void openImage(String uri) {
        HYRunImageViewActivity.gotoActivity(getContext(),uri);
    }

    /**
     * Does nothing for an empty uri. Otherwise it renders the photo into an offscreen marker view,
     * converts that view to a bitmap, and adds it as a titled marker that the click listener
     * routes to openImage.
     */
    private void addImageMarker(String uri, LatLng latLng, String title) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        View markerView = LayoutInflater.from(getContext()).inflate(R.layout.view_map_image, null);
        ImageView imageView = (ImageView) markerView.findViewById(R.id.iv_image);

        // The image is loaded at 100 by 100 pixels into the ImageView of the inflated marker view;
        // if loading fails, no marker is added.
        Glide.with(getContext()).load((Object) HYRunImageLoadUtil.generatePath(uri))
                .apply(new RequestOptions().override(100, 100))
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return onImageReady((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    public boolean onImageReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // onImageReady returns false, so Glide still puts the drawable into
                        // imageView after this listener. The delayed Runnable therefore runs after
                        // that and snapshots the view with the image in place.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.position(latLng);
                                // A vertical anchor of 1.3 puts the anchor point below the
                                // bitmap's bottom edge, so the photo floats above the track marker
                                // instead of covering it.
                                markerOptions.anchor(0.5f,1.3f);
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(ViewBitmapUtil.fromView(markerView)));
                                Marker marker = aMap.addMarker(markerOptions);
                                // The title is what onMarkerClick uses to choose between
                                // startImageUri and endImageUri; the snippet keeps the raw uri.
                                marker.setSnippet(uri.toString());
                                marker.setInfoWindowEnable(false);
                                marker.setTitle(title);
                                marker.setVisible(true);
                            }
                        },300);
                        return false;
                    }
                }).into(imageView);
    }

    private void afterMapSetup(){


    }


    /**
     * Adds one live point. It moves the camera if needed, feeds the location dot, then either
     * extends the current solid line or starts a new one joined to the previous line by a gray
     * dotted connector.
     */
    @Override
    public void addMotionPoint(HYMotionPathPoint point) {
        if(aMap == null || point == null)
            return;
        // For the first point, the camera fits the pass markers if any exist and otherwise centers
        // on the point. notifyLocation then sets lastLocation, so later points move the camera
        // only when autoFollow is set.
        if(lastLocation == null) {
            if(passMarkers !=null)
                fitPassMarkers();
            else
                moveMapToLocation(point.point_lat, point.point_lon);
        }
        else if(autoFollow)
            moveMapToLocation(point.point_lat, point.point_lon);
        Location location = new Location(point.point_loc_provider);
        location.setLatitude(point.point_lat);
        location.setLongitude(point.point_lon);
        notifyLocation(location);

        // With no line drawn yet, the point is forced to be a segment start (this changes the
        // caller's object) and the start marker is shown there.
        if(polylines.size()<=0){
            point.point_first = 1;
            showRunRideStartLocation(point.point_lat, point.point_lon);
        }
        Polyline polyline;
        SimpleCoodinates gcj02Coordinates = new SimpleCoodinates(point.point_lat, point.point_lon);
        if(needTransform){
            gcj02Coordinates = EvilTransform.wgs84ToGcj02(point.point_lat, point.point_lon);
        }
        // A continuing point is appended to currentPoints and the whole list is set on the last
        // polyline; this relies on currentPoints matching that polyline, which drawMotionPath also
        // keeps up.
        if(point.point_first==0 && polylines.size()>0){
            polyline = polylines.get(polylines.size()-1);
            currentPoints.add(new LatLng(gcj02Coordinates.latitude, gcj02Coordinates.longitude));
            polyline.setPoints(currentPoints);
        }else{
            LatLng latLngStart = new LatLng(gcj02Coordinates.latitude, gcj02Coordinates.longitude);
            // The connector runs from the last point of the previous solid line to the new start.
            // Example: the previous line ends at A and the new segment starts at B, so a gray
            // dotted A-B line is added, but only the new orange line goes into polylines.
            if(polylines.size()>0){           //如果有连接线，添加虚线
                polyline = polylines.get(polylines.size()-1);
                List<LatLng> latLngPoints = polyline.getPoints();
                if(latLngPoints.size()>0){
                    LatLng latLngEnd = latLngPoints.get(latLngPoints.size()-1);
                    PolylineOptions dottedLineOption = new PolylineOptions()
                            .add(latLngEnd,latLngStart)
                            .color(Color.argb(255, 124, 124, 124))
                            .zIndex(markerZIndex)
                            .setDottedLine(true)
                            .width(SystemUtils.dp2px(getContext(), lineWidth))
                            .geodesic(true);
                    polyline = aMap.addPolyline(dottedLineOption);
                    polyline.setGeodesic(true);
                }
            }

            // A new segment begins as a one-point orange polyline; later continuing points grow it
            // through currentPoints.
            PolylineOptions polylineOptions = new PolylineOptions()
                    .add(latLngStart)
                    .zIndex(markerZIndex)
                    .color(Color.argb(255, 252, 113, 29))
                    .width(SystemUtils.dp2px(getContext(), lineWidth))
                    .geodesic(true);
            polyline = aMap.addPolyline(polylineOptions);
            polyline.setGeodesic(true);

            // currentPoints is reset to the single start point so it matches the polyline just
            // added.
            currentPoints.clear();
            currentPoints.add(latLngStart);
            polylines.add(polyline);
        }
    }

    /**
     * Replaces all pass markers with green-done or not-done icons, chosen by each map value. The
     * camera is fitted only when no markers existed before, so later refreshes keep the user's
     * view.
     */
    @Override
    public void drawPassPath(Map<HYMotionPathPoint, Boolean> pass_map) {
        boolean needFit = false;
        // Old markers are removed from the map and the list is emptied but kept; the list is never
        // set back to null here.
        if(passMarkers!=null && passMarkers.size()>0){
            for(Marker m: passMarkers){
                m.remove();
            }
            passMarkers.clear();
        }else{
            needFit = true;
            if(aMap==null)
                return;
            if(pass_map == null || pass_map.size() == 0)
                return;
        }
        if(aMap==null)
            return;
        if(pass_map == null || pass_map.size() == 0)
            return;
        Marker marker;
        for(Map.Entry<HYMotionPathPoint, Boolean> entry : pass_map.entrySet()) {
            SimpleCoodinates gcj02Coordinates = new SimpleCoodinates(entry.getKey().point_lat, entry.getKey().point_lon);
            if(needTransform){
                gcj02Coordinates = EvilTransform.wgs84ToGcj02(entry.getKey().point_lat, entry.getKey().point_lon);
            }
            BitmapDescriptor pointColor = null;
            // A true value selects ic_pass_done and false selects ic_pass_no; the later zIndex
            // call overrides the earlier zIndex(1).
            if(entry !=null && entry.getValue()){
                pointColor = BitmapDescriptorFactory.fromResource(R.drawable.ic_pass_done);
            }else{
                pointColor = BitmapDescriptorFactory.fromResource(R.drawable.ic_pass_no);
            }
            marker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1)
                    .zIndex(1)
                    .icon(pointColor)
                    .zIndex(markerZIndex)
                    .position(new LatLng(gcj02Coordinates.getLat(), gcj02Coordinates.getLon())));
            if(this.passMarkers==null)
                this.passMarkers=new ArrayList<>();
            this.passMarkers.add(marker);
        }
        // fitPassMarkers reads the markers just added, which are already in map coordinates.
        if(needFit){
            fitPassMarkers();
        }
    }

    /**
     * Redraws a full track from scratch. It clears every overlay, draws one orange polyline per
     * segment with gray dotted connectors between segments, records raw bounds, and leaves
     * currentPoints and polylines ready for addMotionPoint to continue the last segment.
     * needFilter is not read.
     */
    @Override
    public void drawMotionPath(List<HYMotionPathPoint> RunRidePoints, boolean needFilter, boolean needDrawStopPoint) {
        if(aMap==null)
            return;
        if(RunRidePoints==null || RunRidePoints.size()<1)
            return;
        // aMap.clear removes every marker and overlay, so the references that point at removed
        // objects are dropped below and rebuilt on demand.
        aMap.clear();
        dimOverlay = null;
        if (polylines != null) {
            polylines.clear();
        }
        startMarker = null;
        endMarker = null;
        PolylineOptions polylineOptions = null;
        Polyline polyline;

        Location location;
        // lastLocation becomes the first point, so a following addMotionPoint skips its
        // first-point camera move.
        HYMotionPathPoint point = RunRidePoints.get(0);
        location = new Location(point.point_loc_provider);
        location.setLatitude(point.point_lat);
        location.setLongitude(point.point_lon);
        lastLocation = location;
        //地图轨迹边界
        maxLon = point.point_lon;
        minLon = point.point_lon;
        maxLat = point.point_lat;
        minLat = point.point_lat;
        showRunRideStartLocation(point.point_lat, point.point_lon);
        LatLng lastPoint = null;
        int junction = 0;
        for(HYMotionPathPoint p: RunRidePoints){
            // Marks the caller's first point as a segment start so the loop always opens a
            // polyline before appending.
            if(junction==0) {
                p.point_first = 1;
                junction++;
            }
            double longitude = p.point_lon;
            double latitude = p.point_lat;
            if(maxLon < longitude)
                maxLon = longitude;
            if(minLon > longitude)
                minLon = longitude;
            if(maxLat < latitude)
                maxLat = latitude;
            if(minLat > latitude)
                minLat = latitude;
            SimpleCoodinates gcj02Coordinates = new SimpleCoodinates(p.point_lat, p.point_lon);
            if(needTransform){
                gcj02Coordinates = EvilTransform.wgs84ToGcj02(p.point_lat, p.point_lon);
            }
            LatLng latLng = new LatLng(gcj02Coordinates.latitude, gcj02Coordinates.longitude);
            // At a segment start, the previous options are committed as a polyline and fresh
            // options begin with this point.
            if(p.point_first>0){
                if(polylineOptions!=null) {
                    polyline = aMap.addPolyline(polylineOptions);
                    polylines.add(polyline);
                }
                polylineOptions = new PolylineOptions()
                        .color(Color.argb(255, 252, 113, 29))
                        .zIndex(markerZIndex)
                        .width(SystemUtils.dp2px(getContext(), lineWidth))
                        .geodesic(true);
                polyline = aMap.addPolyline(polylineOptions);
                polylineOptions.add(latLng);
                // lastPoint holds the last point seen, which at a segment start is the end of the
                // previous segment, so the dotted line bridges the gap.
                if(lastPoint!=null){            //添加虚线连接线
                    PolylineOptions dottedLineOption = new PolylineOptions()
                            .add(lastPoint,latLng)
                            .color(Color.argb(255, 124, 124, 124))
                            .zIndex(markerZIndex)
                            .setDottedLine(true)
                            .width(SystemUtils.dp2px(getContext(), lineWidth))
                            .geodesic(true);
                    polyline = aMap.addPolyline(dottedLineOption);
                }
                lastPoint = latLng;
            }else{
                lastPoint = latLng;
                if(polylineOptions!=null){
                    polylineOptions.add(latLng);
                }
            }
        }
        // The last segment is committed after the loop, and its points are copied into
        // currentPoints so addMotionPoint can keep extending it.
        currentPoints.clear();
        if(polylineOptions != null) {
            currentPoints.addAll(polylineOptions.getPoints());
            polyline = aMap.addPolyline(polylineOptions);
            polylines.add(polyline);
        }

        point = RunRidePoints.get(RunRidePoints.size()-1);
        location = new Location(point.point_loc_provider);
        location.setLatitude(point.point_lat);
        location.setLongitude(point.point_lon);
        // With a stop marker the camera stays where it is; otherwise it centers on the last point
        // at zoom 20 and the location dot moves there.
        if(needDrawStopPoint) {
            showRunRideStopLocation(point.point_lat, point.point_lon);
        }else {
            moveMapToLocation(point.point_lat, point.point_lon);
            notifyLocation(location);
        }
        // Reapplies the remembered hidden state; hideMap recreates the mask that aMap.clear
        // removed, while displayMap only adjusts an existing one.
        if(mapHidden){
            hideMap();
        }else{
            displayMap();
        }

    }
    //按速度在快慢速度阈值之间插值得到颜色
    private int hueForRatio(double speed, double fastSpeed, double slowSpeed){
        double dfSpeed = fastSpeed;
        double dsSpeed = slowSpeed;
        // Thresholds that are missing, non-positive or in the wrong order fall back to 6.0 for
        // fast and 0.3 for slow.
        if(dfSpeed<=0 || dsSpeed<=0 || dfSpeed<=dsSpeed) {
            dfSpeed = 6.0;
            dsSpeed = 0.3f;
        }
        // Speeds at or above fast take hueStart, speeds at or below slow take hueEnd, and speeds
        // in between are linear.
        if(speed>dfSpeed)
            speed = dfSpeed;
        double ratio = speed - dsSpeed;
        double range = dfSpeed - dsSpeed;
        double hue;
        if(speed>=dfSpeed){
            hue = hueStart;
        }else if(speed<=dsSpeed){
           hue = hueEnd;
        }else{
            // Example with fast 6.0 and slow 0.3 at speed 3.15: ratio 2.85 over range 5.7 gives
            // 0.5, so hue = 0.3 - 0.26 * 0.5 = 0.17, or 61.2 degrees.
            hue = hueStart - ((hueStart-hueEnd)*ratio/range);
        }
        // Full saturation and value, so only the hue varies along the line.
        float [] hsv = new float[]{(float) hue*360, 1, 1 };
        return Color.HSVToColor(hsv);
    }


    /**
     * Redraws the track as speed-colored gradient lines. Each segment is cut at points whose
     * point_first is set, drawn through drawGradientLines, and joined to the previous segment by a
     * dotted line. Start and end markers are always shown, and needFilter is not read.
     */
    @Override
    public void drawMotionGradientPath(List<HYMotionPathPoint> RunRidePoints, boolean needFilter, double fastSpeed, double slowSpeed) {
        if(aMap==null)
            return;
        if(RunRidePoints==null || RunRidePoints.size()<1)
            return;
        aMap.clear();
        dimOverlay = null;
        if (polylines != null) {
            polylines.clear();
        }
        startMarker = null;
        endMarker = null;
        Polyline polyline;
        Location location;
        HYMotionPathPoint point = RunRidePoints.get(0);
        location = new Location(point.point_loc_provider);
        location.setLatitude(point.point_lat);
        location.setLongitude(point.point_lon);
        // Unlike drawMotionPath, an existing lastLocation is kept, so live tracking state survives
        // a gradient redraw.
        if (lastLocation == null)
            lastLocation = location;
        showRunRideStartLocation(point.point_lat, point.point_lon);
        point = RunRidePoints.get(RunRidePoints.size()-1);
        location = new Location(point.point_loc_provider);
        location.setLatitude(point.point_lat);
        location.setLongitude(point.point_lon);
        showRunRideStopLocation(location.getLatitude(), location.getLongitude());
        //地图轨迹边界
        maxLon = RunRidePoints.get(0).point_lon;
        minLon = RunRidePoints.get(0).point_lon;
        maxLat = RunRidePoints.get(0).point_lat;
        minLat = RunRidePoints.get(0).point_lat;
        int size = RunRidePoints.size();
        // Counts segment starts so each segment's share of the color budget can be taken out of
        // maxSegments.
        int reset_count = 0;
        for (int i=0;i<size;i++){
            HYMotionPathPoint sp = RunRidePoints.get(i);
            if(sp.point_first>0)
                reset_count++;
        }
        int colors_count = maxSegments - reset_count;       //需要颜色线路层级数
        if(colors_count < 0)
            colors_count = 0;

        int colors = 4;
        // Points per color group: for example, 1200 points with 2 segment starts gives 150 - 2 =
        // 148 budget and 1200 / 148 = 8 points per color. A budget of 1 or less gives MAX_VALUE,
        // which the clamps turn into 20; the result always lies between 4 and 20.
        colors = ((colors_count > 1) ? (size/ colors_count): Integer.MAX_VALUE);//每种颜色覆盖的点数
        colors = Math.max(4, colors);
        colors = Math.min(20, colors);
        List<HYMotionPathPoint> realTracks = new ArrayList<>();
        // Reset so the speed smoothing for this drawing does not start from a speed left by an
        // earlier one.
        lastSpeed = 0.0;
        for(int i=0;i<size;i++){
            HYMotionPathPoint p = RunRidePoints.get(i);
            double longitude = p.point_lon;
            double latitude = p.point_lat;
            if(maxLon < longitude)
                maxLon = longitude;
            if(minLon > longitude)
                minLon = longitude;
            if(maxLat < latitude)
                maxLat = latitude;
            if(minLat > latitude)
                minLat = latitude;


            // The first point always opens the first segment, whatever its point_first value.
            if(i == 0){
                realTracks.add(p);
                continue;
            }
            // The finished segment is drawn before the new start point is added; the dotted line
            // runs from the new start back to the previous segment's last point.
            if(p.point_first>0){                //新的轨迹段开始
                HYMotionPathPoint lastPoint = realTracks.get(realTracks.size()-1);
                drawGradientLines(realTracks, colors, fastSpeed, slowSpeed);
                drawDottedLine(p, lastPoint);
                realTracks.clear();
                realTracks.add(p);
            }
            else{
                realTracks.add(p);
            }
            // The final segment is drawn at the last index. A one-point list returns at i == 0
            // before reaching this, and a one-point segment is then skipped by drawGradientLines.
            if(i == size-1){
                drawGradientLines(realTracks, colors, fastSpeed, slowSpeed);
                realTracks.clear();
            }
        }


        if(mapHidden){
            hideMap();
        }else{
            displayMap();
        }
    }
    //绘制一段轨迹点，每pointsPerColor个点取一种颜色，fastSpeed、slowSpeed为快慢速度阈值
    private void drawGradientLines(List<HYMotionPathPoint> realTracks, int pointsPerColor, double fastSpeed, double slowSpeed) {
        if(realTracks == null)
            return;
        int size=realTracks.size();
        int start=0;

        int end=size-1;
        // Segments with fewer than two points return here, since end is then not greater than
        // start.
        if(start >= size || end >= size || start >= end)
            return;
        int filterPoint=pointsPerColor;

        ArrayList<Integer> intColors=new ArrayList<>(); //用于绘制渐变色
        HYMotionPathPoint hp;
        double v=0.0;
        HYMotionPathPoint p1;
        int colorIndex = start;
        // Groups share their boundary point. With 10 points and 4 per color, the groups are
        // indices 0-4, 4-8 and 8-9, and each group takes the color of the speed at its last index.
        while(colorIndex<=end){         //colorIndex是起点
            int endPoint=colorIndex+filterPoint;
            if(endPoint>=end) endPoint=end;
            hp=realTracks.get(colorIndex);
            p1=realTracks.get(endPoint);
            v=p1.point_speed;//用该点速度计算颜色
            // After the first colored group, speed is capped at fastSpeed and blended 60/40 with
            // the previous value. Example: previous 4.0 and new 2.0 give 3.2, which smooths out
            // sudden color jumps.
            if(lastSpeed>0.01) {
                if(v>fastSpeed)        //限制峰值速度
                    v=fastSpeed;
                v=lastSpeed*0.6+v*0.4;      //速度滤波
            }
            lastSpeed=v;
            int color = hueForRatio(v, fastSpeed, slowSpeed);
            for(int i = colorIndex; i <= endPoint; i++){
                intColors.add(color);
            }
            colorIndex = colorIndex + filterPoint;
        }
        // The sublist covers every point of the segment, since start is 0 and end is the last
        // index.
        List<HYMotionPathPoint> mRunRidePoints = realTracks.subList(start,end+1);
        drawSuperGradientLine(mRunRidePoints, intColors);
    }


    //绘制颜色渐变线
    private void drawSuperGradientLine(List<HYMotionPathPoint> RunRidePoints,List<Integer> colors){
        // Converts every point and adds one polyline whose colors come from the given per-point
        // list with gradient blending turned on; the line is stored in polylines with the solid
        // lines.
        if (RunRidePoints == null || RunRidePoints.size()<=0 || colors==null)
            return;
        List<LatLng> publicLatLngs = new ArrayList<>();
        for(HYMotionPathPoint p: RunRidePoints){
            SimpleCoodinates gcj02Coordinates = new SimpleCoodinates(p.point_lat, p.point_lon);
            if(needTransform){
                gcj02Coordinates = EvilTransform.wgs84ToGcj02(p.point_lat, p.point_lon);
            }
            LatLng latLng = new LatLng(gcj02Coordinates.latitude, gcj02Coordinates.longitude);
            publicLatLngs.add(latLng);
        }
        PolylineOptions gradientLineOptions = new PolylineOptions();
        gradientLineOptions.colorValues(colors);
        gradientLineOptions.useGradient(true);
        gradientLineOptions.zIndex(markerZIndex);
        gradientLineOptions.addAll(publicLatLngs);
        gradientLineOptions.width(SystemUtils.dp2px(getContext(), lineWidth));
        Polyline gradientLine = aMap.addPolyline(gradientLineOptions);
        if(polylines != null)
            polylines.add(gradientLine);
    }

    //绘制虚线
    private void drawDottedLine(HYMotionPathPoint point_l1, HYMotionPathPoint point_l2) {
        // Draws a gray dotted connector between two points, converting both when needTransform is
        // set. The same or a null point draws nothing, and the line is not kept in polylines.
        if(point_l1==null  || point_l2==null || point_l1 ==point_l2)
            return;
        SimpleCoodinates gcj02Coordinates1;
        gcj02Coordinates1 = new SimpleCoodinates(point_l1.point_lat, point_l1.point_lon);
        if(needTransform){
            gcj02Coordinates1 = EvilTransform.wgs84ToGcj02(point_l1.point_lat, point_l1.point_lon);
        }
        LatLng latLngStart = new LatLng(gcj02Coordinates1.latitude, gcj02Coordinates1.longitude);
        SimpleCoodinates gcj02Coordinates2;
        if(needTransform) {
            gcj02Coordinates2 = EvilTransform.wgs84ToGcj02(point_l2.point_lat, point_l2.point_lon);
        }else{
            gcj02Coordinates2 = new SimpleCoodinates(point_l2.point_lat, point_l2.point_lon);
        }
        LatLng latLngEnd = new LatLng(gcj02Coordinates2.latitude, gcj02Coordinates2.longitude);
        // The width is lineWidth - 1 in dp, but never more than 8 pixels.
        PolylineOptions dottedLineOption = new PolylineOptions()
                .add(latLngStart,latLngEnd)
                .color(Color.argb(255, 124, 124, 124))
                .zIndex(markerZIndex)
                .setDottedLine(true)
                .width(Math.min(8,SystemUtils.dp2px(getContext(), lineWidth-1)));
        Polyline polyline = aMap.addPolyline(dottedLineOption);
    }
    //根据坐标绘制里程点
    @Override
    public void drawMotionKMs(List<HYMotionKM> kmPoints) {
        // Old kilometer markers are removed first, so each call shows exactly the given list; a
        // null list only clears.
        if(kmMarkers!=null){
            for(Marker m: kmMarkers){
                m.remove();
            }
            kmMarkers.clear();
        }
        if(aMap==null ||kmPoints == null)
            return;
        Marker marker;
        for(int i=0;i<kmPoints.size();++i) {
            HYMotionKM km = kmPoints.get(i);
            SimpleCoodinates gcj02Coordinates = new SimpleCoodinates(km.km_lat, km.km_lon);
            if(needTransform){
                gcj02Coordinates = EvilTransform.wgs84ToGcj02(km.km_lat, km.km_lon);
            }
            // The kilometer number is drawn as the bubble's text.
            String s = "" + km.km_num;
            marker = aMap.addMarker(new MarkerOptions()
                    .zIndex(1)
                    .icon(BitmapDescriptorFactory.fromBitmap(createKmBubble(s)))
                    .zIndex(markerZIndex)
                    .position(new LatLng(gcj02Coordinates.getLat(), gcj02Coordinates.getLon())));
            if(this.kmMarkers==null)
                this.kmMarkers=new ArrayList<>();
            this.kmMarkers.add(marker);

        }
    }
    //动态绘制里程气泡
    private Bitmap createKmBubble(String s) {
        // Paints the text centered on a mutable ARGB_8888 copy of the bubble image, with the text
        // size set to two thirds of the bubble width. Example: a 60 px wide bubble gives 40 px
        // text.
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.motion_custom_info_bubble);
        int w = b.getWidth();
        int h = b.getHeight();
        Bitmap bitmapButton = b.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmapButton);
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(w/1.5f);
        textPaint.setColor(Color.WHITE);
        float textWidth = textPaint.measureText(s);
        float textHeight = (float) (Math.ceil(textPaint.getFontMetrics().descent) + 2);
        // The baseline sits half of the remaining height below the top plus the rough text height,
        // raised by 2 dp to center the digits visually.
        canvas.drawText(s, (w - textWidth)/2.0f, (h - textHeight)/ 2.0f + textHeight - SystemUtils.dp2px(getContext(), 2),
                textPaint);
        return bitmapButton;
    }

    /**
     * Only hides the markers; they stay in kmMarkers and are removed by the next drawMotionKMs.
     */
    @Override
    public void hideMotionKms() {
        if(kmMarkers == null)
            return;
        for(Marker marker:kmMarkers){
            marker.setVisible(false);
        }
    }
    //地图截屏
    @Override
    public boolean snapshotMapView(MapContract.ScreenShotCallback callback) {
        // Returns true once a screenshot is requested; the bitmap arrives later through the
        // callback, and only the one-argument screenshot callback forwards it.
        if(aMap!=null) {
            aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {

                    if (callback != null )
                        callback.onMapScreenShot(bitmap);
                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int status) {
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public boolean setOnMapClick(MapContract.MapClickCallback callback) {
        mapClickCallback = callback;
        return true;
    }

    /**
     * Fits the camera to the bounds of the last drawn track with 20 dp padding, converting each
     * corner through wgs84ToGcj02. Returns false when no path has been drawn since the view was
     * created.
     */
    @Override
    public boolean adjustMapViewRegion(){
        if(maxLon < -360)
            return false;
        SimpleCoodinates northEast = EvilTransform.wgs84ToGcj02(maxLat, maxLon);
        SimpleCoodinates northWest = EvilTransform.wgs84ToGcj02(maxLat, minLon);
        SimpleCoodinates southEast = EvilTransform.wgs84ToGcj02(minLat, maxLon);
        SimpleCoodinates southWest = EvilTransform.wgs84ToGcj02(minLat, minLon);
        LatLngBounds bound = new LatLngBounds.Builder()
                .include(new LatLng(northEast.getLat(), northEast.getLon()))
                .include(new LatLng(northWest.getLat(), northWest.getLon()))
                .include(new LatLng(southEast.getLat(), southEast.getLon()))
                .include(new LatLng(southWest.getLat(), southWest.getLon())).build();
        // Before the map has loaded, the fit is stored and onMapLoaded applies it; a second early
        // call replaces the first.
        if(aMap != null && mapLoaded){
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bound, SystemUtils.dp2px(getContext(), 20)));
        }else{
            pendingCameraUpdate = CameraUpdateFactory.newLatLngBounds(bound, SystemUtils.dp2px(getContext(), 20));
        }
        return true;
    }
    //隐藏轨迹地图
    @Override
    public void hideMap() {
        // The flag and alpha are set before the null checks, so a hide requested before the map or
        // a location exists is reapplied by onMapLoaded or by the next path redraw.
        mapHidden = true;
        dimAlpha = 0.0f;
        if (aMap == null)
            return;
        // The same mask construction as in onMapLoaded, needed here because a redraw's aMap.clear
        // leaves dimOverlay null.
        if (dimOverlay == null) {
            Location location = lastLocation;
            if (location == null) {
                location = aMap.getMyLocation();
            }
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                GroundOverlayOptions groundOverlayOptions =
                        new GroundOverlayOptions()
                                .position(new LatLng(latitude, longitude), (float) (1e7), (float) (1e7))
                                .zIndex(groundOverlayZIndex)
                                .image(BitmapDescriptorFactory.fromBitmap(BitmapFactory.
                                        decodeResource(getResources(), R.drawable.motion_mapview_dim_bg)));
                dimOverlay = aMap.addGroundOverlay(groundOverlayOptions);
                dimOverlay.setTransparency(dimAlpha);
            }
        }
        if (dimOverlay != null)
            dimOverlay.setTransparency(dimAlpha);
    }

    /**
     * Restores the normal dim of 0.7 and never creates the mask; without one, the map shows
     * undimmed until onMapLoaded or hideMap builds it.
     */
    @Override
    public void displayMap() {
        mapHidden = false;
        dimAlpha = 0.7f;
        if (dimOverlay != null)
            dimOverlay.setTransparency(dimAlpha);
    }

    //地图模式
    @Override
    public void setMaptype(MapContract.MapType maptype) {
        // Does nothing until the map exists; unknown types leave the current type unchanged.
        if(aMap==null)
            return ;
        switch (maptype){
            case MAP_TYPE_NORMAL: aMap.setMapType(AMap.MAP_TYPE_NORMAL);    //矢量地图模式（地图的默认模式）
                break;
            case MAP_TYPE_SATELLITE: aMap.setMapType(AMap.MAP_TYPE_SATELLITE); //卫星地图模式
                break;
            case MAP_TYPE_HYBRID:aMap.setMapType(3);
                break;
            default:break;
        }
    }

    @Override
    public void setMyLocationEnable(Boolean enable) {
        if (aMap != null) {
            aMap.setMyLocationEnabled(enable);// 显示或隐藏定位蓝点
        }
    }

    /**
     * Read only by addMotionPoint; turning it on does not move the camera until the next point
     * arrives.
     */
    @Override
    public void setAutoFollowLocation(Boolean followLocation) {
        autoFollow = followLocation;
    }

    /**
     * Affects only coordinates converted after the call; lines and markers already drawn keep
     * their positions.
     */
    @Override
    public void setNeedTransform(boolean needTransform) {
        this.needTransform = needTransform;
    }

    //地图生命周期
    @Override
    public void onCreate(Bundle b) {
        // The host activity or fragment must forward its lifecycle here, because the embedded AMap
        // MapView depends on these calls.
        if(mapView != null)
            mapView.onCreate(b);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        if(mapView != null)
            mapView.onResume();
    }

    @Override
    public void onPause() {
        if(mapView != null)
            mapView.onPause();
    }

    @Override
    public void onStop() {

    }

    /**
     * After this the map should not be used; the view keeps its aMap reference and does not clear
     * it.
     */
    @Override
    public void onDestroy() {
        if(mapView != null)
            mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle b) {
        if(mapView != null)
            mapView.onSaveInstanceState(b);
    }

    @Override
    public void onLowMemory() {

    }

}
