/*
 * Shows one subject's course videos in a two-column grid and lets the user narrow the grid by
 * chapter or section through a drop-down popup, with all loading done by CourseCommonPresenter.
 * initData reads the subject id from the arguments and the level and grade from CheckGradeDao,
 * then requests the subject home. onSubjectHome builds the adapter over rightVideoList and
 * prepares navList for the popup. The chapter and section callbacks later refill that same list in
 * place, so they rely on onSubjectHome having run first. Tapping a card records its position and
 * opens the detail screen, and onActivityResult writes the returned click count back into that
 * grid item.
 */
package com.ixsalio.zzxx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsalio.http.base.BaseMvpFragment;
import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.activity.CourseDetailActivity;
import com.ixsalio.zzxx.adapter.CommenCourseAdapter;
import com.ixsalio.zzxx.mvp.contract.CourseCommonContract;
import com.ixsalio.zzxx.mvp.presenter.CourseCommonPresenter;
import com.ixsalio.zzxx.util.DialogUtil;
import com.ixsalio.zzxx.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zzxx.bean.CourseListItemBean;
import zzxx.bean.PlayAuthBean;
import zzxx.bean.SelectVideoBean;
import zzxx.db.bean.SubjectChapterBean;
import zzxx.db.bean.SubjectHomeBean;
import zzxx.db.bean.SubjectSectionBean;
import zzxx.db.dao.CheckGradeDao;

public class CourseCommonFragment extends BaseMvpFragment<CourseCommonPresenter> implements CourseCommonContract.View, View.OnClickListener {
    /**
     * Request code for the detail-screen launch; onActivityResult acts only on results carrying
     * this code.
     */
    public static final int REQUEST_CODE = 1245;
    private RecyclerView rvAllCourse;
    private int subId;
    private int levelId;
    private String gradeId;
    private TextView tvSectionName;
    private TextView tvChapterName;
    private CommenCourseAdapter courseAdapter;
    private List<SubjectSectionBean> rightVideoList;
    private LinearLayout llTop;
    private List<SubjectHomeBean.NavBean> navList;
    /**
     * Only key 1 is used; it holds the grid position of the most recently tapped card, which
     * onActivityResult reads back.
     */
    private HashMap<Integer, Integer> selectLoactionHashMap;
    private RelativeLayout rlEmpty;
    /**
     * Read once, with null turned into an empty string so the toLowerCase call in widgetClick
     * cannot fail.
     */
    private String brand = Build.BRAND == null ? "" : Build.BRAND;


    /**
     * Stores the subject id under "id", the key initData reads back.
     */
    public static CourseCommonFragment getInstance(int id) {
        CourseCommonFragment courseCommonFragment = new CourseCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        courseCommonFragment.setArguments(bundle);
        return courseCommonFragment;
    }

    @Override
    protected CourseCommonPresenter createPresenter() {
        return new CourseCommonPresenter(this);
    }

    @Override
    public void onAllCourseList(List<CourseListItemBean> courseListItemBeans) {

    }

    @Override
    public void onSelectVideoList(SelectVideoBean selectVideoBeans) {

    }

    @Override
    public void onLoadMoreVideoList(SelectVideoBean selectVideoBeans) {

    }

    @Override
    public void onLoadMoreComplete() {

    }

    @Override
    public void onPlayAuth(PlayAuthBean playAuthBean, String videoId, int id) {

    }

