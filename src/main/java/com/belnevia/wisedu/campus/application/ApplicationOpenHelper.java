/*
 * Startup and launch helpers. initAppInfoConfig seeds the school id from the build config and
 * re-extracts the bundled H5 package once per app version, recording that version in shared
 * preferences. showApp opens an app URL in the app container, and unzip extracts an archive while
 * refusing entries that resolve outside the target folder.
 */
package com.belnevia.wisedu.campus.application;

import android.content.Context;
import android.text.TextUtils;

import com.belnevia.wisedu.BuildConfig;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.campus.manager.SystemBootManager;
import com.belnevia.wisedu.user.utils.Goto;
import com.module.basis.ui.activity.BaseActivity;
import com.module.basis.util.sp.SPCacheUtil;
import com.module.basis.util.ui.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 应用打开相关：启动时的学校信息、本地H5资源包，打开应用页
 */
public class ApplicationOpenHelper {

    /**
     * 上次解压H5资源包时的版本号
     */
    private static final String APP_INFO_VERSION = "app_info_version";

    /**
     * 初始化应用信息配置
     */
    public static void initAppInfoConfig() {
        // 学校id没有缓存时(首次打开或退出登录后)取打包配置的学校
        if (!SPCacheUtil.getSharedPreferences().contains("school_id")) {
            // The build's SCHOOL_ID is stored only when the key is absent, so a school id that is
            // already stored is kept.
            CacheFactory.refresSpCache("school_id", int.class, BuildConfig.SCHOOL_ID);
        }
        // 首次安装或升级后重新解压本地H5资源包
        String version = CacheFactory.loadSpCache(APP_INFO_VERSION, String.class, "");
        // On a fresh install the stored version is "", which never equals VERSION_NAME, so
        // extraction runs. The version is written afterwards, so if extraction throws it is not
        // recorded and the next call repeats the extraction.
        if (!BuildConfig.VERSION_NAME.equals(version)) {
            SystemBootManager.getInstance().uzipCpdaily();
            CacheFactory.refresSpCache(APP_INFO_VERSION, String.class, BuildConfig.VERSION_NAME);
        }
    }

    /**
     * 打开应用：在应用容器中打开应用的地址
     *
     * @param appId 应用id，可为空
     * @param url   应用地址，为空时不打开
     */
    public static void showApp(String appId, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Prefers the foreground activity and falls back to the application context when there is
        // none.
        Context context = BaseActivity.getForegroundActivity();
        if (context == null) {
            context = UIUtils.getContext();
        }
        Goto.gotoAppService(context, url);
    }

    /**
     * 解压zip文件到指定目录，已有同名文件会被覆盖
     *
     * @param zipPath zip文件路径
     * @param destDir 解压目录
     */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        // The trailing separator stops a sibling such as "js2" from passing the prefix test for
        // "js", and an entry like "../x" resolves above destPath and is rejected.
        String destPath = dest.getCanonicalPath() + File.separator;
        ZipFile zipFile = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(dest, entry.getName());
                // 条目名不能跳出解压目录
                if (!file.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("非法的压缩条目: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are created for each file because an archive may list files
                // without separate directory entries.
                file.getParentFile().mkdirs();
                InputStream in = zipFile.getInputStream(entry);
                OutputStream out = new FileOutputStream(file);
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    // The output is closed before the input, and the same buffer is reused for
                    // every entry.
                    out.close();
                    in.close();
                }
            }
        } finally {
            zipFile.close();
        }
    }
}
