/*
 * Contract between the map wrapper and a concrete map view. MapType picks the base layer. MapView2
 * lists the drawing, camera, marker, lifecycle and setting calls a concrete view implements. Two
 * callback interfaces carry results back: ScreenShotCallback receives the captured Bitmap, while
 * MapClickCallback declares no methods.
 */
package com.taltevan.motion.runcore.mapview;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;

import com.taltevan.motion.runcore.model.HYMotionKM;
import com.taltevan.motion.runcore.model.HYMotionPathPoint;

import java.util.List;
import java.util.Map;

public interface MapContract {
	public enum MapType {
		MAP_TYPE_NORMAL, MAP_TYPE_SATELLITE, MAP_TYPE_HYBRID
	}

	/**
	 * CMapView creates an implementation and casts it to View to add it to its layout, so
	 * implementations used there must also be Views.
	 */
	public interface MapView2 {

		/**
		 * drawMyLocRunPath
		 * @param needFilter    是否经过过滤 
		 */
		void drawMotionPath(List<HYMotionPathPoint> fRunpaths, boolean needFilter, boolean needDrawStopPoint);
		
		/**
		 * CMapView passes latitude as x and longitude as y.
		 */
		void moveMapToLocation(double x, double y);
		Location getMapCurrLocation();
		/**
		 * Keyed by path point, with one Boolean flag per point.
		 */
		void drawPassPath(Map<HYMotionPathPoint, Boolean> pathMap);
		void showRunRideStartLocation(double x, double y);
		void showRunRideStopLocation(double x, double y);
		void addMotionPoint(HYMotionPathPoint point);
		void drawMotionGradientPath(List<HYMotionPathPoint> fRunpaths, boolean needFilter, double maxSpeed, double minSpeed);
		void drawMotionKMs(List<HYMotionKM> kmsList);
		void hideMotionKms();
		void onCreate(Bundle mapSavedInstanceState);
		void onStart();
		void onDestroy();
		void onResume();
		void onPause();
		void onStop();
		void onSaveInstanceState(Bundle localBundle);
		void onLowMemory();

		void setStarImagePoint(String res);

		void setEndImagePoint(String res);

		/**
		 * Returns a boolean, which callers receive through CMapView unchanged.
		 */
		boolean snapshotMapView(ScreenShotCallback callback);

		boolean setOnMapClick(MapClickCallback callback);

		boolean adjustMapViewRegion();

		/**
		 * hide the map
		 */
		void hideMap();

		/***
		 * display the map
		 */
		void displayMap();

		void setMaptype(MapType maptype);
		/**
		 * 调整地图中心点位置（上下偏移）
		 * @param yOffset
		 */
		void setMapCenterYOffset(int yOffset);

		/**
		 * 设置是否显示当前位置 on/off
		 */

		void setMyLocationEnable(Boolean myLocationEnable);

		/**
		 * 设置地图是否跟随当前位置移动
		 * @param autoFollowLocation
		 */
		void setAutoFollowLocation(Boolean autoFollowLocation);

		void setNeedTransform(boolean mNeedTransform);
	}

	/**
	 * 地图截屏
	 */
	public interface ScreenShotCallback {
		 /**
		 * 截屏回调函数
		 * @param bitmap 图片位图
		 */
	     void onMapScreenShot(Bitmap bitmap);
	}

	/**
	 * 设置地图点击监听类
	 */
	public interface MapClickCallback {

	}

}
