/*
 * Shows one course video. initData asks for a click increment and the video detail, and
 * onVideoDetail fills the title, collect icon and three tabs. Free videos then request a play
 * credential at once; others request it only after onIsMember confirms membership. onPlayAuth
 * turns the credential into a VidAuth that starts playback and enables download. Learning time is
 * sent from the player position on each stop and once more on completion, guarded by
 * learnTimeSaved.
 */
package com.ixsalio.zzxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.VidAuth;
import com.belnevia.wisedu.campus.config.PageHelper;
import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixsalio.http.base.BaseMvpActivity;
import com.ixsalio.http.constants.Constants;
import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.adapter.AboutCourseAdapter;
import com.ixsalio.zzxx.adapter.CourseDetailPageAdapter;
import com.ixsalio.zzxx.fragment.CatalogueFragment;
import com.ixsalio.zzxx.fragment.CommentFragment;
import com.ixsalio.zzxx.fragment.CourseCommonFragment;
import com.ixsalio.zzxx.fragment.DetailFragment;
import com.ixsalio.zzxx.mvp.contract.CourseDetailContract;
import com.ixsalio.zzxx.mvp.presenter.CourseDetailPresenter;
import com.ixsalio.zzxx.util.DialogUtil;
import com.mivatia.aliyunplayer.gesture.download.AliyunDownloadManager;
import com.mivatia.aliyunplayer.gesture.download.AliyunDownloadMediaInfo;
import com.mivatia.aliyunplayer.gesture.view.AliyunVodPlayerView;
import com.module.basis.util.sp.SPCacheUtil;

import java.util.ArrayList;
import java.util.List;

import zzxx.bean.CourseCollectionBean;
import zzxx.bean.CourseItemPage;
import zzxx.bean.PlayAuthBean;
import zzxx.bean.UserInfoBean1;
import zzxx.bean.VideoDetailBean;
import zzxx.db.bean.UserInfoDaoBean;
import zzxx.db.dao.CheckGradeDao;
import zzxx.db.dao.UserInfoDao;

/**
 * 课程详情：播放视频（免费或会员），收藏，简介、课件、评论三个标签和相关课程；
 * 返回时把最新播放量带回（extra "clickCount"）
 */
public class CourseDetailActivity extends BaseMvpActivity<CourseDetailPresenter> implements CourseDetailContract.View {

    /**
     * Read from the "id" extra, 0 when absent; sent with every request and passed to the comments
     * tab and the download record.
     */
    private int videoId;
    private String gradeId;
    private TextView tvTitle;
    private ImageView ivCollect;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private RecyclerView rvAbout;
    private AliyunVodPlayerView mAliyunVodPlayerView;
    /**
     * Null until onVideoDetail gets a non-null detail, and stays null if the server returns none;
     * click handlers check it before use.
     */
    private VideoDetailBean.DetailBean detail;
    private boolean isCollect;
    /**
     * -1 means no detail has arrived; finish returns a result only once this holds the detail's
     * click count.
     */
    private int clickCount = -1;
    /**
     * Set only by a completed playback, so partial saves from onStop may repeat while completion
     * is sent once per credential.
     */
    private boolean learnTimeSaved;
    /**
     * Null until a valid play credential arrives; download refuses to run while it is null.
     */
    private VidAuth vidAuth;

