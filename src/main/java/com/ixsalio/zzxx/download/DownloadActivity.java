/*
 * Screen that lists offline video downloads, with one tab per course read from the local database
 * and each tab backed by a CourseDownloadFragment. It registers a download-info listener with the
 * shared AliyunDownloadManager. That listener forwards start, progress, stop, completion and error
 * events to whichever fragment is currently selected, tracked in courrentFragment. A set of
 * stopped vids suppresses progress updates that arrive after a stop. Video ids to delete arrive
 * over EventBus, are collected in deleteIds and are posted together as one DeleteEvent when the
 * user leaves via back. An unknown server error or expired auth during a download triggers a fresh
 * auth fetch and a re-prepare.
 */
package com.ixsalio.zzxx.download;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.flyco.tablayout.SlidingTabLayout;
import com.mivatia.aliyunplayer.gesture.database.LoadDbCourseDatasListener;
import com.mivatia.aliyunplayer.gesture.download.AliyunDownloadInfoListener;
import com.mivatia.aliyunplayer.gesture.download.AliyunDownloadManager;
import com.mivatia.aliyunplayer.gesture.download.AliyunDownloadMediaInfo;
import com.mivatia.aliyunplayer.gesture.download.DownloadCourseInfo;
import com.mivatia.aliyunplayer.gesture.download.DownloadDataProvider;
import com.mivatia.aliyunplayer.gesture.event.DeleteEvent;
import com.mivatia.aliyunplayer.gesture.util.VidAuthUtil;
import com.ixsalio.http.base.BaseMvpActivity;
import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.download.adapter.CourseDownloadPageAdapter;
import com.ixsalio.zzxx.mvp.contract.DownloadContract;
import com.ixsalio.zzxx.mvp.presenter.DownLoadPresenter;
import com.ixsalio.zzxx.util.FileUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zzxx.bean.CourseDownloadPage;
import zzxx.event.DeleteVideoIdString;

/**
 * 下载缓存
 */
@Route(path = "/zzxx/downloadActivity")
public class DownloadActivity extends BaseMvpActivity<DownLoadPresenter> implements DownloadContract.View {


    private           MyDownloadInfoListener mDownloadInfoListener;
    private           DownloadDataProvider   downloadDataProvider;
    private           AliyunDownloadManager  downloadManager;
    private static final int                 DOWNLOAD_ERROR     = 1;
    private static final String              DOWNLOAD_ERROR_KEY = "error_key";
    /**
     * Vids whose download reported stop and has not restarted since; written by onStop, cleared by
     * onStart and read by onProgress.
     */
    private final     Set<String>            stoppedVids        = new HashSet<>();
    private           PlayerHandler          playerHandler;
    private ImageView        ivBack;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager        viewPager;
    /**
     * Fragment of the tab now shown; it is null until the course list has loaded, and every
     * listener callback checks it for null before use.
     */
    private CourseDownloadFragment courrentFragment;
    private RelativeLayout         rlEmpty;
    /**
     * 记录所有要删除的视频id
     */

    private List<String> deleteIds;


