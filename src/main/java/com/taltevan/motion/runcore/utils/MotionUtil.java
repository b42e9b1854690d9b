/*
 * Static helpers for run and ride tracking: distance between coordinates, thinning raw location
 * fixes into a path, calorie estimates for running and cycling, and formatting metres, seconds and
 * speeds as display strings. The methods keep no shared state; compressRunsPaths writes into a
 * list the caller owns, and the rest return values computed only from their arguments.
 */
package com.taltevan.motion.runcore.utils;

import android.location.Location;

import java.util.List;

import unnamed.AngleCalculator;

public class MotionUtil {
    private static final String TAG = MotionUtil.class.getSimpleName();
    /**
     * 男性身高
     */
    private final static double MALE_HEIGHT_DEFAULT = 170;

    /**
     * 女性身高
     */
    private final static double FEMALE_HEIGHT_DEFAULT = 160;
    /**
     * 判定两点距离近，认为跑者停止运动的距离
     */
    private final static double MIN_POINT_DISTANCE = 5.0;
    /**
     * 跳点数量
     */
    private final static double MAX_JUMP_POINT_NUM = 3.0;
    /**
     * 最小合法路径角度
     */
    private final static double MIN_PATH_DEGREES = 160.0;
    private final static double RUN_COEFFICIENT = 0.65;
    private final static String df_2 = "0.00";
    private final static String df_3 = "#.00";
    private final static String df_4 = "0.0";
    private final static String df_int_km = "#0";
    private final static String df_int_time = "#00";

    /**
     * 计算两个坐标点的纬经度之间的距离(单位m)
     *
     * @param startLatitude  开始位置纬度
     * @param startLongitude 开始位置经度
     * @param endLatitude    结束位置纬度
     * @param endLongitude   结束位置经度
     * @return 两点之间的距离 (单位m)
     */
    public static float locationDistance(double startLatitude, double startLongitude, double endLatitude,
                                         double endLongitude) {
        // Location.distanceBetween writes the distance in metres into results[0]; with a length of
        // 2 it also writes the initial bearing into results[1], which is not read.
        float[] results = new float[2];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
        return results[0];
    }

    /**
     * 对跑步数据进行数据压缩
     * <p>
     * 判定原则：若新点与最新点之间的距离小于阈值，则认为跑者停止运动，用新点替换最新点；
     * 若次新点、最新点与新点无法构成三角形，同样用新点替换最新点；
     * 若三角形角度不小于阈值且连续替换次数未达到上限，同样用新点替换最新点；
     * 否则追加新点。
     */
    public static void compressRunsPaths(List<Location> oldRunpaths, List<Location> newRunpaths) {
        // Fewer than three input points leave newRunpaths untouched; points already in newRunpaths
        // act as the starting tail that later fixes are compared with.
        if (oldRunpaths == null || oldRunpaths.size() < 3 || newRunpaths == null) {
            return;
        }

        final double min_point_distance_m = MIN_POINT_DISTANCE;
        final double max_jump_point_num = MAX_JUMP_POINT_NUM;
        final double min_path_degrees = MIN_PATH_DEGREES;

        // Counts angle-based replacements in a row; appending a point resets it, so the fourth
        // qualifying point in a row is appended instead of replacing.
        int jump_point_count = 0;
        for (Location oldPathPoint : oldRunpaths) {
            boolean isBad = false;
            int size = newRunpaths.size();
            // With fewer than two kept points no triangle can be formed, so the point is simply
            // appended.
            if (size >= 2) {
                // 次新点
                Location subRecentPathPoint = newRunpaths.get(size - 2);
                // 最新点
                Location recentPathPoint = newRunpaths.get(size - 1);
                // 最新点与旧点之间的距离
                double distance_recent2old_m = recentPathPoint.distanceTo(oldPathPoint);

                // 两点之间距离小于5m 认为是停止状态
                if (distance_recent2old_m < min_point_distance_m) {
                    // E.g. a fix 3 m from the latest kept point replaces it, so a runner standing
                    // still leaves one moving point rather than a cluster.
                    isBad = true;
                } else {
                    // 次新点与旧点间距离
                    double distance_old2sub_m = subRecentPathPoint.distanceTo(oldPathPoint);
                    // 最新点与次新点间距离
                    double distance_sub2recent_m = subRecentPathPoint.distanceTo(recentPathPoint);

                    // Triangle inequality: when the side opposite is at least the sum of the other
                    // two, the points are collinear or the distances disagree, and no angle can be
                    // computed.
                    if (distance_old2sub_m >= distance_recent2old_m + distance_sub2recent_m) {
                        // Can't create triangle!
                        isBad = true;
                    } else {
                        // 次新点坐标角度
                        final double subRecentPointDegrees = AngleCalculator.angleFromSides(
                                distance_recent2old_m,
                                distance_sub2recent_m,
                                distance_old2sub_m
                        );

                        // 角度过大且连续替换次数未达上限时替换最新点
                        if (subRecentPointDegrees >= min_path_degrees && jump_point_count < max_jump_point_num) {
                            // At 160 degrees or more the latest point is replaced while the
                            // counter is below three; with the counter at three, the point falls
                            // through and is appended.
                            jump_point_count++;
                            isBad = true;
                        }
                    }
                }

                // Replacing keeps the list length unchanged while moving its last element to the
                // newest fix.
                if (isBad) {
                    // 移除最新点，添加新点
                    newRunpaths.remove(size - 1);
                    newRunpaths.add(oldPathPoint);
                }
            }

            if (!isBad) {
                newRunpaths.add(oldPathPoint);
                // Only the angle case increments the counter, but any append resets it.
                jump_point_count = 0;
            }
        }
    }

