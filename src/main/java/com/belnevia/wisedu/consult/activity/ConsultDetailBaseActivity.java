/*
 * Shows one news item's detail. It checks the network, reads the id and url from the Intent (or
 * from a url query parameter on an external view link), asks FreshPresenter for the detail, and
 * builds the screen in showFreshDetail. An item with a video address inflates the video stubs,
 * sets up and auto-starts the player, and follows the device orientation. Any other item inflates
 * the header and web view stubs, and subclasses load the page through initWebview and loadUrl. The
 * url chosen there is shared by the title bar share action and getShareUrl, and the lifecycle
 * methods pause, resume and release the player and the orientation listener.
 */
package com.belnevia.wisedu.consult.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerManager;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.kf5.sdk.system.utils.ToastUtil;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.module.basis.ui.view.widget.WaveProgressUtil;
import com.module.basis.util.net.NetWorkUtil;
import com.module.basis.util.string.StringUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.sdk.utils.ListUtils;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.activity.adatper.recyclerview.RecommendAdapter;
import com.belnevia.wisedu.campus.mvp.model.bean.FreshItem;
import com.belnevia.wisedu.consult.video.ConsultVideoContract;
import com.belnevia.wisedu.consult.video.ConsultVideoPresenter;
import com.belnevia.wisedu.consult.video.JZCustomVideoPlayer;
import com.belnevia.wisedu.plus.base.MvpActivity;
import com.belnevia.wisedu.plus.utils.ShareUtils;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.user.classmate.FreshContract;
import com.belnevia.wisedu.user.classmate.FreshPresenter;
import com.belnevia.wisedu.user.utils.Goto;
import com.belnevia.wisedu.user.utils.InfoSpUtil;
import com.belnevia.wisedu.utils.TwinklingRefreshWrapper;
import com.belnevia.wisedu.widget.DividerDecoration;
import com.belnevia.wisedu.widget.recyclerview.MultiItemTypeAdapter;
import com.ixsalio.http.model.AccountBean;
import com.ixsalio.http.model.ConsultDetailBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 新闻详情
 */
@SuppressLint("Registered")
public class ConsultDetailBaseActivity extends MvpActivity implements View.OnClickListener, ConsultDetailContract.View, FreshContract.View,ConsultVideoContract.View {
    /**
     * Intent extra keys that getIntentData reads: the item id, the reprint url and the opt id are
     * passed under these names.
     */
    public static final String FRESH_ID = "fresh_id";
    public static String URL_ = "url";
    /**
     * 收录的optid
     */
    public static final String OPT_ID = "opt_id";
    public static final String CONTENT = "content";
    /**
     * 按freshId生成的详情页，有正文或pdf的资讯和视频分享它
     */
    private static final String DETAIL_PAGE_URL = "http://www.consult-portal.example/wage-application/dist/getInformationDetail.html?id=";
    /**
     * Created in initData only after the network check passes, so it stays null when the device is
     * offline.
     */
    protected FreshPresenter freshPresenter;
    protected TwinklingRefreshWrapper wrapper;
    /**
     * 列表id
     */
    protected String freshId;
    /**
     * 转载地址
     */
    protected String url;
    /**
     * 是否是视频
     */
    protected boolean isVideo;
    protected String optId;
    protected TitleBar commonTitleLayout;

    protected boolean isOnPause;
    protected  RelativeLayout contentIsEmpty;

    /**
     * Bound after detail_content_stub is inflated, either for an external link or in
     * showFreshDetail, and null until then. Subclasses configure it in initWebview.
     */
    protected WebView webView;
    /**
     * Whole detail response, set in showFreshDetail. The share handlers check it for null before
     * reading its title.
     */
    protected ConsultDetailBean freshItem;

    //视频页面控件

    protected JZCustomVideoPlayer jzVideoPlayerStandard; //视频播放控件
    protected TextView consultVideoAuthor; //视频作者名
    protected TextView consultTitle;//新闻标题
    protected TextView consultVideoOrigin; //阅读量-新闻来源
    protected TextView shareTip; //分享提示语
    protected RelativeLayout relativeShare;//点击可分享
    protected TwinklingRefreshLayout refreshLayout;
    protected ImageView consultVideoBack;//返回
    protected TextView tvRichText;//富文本显示
    protected ImageView wechatCircle; //分享到朋友圈
    protected ImageView qzoneRoom; //分享到空间
    protected RecyclerView consultList;
    protected RecommendAdapter recommendAdapter; //推荐视频列表适配器
    /**
     * Backing list that showConsultVideoList fills. The adapter holds this same instance, so the
     * list is cleared and refilled in place, never replaced.
     */
    protected List<FreshItem> recommendList; //推荐视频列表
    protected LinearLayoutManager layoutManager; //recycler布局管理
    protected ConsultVideoPresenter videoPresenter;