    @Override
    protected DownLoadPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        ivBack = findViewById(R.id.iv_back);
        slidingTabLayout = findViewById(R.id.sl_tablayout);
        viewPager = findViewById(R.id.view_pager);
        rlEmpty = findViewById(R.id.rl_empty);
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        // initData dereferences downloadDataProvider, so it depends on this assignment having run
        // first.
        downloadManager = AliyunDownloadManager.getInstance(mContext.getApplicationContext());
        downloadDataProvider = DownloadDataProvider.getSingleton(mContext.getApplicationContext());
        mDownloadInfoListener = new MyDownloadInfoListener(this);
        // Registering here lets download events reach the current tab's fragment through
        // MyDownloadInfoListener.
        downloadManager.setDownloadInfoListener(mDownloadInfoListener,this);

    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void initData() {
        super.initData();
        // deleteIds is created here, so a deletion event or back press before this point skips the
        // null-guarded code that uses it.
        deleteIds = new ArrayList<>();
        getAllCourse();
        getPhoneSpace();
        downloadDataProvider.restoreMediaInfo(null);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.iv_back) {
            onBackPressed();
        }
    }

    /**
     * 从缓存中获取所有科目的记录
     */
    public void getAllCourse() {
        // The tabs are built inside the onLoadSuccess callback rather than directly in this
        // method.
        if (null != downloadManager) {
            downloadManager.findAllCourseByDb(new LoadDbCourseDatasListener() {
                @Override
                public void onLoadSuccess(List<DownloadCourseInfo> downloadCourseInfoList) {
                    // With no stored courses, only the empty view is shown and no adapter is set,
                    // so courrentFragment stays null.
                    if (downloadCourseInfoList.size() == 0) {
                        setEmptyViewShow(true);
                        return;
                    }
                    setEmptyViewShow(false);
                    CourseDownloadPageAdapter downloadPageAdapter = new CourseDownloadPageAdapter(getSupportFragmentManager());
                    List<CourseDownloadPage> downloadFileItemInfoList = new ArrayList<>(downloadCourseInfoList.size());
                    // Each course gets one page. Its name is used as the tab title, and each page
                    // gets its own fragment bound to that course id and the shared manager. For
                    // example, three stored courses give three tabs, with courrentFragment
                    // starting on the first.
                    for (DownloadCourseInfo downloadCourseInfo : downloadCourseInfoList) {
                        CourseDownloadPage courseDownloadPage = new CourseDownloadPage();
                        courseDownloadPage.setCourseId(downloadCourseInfo.getCourseId());
                        courseDownloadPage.setCourseName(downloadCourseInfo.getCourseName());
                        courseDownloadPage.setTitle(downloadCourseInfo.getCourseName());
                        CourseDownloadFragment courseDownloadFragment = CourseDownloadFragment.getInstance(
                                DownloadActivity.this,downloadCourseInfo.getCourseId(),downloadManager);
                        courseDownloadPage.setFragment(courseDownloadFragment);
                        downloadFileItemInfoList.add(courseDownloadPage);
                    }
                    downloadPageAdapter.setPages(downloadFileItemInfoList);
                    viewPager.setAdapter(downloadPageAdapter);
                    slidingTabLayout.setViewPager(viewPager);
                    slidingTabLayout.setCurrentTab(0);
                    // Set by hand for the first tab; later changes come from onPageSelected below.
                    courrentFragment = (CourseDownloadFragment)downloadPageAdapter.getItem(0);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Keeps courrentFragment in step with the visible tab, so download
                            // callbacks update the list the user is looking at.
                            courrentFragment = (CourseDownloadFragment)downloadPageAdapter.getItem(i);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                }
            });

        }
    }


    /**
     * 重新刷新下载的VidAuth，并按清晰度重新准备下载
     *
     * @param mediaInfo
     */
    private void refreshDownloadVidAuth(final AliyunDownloadMediaInfo mediaInfo) {
        // The new auth is attached to the same mediaInfo object, and the download is prepared
        // again at quality index 0. A failed fetch leaves the download as it is.
        VidAuthUtil.getVidAuth(mediaInfo.getVid(), new VidAuthUtil.OnAuthResultListener() {
            @Override
            public void onSuccess(String vid, String playAuth) {
                if (downloadManager != null) {
                    VidAuth vidAuth = new VidAuth();
                    vidAuth.setVid(vid);
                    vidAuth.setPlayAuth(playAuth);
                    mediaInfo.setmVidAuth(vidAuth);
                    downloadManager.prepareDownloadByQuality(mediaInfo, 0);
                }
            }

            @Override
            public void onFail() {

            }

        });
    }


    /**
     * 显示或隐藏空布局
     *
     * @param isShow
     */
    public void setEmptyViewShow(boolean isShow) {
        if (null != rlEmpty) {
            // GONE rather than INVISIBLE, so the hidden empty view takes no space next to the
            // pager.
            rlEmpty.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void getPhoneSpace() {
        FileUtil.getSdcardAvailableSize();
        FileUtil.getSdcardTotalSize();
    }


    /**
     * EventBus delivers this on the main thread, the same thread as onBackPressed, which reads the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getdelete(DeleteVideoIdString videolist) {

        setDeletIds(videolist.getDeleteString());
    }

    /**
     * 当 需要删除视频时的串集合，记录所有要删除的视频id
     *
     * @param videoIds
     */
    public void setDeletIds(List<String> videoIds) {
        if (deleteIds != null) {
            // Ids are appended, not replaced. A repeated id is kept twice, and each call logs the
            // whole accumulated list.
            deleteIds.addAll(videoIds);
            for (int i = 0; i < deleteIds.size(); i++) {
                Log.d("LF78790", "videoId=" + deleteIds.get(i));
            }
        }
    }

    /**
     * 返回时发送所有要删除的视频id
     */
    @Override
    public void onBackPressed() {
        // The event carries every id gathered during the visit, even when the list is empty.
        super.onBackPressed();
        if (deleteIds != null) {
            EventBus.getDefault().post(new DeleteEvent(deleteIds));
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }


    /**
     * Static with a weak reference, so a queued message does not keep the activity from being
     * collected.
     */
    private static class PlayerHandler extends Handler {
        private final WeakReference<DownloadActivity> mActivty;

        public PlayerHandler(DownloadActivity activty) {
            mActivty = new WeakReference<>(activty);
        }


        @Override
        public void handleMessage(Message msg) {
            DownloadActivity activity = mActivty.get();
            super.handleMessage(msg);
            if (null != activity && msg.what != DOWNLOAD_ERROR) {
            }
        }
    }


    /**
     * An inner class, so it reads stoppedVids, courrentFragment and downloadManager of the
     * enclosing activity directly. The weak reference only checks that the activity has not been
     * collected before acting.
     */
    private class MyDownloadInfoListener implements AliyunDownloadInfoListener {
        private WeakReference<DownloadActivity> weakReference;

        public MyDownloadInfoListener(DownloadActivity aliyunPlayerSkinActivity) {
            weakReference = new WeakReference<>(aliyunPlayerSkinActivity);
        }

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> list) {
        }

        @Override
        public void onAdd(AliyunDownloadMediaInfo mediaInfo) {

        }

        @Override
        public void onStart(AliyunDownloadMediaInfo mediaInfo) {
            DownloadActivity aliyunPlayerSkinActivity = weakReference.get();
            if (null != aliyunPlayerSkinActivity) {
                // A started download clears its stop mark so its progress updates resume.
                stoppedVids.remove(mediaInfo.getVid());
            }
        }


        @Override
        public void onProgress(AliyunDownloadMediaInfo mediaInfo, int i) {
            DownloadActivity aliyunPlayerSkinActivity = weakReference.get();
            if (null != aliyunPlayerSkinActivity) {
                // Progress is dropped for a download marked as stopped, so late progress callbacks
                // after a stop do not overwrite the stopped state in the list.
                if (!stoppedVids.contains(mediaInfo.getVid()) && null != courrentFragment) {
                    courrentFragment.updateInfoStatusAndProgress(mediaInfo);
                }
            }
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo mediaInfo) {
            DownloadActivity aliyunPlayerSkinActivity = weakReference.get();
            if (null != aliyunPlayerSkinActivity) {
                // The manager is told to stop as well, and the vid is then marked so later
                // onProgress calls are ignored until onStart clears it.
                downloadManager.stopDownload(mediaInfo);
                stoppedVids.add(mediaInfo.getVid());
                if (null != courrentFragment) {
                    courrentFragment.updateInfoStatusAndProgress(mediaInfo);
                }
            }
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo mediaInfo) {
            DownloadActivity aliyunPlayerSkinActivity = weakReference.get();
            if (null != aliyunPlayerSkinActivity) {
                // Locks on the activity so the list update and the provider record for one
                // completion do not interleave with another completion.
                synchronized (aliyunPlayerSkinActivity) {
                    if (null != courrentFragment) {
                        courrentFragment.updateInfoStatusAndProgress(mediaInfo);
                    }
                    if (null != downloadDataProvider) {
                        downloadDataProvider.addDownloadMediaInfo(mediaInfo);
                    }
                }
            }

        }

        @Override
        public void onError(AliyunDownloadMediaInfo mediaInfo, ErrorCode code, String msg, String requestId) {
            DownloadActivity aliyunPlayerSkinActivity = weakReference.get();
            if (null != aliyunPlayerSkinActivity) {
                if (null != courrentFragment) {
                    courrentFragment.updateInfoStatusAndProgress(mediaInfo);
                }
                // Both an unknown server error and an expired auth lead to a fresh auth and a new
                // prepare; other codes only update the list.
                if (code.getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
                    // 切换清晰度重新刷新vidAuth
                    refreshDownloadVidAuth(mediaInfo);
                }
                if (code.getValue() == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue()) {
                    // token过期
                    refreshDownloadVidAuth(mediaInfo);
                }
                // The error text travels in a Bundle under DOWNLOAD_ERROR_KEY, with what set to
                // DOWNLOAD_ERROR. A new PlayerHandler is created for each error.
                Message mesasge = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putString(DOWNLOAD_ERROR_KEY, msg);
                mesasge.setData(bundle);
                mesasge.what = DOWNLOAD_ERROR;
                playerHandler = new DownloadActivity.PlayerHandler(aliyunPlayerSkinActivity);
                playerHandler.sendMessage(mesasge);
            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            // Unlike the other callbacks, this one does not check the weak reference; it only
            // needs a current fragment.
            if (null != courrentFragment) {
                courrentFragment.deleteVideoFinish();
            }
        }

        @Override
        public void onDeleteAll() {

        }


        @Override
        public void onFileProgress(AliyunDownloadMediaInfo mediaInfo) {
        }

    }


}