    @Override
    protected CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        videoId = intent.getIntExtra("id", 0);
        gradeId = intent.getStringExtra("gradeId");
        tvTitle = findViewById(R.id.tv_title);
        ivCollect = findViewById(R.id.iv_collect);
        slidingTabLayout = findViewById(R.id.sl_tablayout);
        viewPager = findViewById(R.id.view_pager);
        rvAbout = findViewById(R.id.rv_about);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ivCollect.setOnClickListener(this);
        findViewById(R.id.tv_download).setOnClickListener(this);
        findViewById(R.id.tv_subject_courses).setOnClickListener(this);
        // The player view is built in code and placed in the fl_player container, with aspect-fit
        // scaling and auto play once a source is set.
        mAliyunVodPlayerView = new AliyunVodPlayerView(this);
        ((FrameLayout) findViewById(R.id.fl_player)).addView(mAliyunVodPlayerView);
        mAliyunVodPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        mAliyunVodPlayerView.setAutoPlay(true);
        // On completion the watched time is saved as complete and user info is requested with
        // true, which onUserInfo uses to show the new score.
        mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                saveLearnTime(true);
                mPresenter.getUserInfo(true);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests go out on every creation; the detail request takes the level id from the
        // grade table and the stored token, or an empty string when none is stored.
        mPresenter.addCourseClickCount(videoId);
        mPresenter.getVideoDetail(CheckGradeDao.getInstance().queryleveId(), videoId, null,
                SPCacheUtil.getString(Constants.SP.TOKEN, ""), 1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_collect) {
            // Collecting needs a logged-in user; without detail the tap does nothing because the
            // subject id comes from it. The last argument is 0 to uncollect when already collected
            // and 1 to collect.
            UserInfoDaoBean userInfo = UserInfoDao.getInstence().getCurrentUserInfo();
            if (userInfo == null) {
                showLoginTipsDialog();
            } else if (detail != null) {
                mPresenter.postVideCollection(userInfo.getUserId(), videoId, detail.getSubjectId(), isCollect ? 0 : 1);
            }
        } else if (id == R.id.tv_download) {
            download();
        } else if (id == R.id.tv_subject_courses && detail != null) {
            // 该学科的全部课程
            startActivity(ContainerActivity.getIntent(this, CourseCommonFragment.class).putExtra("subId", detail.getSubjectId()));
        }
    }

    /**
     * 缓存当前视频（需已拿到播放凭证），在“下载缓存”里按学科查看
     */
    private void download() {
        // vidAuth is only set in onPlayAuth after detail was loaded, so detail is non-null past
        // this check.
        if (vidAuth == null) {
            toast("视频暂不能缓存");
            return;
        }
        UserInfoDaoBean userInfo = UserInfoDao.getInstence().getCurrentUserInfo();
        AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setVid(vidAuth.getVid());
        info.setmVidAuth(vidAuth);
        // A guest download stores a null user id.
        info.setUserId(userInfo == null ? null : userInfo.getUserId());
        info.setVideoId(String.valueOf(videoId));
        info.setTitle(detail.getVideoTitle());
        info.setCourseId(detail.getSubjectId());
        info.setCourseName(detail.getSubjectName());
        // Chapter and section come from the launching intent, 0 when absent; launches from the
        // related-course list fill them.
        info.setChapterId(getIntent().getIntExtra("chapterId", 0));
        info.setSectionId(getIntent().getIntExtra("sectionId", 0));
        info.setChapterName(detail.getChapterName());
        info.setSectionName(detail.getSectionName());
        info.setGradeId(gradeId);
        info.setGradeName(CheckGradeDao.getInstance().getGuestChooseGrade().getGradeName());
        AliyunDownloadManager.getInstance(this).prepareDownloadByQuality(info, 0);
        toast("已加入下载");
    }

    @Override
    public void onVideoDetail(VideoDetailBean videoDetail) {
        detail = videoDetail.getDetail();
        // When the server has no detail, clickCount stays -1 and no tabs or playback are set up.
        if (detail == null) {
            toast("课程不存在");
            return;
        }
        clickCount = detail.getClickCount();
        tvTitle.setText(detail.getVideoTitle());
        ((TextView) findViewById(R.id.tv_subject_courses)).setText(detail.getSubjectName() + "全部课程 >");
        mAliyunVodPlayerView.setVideoTitle(detail.getVideoTitle());
        // Only an isCollect of 1 shows the collected icon.
        setCollect(videoDetail.getIsCollect() == 1);
        initPages();
        // 免费课程直接播放，其他课程需是会员
        if (detail.isFree()) {
            mPresenter.getPlayAuthByVid(detail.getVideAlipayVideoId());
        } else {
            // Non-members stop at a prompt; members get the credential from onIsMember just as
            // free videos do.
            mPresenter.isMember();
        }
    }

    private void initPages() {
        // Tabs are built in fixed order with ids 1 to 3: the description gets the whole detail,
        // courseware gets its list, comments are keyed by videoId.
        List<CourseItemPage> pages = new ArrayList<>();
        DetailFragment detailFragment = DetailFragment.getInstance();
        Bundle detailArgs = new Bundle();
        detailArgs.putParcelable("data", detail);
        detailFragment.setArguments(detailArgs);
        pages.add(newPage(1, "简介", detailFragment));
        CatalogueFragment catalogueFragment = CatalogueFragment.getInstance();
        Bundle catalogueArgs = new Bundle();
        catalogueArgs.putParcelableArrayList("kejian", detail.getCoursewareList());
        catalogueFragment.setArguments(catalogueArgs);
        pages.add(newPage(2, "课件", catalogueFragment));
        pages.add(newPage(3, "评论", CommentFragment.getInstance(videoId)));
        CourseDetailPageAdapter pageAdapter = new CourseDetailPageAdapter(getSupportFragmentManager());
        pageAdapter.setPages(pages);
        // The offscreen limit equals the page count, 3 here, so no tab fragment is torn down while
        // swiping.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(pageAdapter);
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setCurrentTab(0);
    }

    private static CourseItemPage newPage(int id, String title, androidx.fragment.app.Fragment fragment) {
        CourseItemPage page = new CourseItemPage();
        page.setId(id);
        page.setTitle(title);
        page.setFragment(fragment);
        return page;
    }

    @Override
    public void onAboutCourse(final List<VideoDetailBean.AboutListBean> list) {
        // The list scrolls horizontally and is hidden entirely when empty.
        rvAbout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        AboutCourseAdapter aboutCourseAdapter = new AboutCourseAdapter(R.layout.layout_learn_record_copy_item, list);
        rvAbout.setAdapter(aboutCourseAdapter);
        rvAbout.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        aboutCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoDetailBean.AboutListBean about = list.get(position);
                // A tap opens another instance of this activity for the related video, carrying
                // its chapter and section for download and keeping the current gradeId.
                Intent intent = new Intent(CourseDetailActivity.this, CourseDetailActivity.class);
                intent.putExtra("id", about.getId());
                intent.putExtra("chapterId", about.getChapterId());
                intent.putExtra("sectionId", about.getSectionId());
                intent.putExtra("gradeId", gradeId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onIsMember(boolean boo) {
        if (boo) {
            mPresenter.getPlayAuthByVid(detail.getVideAlipayVideoId());
        } else {
            // The prompt's button opens the login page.
            DialogUtil.getInstance().getToMemberTip(this, new DialogUtil.GetToMemberTipDialogListner() {
                @Override
                public void goLogin() {
                    PageHelper.openLoginPage();
                }
            });
        }
    }

    @Override
    public void onPlayAuth(PlayAuthBean playAuthBean) {
        // A null bean or a null or empty credential stops here, leaving any earlier vidAuth in
        // place.
        if (playAuthBean == null || playAuthBean.getPlayAuth() == null || playAuthBean.getPlayAuth().isEmpty()) {
            toast("获取播放凭证失败");
            return;
        }
        vidAuth = new VidAuth();
        vidAuth.setVid(detail.getVideAlipayVideoId());
        vidAuth.setPlayAuth(playAuthBean.getPlayAuth());
        vidAuth.setTitle(detail.getVideoTitle());
        // A new credential starts a new playback, so its completion may be recorded again.
        learnTimeSaved = false;
        mAliyunVodPlayerView.setVidAuth(vidAuth);
    }

    @Override
    public void onVideCollection(CourseCollectionBean rows) {
        // A null response or any collect type other than 1 is shown as uncollected.
        setCollect(rows != null && rows.getCollectType() == 1);
        toast(isCollect ? "已收藏" : "已取消收藏");
    }

    private void setCollect(boolean collect) {
        isCollect = collect;
        ivCollect.setImageResource(collect ? R.drawable.yellow_collected : R.drawable.yellow_uncollected);
    }

    @Override
    public void onInsertLearnTime() {
    }

    @Override
    public void onUserInfo(UserInfoBean1 userInfoBean, boolean boo) {
        if (boo && userInfoBean != null) {
            toast("学习完成，当前积分 " + userInfoBean.getScore());
        }
    }

    /**
     * 记录本次学习时长（秒）
     */
    private void saveLearnTime(boolean isComplete) {
        // Skipped before the detail arrives or after completion was already saved.
        if (detail == null || learnTimeSaved) {
            return;
        }
        // The position in milliseconds is truncated to whole seconds, e.g. 59,999 ms gives 59;
        // under one second nothing is sent.
        int seconds = (int) (mAliyunVodPlayerView.getCurrentPosition() / 1000);
        if (seconds <= 0) {
            return;
        }
        // Only completion sets the flag, so each onStop before it can send another partial record.
        learnTimeSaved = isComplete;
        mPresenter.updateLearnTime(videoId, seconds, isComplete ? 1 : 0);
        if (isComplete) {
            // The play count is raised with the seconds only on completion.
            mPresenter.addVideoClickNum(videoId, seconds);
        }
    }

    public void showLoginTipsDialog() {
        DialogUtil.getInstance().getLoginTip(this, new DialogUtil.GetToMemberTipDialogListner() {
            @Override
            public void goLogin() {
                PageHelper.openLoginPage();
            }
        });
    }

    @Override
    public void finish() {
        // Without a loaded detail no result is set; otherwise the caller gets the click count from
        // the detail response.
        if (clickCount != -1) {
            Intent data = new Intent();
            data.putExtra("clickCount", clickCount);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAliyunVodPlayerView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Learning time is read before the player view's own onStop is called.
        saveLearnTime(false);
        mAliyunVodPlayerView.onStop();
    }

    @Override
    protected void onDestroy() {
        mAliyunVodPlayerView.onDestroy();
        super.onDestroy();
    }
}
