/*
 * Wraps Glide loading for avatars and for rounded, irregular and plain images. Each method picks a
 * placeholder and error drawable and, through the size helpers, may append a suffix such as
 * "!small" or "!big" to URLs that checkIsCpdailySource recognises. The static RequestOptions are
 * built once at class load and shared by every call. Several methods show a local drawable for an
 * empty URL instead of requesting one; the others pass the URL to Glide as given.
 */
package com.belnevia.wisedu.user.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.widget.glide.GlideCircleTransform;
import com.belnevia.wisedu.widget.glide.GlideIrregularTransform;
import com.belnevia.wisedu.widget.glide.GlideRoundTransform;

/**
 * 图片加载封装类
 */
public class ImageLoaderUtil {
    /**
     * URLs containing CRAWLER_URL or IMG_URL, or containing both ALIYUN and OSS, count as sources
     * that accept the size suffixes.
     */
    private static final String CRAWLER_URL = "crawler.campus.example";
    private static final String IMG_URL = "img.campus.example";
    private static final String ALIYUN = "aliyuncs.com";
    private static final String OSS = "oss";

    public static final boolean isCircle = true;

    /**
     * Corner radius used by consultOptions and displayLocalRes. displayMakerImg takes its radius
     * from the caller instead.
     */
    private static final int round_radius = 12;

    /**
     * Shared circle-crop options with default_man as placeholder and error drawable.
     * displayLocalAvatar and the non-media branch of displayAvatar use them.
     */
    private static final RequestOptions circleOptions = new RequestOptions()
            .transform(new GlideCircleTransform())
            .placeholder(R.drawable.default_man)
            .error(R.drawable.default_man);

    //自媒体的圆形
    private static final RequestOptions circleMediaOptions = new RequestOptions()
            .transform(new GlideCircleTransform())
            .placeholder(R.drawable.default_meida)
            .error(R.drawable.default_meida);

