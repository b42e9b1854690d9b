/*
 * Static navigation helpers. Each method with a body builds an explicit Intent for one screen,
 * puts its arguments under fixed string extra keys, and launches through startActivity. The
 * receiving activities read the same keys ("openUrl", "fresh_id", "Grading_read", "position",
 * "preview_list", "preview_map", "userId"), so a key renamed here is no longer found there.
 * gotoFreshDetailActivity forwards to the one-argument gotoConsultDetailActivity, so both open
 * ConsultDetailActivity.
 */
package com.belnevia.wisedu.user.utils;

import android.content.Context;
import android.content.Intent;

import com.belnevia.wisedu.campus.mvp.model.bean.Circle;
import com.belnevia.wisedu.campus.mvp.model.bean.FreshCustomRes;
import com.belnevia.wisedu.consult.activity.ConsultDetailActivity;
import com.belnevia.wisedu.plus.ui.home.HomeActivity;
import com.belnevia.wisedu.todayschool.view.activity.AppServiceActivity;
import com.belnevia.wisedu.todayschool.view.activity.BanZhuRenActivity;
import com.belnevia.wisedu.todayschool.view.activity.OverviewServiceActivity;
import com.belnevia.wisedu.todayschool.view.activity.SelfDataActivity;
import com.belnevia.wisedu.user.activity.PicturePreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * 活动、话题、通知、点赞、评论跳转
 */
public class Goto {
    /**
     * Tries a plain launch first. If it throws any Exception, for instance when a context that is
     * not an Activity refuses a launch without FLAG_ACTIVITY_NEW_TASK, it adds that flag and tries
     * once more. An exception from the retry is not caught and reaches the caller. The flag stays
     * on the caller's Intent object afterwards.
     */
    public static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 自定义应用页
     */
    public static void gotoAppService(Context context, String openUrl) {
        Intent tribeMyTribeActivity = new Intent(context, AppServiceActivity.class);
        // AppServiceActivity and OverviewServiceActivity both receive the page address under the
        // same "openUrl" key.
        tribeMyTribeActivity.putExtra("openUrl", openUrl);
        startActivity(context, tribeMyTribeActivity);
    }

    /**
     * 自定义应用页：头部( 概览 应用)
     */
    public static void gotoOverviewService(Context context, String openUrl) {
        Intent overviewServiceActivity = new Intent(context, OverviewServiceActivity.class);
        overviewServiceActivity.putExtra("openUrl", openUrl);
        startActivity(context, overviewServiceActivity);
    }

    /**
     * 未完成
     */
    public static void jumpPublishActivity(Context context, String title, String url) {
    }

    /**
     * This and the other empty methods below (except gotoFreshDetailActivity) do nothing, so
     * callers get no navigation.
     */
    public static void gotoPublishActivity(Context context, FreshCustomRes resume) {
    }

    /**
     * 动态详情：由资讯详情页按 fresh_id 加载
     */
    public static void gotoFreshDetailActivity(Context context, String freshId) {
        gotoConsultDetailActivity(context, freshId);
    }

    /**
     * 跳转至 问答详情页
     *
     * @param freshId 问答id
     */
    public static void gotoConsultDetailActivity(Context context, String freshId) {
        Intent intent = new Intent(context, ConsultDetailActivity.class);
        // Only fresh_id is sent here. The overload below also passes the URL under
        // ConsultDetailActivity.URL_.
        intent.putExtra("fresh_id", freshId);
        startActivity(context, intent);
    }

    /**
     * 跳转至 问答详情页
     *
     * @param freshId 问答id
     */
    public static void gotoConsultDetailActivity(Context context, String freshUrl, String freshId) {
        Intent intent = new Intent(context, ConsultDetailActivity.class);
        intent.putExtra("fresh_id", freshId);
        intent.putExtra(ConsultDetailActivity.URL_, freshUrl);
        startActivity(context, intent);
    }

    /**
     * 跳转至 首页
     */
    public static void gotoHomeActivity(Context context, String type) {
        Intent intent = new Intent(context, HomeActivity.class);
        // The caller's type string travels under the "Grading_read" key. HomeActivity gets no
        // other extra from here.
        intent.putExtra("Grading_read", type);
        startActivity(context, intent);
    }

    public static void gotoCircleHome(Context context, Circle circle) {
    }

    public static void gotoVideoPreview(Context context, String string, boolean isInner) {
    }

    public static void gotoTopicDetailActivity(Context context, String id, String title) {
    }

    /**
     * 图片预览
     */
    public static void gotoPicturePreview(Context context, int currentPosition, ArrayList<String> imageList, Map<String, Boolean> imageMap) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.putExtra("position", currentPosition);
        intent.putStringArrayListExtra("preview_list", imageList);
        // The cast requires imageMap to be a Serializable Map such as HashMap. Any other
        // implementation throws ClassCastException before the screen starts, while a null map
        // passes the cast.
        intent.putExtra("preview_map", (Serializable) imageMap);
        startActivity(context, intent);
    }

    /**
     * 进入个人主页
     */
    public static void goSelfDataActivity(Context context, String userId) {
        Intent intent = new Intent(context, SelfDataActivity.class);
        intent.putExtra("userId", userId);
        startActivity(context, intent);
    }

    /**
     * 进入班主任页面
     */
    public static void goBanZhuRenActivity(Context context) {
        // Launches the screen with no extras.
        Intent intent = new Intent(context, BanZhuRenActivity.class);
        startActivity(context, intent);
    }
}