    /**
     * 计算跑步消耗热量
     */
    public static int RunCalcuCalorie(double weight, double min, double speed, boolean female) {
        // Near-zero duration or speed returns 0 before weight is even checked.
        if (min < 0.000001 || speed < 0.00001) {
            return 0;
        }

        // 默认跑者类型
        if (weight <= 0) {
            // Non-positive weight falls back to 59.6 kg for female, 67.7 kg otherwise.
            weight = female ? 59.6 : 67.7;
        }

        // speed arrives in m/s: times 3600/1000 gives km/h, then times 0.621371192 gives mph; e.g.
        // 3 m/s becomes 10.8 km/h, about 6.711 mph.
        speed = speed * 60 * 60 / 1000;
        speed *= 0.621371192;

        // The two speed terms add to 0.003725 per mph; at 6.711 mph the coefficient is 0.0395 +
        // 0.025 + 0.00701, about 0.0715.
        double coefficient = 0.0395 + (0.00327 * speed) + (0.000455 * speed) + 0.00701;
        double wLBs = weight / 0.454;
        // min is minutes; 70 kg is about 154.19 lb, so 0.0715 × 154.19 × 30 is about 330.8,
        // truncated to 330.
        double calorie = coefficient * wLBs * min;
        return (int) calorie;
    }

    /**
     * 骑车消耗热量
     * <p>
     * 热量消耗（卡路里）= MET值 * 体重（公斤）* 运动时间（小时）
     * 骑自行车MET数值（速度单位 m/s）：
     * <4.4704           4
     * 4.4704~5.36448    6
     * 5.36448~6.25856   8
     * 6.25856~7.15264   10
     * 7.15264~8.9408    12
     * >=8.9408          16
     */
    public static int CyclingCalcuCalorie(double weight, double min, double speed, boolean female) {
        if (min < 0.000001 || speed < 0.00001) {
            return 0;
        }

        double calorie;
        // 默认跑者类型
        if (weight <= 0) {
            weight = female ? 59.6 : 67.7;
        }

        int mets;
        // Thresholds are in m/s; e.g. 5 m/s lies between 4.4704 and 5.36448, so mets is 6.
        if (speed < 4.4704) {
            mets = 4;
        } else if (speed < 5.36448) {
            mets = 6;
        } else if (speed < 6.25856) {
            mets = 8;
        } else if (speed < 7.15264) {
            mets = 10;
        } else if (speed < 8.9408) {
            mets = 12;
        } else {
            mets = 16;
        }

        // Dividing minutes by 60 gives hours: 6 × 70 kg × 30 / 60 = 210.
        calorie = mets * weight * min / 60;

        return (int) calorie;
    }

    /**
     * 简单计算跑步热量
     */
    public static int simpleRunCalcuCalorie(double weight, double disntance) {

        // Distance is divided by 1000, so it is in metres, and weight has no default here: 60 kg
        // over 5000 m gives 310.8, truncated to 310.
        return (int) (weight * disntance * 1.036 / 1000);
    }

    /**
     * 米==>KM(int)
     */
    public static String toKMInt(double m) {
        // The cast truncates, so 1999 m gives "1".
        String t = String.format("%d", (int) (m / 1000));
        return t;
    }

