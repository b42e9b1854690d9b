/*
 * Stores the chosen school level and grade as four SharedPreferences entries through SPCacheUtil,
 * behind a lazily created singleton. saveChooseGrade writes all four entries and the query methods
 * read them back with defaults. getGuestChooseGrade bundles them into a CheckGradeBean, and clear
 * removes them in one edit.
 */
package zzxx.db.dao;

import com.module.basis.util.sp.SPCacheUtil;

import zzxx.db.bean.CheckGradeBean;

/**
 * 选择的学段/年级，保存在本地
 */
public class CheckGradeDao {

    private static final String KEY_GRADE_ID = "zzxx_grade_id";
    private static final String KEY_GRADE_NAME = "zzxx_grade_name";
    private static final String KEY_LEVEL_NAME = "zzxx_level_name";
    private static final String KEY_LEVEL_ID = "zzxx_level_id";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile CheckGradeDao instance;

    private CheckGradeDao() {
    }

    public static CheckGradeDao getInstance() {
        if (instance == null) {
            synchronized (CheckGradeDao.class) {
                if (instance == null) {
                    instance = new CheckGradeDao();
                }
            }
        }
        return instance;
    }

    /**
     * 保存选择的年级（选择年级对话框的回调里调用）
     */
    public void saveChooseGrade(String gradeId, String gradeName, String levelName, int levelId) {
        SPCacheUtil.putString(KEY_GRADE_ID, gradeId);
        SPCacheUtil.putString(KEY_GRADE_NAME, gradeName);
        SPCacheUtil.putString(KEY_LEVEL_NAME, levelName);
        // The level id is stored as an int, unlike the three string values; queryleveId reads it
        // back with 0 as the default.
        SPCacheUtil.putInt(KEY_LEVEL_ID, levelId);
    }

    /**
     * 学段 id，未选择时为 0
     */
    public int queryleveId() {
        return SPCacheUtil.getInt(KEY_LEVEL_ID, 0);
    }

    /**
     * 年级 id，未选择时为 null
     */
    public String queryGradeId() {
        return SPCacheUtil.getString(KEY_GRADE_ID, null);
    }

    /**
     * 选择的年级，未选择时各项为空
     */
    public CheckGradeBean getGuestChooseGrade() {
        // Reads each key on every call, so the bean reflects the latest save; keys never saved
        // come back as null, or 0 for the level id.
        return new CheckGradeBean(queryGradeId(), SPCacheUtil.getString(KEY_GRADE_NAME, null),
                SPCacheUtil.getString(KEY_LEVEL_NAME, null), queryleveId());
    }

    public void clear() {
        // All four removals go through one editor, so they are applied together; apply updates
        // memory at once and writes to disk in the background.
        SPCacheUtil.getSharedPreferences().edit()
                .remove(KEY_GRADE_ID)
                .remove(KEY_GRADE_NAME)
                .remove(KEY_LEVEL_NAME)
                .remove(KEY_LEVEL_ID)
                .apply();
    }
}
