/*
 * Formats millisecond timestamps as Chinese date strings. Each call builds a fresh
 * SimpleDateFormat in the China locale and default time zone, so no formatter is shared between
 * calls. Relative times are measured against the current clock.
 */
package com.module.basis.util.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化工具，时间戳均为毫秒
 */
public class DateUtil {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 今天的日期，如 2019年10月12日
     */
    public static String getDate() {
        return format("yyyy年MM月dd日", System.currentTimeMillis());
    }

    /**
     * 今天是星期几，如 星期六
     */
    public static String getWeekDay() {
        return getWeekOfDate(new Date());
    }

    /**
     * 指定日期是星期几，如 星期一
     */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // table, which starts with Sunday.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 时:分，如 09:30
     */
    public static String getFormatTime(long time) {
        return format("HH:mm", time);
    }

    /**
     * 年-月-日 时:分:秒
     */
    public static String formateNYRSFM(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * 按距今远近显示时间：刚刚、x分钟前、x小时前、昨天 HH:mm、今年内 MM-dd HH:mm、更早 yyyy-MM-dd
     */
    public static String formatKf5Time(long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        // The diff >= 0 tests send future timestamps past the minute and hour branches. A time 90
        // seconds ago gives 1分钟前.
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        boolean sameYear = today.get(Calendar.YEAR) == target.get(Calendar.YEAR);
        int dayDiff = today.get(Calendar.DAY_OF_YEAR) - target.get(Calendar.DAY_OF_YEAR);
        if (sameYear && dayDiff == 0) {
            // Earlier today and at least an hour ago gives whole hours, so 3.5 hours gives 3小时前. A
            // later time today shows only HH:mm.
            return diff > 0 ? diff / (60 * 60 * 1000L) + "小时前" : format("HH:mm", time);
        }
        // Yesterday is detected only within the same calendar year, so 31 December seen on 1
        // January falls through to the full date.
        if (sameYear && dayDiff == 1) {
            return "昨天 " + format("HH:mm", time);
        }
        if (sameYear) {
            return format("MM-dd HH:mm", time);
        }
        return format("yyyy-MM-dd", time);
    }
}
