/*
 * Serves WebView file requests. It stores the page's callback, then starts the camera, the image
 * picker, the system chooser or an action sheet, according to the mode last given to setImgCount.
 * The public callback fields and the camera file are left for the host activity to complete when
 * its result arrives. Page titles are also cached per url and shown in the title view.
 */
package com.belnevia.wisedu.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.bigkoo.pickerview.actionsheet.ActionSheetDialog;
import com.chinark.apppickimagev3.ui.MultiImageSelectorActivity;
import com.belnevia.wisedu.user.activity.PicutreSelectorActivity;
import com.belnevia.wisedu.user.utils.CropUtil;

import java.io.File;
import java.util.Map;

/**
 * 网页选择文件：网页先通过 setImgCount 说明来源(1 拍照、2 相册、5 拍照+文件、6 相册+文件、7 拍照+相册+文件、
 * 8 自定义数量的图片)，未说明时打开系统文件选择。结果在宿主界面的 onActivityResult 中交回：
 * 文件 请求码 1(data.getData())，相册 请求码 2("select_result")，拍照 请求码 10000(mCameraFile)。
 * 同时把网页标题显示在标题栏。
 */
public class OpenFileWebChromeClient extends WebChromeClient {

    public static final int REQUEST_FILE = 1;
    public static final int REQUEST_ALBUM = 2;
    private static final int DEFAULT_ALBUM_COUNT = 9;

    /**
     * Holds the single-Uri callback of the old openFileChooser entry. At most one of the two
     * callback fields is set after a request, because cancelPending clears both first.
     */
    public ValueCallback<Uri> mFilePathCallback;
    public ValueCallback<Uri[]> mFilePathCallbacks;
    /**
     * Temp file the camera writes into; replaced on every camera launch.
     */
    public File mCameraFile;

    private final Activity mContext;
    private final TextView mTitle;
    private final Map<String, String> mWebTitleMaps;
    /**
     * Source mode and picture limit from setImgCount. They apply to every later request until set
     * again, and the initial 0 means the system file chooser.
     */
    private int mType;
    private int mImageCount;

    public OpenFileWebChromeClient(Activity context, TextView title, Map<String, String> webTitleMaps) {
        mContext = context;
        mTitle = title;
        mWebTitleMaps = webTitleMaps;
    }

    /**
     * @param imageCount 自定义图片时可选的数量
     * @param type       1:拍照,2:相册,5:拍照+文件,6:相册+文件,7:拍照+相册+文件,8:自定义图片
     */
    public void setImgCount(int imageCount, int type) {
        mType = type;
        mImageCount = imageCount;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Titles are kept per url in the shared map, and pages with no url are skipped. An empty
        // title leaves the title view unchanged.
        if (mWebTitleMaps != null && view.getUrl() != null) {
            mWebTitleMaps.put(view.getUrl(), title);
        }
        if (mTitle != null && !TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
    }

    /**
     * 5.0 以下 WebView 的文件选择入口
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Mirrors onShowFileChooser for single-file callbacks, but always opens the file chooser
        // whatever mType is.
        cancelPending();
        mFilePathCallback = uploadMsg;
        openFile(acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        cancelPending();
        mFilePathCallbacks = filePathCallback;
        String[] acceptTypes = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        final String acceptType = acceptTypes != null && acceptTypes.length > 0 ? acceptTypes[0] : null;
        // Modes 3, 4 and any other value not listed fall through to the file chooser.
        switch (mType) {
            case 1:
                openCamera();
                break;
            case 2:
                openAlbum(DEFAULT_ALBUM_COUNT);
                break;
            case 8:
                // A non-positive custom count falls back to the default, so setImgCount(0, 8)
                // opens the album with a limit of 9.
                openAlbum(mImageCount > 0 ? mImageCount : DEFAULT_ALBUM_COUNT);
                break;
            case 5:
            case 6:
            case 7:
                ActionSheetDialog dialog = new ActionSheetDialog(mContext).builder();
                // The camera is offered in modes 5 and 7, the album in 6 and 7, and the file
                // chooser in all three. In mode 7 the album uses the default limit, not
                // mImageCount.
                if (mType != 6) {
                    dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            openCamera();
                        }
                    });
                }
                if (mType != 5) {
                    dialog.addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            openAlbum(DEFAULT_ALBUM_COUNT);
                        }
                    });
                }
                dialog.addSheetItem("文件", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        openFile(acceptType);
                    }
                });
                dialog.show();
                break;
            default:
                openFile(acceptType);
                break;
        }
        // Returning true tells WebView the request is being handled, so the stored callback has to
        // receive a value later. cancelPending sends null if the page starts another request
        // first.
        return true;
    }

    /**
     * 上一次选择还没有结果时先以"未选择"结束它，网页才能再次选择
     */
    private void cancelPending() {
        if (mFilePathCallback != null) {
            // Null reports "nothing chosen", and clearing the field keeps the same callback from
            // being answered twice.
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        if (mFilePathCallbacks != null) {
            mFilePathCallbacks.onReceiveValue(null);
            mFilePathCallbacks = null;
        }
    }

    private void openCamera() {
        // A fresh temp file is created for each camera launch.
        mCameraFile = CropUtil.createTmpFile();
        CropUtil.openCamera(mContext, mCameraFile, false);
    }

    private void openAlbum(int count) {
        Intent intent = new Intent(mContext, PicutreSelectorActivity.class);
        // The picker opens without its own camera entry, in multi-select mode, capped at count
        // images, and answers with request code 2.
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_MAX_SELECT_COUNT, count);
        mContext.startActivityForResult(intent, REQUEST_ALBUM);
    }

    private void openFile(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // An empty accept type widens the filter to any MIME type.
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        mContext.startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_FILE);
    }
}
