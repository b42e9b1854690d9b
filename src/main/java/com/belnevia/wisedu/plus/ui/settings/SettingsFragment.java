/*
 * Settings screen that shows or hides rows by login state, user type and packaging mode, and
 * routes each row's click to another screen, a version check, logout or cache clearing. It also
 * shows the total cache size. onViewCreated runs initView, initListeners and initData in that
 * order, and initData ends by measuring the cache through getCacheSize. Clearing runs in MyTask:
 * clearAppCache deletes files off the main thread, then onPostExecute resets the label to "0.0M".
 * MyTask and onDestroyView share the progress field, and onDestroyView dismisses the dialog when
 * the view goes away.
 */
package com.belnevia.wisedu.plus.ui.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bigkoo.pickerview.actionsheet.ActionSheetDialog;
import com.bumptech.glide.Glide;
import com.module.basis.comm.ModuleCommImpl;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.net.NetWorkUtil;
import com.module.basis.util.ui.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.belnevia.sdk.utils.FileInfoUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.config.WiseduConstants;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.campus.manager.SystemManager;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.ui.accountbind.AccountBindFragment;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.ui.newmsgnotice.NewMsgNoticeFragment;
import com.belnevia.wisedu.plus.utils.LoginV5Helper;
import com.belnevia.wisedu.todayschool.JSHook;
import com.belnevia.wisedu.todayschool.view.fragment.ChangePasswordFragment;
import com.belnevia.wisedu.user.activity.AboutActivity;
import com.belnevia.wisedu.user.utils.NotificationsUtils;

import java.io.File;

import me.leolin.shortcutbadger.ShortcutBadger;

