/*
 * Reports whether the device can supply hardware step counting or step detection.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class SensorFeatures {
    public static boolean hasStepCounter(Context context) {
        if (context == null) return false;
        // Each check needs API level 19 (KitKat) or later plus the matching package manager
        // feature; a null context reports false.
        boolean kitkat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        boolean featureSupport = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER);
        return kitkat && featureSupport;
    }

    public static boolean hasStepDetector(Context context) {
        if (context == null) return false;
        boolean kitkat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        boolean featureSupport = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR);
        return kitkat && featureSupport;
    }

}
