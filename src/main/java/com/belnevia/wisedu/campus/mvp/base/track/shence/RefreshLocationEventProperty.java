/*
 * Records a longitude and latitude pair as the lon and lat properties of one location refresh.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshLocationEventProperty implements ShenCeEventProperty {

    private double lon;
    private double lat;

    public RefreshLocationEventProperty(double lon, double lat) {
        this.lon = lon;
        this.lat = lat;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            try {
                // put rejects NaN and infinite doubles with a JSONException; if lon is NaN, the
                // lat line never runs and an empty object is returned.
                jsonObject.put("lon", lon);
                jsonObject.put("lat", lat);
            } catch (JSONException e) {
                if (LogUtil.DEBUG_MODE) LogUtil.w(e.getMessage(), e);
            }
        } finally {
            // returning here also swallows any other failure while filling the object
            return jsonObject;
        }
    }
}
