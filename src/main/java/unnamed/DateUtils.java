/*
 * Date helpers for step counting: local midnight of today and a fixed daily step ceiling.
 */
package unnamed;

import java.util.Calendar;

/**
 * 计步用的日期工具
 */
public class DateUtils {

    /**
     * 每天步数上限, 超过的步数视为异常
     */
    private static final int DAILY_LIMIT = 100000;

    /**
     * 今天本地时间零点的时间戳(毫秒)
     */
    public static long getTodayStart() {
        // Uses the default time zone, so at 15:42 local time it yields today's 00:00:00.000.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static int getDailyLimit() {
        return DAILY_LIMIT;
    }
}