public class SettingsFragment extends MvpFragment implements
        SettingsContract.View, View.OnClickListener {
    /**
     * Created in inject and also handed to the base class through mBasePresenter.
     */
    SettingsPresenter presenter;

    @BindView(R.id.rl_change_user)
    RelativeLayout rlChangeUser;
    @BindView(R.id.rl_account_bind)
    RelativeLayout rlAccountBind;
    @BindView(R.id.rl_new_msg_notice)
    RelativeLayout rlNewMsgNotice;
    @BindView(R.id.new_msg_notice_divider)
    View newMsgNoticeDivider;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Read from the "is_login" preference in initData and kept for click handling.
     */
    private boolean isLogin;
    /**
     * Set in MyTask.onPreExecute only when the label shows something other than "0.0M". Dismissed
     * by onPostExecute or onDestroyView, whichever runs.
     */
    ProgressDialog progress;
    @BindView(R.id.rl_change_password)
    RelativeLayout rlChangePassword;
    @BindView(R.id.ll_need_login)
    LinearLayout llNeedLogin;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @BindView(R.id.cacheSizeTxt)
    TextView cacheSizeTxt;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.rl_version_new)
    TextView rlVersionNew;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;

    @BindView(R.id.tv_collection_title)
    TextView tvCollectionTitle;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;

    @Override
    public void inject() {
        // The same instance goes into the typed field and into the base class's mBasePresenter.
        presenter = new SettingsPresenter(this);
        mBasePresenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In standalone packaging the About row is hidden and the version name is shown directly
        // in tvVersion, formatted into the "版本号：%s" label.
        if (ModuleCommImpl.getInstance().isPackageAlone()) {
            rlAbout.setVisibility(View.GONE);
            tvVersion.setVisibility(View.VISIBLE);
            tvVersion.setText(String.format("版本号：%s", NetWorkUtil.getVersionName()));
        }
        initView();
        initListeners();
        initData();
    }

    private void initView() {
        // A missing "user_type" counts as "S". For "S" and "T" the switch-identity row is hidden;
        // any other value leaves it as the layout defines it.
        String userType = CacheFactory.loadSpCache("user_type", String.class, "S");
        if (TextUtils.equals(userType, "S")) {//学生
            rlChangeUser.setVisibility(View.GONE);
        } else if (TextUtils.equals(userType, "T")) {
            rlChangeUser.setVisibility(View.GONE);
        } else if (TextUtils.equals(userType, "P")) {

        }
    }

    private void initListeners() {
        rlChangeUser.setOnClickListener(this);
        rlAccountBind.setOnClickListener(this);
        rlNewMsgNotice.setOnClickListener(this);
        rlClear.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlVersion.setOnClickListener(this);
        rlLogout.setOnClickListener(this);
        rlChangePassword.setOnClickListener(this);
    }

    private void initData() {
        // The default is false, so with no stored flag the login-only group and the logout row are
        // hidden.
        isLogin = CacheFactory.loadSpCache("is_login", boolean.class, false);

        if (!isLogin) {
            llNeedLogin.setVisibility(View.GONE);
            rlLogout.setVisibility(View.GONE);
        } else {
            llNeedLogin.setVisibility(View.VISIBLE);
            rlLogout.setVisibility(View.VISIBLE);
            // Account binding is offered only when third-party login is required and the user is
            // not on a school number; both conditions must hold.
            if (ModuleCommImpl.getInstance().isNeedThirdPartyLogin() && !SystemManager.getInstance().isSchoolNumber())
                rlAccountBind.setVisibility(View.VISIBLE);
            else rlAccountBind.setVisibility(View.GONE);
        }

        // A missing flag counts as up to date, so the new-version marker stays hidden until false
        // is stored.
        Boolean isNewest = CacheFactory.loadSpCache("is_newest", boolean.class, true);
        rlVersionNew.setVisibility(isNewest ? View.GONE : View.VISIBLE);

        // The size label is filled once here and changes again only when clearing sets it to
        // "0.0M".
        getCacheSize();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_change_user:
                LoginV5Helper.jump2SwitchIdentity(getActivity());
                break;
            case R.id.rl_account_bind:
                startActivity(ContainerActivity.getIntent(getActivity(), AccountBindFragment.class));
                break;
            case R.id.rl_new_msg_notice:
                startActivity(ContainerActivity.getIntent(getActivity(), NewMsgNoticeFragment.class));
                break;
            case R.id.rl_clear:
                MyTask task = new MyTask();
                // Each tap starts a new task; deletion happens in doInBackground and the label
                // update in onPostExecute.
                task.execute(StorageUtils.getCacheDirectory(getActivity()));

                if (isLogin) {
                }
                break;
            case R.id.rl_version:
                SystemManager.getInstance().checkVersion(getActivity(), true, rlVersionNew);
                break;
            case R.id.rl_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.rl_logout:
                // Logout needs confirmation in an action sheet. Only choosing the red item calls
                // loginOut and then finishes the host activity.
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity()).builder();
                actionSheetDialog.setTitle("确定退出登录？");
                actionSheetDialog.addSheetItem("退出登录", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        loginOut();
                        getActivity().finish();
                    }
                });
                actionSheetDialog.show();
                break;
            case R.id.rl_change_password:
                startActivity(ContainerActivity.getIntent(getNotNullActivity(), ChangePasswordFragment.class));
                break;
        }
    }

    /**
     * Deletes cached data on a background thread, then resets the size label on the main thread.
     */
    private class MyTask extends AsyncTask<java.io.File, Long, Boolean> {

        @Override
        protected void onPreExecute() {
            // The dialog is skipped when the label already reads "0.0M", the text set by an
            // earlier clearing, so an empty cache clears without a spinner.
            if (!("0.0M".equals(cacheSizeTxt.getText())))
                progress = ProgressDialog.show(getActivity(), "", getString(R.string.user_setting_clean_ing), true);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(java.io.File... params) {
            // Always returns true; onPostExecute does not branch on the result.
            clearAppCache();
            return true;
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (progress != null)
                progress.dismiss();
            // Nothing more to show once the view is gone (the screen was left before the clearing
            // finished).
            if (cacheSizeTxt == null)
                return;
            // Glide's memory cache must be cleared on the main thread, so it happens here; disk
            // clearing already ran in doInBackground.
            Glide.get(getActivity()).clearMemory();
            cacheSizeTxt.setText("0.0M");
            Toast.makeText(getActivity(), getString(R.string.user_setting_clean_success), Toast.LENGTH_SHORT).show();
            super.onPostExecute(result);
        }
    }

    /**
     * Adds the sizes of the ImageLoader disk cache, Glide's photo cache, the JSHook audio folder
     * and the external "ungzip" and "Gzip" folders, then formats the total with FormetFileMSize.
     * If any lookup throws, the label is set to an empty string instead of a partial sum.
     */
    private void getCacheSize() {
        String cacheSize = "";
        try {
            File imadeDirectory = ImageLoader.getInstance().getDiskCache().getDirectory();
            long imageSize = FileInfoUtils.getFileSize(imadeDirectory);
            long glideSize = FileInfoUtils.getFileSize(Glide.getPhotoCacheDir(getContext()));
            long facesize = FileInfoUtils.getFileSize(new File(JSHook.AUDIO_SAVE_DIR));
            long ungizpSize = FileInfoUtils.getFileSize(new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "ungzip"));
            long gizpSize = FileInfoUtils.getFileSize(new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "Gzip"));

            cacheSize = FileInfoUtils.FormetFileMSize(imageSize + glideSize + facesize + ungizpSize + gizpSize);
        } catch (Exception e) {
            if (LogUtil.DEBUG_MODE)
                LogUtil.e(e.getMessage(), e);
        }
        cacheSizeTxt.setText(cacheSize);
    }

    /**
     * Resets the launcher badge count to 0 and cancels notifications before SystemManager logs
     * out. As a static method it needs no fragment instance.
     */
    public static void loginOut() {
        ShortcutBadger.applyCount(UIUtils.getContext(), 0);
        NotificationsUtils.cancelNotification();
        SystemManager.getInstance().logout();
    }

    @Override
    protected boolean isNeedEventBus() {
        return false;
    }

    /**
     * Called from MyTask.doInBackground, so every deletion here runs off the main thread, which
     * Glide's clearDiskCache requires. The first folder is the StorageUtils cache directory; the
     * ImageLoader disk cache measured by getCacheSize is emptied through clearDiskCache instead.
     */
    private void clearAppCache() {
        FileInfoUtils.deleteContents(StorageUtils.getCacheDirectory(UIUtils.getContext()));
        FileInfoUtils.deleteContents(new File(JSHook.AUDIO_SAVE_DIR));
        FileInfoUtils.deleteContents(new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "Gzip"));
        FileInfoUtils.deleteContents(new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "ungzip"));

        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        //Glide 缓存+
        Glide.get(getActivity()).clearDiskCache();

        clearWebViewCache();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog from outliving the view. Nulling the field makes a
        // later onPostExecute skip its dismiss.
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    /**
     * Removes the two WebView database files through Activity.deleteDatabase, then recursively
     * deletes two folders, each only if it exists: the WebView cache folder under the cache
     * directory and the folder named by WiseduConstants.AppCache.APP_CACAHE_DIRNAME under the
     * files directory. A failure while deleting the databases is printed and does not stop the
     * folder deletion.
     */
    public void clearWebViewCache() {

        //清理Webview缓存数据库
        try {
            mActivity.deleteDatabase("webview.db");
            mActivity.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //WebView 缓存文件
        File appCacheDir = new File(mActivity.getApplicationContext().getFilesDir().getAbsolutePath() + WiseduConstants.AppCache.APP_CACAHE_DIRNAME);
        Log.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());

        File webviewCacheDir = new File(mActivity.getApplicationContext().getCacheDir().getAbsolutePath() + "/webviewCache");
        Log.e(TAG, "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        //删除webview 缓存
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }

    }

    /**
     * Deletes depth first. For a folder a holding b.txt and a sub-folder c with d.txt, it removes
     * b.txt, then d.txt and c, and finally a, because File.delete only removes a directory once it
     * is empty. A path that does not exist is only logged.
     */
    public void deleteFile(File file) {
        Log.i(TAG, "delete file path=" + file.getAbsolutePath());

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Log.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }
    }
}
