/*
 * Fetches one ad banner by guid and turns the reply into an ApiResponse holding an AdBannerInfo.
 * fetchAdBanner passes the path and an AdBannerCallback to the inherited get. The callback then
 * calls parseResponse and isValidResult, which are package-visible for it. Parsing reads the full
 * reply JSON from the result's hint, takes its "data" object and builds the banner and its package
 * list.
 */
package com.ixdetec.sop.api.request.ad;

import com.ixdetec.sop.api.models.ApiResponse;
import com.ixdetec.sop.api.models.ErrorInfo2;
import com.ixdetec.sop.api.request.ApiClient;
import com.ixdetec.sop.api.request.ResultListener;
import com.ixdetec.sop.api.models.open.modelinfos.AdBannerInfo;
import com.ixdetec.sop.api.models.open.modelinfos.EmoticonPackage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdBannerApi extends ApiClient {

    public void fetchAdBanner(String guid, ResultListener<AdBannerInfo> listener){

        AdBannerCallback callback = new AdBannerCallback(this,listener);
        get("/ad_banner/" + guid, callback);
    }

    Boolean isValidResult(ApiResponse<AdBannerInfo> response){

        // If "data" is absent or JSON null, parseResponse yields null info, so the reply fails
        // here.
        AdBannerInfo info = response.getData();
        if(info != null && info.getGuid() != null && info.getEmoticionPackages() != null){
            return true;
        }

        return false;
    }

    ApiResponse<AdBannerInfo> parseResponse(ErrorInfo2 result) throws JSONException {

        ApiResponse<AdBannerInfo> response = new ApiResponse();
        response.setCode(result.getCode());
        response.setMessage(result.getMessage());

        // The hint is treated as the complete reply body. Text that is not a JSON object throws
        // JSONException, which the callback reports through onError.
        JSONObject jsonObject = new JSONObject(result.getHint());

        JSONObject obj = jsonObject.isNull("data") ? null : jsonObject.getJSONObject("data");
        AdBannerInfo bannerInfo = parseBannerInfo(obj);
        response.setData(bannerInfo);

        return response;
    }

    private static AdBannerInfo parseBannerInfo(JSONObject jsonObject) throws JSONException {

        if(jsonObject == null)
            return null;

        AdBannerInfo info = new AdBannerInfo();
        // guid, banner_name, emoticion_packages and code are required: these get calls throw
        // JSONException when the key is missing. The three fields below are read only when present
        // and non-null.
        info.setGuid(jsonObject.getString("guid"));
        info.setBannerName(jsonObject.getString("banner_name"));

        info.setEmoticionPackages(parseEmoticonPackages(jsonObject.getJSONArray("emoticion_packages")));
        info.setCodeField(jsonObject.getString("code"));

        if (!jsonObject.isNull("isActive")) {
            info.setIsActive(jsonObject.getBoolean("isActive"));
        }

        if (!jsonObject.isNull("createtime")) {
            // Times are epoch milliseconds, so a createtime of 1000 becomes a Date one second
            // after the epoch.
            info.setCreatetime(new Date(jsonObject.getLong("createtime")));
        }
        if (!jsonObject.isNull("updatetime")) {
            info.setUpdatetime(new Date(jsonObject.getLong("updatetime")));
        }

        return info;
    }

    private static List<EmoticonPackage> parseEmoticonPackages(JSONArray array) throws JSONException {

        if (array == null)
            return null;

        List<EmoticonPackage> packages = new ArrayList<>();
        for (int i=0; i<array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            EmoticonPackage emoticionPackage = EmoticonPackage.fromJSON(object);
            packages.add(emoticionPackage);
        }

        return packages;
    }
}
