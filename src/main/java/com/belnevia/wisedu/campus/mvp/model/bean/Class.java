/*
 * Describes one class entry in a timetable, with section-type constants for list rows, and tells
 * whether the class end time has already passed today.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Class implements Serializable {

    public static final String TOP_SECTION = "top_section";       //顶部小点

    public static final String SINGLE_CLASS_SECTION = "single_class_section";

    public static final String CLASS_SECTION = "class_section";   //课表详情
    public static final String NO_SECTION = "no_section";   //空课表
    public static final String FAILURE_SECTION = "failure_section";   //空课表
    public static final String CROWL_SECTION = "crowl_section";   //离线

    public static final String TODAY_SECTION = "today_section";   //今天
    public static final String TOMORROW_SECTION = "tomorrow_section"; //明天
    public String name;
    public String end;
    public String start;
    public String classInfo;
    public String section;
    public String classroom;
    public String courseState;//1为课  2为测验  3为考试
    public String position = "";
    public String detailUrl;//课程详情
    public int classNum;
    public String classStatus;
    public String itemType;
    public String weekNum;
    public boolean isAnimationVisible = true;

    /**
     * Compares the current local time with end, both as HH:mm, and returns true once now is later
     * than end. Example: at 10:05 with end 10:00 it returns true, and at exactly 10:00 it returns
     * false.
     */
    public boolean isOut() {
        // A missing end time counts as over.
        if (TextUtils.isEmpty(end)) return true;

        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());

        String time = format.format(new Date());
        int fromHour = 0;
        int fromMin = 0;
        if (time.contains(":")){
            String[] split = time.split(":");
            fromHour = Integer.valueOf(split[0]);
            fromMin = Integer.valueOf(split[1]);
        }

        int toHour = 0;
        int toMin = 0;
        // An end without a colon stays 00:00, so any later time counts as over; non-numeric parts
        // make Integer.valueOf throw NumberFormatException.
        if (end.contains(":")){
            String[] split = end.split(":");
            toHour =Integer.valueOf(split[0]);
            toMin = Integer.valueOf(split[1]);
        }
        // Hours are compared first, minutes only when the hours are equal, and seconds are
        // ignored.
        if ( fromHour> toHour) {
            return true;
        } else if (fromHour == toHour) {
            if (fromMin > toMin) {
                return true;
            }
        }
        return false;
    }
}