    /**
     * Binds only the empty-content container; every other view comes from stubs inflated later.
     */
    public void getView() {
        contentIsEmpty = findViewById(R.id.consult_content);
    }

    /**
     * An external ACTION_VIEW launch that carries data takes its own path. The web view is
     * prepared, url comes from the link's url query parameter, and the method returns before the
     * extras are read. freshId therefore stays null and initData skips the read-count request.
     */
    protected void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        //外部跳转
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                // A ViewStub can be inflated only once and then leaves the hierarchy, so a null
                // lookup means it is already inflated.
                ViewStub stub = findViewById(R.id.detail_content_stub);
                if (stub != null) {
                    stub.inflate();
                }
                webView = findViewById(R.id.consult_web_view);
                initWebview();

                url = uri.getQueryParameter("url");

                loadUrlFromLink();
                closeWaveProgress();
                return;
            }
        }
        // Normal in-app launch: the id, reprint url and opt id come from the extras under the keys
        // above, and any missing extra leaves its field null.
        if (intent != null) {
            freshId = intent.getStringExtra(FRESH_ID);
            url = intent.getStringExtra(URL_);
            optId = intent.getStringExtra(OPT_ID);
        }
    }

    /**
     * 根据外部跳转链接处理,子类重写
     */
    protected void loadUrlFromLink() {

    }

    @Override
    protected void initWaveProgress() {
        // Assigns the inherited wave view fields. closeWaveProgress dereferences waveView and
        // progressUtil, so this must run before it.
        waveView = findViewById(R.id.wave_view);
        progressView = findViewById(R.id.wpv);
        progressUtil = new WaveProgressUtil();
        progressUtil.initWaveView(progressView);
    }

    protected void closeWaveProgress() {
        waveView.setVisibility(View.GONE);
        progressUtil.setProgress();
    }



    /**
     * Entry point for loading. When offline, it shows a toast, hides the progress, inflates the
     * noNet stub and stops, so no presenter is created and no request is sent. When online,
     * getIntentData runs after the presenter is created but before the detail request, because
     * that request needs freshId.
     */
    protected void initData() {
        boolean b = NetWorkUtil.checkNetworkStatus();
        if (!b) {
            ToastUtil.showToast(this, "当前无网络");
            closeWaveProgress();
            ViewStub viewStub = (ViewStub) findViewById(R.id.noNet);
            if (viewStub != null) {
                viewStub.inflate();
            }
            return;
        }
        freshPresenter = new FreshPresenter(this);
        getIntentData();
        // The response arrives in showFreshDetail, which builds the rest of the screen.
        freshPresenter.getFreshDetail(freshId);
        if(freshId!=null){
        // Reports a read of this item. All three callbacks are empty, so the response and any
        // error are ignored.
        RetrofitManage.getInstance().accountReadNum(freshId).compose(TransformUtils.defaultSchedulers()).subscribe(new Subscriber<AccountBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AccountBean accountBean) {

            }
        });
    }

    }

    /**
     * 子类应该override这个方法
     * 进行具体的加载url操作
     */
    protected void loadUrl() {

    }

    /**
     * 评论
     */
    protected void comment() {

    }

    /**
     * Share visibility follows the item's isShare flag: 0 or 1 shows the share control and any
     * other value hides it. Videos toggle the player's share button, and other items toggle the
     * title bar's right action. The method reads reference, so it may run only after
     * showFreshDetail has set it, and commonTitleLayout must already be bound for non-video items.
     */
    private void doShareBtn() {
        if (reference.getIsShare() == 1 || reference.getIsShare() == 0) {
            if (isVideo) {
                if (jzVideoPlayerStandard != null) {
                    jzVideoPlayerStandard.setShareVisible(true);
                }

            } else {
                commonTitleLayout.setRightActionShow(true);
            }
        } else {
            if (!isVideo) {
                commonTitleLayout.setRightActionShow(false);
            } else {
                if (jzVideoPlayerStandard != null) {
                    jzVideoPlayerStandard.setShareVisible(false);
                }
            }
        }
    }

    /**
     * Data part of freshItem, set together with it in showFreshDetail.
     */
    private ConsultDetailBean.DataBean reference;

    @Override
    public void showFreshDetail(ConsultDetailBean item, String msg) {
        // A null item shows a warning and finishes the activity. Otherwise a non-empty video
        // address selects the video layout, and every other item selects the web layout.
        if (item != null) {
            freshItem = item;
            reference = freshItem.getData();
            // isVideo is true exactly when the video address is non-empty; doShareBtn and the rest
            // of this method branch on it.
            isVideo = StringUtil.isNotEmpty(reference.getVideoAddress());
            if (isVideo) {
                ViewStub stub = findViewById(R.id.video_header_stub);
                if (stub != null) {
                    stub.inflate();
                }
                // The video content view is inflated and then hidden straight away.
                stub = findViewById(R.id.video_content_stub);
                if (stub != null) {
                    android.view.View v = stub.inflate();
                    v.setVisibility(View.GONE);
                }
                // On API 19 and above, pads the video container by the status bar height. If the
                // lookup returns no id, 24 is passed to UIUtils.getDimens instead. Any exception
                // here is swallowed and the default padding stays.
                if (Build.VERSION.SDK_INT >= 19) {
                    try {
                        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (resourceId <= 0) {
                            resourceId = 24;  //有些设备会发生异常
                        }
                        RelativeLayout relativeLayout = findViewById(R.id.rl_consult_video);
                        relativeLayout.setPadding(0, UIUtils.getDimens(resourceId), 0, 0);
                    } catch (Exception e) {

                    }
                }
                // initConsultVideo binds jzVideoPlayerStandard and the text views, so it must come
                // before doShareBtn and the setUp and setText calls below.
                initConsultVideo();
                doShareBtn();
                // An empty title is passed to the player as an empty string.
                jzVideoPlayerStandard.setUp(
                        reference.getVideoAddress(), 0, TextUtils.isEmpty(reference.getTitle()) ? "" : reference.getTitle());
                jzVideoPlayerStandard.duration.setText(reference.getVideoDuration() + "");
                consultTitle.setText(reference.getTitle() + "");
                consultVideoOrigin.setText(reference.getReadCount() + "阅读");
                if (!TextUtils.isEmpty(reference.getOriginalAuthor())) {
                    consultVideoAuthor.setText(reference.getOriginalAuthor() + "");
                }
                // Taps the start button after 500 ms, once the player has been set up, so playback
                // begins without user input.
                UIUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jzVideoPlayerStandard.startButton.performClick();
                    }
                }, 500);
                // rotation is in degrees from 0 to 359, or ORIENTATION_UNKNOWN. The listener acts
                // only when system auto-rotate is on and the player's currentState is 3 or 0. The
                // handled ranges leave gaps between them: 340 to 10 sets portrait and leaves
                // fullscreen, 260 to 280 sets landscape, and 70 to 90 sets reverse landscape, both
                // of which enter fullscreen. For example, 270 gives landscape, while 45 or 180
                // changes nothing.
                orientationEventListener = new OrientationEventListener(this) {
                    @Override
                    public void onOrientationChanged(int rotation) {
                        // getRotationStatus returns 0 when auto-rotate is off or cannot be read.
                        if (getRotationStatus() == 0) {
                            return;
                        } else if (rotation == ORIENTATION_UNKNOWN) {
                            return;
                        }
                        // 只在播放器处于状态 3 或 0 时随传感器切换横竖屏
                        if (jzVideoPlayerStandard != null) {
                            if ((jzVideoPlayerStandard.currentState == 3 ||
                                    jzVideoPlayerStandard.currentState == 0)) {
                                if (jzVideoPlayerStandard.currentState == 5) {
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }

                        if ((rotation >= 340 || rotation <= 10)) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                                JZVideoPlayerManager.getCurrentJzvd().autoQuitFullscreen();
                            }
                        } else if (rotation >= 260 && rotation <= 280) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                                JZVideoPlayerManager.getCurrentJzvd().autoFullscreen(1f);
                            }
                        } else if (rotation >= 70 && rotation <= 90) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                                JZVideoPlayerManager.getCurrentJzvd().autoFullscreen(1f);
                            }
                        }

                    }
                };
                // Enabled only when the device can detect orientation. onResume repeats this
                // check, and onStop disables the listener.
                if (orientationEventListener != null && orientationEventListener.canDetectOrientation()) {
                    orientationEventListener.enable();
                }
                closeWaveProgress();
            } else {
                // Items with neither body text nor a PDF are reprints. For these, url becomes the
                // local article url, or the original url when the local one is empty.
                if (!isVideo && StringUtils.isEmpty(item.getData().getContent()) && StringUtils.isEmpty(item.getData().getPdfUrl())) {
                    ViewStub stub = findViewById(R.id.detail_header_stub);
                    if (stub != null) {
                        stub.inflate();
                    }
                    commonTitleLayout = findViewById(R.id.common_title_layout);
                    commonTitleLayout.setOnClickListener(this);
                    if (TextUtils.isEmpty(reference.getArticleLcalUrl())) {
                        url = reference.getArticleOriginalUrl();
                    } else {
                        url = reference.getArticleLcalUrl();
                    }

                    // The listener reads the url field when clicked, so it shares whatever url
                    // holds at that moment.
                    commonTitleLayout.setRightActionClickListener(new TitleBar.RightActionClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (freshItem != null) {
                                ShareUtils.share(ConsultDetailBaseActivity.this, url, freshItem.getData().getTitle(), ShareUtils.LINK);
                            }
                        }
                    });
                    doShareBtn();
                    // The header stub is inflated first, so commonTitleLayout exists before
                    // doShareBtn uses it. The content stub follows, then the web view is bound,
                    // configured by initWebview and loaded by the subclass's loadUrl.
                    stub = findViewById(R.id.detail_content_stub);
                    if (stub != null) {
                        stub.inflate();
                    }
                    webView = findViewById(R.id.consult_web_view);
                    initWebview();
                    loadUrl(); //加载转载网页
                } else {
                    ViewStub stub = findViewById(R.id.detail_header_stub);
                    if (stub != null) {
                        stub.inflate();
                    }
                    commonTitleLayout = findViewById(R.id.common_title_layout);
                    commonTitleLayout.setOnClickListener(this);
                    // Items with body text or a PDF share the generated detail page for this
                    // freshId instead.
                    url = DETAIL_PAGE_URL + freshId;
                    commonTitleLayout.setRightActionClickListener(new TitleBar.RightActionClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (freshItem != null) {
                                ShareUtils.share(ConsultDetailBaseActivity.this, url, freshItem.getData().getTitle(), ShareUtils.LINK);
                            }
                        }
                    });
                    doShareBtn();
                    stub = findViewById(R.id.detail_content_stub);
                    if (stub != null) {
                        stub.inflate();
                    }
                    webView = findViewById(R.id.consult_web_view);
                    initWebview();
                    loadUrl();
                }
            }
            // Hides the progress once the layout for a non-null item is built.
            closeWaveProgress();
        } else {
            alertWarn("暂无新闻数据");
            finish();
        }
    }

    /**
     * Empty here; subclasses that render body text override it.
     */
    protected void loadContent(String content) {

    }


    /**
     * Empty here; subclasses that render rich text override it.
     */
    protected void loadRichText(String content) {

    }

    /**
     * 获取titleBar的高度，用于在加载html的时候，title用
     * magin让webview空出足够空间
     *
     * @return
     */
    protected int getTitleBarHeight() {
        // Returns 0 until the header stub is inflated and the title bar bound. getHeight also
        // returns 0 before the first layout pass.
        if (commonTitleLayout != null) {
            int height = commonTitleLayout.getHeight();
            return height;
        }
        return 0;
    }


    /**
     * Empty contract callbacks: collect and top results are ignored unless a subclass overrides
     * them.
     */
    @Override
    public void showCollect(String toogle) {

    }

    @Override
    public void showTopResult(String topToogle) {
    }


    /**
     * Called only from the video branch of showFreshDetail, after the video stubs are inflated. It
     * binds the video views, wires the two share icons and the recommend list, and requests
     * related videos.
     */
    private void initConsultVideo() {
        /**
         * 返回按钮，退出视频播放
         */
        consultVideoBack = findViewById(R.id.consult_video_back);
        consultVideoBack.setOnClickListener(this);
        jzVideoPlayerStandard = findViewById(R.id.video_player);
        consultTitle = findViewById(R.id.consult_video_title);
        /**
         * 点击分享
         */
        relativeShare = findViewById(R.id.relative_share);
        consultVideoOrigin = findViewById(R.id.consult_video_origin);
        consultVideoAuthor = findViewById(R.id.consult_video_author);
        shareTip = findViewById(R.id.consult_video_tip);
        wechatCircle = findViewById(R.id.wechat_circle);
        wechatCircle.setOnClickListener(this);
        qzoneRoom = findViewById(R.id.qzone_room);
        qzoneRoom.setOnClickListener(this);
        consultList = findViewById(R.id.recommend_video_list);
        consultList.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(this);
        consultList.addItemDecoration(new DividerDecoration());
        consultList.setLayoutManager(layoutManager);
        recommendList = new ArrayList<>();
        // The adapter receives recommendList itself, which is why showConsultVideoList refills
        // that same list.
        recommendAdapter = new RecommendAdapter(this, recommendList, false,consultList);
        recommendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions outside the current list are ignored.
                if (position < 0 || position >= recommendList.size())
                    return;
                FreshItem banner = recommendList.get(position);
                if (banner != null && banner.reference != null) {
                    // Opens the chosen item in a new detail activity with its local url and id.
                    Goto.gotoConsultDetailActivity(ConsultDetailBaseActivity.this, banner.reference.localUrl, banner.freshId);
                    // readNum is increased locally only when putBoolean returns true for this id.
                    if (InfoSpUtil.putBoolean(banner.freshId, true)) {
                        banner.readNum++;
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        consultList.setAdapter(recommendAdapter);
        videoPresenter = new ConsultVideoPresenter(this);

        // Related videos are requested only when freshId is non-empty, and the result comes back
        // through showConsultVideoList.
        if (!TextUtils.isEmpty(freshId)) {
            videoPresenter.getConsultVideoList(freshId);
        }

    }

    @Override
    public void showConsultVideoList(List<FreshItem> freshItems) {
        // A null or empty result leaves the current list untouched. Otherwise the list is replaced
        // with at most three items: with 5 items, subList(0, 3) keeps indices 0 to 2, and with 3
        // items all are kept.
        if (!ListUtils.isEmpty(freshItems)) {
            recommendList.clear();
            List<FreshItem> tempList = freshItems;
            if (freshItems.size() >= 4) {
                tempList = freshItems.subList(0, 3);
            }
            recommendList.addAll(tempList);
            recommendAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public void onClick(View view) {
        // A title bar click does nothing. The back arrow releases every video before finishing.
        // Both share icons share getShareUrl with the item title, choosing WeChat Moments or QZone
        // by the clicked view's id.
        switch (view.getId()) {
            case R.id.common_title_layout:
                break;
            case R.id.consult_video_back:
                if (jzVideoPlayerStandard != null) {
                    JZCustomVideoPlayer.releaseAllVideos();
                }
                finish();
                break;
            case R.id.wechat_circle:
            case R.id.qzone_room:
                if (freshItem != null) {
                    ShareUtils.shareTo(view.getId() == R.id.wechat_circle ? WechatMoments.NAME : QZone.NAME, getShareUrl(), freshItem.getData().getTitle(), ShareUtils.LINK);
                }
                break;

        }
    }

    /**
     * 分享的链接：没有转载地址（如视频）时分享详情页
     */
    protected String getShareUrl() {
        // For example, a video opened with no url extra shares the detail page for its freshId,
        // while a reprint shares the url chosen in showFreshDetail.
        return TextUtils.isEmpty(url) ? DETAIL_PAGE_URL + freshId : url;
    }

    /**
     * Created in showFreshDetail for videos only. It stays null for other items, which is why the
     * lifecycle methods check it.
     */
    protected OrientationEventListener orientationEventListener;

    /**
     * Empty here; subclasses configure webView, which is bound just before each call.
     */
    protected void initWebview() {

    }

    /**
     * Reads the system auto-rotate setting, which is 1 when on. A read failure is logged and
     * treated as 0, so the orientation listener then ignores rotation.
     */
    protected int getRotationStatus() {
        int status = 0;
        try {
            status = Settings.System.getInt(UIUtils.getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    @Override
    public void onBackPressed() {
        // Releases playback before leaving; a null player means no video layout was built.
        if (jzVideoPlayerStandard != null) {
            JZCustomVideoPlayer.releaseAllVideos();
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {

        // Resumes the player and re-enables the orientation listener after onStop paused and
        // disabled them.
        if (jzVideoPlayerStandard != null) {
            jzVideoPlayerStandard.onStatePlaying();
        }
        if (orientationEventListener != null && orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Pauses the player and stops orientation events while the activity is not visible.
        if (jzVideoPlayerStandard != null) {
            jzVideoPlayerStandard.onStatePause();
        }
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        super.onStop();
    }
}
