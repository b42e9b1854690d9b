/*
 * Reads JSON strings saved through SPCacheUtil and turns them into beans, and writes raw strings
 * back under a key the caller chooses. Each getter reads one fixed key and returns null when the
 * stored string is empty, which is also the default it passes for an absent key. On any parse
 * failure it logs only in debug mode and also returns null, so callers must null-check every
 * result. A string written with setCacheString under a key a getter reads is parsed by that getter
 * on the next call.
 */
package com.belnevia.wisedu.user.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.sp.SPCacheUtil;
import com.belnevia.wisedu.user.bean.ConsultBean;
import com.ixsalio.http.model.TopTabBean;

import zzxx.bean.UserInfoBean;

public class ParseCacheUtil {

    public static TopTabBean getTopTap() {
        String data = SPCacheUtil.getString("top_tab", "");
        TopTabBean topTopTab = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                topTopTab = JSON.parseObject(data, TopTabBean.class);
            } catch (Exception e) {
                if (LogUtil.DEBUG_MODE) {
                    LogUtil.i(e.getMessage(), e);
                }
            }
        }
        return topTopTab;
    }

    public static ConsultBean getConsultById(String id) {
        // The key is "channel" with the id appended, so id "7" reads "channel7", and a null id
        // reads "channelnull".
        String data = SPCacheUtil.getString("channel" + id, "");
        ConsultBean consultBean = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                consultBean = JSON.parseObject(data, ConsultBean.class);
            } catch (Exception e) {
                if (LogUtil.DEBUG_MODE) {
                    LogUtil.i(e.getMessage(), e);
                }
            }
        }
        return consultBean;
    }


    public static UserInfoBean getUserInfo() {
        String data = SPCacheUtil.getString("user_info", "");
        UserInfoBean userInfo = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                userInfo = JSON.parseObject(data, UserInfoBean.class);
            } catch (Exception e) {
                if (LogUtil.DEBUG_MODE) {
                    LogUtil.i(e.getMessage(), e);
                }
            }
        }
        return userInfo;
    }


    /**
     * Stores the string as given without parsing it; malformed JSON only shows up later, when a
     * getter reads it back as null.
     */
    public static void setCacheString(String key, String info) {
        SPCacheUtil.putString(key, info);
    }
}
