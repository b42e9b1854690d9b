/*
 * Owns the cached course-classification entry in SharedPreferences and can clear it; the instance
 * comes from a double-checked, lazily created singleton.
 */
package zzxx.db.dao;

import com.module.basis.util.sp.SPCacheUtil;

/**
 * 课程分类的本地缓存
 */
public class ClassifyDao {

    private static final String KEY_CLASSIFY = "zzxx_classify";

    private static volatile ClassifyDao instence;

    public static ClassifyDao getInstence() {
        if (instence == null) {
            synchronized (ClassifyDao.class) {
                if (instence == null) {
                    instence = new ClassifyDao();
                }
            }
        }
        return instence;
    }

    public void clear() {
        // Removes only this key; other entries in the same preferences stay.
        SPCacheUtil.getSharedPreferences().edit().remove(KEY_CLASSIFY).apply();
    }
}