    @Override
    public void onSubjectHome(SubjectHomeBean subjectHomeBeans) {

        // This list is the adapter's data; the filter callbacks clear and refill it rather than
        // replacing it, so the adapter and stored positions keep pointing at the same list.
        rightVideoList = subjectHomeBeans.getRightVideoList();
        if (rightVideoList != null && rightVideoList.size() != 0) {
            setEmptyVisible(false);
            // Two cards per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            courseAdapter = new CommenCourseAdapter(R.layout.layout_popular_course_unlearn_item, rightVideoList);
            rvAllCourse.setLayoutManager(gridLayoutManager);
            rvAllCourse.setAdapter(courseAdapter);
            courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SubjectSectionBean subjectSectionBean = rightVideoList.get(position);
                    // Saved before launching so the result can be matched to this item, since only
                    // the latest tap is kept.
                    selectLoactionHashMap.put(1, position);
                    startActivityForResult(subjectSectionBean.getId(), subjectSectionBean.getChapterId(), subjectSectionBean.getSectionId(), gradeId);
                }
            });
            // With the full list shown, the header shows the "全部" label instead of a filtered
            // count.
            tvChapterName.setText("全部");
            navList = subjectHomeBeans.getNavList();
            // Builds a synthetic "全部" chapter, preselected, holding one preselected "全部" section,
            // and inserts it at index 0 so the popup opens with "everything" chosen at the top.
            SubjectHomeBean.NavBean navBean = new SubjectHomeBean.NavBean();
            navBean.setChapterName("全部");
            navBean.setChapterChoose(true);
            SubjectHomeBean.SectionBean sectionBean = new SubjectHomeBean.SectionBean();
            sectionBean.setSectionName("全部");
            sectionBean.setSectionChoose(true);
            ArrayList<SubjectHomeBean.SectionBean> sectionBeans = new ArrayList<>();
            sectionBeans.add(sectionBean);
            navBean.setSectionList(sectionBeans);
            navList.add(0, navBean);
        } else {
            // If the very first load is empty, no adapter is built and navList stays null, so
            // widgetClick ignores the drop-down.
            setEmptyVisible(true);
        }
    }


    @Override
    public void onChapterVideoList(List<SubjectChapterBean> subjectChapterBeans) {
        // Flattens every chapter's video list, in chapter order, into the shared list.
        rightVideoList.clear();
        for (SubjectChapterBean subjectChapterBean : subjectChapterBeans) {
            List<SubjectSectionBean> videoModelList = subjectChapterBean.getVideoModelList();
            rightVideoList.addAll(videoModelList);
        }
        if (rightVideoList.size() > 0) {
            setEmptyVisible(false);
            if (rightVideoList != null) {
                String selectVideIdNum = "筛选出" + rightVideoList.size() + "个相关的视频";
                String rightVideoNum = rightVideoList.size() + "";
                SpannableString spannableString = new SpannableString(selectVideIdNum);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#EF563B"));
                // The prefix "筛选出" has 3 characters, so the colored span starts at 3 and covers as
                // many characters as the count has digits; for 12 videos the text is "筛选出12个相关的视频"
                // and the span 3 to 5 colors "12".
                spannableString.setSpan(foregroundColorSpan, 3, 3 + rightVideoNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvChapterName.setText(spannableString);
            }
            courseAdapter.setNewData(rightVideoList);
        } else {
            setEmptyVisible(true);
        }
    }

    @Override
    public void onSectionIdVideoList(List<SubjectSectionBean> subjectSectionBeans) {
        // On an empty result only the empty view is shown; the list and adapter keep their
        // previous contents.
        if (subjectSectionBeans.size() == 0) {
            setEmptyVisible(true);
        } else {
            setEmptyVisible(false);
            rightVideoList.clear();
            rightVideoList.addAll(subjectSectionBeans);
            courseAdapter.setNewData(rightVideoList);
            if (subjectSectionBeans != null) {
                String selectVideIdNum = "筛选出" + rightVideoList.size() + "个相关的视频";
                SpannableString spannableString = new SpannableString(selectVideIdNum);
                String rightVideo = rightVideoList.size() + "";
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#EF563B"));
                // Same span arithmetic as in onChapterVideoList: offset 3 skips the prefix and the
                // span covers the digits of the count.
                spannableString.setSpan(foregroundColorSpan, 3, 3 + rightVideo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvChapterName.setText(spannableString);
            }
        }


    }


    @Override
    protected void initView(View view) {
        // The rl_drop click goes through this fragment's OnClickListener and ends up in
        // widgetClick.
        rvAllCourse = ((RecyclerView) view.findViewById(R.id.rv_all_course));
        tvSectionName = ((TextView) view.findViewById(R.id.tv_section_name));
        tvChapterName = ((TextView) view.findViewById(R.id.tv_chapter_name));
        RelativeLayout rlDrop = ((RelativeLayout) view.findViewById(R.id.rl_drop));
        rlDrop.setOnClickListener(this);
        llTop = ((LinearLayout) view.findViewById(R.id.ll_top));
        rlEmpty = ((RelativeLayout) view.findViewById(R.id.rl_empty));
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Arguments come from getInstance, so the fragment needs to be created through that
        // factory.
        subId = arguments.getInt("id");
        levelId = CheckGradeDao.getInstance().queryleveId();
        gradeId = CheckGradeDao.getInstance().queryGradeId();
        selectLoactionHashMap = new HashMap<>();
        // Starts the first load; the result arrives in onSubjectHome.
        mPresenter.getSubjectHome(levelId, subId, gradeId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_course_common_fragment;
    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rl_drop:
                if (navList != null) {
                    ScreenUtil.init(mContext);
                    int rightLength = 0;
                    int lefLength = 0;
                    // Counts the nav entries (including the synthetic "全部" one) and finds the
                    // longest section list. The popup needs rows for whichever of the two is
                    // larger.
                    for (SubjectHomeBean.NavBean navBean : navList) {

                        lefLength++;
                        List<SubjectHomeBean.SectionBean> sectionList1 = navBean.getSectionList();
                        if (rightLength < sectionList1.size()) {
                            rightLength = sectionList1.size();
                        }
                    }
                    if (lefLength > rightLength) {
                        rightLength = lefLength;
                    }
                    // One extra row is added and each row counts 50; for example, 6 chapters and a
                    // longest section list of 9 give (9 + 1) * 50 = 500.
                    int height = (rightLength + 1) * 50;
                    int screenHeight = ScreenUtil.px2dip(ScreenUtil.getScreenHeight(getContext()));
                    int llTopHeight = llTop.getHeight();
                    // The height is capped at the screen height (in dip) minus the top bar height,
                    // so the popup fits below llTop.
                    if (height > screenHeight - llTopHeight) {
                        // On devices whose brand is huawei, the navigation bar height is also
                        // subtracted from the cap.
                        if (TextUtils.equals(brand.toLowerCase(), "huawei")) {
                            height = screenHeight - llTopHeight - ScreenUtil.getNavigationBarHeight(getContext());

                        } else {
                            height = screenHeight - llTopHeight;
                        }
                    }
                    DialogUtil.showSelectChapterPop(navList, llTop, mContext, height, new DialogUtil.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(int chapterId, int sectionId, String chapterTitle, String sectionTitle) {
                            // A sectionId of -1 means only a chapter was picked: chapter 0 (the
                            // "全部" entry) reloads the full subject home and any other chapter
                            // loads that chapter's videos. Otherwise section 0 with chapter 0 also
                            // reloads the home, and any other pick loads that section's videos.
                            if (sectionId == -1) {
                                if (chapterId == 0) {
                                    mPresenter.getSubjectHome(levelId, subId, gradeId);
                                } else {
                                    mPresenter.getChapterVideoList(chapterId);
                                }
                            } else {
                                if (sectionId == 0 && chapterId == 0) {
                                    mPresenter.getSubjectHome(levelId, subId, gradeId);
                                } else {
                                    mPresenter.getSectionIdVideoList(sectionId);
                                }

                            }


                        }
                    });
                }
                break;
        }
    }


    /**
     * Exactly one of the empty view and the grid is visible at a time.
     */
    private void setEmptyVisible(boolean b) {
        rlEmpty.setVisibility(b ? View.VISIBLE : View.GONE);
        rvAllCourse.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            // The default of -1 stands for an absent extra, and in that case the list is left
            // unchanged.
            int clickCount = data.getIntExtra("clickCount", -1);
            if (clickCount != -1) {
                // The position stored when the card was tapped; it indexes rightVideoList, so the
                // list must not have been refilled in between.
                int position = selectLoactionHashMap.get(1);
                if (courseAdapter != null && rightVideoList != null) {
                    rightVideoList.get(position).setClickCount(clickCount);
                    // Only the changed card is redrawn, not the whole grid.
                    courseAdapter.notifyItemChanged(position);
                }
            }
        }
        // The base class still receives every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 跳转到视频播放详情页
     *
     * @param id
     * @param chapterId
     * @param sectionId
     * @param gradeId
     */
    private void startActivityForResult(int id, int chapterId, int sectionId, String gradeId) {
        // Passes the item, chapter, section and grade ids as extras; the launch uses REQUEST_CODE
        // so the click-count result comes back to onActivityResult.
        Intent intent = new Intent(mContext, CourseDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("sectionId", sectionId);
        intent.putExtra("gradeId", gradeId);
        startActivityForResult(intent, REQUEST_CODE);

    }
}
