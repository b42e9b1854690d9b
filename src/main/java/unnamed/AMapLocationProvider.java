/*
 * Adapts the AMap location client to the LocationProvider interface. startLocation builds a client
 * that reports continuously every 2 seconds in high-accuracy mode. Each result reaches
 * amapListener, which drops failed results and coarse results whose type is not 1.
 * dispatchLocation then converts the coordinates to WGS-84, copies them into an
 * android.location.Location and passes it to each registered callback in the order they were
 * added.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.taltevan.motion.runcore.model.SimpleCoodinates;
import com.taltevan.motion.runcore.utils.EvilTransform;

import java.util.ArrayList;

/**
 * 高德定位提供者
 *
 */
public class AMapLocationProvider implements LocationProvider {

    private AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption;
    private Context context;

    private final ArrayList<LocationCallback> listeners = new ArrayList<>();


    private Location lastLocation;
    private int satelliteCount;
    private int gpsFixCountA;
    private int gpsFixCountB;
    private int gpsFixCountC;
    private int gpsFixCountD;

    public AMapLocationProvider(Context context) {
        this.context = context;
    }

    /**
     * Builds the option set and also keeps it in clientOption; the 2000 ms interval sets how often
     * amapListener can fire, and mock locations are refused.
     */
    private AMapLocationClientOption createClientOption() {

        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        clientOption.setNeedAddress(false);//不返回逆地理地址信息
        clientOption.setOnceLocation(false);        //持续定位
        clientOption.setWifiScan(true); //开启wifi扫描
        clientOption.setMockEnable(false);//不允许模拟位置
        clientOption.setInterval(2000);//定位间隔2秒

        return clientOption;
    }

    @Override
    public void startLocation() {

        // The client is created only when absent, so repeated starts reuse it; stopLocation nulls
        // it, and the next start builds a fresh one with the counters zeroed.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationOption(createClientOption());
            gpsFixCountA = 0;
            gpsFixCountB = 0;
            gpsFixCountC = 0;
            gpsFixCountD = 0;
        }
        // Stopping before starting restarts updates when the client was already running; the
        // listener is attached after start and is set again on every call.
        locationClient.stopLocation();
        locationClient.startLocation();
        locationClient.setLocationListener(amapListener);
    }

    @Override
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void addListener(LocationCallback listener) {
        // Null and already-registered callbacks are ignored, so each callback receives a given fix
        // at most once.
        if (listener == null) {
            return;
        }
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    AMapLocationListener amapListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {

            if (location == null) {
                return;
            }

            LogUtil2.d(String.valueOf(location.getErrorCode()));
            LogUtil2.d(location.getErrorInfo());
            LogUtil2.d("LocationType:" + String.valueOf(location.getLocationType()));
            LogUtil2.d("LocationAccuracy:" + String.valueOf(location.getAccuracy()));

            if (location != null) {
                // An error code of 0 is a successful fix; any other code is only logged above. A
                // successful fix whose type is not 1 and whose accuracy is worse than 20 m, for
                // example 35 m, is discarded before dispatch.
                if (location.getErrorCode() == 0) {
                    satelliteCount = location.getSatellites();
                    // 定位成功回调信息，设置相关消息
                    if (location.getLocationType() != 1 && location.getAccuracy() > 20 ) {
                        return;
                    }
                    dispatchLocation(location);
                }
            }
        }
    };

    private void dispatchLocation(AMapLocation location) {
        // The new Location keeps AMap's provider name, and every field copied below is taken
        // unchanged except latitude and longitude.
        Location newLocation = new Location(location.getProvider());
        //高德的经纬度是火星坐标，转换为wgs84(GPS坐标）
        SimpleCoodinates gcj02 = EvilTransform.gcj02ToWgs84(location.getLatitude(),location.getLongitude());
        newLocation.setLatitude(gcj02.getLat());
        newLocation.setLongitude(gcj02.getLon());
        newLocation.setAccuracy(location.getAccuracy());
        newLocation.setSpeed(location.getSpeed());
        newLocation.setAltitude(location.getAltitude());
        newLocation.setBearing(location.getBearing());
        newLocation.setTime(location.getTime());
        lastLocation = newLocation;
        // Callbacks run synchronously in registration order, on whichever thread invoked
        // onLocationChanged.
        for (LocationCallback listener : listeners) {
            listener.onLocationChanged(newLocation);
        }
    }


}
