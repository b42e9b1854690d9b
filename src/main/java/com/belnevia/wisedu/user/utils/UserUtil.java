/*
 * Decides from the current tenant's settings whether aliases are shown, and answers yes when no
 * tenant info is loaded.
 */
package com.belnevia.wisedu.user.utils;

import android.text.TextUtils;

import com.belnevia.wisedu.campus.manager.SystemManager;
import com.belnevia.wisedu.campus.mvp.model.bean.TenantInfo;

/**
 * 记录用户相关的工具方法
 */
public class UserUtil {
    public static boolean isShowAlias() {
        TenantInfo tenantInfo = SystemManager.getInstance().getTenantInfo();
        if (null == tenantInfo) {
            //租户信息为空时，默认需要别称
          return true;
        } else {
            String needAlias = tenantInfo.isNeedAlias;
            // The match is exact and case-sensitive, so "yes" or a null value gives false.
            return TextUtils.equals(("YES"), needAlias);
        }
    }
}
