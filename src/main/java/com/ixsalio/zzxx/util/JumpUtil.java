/*
 * Starts activities through plain Intents. The four navigation helpers pass no extras. The
 * course-detail and video helpers put their arguments under fixed keys, and the target screen must
 * read those keys by the same names.
 */
package com.ixsalio.zzxx.util;

import android.content.Context;
import android.content.Intent;

/**
 * 学习模块的页面跳转
 */
public class JumpUtil {

    /**
     * 学习记录、学习报告、我的收藏
     */
    public static void jump2LearnActivity(Context context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    public static void jump2MyErrorActivity(Context context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    public static void jump2DownloadActivity(Context context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    /**
     * 我的积分
     */
    public static void jump2ScoreActivity(Context context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    /**
     * 课程详情
     */
    public static void jump2CourseDetailActivity(Context context, Class<?> clazz, int id, int chapterId, int sectionId, String gradeId) {
        // gradeId goes in as a String and the other three as ints, so the receiver must read each
        // one with the matching getter.
        Intent intent = new Intent(context, clazz);
        intent.putExtra("id", id);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("sectionId", sectionId);
        intent.putExtra("gradeId", gradeId);
        context.startActivity(intent);
    }

    /**
     * 横屏播放点播视频
     */
    public static void jump2VideoActivity(Context context, Class<?> clazz, String playAuth, String vid, int videoId, int subId,
                                          String chapterId, String sectionId, String gradeId, int videoDuration,
                                          Integer pressId, boolean isFree, String title) {
        // The keys "title", "vid" and "playAuth" are the ones LandscapeVideoActivity reads to
        // build its VidAuth source. chapterId and sectionId go in as Strings here, unlike the int
        // values in jump2CourseDetailActivity.
        Intent intent = new Intent(context, clazz);
        intent.putExtra("title", title);
        intent.putExtra("playAuth", playAuth);
        intent.putExtra("vid", vid);
        intent.putExtra("videoId", videoId);
        intent.putExtra("subId", subId);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("sectionId", sectionId);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("videoDuration", videoDuration);
        // pressId is added only when it is non-null, so the receiver can detect its absence with
        // hasExtra.
        if (pressId != null) {
            intent.putExtra("pressId", pressId.intValue());
        }
        intent.putExtra("isFree", isFree);
        context.startActivity(intent);
    }
}
