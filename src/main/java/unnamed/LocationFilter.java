/*
 * Gates the first track point when accuracy is poor. Fixes within 20 m pass at once, while coarser
 * fixes fill a three-slot sliding window and pass only when the last three form a plausible path.
 * From the seventh coarse fix on, every fix passes, because sampleCount counts only coarse fixes
 * and is never reset.
 */
package unnamed;

import android.location.Location;

public class LocationFilter {

    final int maxSamples = 6;

    Location[] recentLocations = new Location[3];

    int sampleCount = 0;

    public boolean isAcceptable(Location location) {
        // 当定位准确在20m内,直接放行
        if (location.getAccuracy() <= 20) {
            return true;
        }
        ++sampleCount;
        if (sampleCount > maxSamples) {
            // 最多算6个点,超出限制后直接放行
            return true;
        }
        // 前2个点直接丢掉
        if (recentLocations[0] == null) {
            recentLocations[0] = location;
            return false;
        }
        if (recentLocations[1] == null) {
            recentLocations[1] = location;
            return false;
        }
        if (recentLocations[2] == null) {
            recentLocations[2] = location;
        } else {
            // 移动一个位置
            recentLocations[0] = recentLocations[1];
            recentLocations[1] = recentLocations[2];
            recentLocations[2] = location;
        }
        if (recentLocations[0] == null
                || recentLocations[1] == null
                || recentLocations[2] == null) {
            return false;
        }

        // 仅当0-2距离大于1-2距离,且0-1距离小于1-2距离的两倍时接收
        double dis01 = recentLocations[0].distanceTo(recentLocations[1]);
        double dis02 = recentLocations[0].distanceTo(recentLocations[2]);
        double dis12 = recentLocations[1].distanceTo(recentLocations[2]);
        if (dis02 > dis12 && dis01 < 2 * dis12) {
            return true;
        }
        return false;
    }

}
