/*
 * Gives the study module its current user id, which it keeps under its own SharedPreferences key
 * and copies lazily from the app's login entries.
 */
package zzxx.db.dao;

import android.text.TextUtils;

import com.module.basis.util.sp.SPCacheUtil;

import zzxx.db.bean.UserInfoDaoBean;

/**
 * 学习模块的当前用户；登录后第一次读取时从登录信息（is_login、user_id）记下
 */
public class UserInfoDao {

    private static final String KEY_USER_ID = "zzxx_user_id";

    private static volatile UserInfoDao instence;

    private UserInfoDao() {
    }

    public static UserInfoDao getInstence() {
        if (instence == null) {
            synchronized (UserInfoDao.class) {
                if (instence == null) {
                    instence = new UserInfoDao();
                }
            }
        }
        return instence;
    }

    /**
     * 当前用户，未登录时为 null
     */
    public UserInfoDaoBean getCurrentUserInfo() {
        String userId = SPCacheUtil.getString(KEY_USER_ID, null);
        // Falls back to the login entries only when no id is cached and is_login is true; for
        // example, is_login true with user_id u1001 caches u1001 and returns it.
        if (TextUtils.isEmpty(userId) && SPCacheUtil.getBoolean("is_login", false)) {
            userId = SPCacheUtil.getString("user_id", null);
            if (!TextUtils.isEmpty(userId)) {
                SPCacheUtil.putString(KEY_USER_ID, userId);
            }
        }
        // Null and empty ids both map to null, so callers only need to test for null.
        return TextUtils.isEmpty(userId) ? null : new UserInfoDaoBean(userId);
    }

    public void deleteUserInfo() {
        // Only the cached id is removed; if is_login and user_id remain, the next
        // getCurrentUserInfo copies the id back.
        SPCacheUtil.getSharedPreferences().edit().remove(KEY_USER_ID).apply();
    }
}
