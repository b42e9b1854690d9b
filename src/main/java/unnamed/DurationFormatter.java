/*
 * Turns a count of seconds into an hours:minutes:seconds string, using DecimalFormat instances
 * cached per pattern. formatDuration splits the total and formats each part through
 * getDecimalFormat, which builds a formatter with DOWN rounding once and reuses it while the soft
 * reference still holds it.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Hashtable;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Converts numbers into a readable format
 */
public class DurationFormatter {

    private static Hashtable<String, SoftReference<DateFormat>> dateFormatCache = new Hashtable<String, SoftReference<DateFormat>>();
    private static Hashtable<String, SoftReference<DecimalFormat>> decimalFormatCache = new Hashtable<String, SoftReference<DecimalFormat>>();
    private static DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyyMMddHHmmss");


    /**
     * Synchronized, so lookup and insertion happen together. A cleared soft reference is replaced
     * with a new formatter; the fallback below returns an uncached formatter without the DOWN
     * rounding mode.
     */
    public static synchronized DecimalFormat getDecimalFormat(String pattern) {
        SoftReference<DecimalFormat> ref = decimalFormatCache.get(pattern);
        if (ref == null || ref.get() == null) {
            ref = new SoftReference<DecimalFormat>(new DecimalFormat(pattern));
            ref.get().setRoundingMode(RoundingMode.DOWN);
            decimalFormatCache.put(pattern, ref);
        }
        DecimalFormat df = ref.get();
        if (df == null) {
            return new DecimalFormat(pattern);
        }
        return df;
    }

    public static String formatSeconds(int seconds) {
        return formatDuration(seconds, false);
    }

    public static String formatDuration(int totalSeconds, boolean maxLimit) {
        // Example: 3725 gives hours 1, minutes 2 (125 / 60) and seconds 5, formatted as
        // "01:02:05".
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        if (maxLimit) {
            // With maxLimit, totals of 10000 hours or more are shown as the fixed ceiling
            // 9999:99:99.
            if (hours > 9999) {
                hours = 9999;
                minutes = 99;
                seconds = 99;
            }
        }

        // Pattern #00 pads to at least two digits but does not cut wider values, so 123 hours
        // prints as 123.
        DecimalFormat hoursFormat = getDecimalFormat("#00");
        String hh = hoursFormat.format(hours);
        DecimalFormat minutesFormat = getDecimalFormat("#00");
        String mm = minutesFormat.format(minutes);

        DecimalFormat formatter = getDecimalFormat("#00");
        String str = formatter.format(seconds);

        // Placeholders are replaced in order; the inserted text is only digits, so a later
        // replacement cannot match it.
        return "HH:FF:MM".replace("HH", hh).replace("FF", mm).replace("MM", str);
    }
}
