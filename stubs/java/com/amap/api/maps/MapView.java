// Stand-in for AMap's 3D map SDK (com.amap.api.maps), not served by Maven Central.
// A plain view: it draws no map tiles; its AMap keeps what is put on the map in memory.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        getMap().onCreate();
    }

    /**
     * Empty here, as is onPause, while the SDK's map resumes and pauses its drawing in these
     * calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (map != null) {
            map.onDestroy();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
