/*
 * Records which control was used in the second-hand goods section and sends it as clickArea. The
 * constants list the recognised labels, but because the constructor stores whatever string it
 * gets, they are a convention for callers rather than a checked set.
 */
package com.belnevia.wisedu.campus.mvp.base.track.shence;

import com.module.basis.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondHandClickEventProperty implements ShenCeEventProperty {

    private String clickArea;

    public SecondHandClickEventProperty(String clickArea) {
        this.clickArea = clickArea;
    }

    /**
     * Each label is sent verbatim as the property value. Editing a string changes the value
     * recorded for that click, while renaming a constant does not.
     */
    public static final String CLICK_SEARCH = "点击搜索";
    public static final String CLICK_COMMENT = "点击留言";
    public static final String CLICK_MORE = "点击更多";
    public static final String CLICK_WANT_BUY = "点击我想要";
    public static final String CLICK_PRODUCT_DETAIL = "点击商品详情";
    public static final String MY_PUBLISH = "我的二手淘";
    public static final String EDIT_PRODUCT = "编辑商品";
    public static final String SHELF_PRODUCT = "下架商品";
    public static final String REFRESH_PRODUCT = "置顶商品";
    public static final String SHARE_PRODUCT = "分享商品";
    /**
     * SHARE and SHARE_PRODUCT are distinct labels and produce distinct values.
     */
    public static final String SHARE = "分享";
    public static final String PRAISE_PRODUCT = "点赞商品";
    public static final String PUBLISH_PRODUCT = "发布商品";
    public static final String DO_PUBLISH = "确定发布";
    public static final String GO_TO_MAKER_LIST = "进入店铺";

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
