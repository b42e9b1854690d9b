/*
 * Checks a server for a different app version and, when configured, downloads and installs it.
 * Builder fixes the URL and two flags. check stores the listener, fetches and parses the version
 * info on a new thread, then posts the result to the main looper, where the listener is told and
 * the dialog may be shown. The dialog's confirm button starts download, which streams the package
 * to a file on another thread and posts progress and the outcome back through the same handler, so
 * the worker threads never call the listener directly.
 */
package com.module.basis.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.module.basis.system.net.OkHTTPHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新：请求 checkUrl 得到最新版本；与当前版本不同且 isHintNewVersion 时提示更新，
 * 用户确认后下载安装包到缓存目录，isAutoInstall 时下载完成即打开安装界面。
 * 安装包通过 FileProvider(授权名 包名 + ".fileprovider")交给安装程序。
 */
public class UpdateHelper {

    private final Context context;
    private final String checkUrl;
    private final boolean isAutoInstall;
    private final boolean isHintNewVersion;
    /**
     * Bound to the main looper, so posted work may touch dialogs, toasts and the listener's views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by check and read later by download, so a new check replaces the listener of a download
     * already running.
     */
    private OnUpdateListener listener;

    private UpdateHelper(Builder builder) {
        context = builder.context;
        checkUrl = builder.checkUrl;
        isAutoInstall = builder.isAutoInstall;
        isHintNewVersion = builder.isHintNewVersion;
    }

    public void check(OnUpdateListener onUpdateListener) {
        listener = onUpdateListener;
        if (listener != null) {
            // Called on the caller's thread, before the background work starts.
            listener.onStartCheck();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateInfoBean.UpdateInfo info = null;
                // try-with-resources closes the response on every path; an HTTP error, empty body,
                // network error or parse error all leave info null.
                try (Response response = OkHTTPHelper.mOkHttpClient.newCall(new Request.Builder().url(checkUrl).build()).execute()) {
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        UpdateInfoBean bean = JSON.parseObject(body.string(), UpdateInfoBean.class);
                        // A bean without data also gives null.
                        info = bean == null ? null : bean.getData();
                    }
                } catch (Exception ignored) {
                }
                final UpdateInfoBean.UpdateInfo result = info;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // onFinishCheck receives null when nothing could be read, so listeners
                            // must handle that case.
                            listener.onFinishCheck(result);
                        }
                        // The dialog needs all three: a result, the hint flag and a version that
                        // differs from the installed one.
                        if (result != null && isHintNewVersion && isNewVersion(result)) {
                            showUpdateDialog(result);
                        }
                    }
                });
            }
        }).start();
    }

    private boolean isNewVersion(UpdateInfoBean.UpdateInfo info) {
        // Without a version or a download URL there is nothing to offer.
        if (TextUtils.isEmpty(info.getVersion()) || TextUtils.isEmpty(info.getDownloadUrl())) {
            return false;
        }
        try {
            String current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Versions are compared only for inequality, not order: server "1.1.0" against
            // installed "1.2.0" still counts as new, and a null installed versionName counts as
            // different.
            return !info.getVersion().equals(current);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void showUpdateDialog(final UpdateInfoBean.UpdateInfo info) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + info.getVersion())
                .setMessage(TextUtils.isEmpty(info.getContent()) ? "是否现在更新？" : info.getContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download starts only on confirmation; the negative button just
                        // closes the dialog.
                        download(info.getDownloadUrl());
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void download(final String url) {
        if (listener != null) {
            listener.onStartDownload();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every download writes to the same cache path, replacing the previous package.
                File dir = new File(context.getCacheDir(), "update");
                File apk = new File(dir, "update.apk");
                boolean ok = false;
                try (Response response = OkHTTPHelper.mOkHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = response.body();
                    // A failed response or a directory that cannot be created skips the write and
                    // leaves ok false.
                    if (response.isSuccessful() && body != null && (dir.exists() || dir.mkdirs())) {
                        // contentLength is -1 when the server sends no length; progress then stays
                        // 0.
                        long total = body.contentLength();
                        long done = 0;
                        int lastProgress = -1;
                        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(apk)) {
                            byte[] buf = new byte[8192];
                            int n;
                            while ((n = in.read(buf)) > 0) {
                                out.write(buf, 0, n);
                                done += n;
                                // Example: 4,096 of 8,192 bytes gives 4096*100/8192 = 50; the
                                // product is a long, so large files do not overflow.
                                final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                                // Posting only when the whole percentage changes gives about one
                                // post per percent, not one per 8 KB buffer.
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listener != null) {
                                                listener.onDownloading(progress);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                        // Reached only after both streams close without error, so any exception
                        // while reading or writing leaves ok false.
                        ok = true;
                    }
                } catch (Exception ignored) {
                }
                final boolean success = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!success) {
                            // Every failure cause shows the same toast, and the listener gets no
                            // callback for it.
                            Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (listener != null) {
                            listener.onFinshDownload();
                        }
                        if (isAutoInstall) {
                            // Without isAutoInstall the package stays in the cache and nothing
                            // here opens it.
                            install(apk);
                        }
                    }
                });
            }
        }).start();
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the install screen start from a context that need not be an Activity; the
        // grant lets the installer read the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static class Builder {
        /**
         * The flags default to false and checkUrl to null until the setters are called.
         */
        private final Context context;
        private String checkUrl;
        private boolean isAutoInstall;
        private boolean isHintNewVersion;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder checkUrl(String checkUrl) {
            this.checkUrl = checkUrl;
            return this;
        }

        public Builder isAutoInstall(boolean isAutoInstall) {
            this.isAutoInstall = isAutoInstall;
            return this;
        }

        public Builder isHintNewVersion(boolean isHintNewVersion) {
            this.isHintNewVersion = isHintNewVersion;
            return this;
        }

        public UpdateHelper build() {
            return new UpdateHelper(this);
        }
    }
}
