/*
 * Carries the area a user clicked in the shop section and emits it as the clickArea property. The
 * public constants are the labels for those areas, but the constructor accepts any string, so a
 * caller may pass text outside this set.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolHelpClickEventProperty implements ShenCeEventProperty {

    private String clickArea;

    public SchoolHelpClickEventProperty(String clickArea) {
        this.clickArea = clickArea;
    }

    /**
     * Each label is passed as clickArea exactly as written, so editing one changes the value
     * recorded for that click.
     */
    public static final String VIEW_MAKER_DETAIL = "查看店铺详情";
    public static final String MY_MAKER_LIST = "我的店铺";
    public static final String PRAISE_MAKER = "点赞店铺";
    public static final String COMMENT_MAKER = "留言店铺";
    public static final String DEL_MAKER = "删除店铺";
    public static final String APPLY_MAKER = "申请店铺";
    public static final String COMMIT_APPLY = "提交申请";
    public static final String MAKER_ORDER = "店铺订单";

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            try {
                jsonObject.put("clickArea", clickArea);
            } catch (JSONException e) {
                if (LogUtil.DEBUG_MODE) LogUtil.w(e.getMessage(), e);
            }
        } finally {
            // returning here also swallows any other failure while filling the object
            return jsonObject;
        }
    }
}
