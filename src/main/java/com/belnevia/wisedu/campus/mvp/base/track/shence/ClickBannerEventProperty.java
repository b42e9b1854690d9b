/*
 * Describes a tapped advertisement: its name and id, its group's name and id, and where it was
 * shown. The position goes to PositionBaseEventProperty through super and is read back from the
 * inherited position field. This class overrides toJsonObject and writes all five keys itself.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickBannerEventProperty extends PositionBaseEventProperty {

    /**
     * Labels for where a banner appears: a shop ad slot, home recommendations, the service page,
     * or inside a channel.
     */
    public static final String POSITION_WELFARE_SHOP = "商城广告位";

    public static final String POSITION_RECOMMEND_PAGE = "首页推荐";
    public static final String POSITION_SERVICE_PAGE = "服务页";
    public static final String POSITION_COMMON_CHANNEL_PAGE = "频道内";

    private String advGroupName;
    private String advGroupId;
    private String advName;
    private String advId;

    /**
     * Argument order differs from field order: advName and advId come first, position third and
     * the group pair last. All are strings, so swapping them at a call site would swap JSON values
     * with no error.
     */
    public ClickBannerEventProperty(String advName, String advId, String position, String advGroupName, String advGroupId) {
        super(position);
        this.advGroupName = advGroupName;
        this.advGroupId = advGroupId;
        this.advName = advName;
        this.advId = advId;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("advGroupName", advGroupName);
            jsonObject.put("advGroupId", advGroupId);
            jsonObject.put("advName", advName);
            jsonObject.put("advId", advId);
            jsonObject.put("position", position);
        } catch (JSONException e) {
            if (LogUtil.DEBUG_MODE) {
                LogUtil.w(e.getMessage(), e);
            }
        } finally {
            return jsonObject;
        }
    }
}