    /**
     * Rounded corners of round_radius, with the memory cache left on. DiskCacheStrategy.ALL caches
     * both the fetched data and the transformed result on disk.
     */
    private static final RequestOptions consultOptions = new RequestOptions()
            .transform(new GlideRoundTransform(round_radius))
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.shape_consult_round_bg)
            .error(R.drawable.shape_consult_round_bg);

    public static  void displayCompanyRound(String url, ImageView roundImageView) {
    }


    public static void displayRecRoundImg(String url, ImageView roundImageView) {
        // For a null or empty URL, the background shape is set directly, without Glide. Otherwise
        // the URL is loaded unchanged, with no size suffix, through consultOptions with a 300 ms
        // cross-fade.
        if (TextUtils.isEmpty(url)) {
            roundImageView.setImageResource(R.drawable.shape_consult_round_bg);
        } else {
            Glide.with(UIUtils.getContext())
                    .load(url)
                    .apply(consultOptions)
                    .transition(new DrawableTransitionOptions().crossFade(300))
                    .into(roundImageView);
        }
    }

    public static void displayRecImg(String url, ImageView roundImageView,int eRes) {
        int errorRes = R.drawable.shape_rectangle_gray;
        // An eRes above zero replaces the gray rectangle fallback, while 0 or a negative value
        // keeps it, so eRes 0 shows shape_rectangle_gray. The fallback is loaded for an empty URL
        // and used as placeholder and error drawable otherwise.
        if (eRes > 0) {
            errorRes = eRes;
        }
        if (TextUtils.isEmpty(url)) {
            Glide.with(UIUtils.getContext())
                    .load(errorRes)
                    .into(roundImageView);
        } else {
            // Recognised hosts get the "!tsmall" suffix before loading.
            Glide.with(UIUtils.getContext())
                    .load(getTSmallImageUrl(url))
                    .placeholder(errorRes)
                    .error(errorRes)
                    .into(roundImageView);
        }
    }

    public static void displayIrregularImg(String url, ImageView roundImageView,int eRes) {
        int errorRes = R.drawable.shape_rectangle_gray;
        // Same fallback rule as displayRecImg, but the remote URL gets the "!middle" suffix.
        // GlideIrregularTransform(16) is applied to the fallback and to the remote image alike.
        if (eRes > 0) {
            errorRes = eRes;
        }
        if (TextUtils.isEmpty(url)) {
            Glide.with(UIUtils.getContext())
                    .load(errorRes)
                    .transform(new GlideIrregularTransform(16))
                    .into(roundImageView);
        } else {
            Glide.with(UIUtils.getContext())
                    .load(getMiddleImageUrl(url))
                    .transform(new GlideIrregularTransform(16))
                    .placeholder(errorRes)
                    .error(errorRes)
                    .into(roundImageView);
        }
    }

    /**
     * 头像显示，自媒体使用单独的默认头像
     */
    public static void displayCircleAvatar(String url, ImageView roundImageView,String type) {
        //自媒体默认头像
        if("MEDIA".equals(type)) {
            // Type "MEDIA" selects default_meida, and any other type, null included, selects
            // default_man. No shape transform is applied here, so the image shows as loaded, with
            // "!small" appended for recognised hosts.
            if (TextUtils.isEmpty(url)) {
                Glide.with(UIUtils.getContext())
                        .load(R.drawable.default_meida)
                        .into(roundImageView);
            } else {
                Glide.with(UIUtils.getContext())
                        .load(getSmallImageUrl(url))
                        .placeholder(R.drawable.default_meida)
                        .error(R.drawable.default_meida)
                        .into(roundImageView);

            }
        } else {

            // Mirrors the media branch and differs only in the default drawable.
            if (TextUtils.isEmpty(url)) {
                Glide.with(UIUtils.getContext())
                        .load(R.drawable.default_man)
                        .into(roundImageView);
            } else {
                Glide.with(UIUtils.getContext())
                        .load(getSmallImageUrl(url))
                        .placeholder(R.drawable.default_man)
                        .error(R.drawable.default_man)
                        .into(roundImageView);
            }
        }
    }

    /**
     * 头像圆形显示，自媒体使用单独的默认头像
     *
     * @param uri    图片地址，为空时显示本地默认头像
     * @param avatar
     */
    public static void displayAvatar(String uri, ImageView avatar,String type) {
        if (TextUtils.isEmpty(uri)) {
            // An empty URI is handled by displayLocalAvatar, which applies circleOptions, so the
            // media default is circle-cropped too. TextUtils.equals treats a null type as not
            // "MEDIA".
            displayLocalAvatar(avatar,TextUtils.equals(type,"MEDIA")?R.drawable.default_meida:R.drawable.default_man);
        } else {
            // The remote avatar gets the "!small" suffix and the circle-crop options that match
            // its type, so its placeholder and error drawable match the type.
            if("MEDIA".equals(type)) {
                Glide.with(UIUtils.getContext())
                        .load(getSmallImageUrl(uri))
                        .apply(circleMediaOptions)
                        .into(avatar);
            } else {
                Glide.with(UIUtils.getContext())
                        .load(getSmallImageUrl(uri))
                        .apply(circleOptions)
                        .into(avatar);
            }
        }
    }

    /**
     * 本地资源头像圆形显示
     *
     * @param drawableId 本地资源
     * @param avatar
     */
    public static void displayLocalAvatar(ImageView avatar,int drawableId) {
        // The drawable id goes through circleOptions, so local avatars get the same circle crop as
        // remote ones.
        Glide.with(UIUtils.getContext())
                .load(drawableId)
                .apply(circleOptions)
                .into(avatar);
    }

    public static void displayLocalRes(ImageView iv,int eRes) {
        // Rounds the resource's corners by round_radius and sets no placeholder or error drawable.
        Glide.with(UIUtils.getContext())
                .load(eRes)
                .transform(new GlideRoundTransform(round_radius))
                .into(iv);
    }

    /**
     * 应用头像圆形显示
     *
     * @param url
     * @param roundImageView
     */
    public static void displayAppAvatar(String url, ImageView roundImageView, int error) {

        // The URL is used as given, without a size suffix. The one error id serves as both
        // placeholder and error drawable, and the result is circle-cropped.
        Glide.with(UIUtils.getContext())
                .load(url)
                .placeholder(error)
                .error(error)
                .transform(new GlideCircleTransform())
                .into(roundImageView);

    }

    public static void displayCommonImg(String url, ImageView roundImageView,int eRes) {
        // Same eRes rule as displayRecImg. Recognised hosts get the "!big" suffix.
        int errorRes = R.drawable.shape_rectangle_gray;
        if (eRes > 0) {
            errorRes = eRes;
        }
        if (errorRes == 0) {
            Glide.with(UIUtils.getContext())
                    .load(getBigImageUrl(url))
                    .into(roundImageView);
        } else {
            Glide.with(UIUtils.getContext())
                    .load(getBigImageUrl(url))
                    .placeholder(errorRes)
                    .error(errorRes)
                    .into(roundImageView);
        }
    }

    public static void displayMakerImg(String url, ImageView marker,int radius) {
        // Recognised hosts get the "!tsmall" suffix, and the corners are rounded by the caller's
        // radius.
        Glide.with(UIUtils.getContext())
                .load(getTSmallImageUrl(url))
                .placeholder(R.drawable.shape_rectangle_gray)
                .error(R.drawable.shape_rectangle_gray)
                .transform(new GlideRoundTransform(radius))
                .into(marker);
    }

    public static void displayHeadSwear(String url, ImageView iv) {
        // Loads the URL as given. centerCrop scales the image to fill the view and trims what
        // overflows.
        Glide.with(UIUtils.getContext())
                .load(url)
                .centerCrop()
                .into(iv);
    }

    public static void displayOriginImg(String uri, ImageView iv,int eRes) {
        // Same eRes rule as displayRecImg, but the URI is loaded with no suffix, and each call
        // writes an error-level log line naming the branch taken.
        int errorRes = R.drawable.shape_rectangle_gray;
        if (eRes > 0) {
            errorRes = eRes;
        }
        if (errorRes == 0) {
            Glide.with(UIUtils.getContext())
                    .load(uri)
                    .into(iv);
            LogUtil.e("resId == 0");
        } else {
            Glide.with(UIUtils.getContext())
                    .load(uri)
                    .placeholder(errorRes)
                    .error(errorRes)
                    .into(iv);
            LogUtil.e("resId != 0");
        }
    }

    public static void displayOriginImg(String uri, ImageView iv) {
        // Loads the URI as given, with no suffix, placeholder or error drawable.
        Glide.with(UIUtils.getContext())
                .load(uri)
                .into(iv);
    }

    /**
     * 返回小尺寸的url
     */
    public static String getSmallImageUrl(String path) {
        // A recognised path ending in ".jpg" becomes ".jpg!small", and passing that result again
        // returns it unchanged. Only this one suffix is checked, so a recognised path ending in
        // "!middle" becomes "!middle!small". Unrecognised paths come back untouched.
        if (checkIsCpdailySource(path) && !path.endsWith("!small")) {
            path = path + "!small";
        }
        return path;
    }

    /**
     * 返回小尺寸的url
     */
    public static String getTSmallImageUrl(String path) {
        // Same rule as getSmallImageUrl with "!tsmall". displayRecImg and displayMakerImg use it.
        if (checkIsCpdailySource(path) && !path.endsWith("!tsmall")) {
            path = path + "!tsmall";
        }
        return path;
    }

    /**
     * 返回中尺寸的Url
     */
    public static String getMiddleImageUrl(String path) {
        // Same rule with "!middle". displayIrregularImg uses it.
        if (checkIsCpdailySource(path) && !path.endsWith("!middle")) {
            path = path + "!middle";
        }
        return path;
    }

    /**
     * 返回大尺寸的Url
     */
    public static String getBigImageUrl(String path) {
        // Same rule with "!big". displayCommonImg uses it.
        if (checkIsCpdailySource(path) && !path.endsWith("!big")) {
            path = path + "!big";
        }
        return path;
    }

    /**
     * 检测的图片来源
     */
    private static boolean checkIsCpdailySource(String path) {
        // An empty path is rejected first. Otherwise this is plain substring matching anywhere in
        // the path, not host parsing. A path containing ALIYUN but not OSS returns false and so
        // gets no suffix.
        return !StringUtils.isEmpty(path) && (
                path.contains(CRAWLER_URL) || path.contains(IMG_URL) || (path.contains(ALIYUN) && path.contains(OSS))
                );
    }
}