    /**
     * 米==>KM
     */
    public static String toKM(double m) {
        // Rounds to two decimals in the default locale, e.g. 1234 m gives "1.23"; some locales
        // print a comma.
        String t = String.format("%.2f", m / 1000);

        return t;
    }

    /**
     * 米==>KM
     */
    public static String toKM2(double m) {
        String t = String.format("%.2f", m / 1000);

        return t;
    }

    /**
     * 秒==>配速
     */
    public static String toPacePerKm(double time) {
        // time is in seconds, taken as absolute values, so 125 and -125 both give "02' 05''".
        int smin = (int) Math.abs((time) / 60);
        int ss = (int) Math.abs(time % 60);

        String min = String.format("%02d", smin);
        String s = String.format("%02d", ss);

        return "FF' MM''".replace("FF", min).replace("MM", s);
    }

    /**
     * 速度(m/s)==>配速
     */
    public static String toSpeed(double speed) {
        return toSpeed(speed, false);
    }

    /**
     * 速度(m/s)==>配速 ,限制最大值
     */
    public static String toSpeed(double speed, boolean hasMax) {
        // Turns m/s into seconds per km; zero speed maps to 0, so the result is "00'00\"" rather
        // than a division by zero. E.g. 2.5 m/s gives 400 s, then "06'40\"".
        speed = speed != 0 ? 1000 / speed : 0;

        int smin = (int) (((speed) / 60));
        int ss = (int) ((speed % 60));

        // With hasMax, a pace above 9999 minutes (speed under about 0.00167 m/s) shows as
        // 9999'99".
        if (hasMax && smin > 9999) {
            smin = 9999;
            ss = 99;
        }
        // A single digit gets a leading zero, e.g. 6 becomes "06".
        String pin = smin / 10 == 0 ? "0" + smin : "" + smin;
        String miao2 = ss / 10 == 0 ? "0" + ss : "" + ss;
        String t = pin + "'" + miao2 + "\"";

        return t;
    }

    /**
     * 秒==>时间
     */
    public static String toTimer(long miao) {
        return toTimer(miao, false);
    }

    /**
     * 秒==>时间 ,限制最大值
     */
    public static String toTimer(long miao, boolean hasMax) {
        // miao is in seconds: 3725 gives 1 h, 2 min, 5 s, i.e. "01:02:05"; hours do not wrap at
        // 24.
        long shi = miao / 3600;
        long fen = (miao % 3600) / 60;
        long miao2 = miao % 60;

        // With hasMax, more than 9999 hours prints "9999:99:99".
        if (hasMax && shi > 9999) {
            shi = 9999;
            fen = 99;
            miao2 = 99;
        }
        String t = String.format("%02d:%02d:%02d", shi, fen, miao2);

        return t;
    }

    /**
     * 秒==>时间 ,限制最大值
     */
    public static String toTimer2(long miao, boolean hasMax) {
        // Produces the same string as toTimer(long, boolean) for every input.
        long shi = miao / 3600;
        long fen = (miao % 3600) / 60;
        long miao2 = miao % 60;

        if (hasMax && shi > 9999) {
            shi = 9999;
            fen = 99;
            miao2 = 99;
        }
        String t = String.format("%02d:%02d:%02d", shi, fen, miao2);

        return t;
    }

    public static String toTwo(long miao) {
        // Pads values below 10 with a leading zero; larger values are returned as they are.
        String t = miao < 10 ? "0" + miao : "" + miao;

        return t;
    }

    public static String toTimer2(long miao) {
        // The result always has hours and minutes and never seconds, e.g. 3725 gives "1小时2分" and
        // 59 gives "0小时0分".
        long shi = miao / 3600;
        long fen = (miao % 3600) / 60;
        long miao2 = miao % 60;

        String t = "";
        t = t + shi + "小时";
        t = t + fen + "分";

        return t;
    }

    public static String toTimer2(int miao) {
        // Chosen for int arguments, while a long goes to toTimer2(long); zero parts are left out,
        // e.g. 3605 gives "1小时5秒" and 0 gives an empty string.
        int shi = miao / 3600;
        int fen = (miao % 3600) / 60;
        int miao2 = miao % 60;

        String t = "";
        t = t + (shi != 0 ? shi + "小时" : "");
        t = t + (fen != 0 ? fen + "分钟" : "");
        t = t + (miao2 != 0 ? miao2 + "秒" : "");

        return t;
    }
}
