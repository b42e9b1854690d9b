/*
 * Reports whether at least one of the given packages is installed by asking PackageManager for
 * each in turn and stopping at the first one found.
 */
package com.belnevia.wisedu.todayschool.share;

import android.content.pm.PackageManager;

import com.module.basis.util.ui.UIUtils;

/**
 * 分享客户端校验
 */
public class ValidateUtils {

    /**
     * @param packageNames 客户端包名
     * @return 任一客户端已安装则为true
     */
    public static boolean isValidClient(String... packageNames) {
        PackageManager pm = UIUtils.getContext().getPackageManager();
        for (String packageName : packageNames) {
            try {
                // NameNotFoundException is the not-installed signal; with no arguments the method
                // returns false.
                pm.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // 未安装，继续检查下一个
            }
        }
        return false;
    }
}
