/*
 * A fragment that lists a user's wrong-answer questions (type 0) or collected questions (type 1)
 * for one subject, with paging, deletion, video playback and a three-level filter panel. initData
 * loads page 1 through the presenter, and the presenter's callbacks (onErrorProblem,
 * onErrorProblemMore, onFilteTable, onFilter, onPlayAuth, onDeleteError) fill the views. The
 * filter panel keeps the chosen first/second/third ids in fields: it steps down the tree by
 * swapping the contents of one shared list bound to the tab adapter, and confirm() sends the
 * deepest chosen level. Every presenter call branches on type so the same screen serves both list
 * kinds.
 */
package com.ixsalio.zzxx.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivatia.aliyunplayer.gesture.activity.LandscapeVideoActivity;
import com.ixsalio.http.base.BaseMvpFragment1;
import com.ixsalio.zzxx.R;
import com.ixsalio.zzxx.adapter.ErrorProblemAdapter;
import com.ixsalio.zzxx.adapter.FilterTabDataAdapter;
import com.ixsalio.zzxx.event.OnVideoBackMyErrorEvent;
import com.ixsalio.zzxx.mvp.contract.FragmentInMyErrorContract;
import com.ixsalio.zzxx.mvp.presenter.FragmentInMyErrorPresenter;
import com.ixsalio.zzxx.util.DialogUtil;
import com.ixsalio.zzxx.util.JumpUtil;
import com.ixsalio.zzxx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zzxx.bean.ErrorProblemBean;
import zzxx.bean.FilterErrorExerciseBean;
import zzxx.bean.PlayAuthBean;
import zzxx.db.bean.UserInfoDaoBean;
import zzxx.db.dao.CheckGradeDao;
import zzxx.db.dao.UserInfoDao;

/**
 * Must be built through getInstance or the two-argument constructor, because getData reads subId
 * and type from the arguments bundle that only that constructor sets.
 */
@SuppressLint("ValidFragment")
public class FragmentInMyError extends BaseMvpFragment1<FragmentInMyErrorPresenter> implements FragmentInMyErrorContract.View, View.OnClickListener {


    /**
     * Replaced with a new adapter on every setData call, so paging and item clicks always act on
     * the most recently shown list.
     */
    private ErrorProblemAdapter problemAdapter;
    private List<ErrorProblemBean> problemBeans;
    private RecyclerView rvError;
    /**
     * The list last handed to setData; onErrorProblemMore appends to this same reference, and item
     * clicks index into it by adapter position.
     */
    private List<ErrorProblemBean> nowBeans;
    private String userId1;
    private int subId;
    /**
     * The item whose play button was pressed last, kept until onPlayAuth arrives so its video
     * fields can be passed to the player.
     */
    private ErrorProblemBean errorProblemBean;
    private Integer pressId;
    /**
     * 1-based page number for the unfiltered queries; reset to 1 on each fresh load and raised by
     * one on each load-more request.
     */
    private int page = 1;
    //当前打开的是哪一个
    private Integer type;
    private RelativeLayout rlFilterView;
    private RecyclerView ryFilterView;
    private ImageView ivFilterViewClose;
    private LinearLayout llHint;
    private TextView tvHint;
    /**
     * The unfiltered list from onErrorProblem is kept in problemBeans and the filtered one in
     * filterBeans; either can become nowBeans.
     */
    private List<ErrorProblemBean> filterBeans;
    private TextView tvFirstFilter;
    private TextView tvSecondFilter;
    private TextView tvThirdFilter;
    private ImageView ivFirstNext;
    private ImageView ivSecondNext;
    private Integer levelId;
    private TextView tvConfirm;
    private TextView tvReset;
    /**
     * The single list bound to filterTabDataAdapter; it is never reassigned, only cleared and
     * refilled from firstBeans, secondBeans or thirdBeans, which is how the panel moves between
     * levels.
     */
    private List<FilterErrorExerciseBean.copySectionBean> nowExerciseBeans;

    private List<FilterErrorExerciseBean.copySectionBean> firstBeans;
    private List<FilterErrorExerciseBean.copySectionBean> secondBeans;
    private List<FilterErrorExerciseBean.copySectionBean> thirdBeans;
    private FilterTabDataAdapter filterTabDataAdapter;
    /**
     * The filter tree as received in onFilteTable; reset() rebuilds the first level from it
     * without another request.
     */
    private List<FilterErrorExerciseBean> filterErrorExerciseBeans;

    /**
     * Current filter selection: firstFatherId is "" when nothing is chosen, while secondFatherId
     * and thirdId use -1 for none; confirm() reads these to pick how many ids to send.
     */
    private String firstFatherId;
    private int secondFatherId;
    private int thirdId;


    public FragmentInMyError() {
    }

    @SuppressLint("ValidFragment")
    public FragmentInMyError(int subId, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("subId", subId);
        bundle.putInt("type", type);
        setArguments(bundle);

    }

    @Override
    protected FragmentInMyErrorPresenter createPresenter() {
        return new FragmentInMyErrorPresenter(this);
    }

    @Override
    protected void initView(View view) {
        getData();
        rvError = (RecyclerView) view.findViewById(R.id.ry_data);
        rlFilterView = (RelativeLayout) view.findViewById(R.id.rl_filter_content);
        ryFilterView = (RecyclerView) view.findViewById(R.id.ry_filter_tab_data);
        ivFilterViewClose = (ImageView) view.findViewById(R.id.iv_close);
        llHint = (LinearLayout) view.findViewById(R.id.ll_hint);
        tvHint = (TextView) view.findViewById(R.id.tv_hint_text);
        tvFirstFilter = (TextView) view.findViewById(R.id.tv_first_filter);
        tvSecondFilter = (TextView) view.findViewById(R.id.tv_second_filter);
        tvThirdFilter = (TextView) view.findViewById(R.id.tv_thrid_filter);
        ivFirstNext = (ImageView) view.findViewById(R.id.iv_first_next);
        ivSecondNext = (ImageView) view.findViewById(R.id.iv_second_next);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvReset = (TextView) view.findViewById(R.id.tv_reset);
        // Only the first two breadcrumb tabs get a listener, so tapping them is the only way back
        // up the tree.
        tvFirstFilter.setOnClickListener(this);
        tvSecondFilter.setOnClickListener(this);
        initListener();
    }

    private void getData() {
        // getInt returns 0 for a missing key, so a bundle without "type" falls into the
        // wrong-answer branch.
        subId = getArguments().getInt("subId");
        type = getArguments().getInt("type");
    }

    private void initListener() {
        ivFilterViewClose.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        page = 1;
        // Runs a new query from page 1 each time; the user id and level come from the local
        // database, and a subId of 0 is sent as null rather than as a subject id.
        UserInfoDaoBean currentUserInfo = UserInfoDao.getInstence().getCurrentUserInfo();
        userId1 = currentUserInfo.getUserId();
        levelId = CheckGradeDao.getInstance().queryleveId();
        if (type == 0) {
            mPresenter.getErrorProblem(userId1, subId == 0 ? null : subId, 2, page, 10,levelId);
        } else if (type == 1) {
            mPresenter.getCollectProblem(userId1, subId == 0 ? null : subId, 2, page, 10,levelId);
        }

        // The lists are created before the tab adapter so the adapter holds nowExerciseBeans,
        // which later code mutates in place and then signals with notifyDataSetChanged.
        nowExerciseBeans = new ArrayList<>();
        firstBeans = new ArrayList<>();
        secondBeans = new ArrayList<>();
        thirdBeans = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        ryFilterView.setLayoutManager(linearLayoutManager);
        filterTabDataAdapter = new FilterTabDataAdapter(R.layout.ry_filter_tab_item, nowExerciseBeans);
        ryFilterView.setAdapter(filterTabDataAdapter);

        showLoading();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_close) {
            setFilterShow(false);
        } else if (id == R.id.tv_reset) {
            reset();
        } else if (id == R.id.tv_confirm) {
            confirm();
        } else if (id == R.id.tv_first_filter) {
            // Going back to the first level keeps firstFatherId but drops any deeper choice, so
            // confirming now filters by the first-level id alone.
            nowExerciseBeans.clear();
            nowExerciseBeans.addAll(firstBeans);
            setFilterData(nowExerciseBeans, filterErrorExerciseBeans);
            setSecondNextShow(false);
            setTvSecondFilterText("");
            setTvThirdFilterText("");
            secondFatherId = -1;
            thirdId = -1;
        } else if (id == R.id.tv_second_filter) {
            // Returns to the chapter list of the already chosen first-level entry and clears only
            // the section choice.
            nowExerciseBeans.clear();
            nowExerciseBeans.addAll(secondBeans);
            setFilterData(nowExerciseBeans, filterErrorExerciseBeans);
            setTvThirdFilterText("");
            thirdId = -1;
        } else if (id == R.id.tv_thrid_filter) {

        }
    }

    /**
     * Picks the deepest chosen level: for example firstFatherId "A", secondFatherId 5 and thirdId
     * -1 sends ("A", 5, null). Integer.MAX_VALUE goes where the unfiltered queries pass 10, asking
     * for every match on one page.
     */
    private void confirm() {
        page = 1;
        if (thirdId != -1) {
            if (type == 0) {
                mPresenter.getFilte(userId1, subId == 0 ? null : subId, 2, page, Integer.MAX_VALUE, levelId, firstFatherId, secondFatherId, thirdId);
            } else if (type == 1) {
                mPresenter.getCollectionFilte(userId1, subId == 0 ? null : subId, 2, page, Integer.MAX_VALUE, levelId, firstFatherId, secondFatherId, thirdId);
            }

            showLoading();
        } else if (secondFatherId != -1) {
            if (type == 0) {
                mPresenter.getFilte(userId1, subId == 0 ? null : subId, 2, page, Integer.MAX_VALUE, levelId, firstFatherId, secondFatherId, null);
            } else if (type == 1) {
                mPresenter.getCollectionFilte(userId1, subId == 0 ? null : subId, 2, page, Integer.MAX_VALUE, levelId, firstFatherId, secondFatherId, null);
            }
            showLoading();
        } else if (!TextUtils.isEmpty(firstFatherId)) {
            if (type == 0) {
                mPresenter.getFilte(userId1, subId == 0 ? null : subId, 2, page, Integer.MAX_VALUE, levelId, firstFatherId, null, null);
            } else if (type == 1) {
                mPresenter.getCollectionFilte(userId1, subId == 0 ? null : subId, 2, page, Integer.MAX_VALUE, levelId, firstFatherId, null, null);
            }
            showLoading();
        } else {
            Log.d("LF8800", "请至少选中一个状态");
        }
        // Closes the panel on every path, including the one where nothing was chosen.
        setFilterShow(false);

    }

    /**
     * Rebuilds the first level from the cached tree, leaving the panel open on it, and clears the
     * breadcrumb text and all three selected ids; if no tree has been received the lists just stay
     * empty.
     */
    private void reset() {
        nowExerciseBeans.clear();
        firstBeans.clear();
        secondBeans.clear();
        thirdBeans.clear();
        if (filterErrorExerciseBeans != null && filterErrorExerciseBeans.size() > 0) {
            setFilterShow(true);
            for (int i = 0; i < filterErrorExerciseBeans.size(); i++) {
                // Each top-level node becomes a level-0 entry whose index in firstBeans matches
                // its index in the tree, which the level-0 click handler relies on.
                FilterErrorExerciseBean.copySectionBean sectionBean = new FilterErrorExerciseBean.copySectionBean();
                sectionBean.setFirstId(filterErrorExerciseBeans.get(i).getId());
                sectionBean.setSectionName(filterErrorExerciseBeans.get(i).getGradeName());
                sectionBean.setSecondId(-1);
                sectionBean.setThird(-1);
                sectionBean.setLevel(0);
                firstBeans.add(sectionBean);
            }
            nowExerciseBeans.addAll(firstBeans);
            setFilterData(nowExerciseBeans, filterErrorExerciseBeans);
        }
        setFilterHintViewShow(true);
        setFirstNextShow(false);
        setSecondNextShow(false);
        setTvFirstFilterText("");
        setTvSecondFilterText("");
        setTvThirdFilterText("");
        firstFatherId = "";
        secondFatherId = -1;
        thirdId = -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_in_my_error;
    }

    public static FragmentInMyError getInstance(int subId, int type) {
        FragmentInMyError fragmentInMyError = new FragmentInMyError(subId, type);
        return fragmentInMyError;
    }

    @Override
    public void onErrorProblem(List<ErrorProblemBean> problemBeans) {
        this.problemBeans = problemBeans;
        if (problemBeans != null && problemBeans.size() > 0) {
            setData(problemBeans);
        } else {
            setData(new ArrayList<ErrorProblemBean>());
        }
        hideLoading();
    }


    @Override
    public void onErrorProblemMore(List<ErrorProblemBean> problemBeans) {
        // An empty page ends paging; otherwise the insert range starts at the old size, e.g. 10
        // rows plus 10 new ones notifies positions 10 to 19.
        if (problemBeans.size() == 0) {
            problemAdapter.loadMoreEnd();
            return;
        }
        int position = nowBeans.size();
        nowBeans.addAll(problemBeans);
        problemAdapter.notifyItemRangeInserted(position, problemBeans.size());
        problemAdapter.loadMoreComplete();
    }

    @Override
    public void onDeleteError() {
        page = 1;
        if (type == 0) {
            //查询错题
            mPresenter.getErrorProblem(userId1, subId == 0 ? null : subId, 2, page, 10,levelId);
        } else if (type == 1) {
            //查询收藏
            mPresenter.getCollectProblem(userId1, subId == 0 ? null : subId, 2, page, 10,levelId);
        }
    }

    @Override
    public void onPlayAuth(PlayAuthBean playAuthBean) {
        // A null bean only hides the loader; an empty auth string shows a toast and does not open
        // the player.
        hideLoading();
        if (playAuthBean != null) {
            if (TextUtils.isEmpty(playAuthBean.getPlayAuth())) {
                ToastUtil.show(getContext(), "获取播放凭证失败");
            } else {
                // Sets a flag so that onResume, after returning from the player, posts one event.
                DEFUALT_STATUS = TO_PALY_STATUS;
                String gradeId = CheckGradeDao.getInstance().queryGradeId();
                JumpUtil.jump2VideoActivity(mContext, LandscapeVideoActivity.class, playAuthBean.getPlayAuth(), errorProblemBean.getVideAlipayVideoId(),
                        errorProblemBean.getVideoId(), subId, String.valueOf(errorProblemBean.getChapterId()),
                        String.valueOf(errorProblemBean.getSectionId()), gradeId,
                        errorProblemBean.getVideoDuration(), pressId, errorProblemBean.isFree(), errorProblemBean.getVideoTitle());
            }
        }
    }

    /**
     * DEFUALT_STATUS equals TO_PALY_STATUS only between starting the video activity and the next
     * onResume.
     */
    private int DEFUALT_STATUS = 1;
    private int TO_PALY_STATUS = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset to 1 right after posting, so later resumes post nothing until another
        // video is started.
        if (DEFUALT_STATUS == TO_PALY_STATUS) {
            EventBus.getDefault().post(new OnVideoBackMyErrorEvent());
            DEFUALT_STATUS = 1;
        }
    }

    @Override
    public void onFilteTable(List<FilterErrorExerciseBean> filterErrorExerciseBean) {
        //必须全部清空
        nowExerciseBeans.clear();
        firstBeans.clear();
        secondBeans.clear();
        thirdBeans.clear();

        setFilterHintViewShow(true);
        setFirstNextShow(false);
        setSecondNextShow(false);
        setTvFirstFilterText("");
        setTvSecondFilterText("");
        setTvThirdFilterText("");
        firstFatherId = "";
        secondFatherId = -1;
        thirdId = -1;


        filterErrorExerciseBeans = filterErrorExerciseBean;
        // The panel is shown only when the tree has at least one node; an empty or null tree
        // leaves it as it was.
        if (filterErrorExerciseBeans != null && filterErrorExerciseBeans.size() > 0) {
            setFilterShow(true);
            for (int i = 0; i < filterErrorExerciseBeans.size(); i++) {
                FilterErrorExerciseBean.copySectionBean sectionBean = new FilterErrorExerciseBean.copySectionBean();
                sectionBean.setFirstId(filterErrorExerciseBeans.get(i).getId());
                sectionBean.setSectionName(filterErrorExerciseBeans.get(i).getGradeName());
                sectionBean.setSecondId(-1);
                sectionBean.setThird(-1);
                sectionBean.setLevel(0);
                firstBeans.add(sectionBean);
            }
            nowExerciseBeans.addAll(firstBeans);
            setFilterData(nowExerciseBeans, filterErrorExerciseBeans);
        }
        hideLoading();
    }

    @Override
    public void onFilter(List<ErrorProblemBean> errorProblemBeans) {
        filterBeans = errorProblemBeans;
        if (filterBeans != null) {
            setData(filterBeans);

        }
        hideLoading();
    }

    /**
     * Builds a new layout manager and adapter for the given list; with no items it sets the empty
     * view and registers no click or load-more listeners.
     */
    private void setData(List<ErrorProblemBean> filterBeans) {
        nowBeans = filterBeans;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvError.setLayoutManager(linearLayoutManager);
        problemAdapter = new ErrorProblemAdapter(R.layout.layout_my_error_item, nowBeans, this);
        rvError.setAdapter(problemAdapter);
        View emptyView = getLayoutInflater().inflate(R.layout.ry_empty_view, null);
        if (filterBeans.size() == 0) {
            problemAdapter.setEmptyView(emptyView);
        } else {

            problemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.ll_play) {
                        // The pressed item and its pressId are stored before requesting the play
                        // auth, because onPlayAuth reads them when the reply arrives.
                        pressId = nowBeans.get(position).getPressId();
                        errorProblemBean = nowBeans.get(position);
                        mPresenter.getPlayAuthByVid(errorProblemBean.getVideAlipayVideoId());
                        showLoading();
                    } else if (view.getId() == R.id.tv_remove) {
                        Log.d("LF8808", "点击了");
                        // The delete dialog gets the item's id and collectType, which are used
                        // only for the wrong-answer list.
                        showDeleteCancleDialog(nowBeans.get(position).getId(), nowBeans.get(position).getCollectType());

                    }
                }
            });
            problemAdapter.setEnableLoadMore(true);
            problemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Load more always calls the unfiltered queries with size 10, using the page
                    // counter shared with initData and onDeleteError.
                    page++;
                    if (type == 0) {
                        mPresenter.getErrorProblem(userId1, subId == 0 ? null : subId, 2, page, 10,levelId);
                    } else if (type == 1) {
                        mPresenter.getCollectProblem(userId1, subId == 0 ? null : subId, 2, page, 10,levelId);
                    }

                }
            }, rvError);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /*
     *
     *删除 弹框
     *
     */
    public void showDeleteCancleDialog(final int id, final Integer collectType) {

        DialogUtil.getInstance().getMyErrorDeleteDialog(mContext, new DialogUtil.OnMyErrorDeleteListener() {
            @Override
            public void onConfirm() {
                showLoading();

                if (type == 0) {
                    mPresenter.newDeleteError(id, collectType);
                } else if (type == 1) {
                    mPresenter.newDeleteError(id, 2);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Requests the filter tree for the current list kind; onFilteTable is where such a tree
     * becomes the first-level list.
     */
    public void getFilterTabData() {
        if (type == 0) {
            mPresenter.getFilteTab(subId, userId1, 2, levelId);
        } else if (type == 1) {
            mPresenter.getCollectionFilteTab(subId, userId1, 2, levelId);
        }

        showLoading();
    }

    public void setFilterShow(boolean isShow) {
        if (rlFilterView != null) {
            rlFilterView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The two hint views are opposites: true shows the hint text and hides the breadcrumb row,
     * false does the reverse.
     */
    public void setFilterHintViewShow(boolean isShow) {
        if (tvHint != null) {
            tvHint.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (llHint != null) {
            llHint.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
    }

    public void setFirstNextShow(boolean isShow) {
        if (ivFirstNext != null) {
            ivFirstNext.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

    }

    public void setSecondNextShow(boolean isShow) {
        if (ivSecondNext != null) {
            ivSecondNext.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

    }

    public void setTvFirstFilterText(String text) {
        if (tvFirstFilter != null) {
            tvFirstFilter.setText(text);
        }
    }

    public void setTvSecondFilterText(String text) {
        if (tvSecondFilter != null) {
            tvSecondFilter.setText(text);
        }
    }

    public void setTvThirdFilterText(String text) {
        if (tvThirdFilter != null) {
            tvThirdFilter.setText(text);
        }
    }

    /**
     * Refreshes the tab list and registers a new click listener; every call passes
     * nowExerciseBeans, so the captured list sees each later refill. The click acts on the entry's
     * level: 0 chooses a top node and shows its chapters, 1 chooses a chapter and shows its
     * sections, and 2 chooses a section.
     */
    private void setFilterData(List<FilterErrorExerciseBean.copySectionBean> nowExerciseBean, List<FilterErrorExerciseBean> filterErrorExerciseBean) {

        filterTabDataAdapter.notifyDataSetChanged();
        filterTabDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (nowExerciseBean.get(position).getLevel() == 0) {
                    secondBeans.clear();
                    thirdBeans.clear();
                    setFilterHintViewShow(false);
                    setTvFirstFilterText(nowExerciseBean.get(position).getSectionName());
                    setFirstNextShow(true);
                    firstFatherId = nowExerciseBean.get(position).getFirstId();
                    secondFatherId = -1;
                    thirdId = -1;
                    //设置以该父级开始的二级子菜单
                    List<FilterErrorExerciseBean.chapterBean> chapterBeans = filterErrorExerciseBean.get(position).getChapters();
                    if (chapterBeans != null && chapterBeans.size() > 0) {

                        for (int j = 0; j < chapterBeans.size(); j++) {
                            FilterErrorExerciseBean.copySectionBean copySectionBean = new FilterErrorExerciseBean.copySectionBean();
                            copySectionBean.setLevel(1);
                            copySectionBean.setFirstId(filterErrorExerciseBean.get(position).getId());
                            copySectionBean.setFirstFatherPosition(position);
                            copySectionBean.setSectionName(chapterBeans.get(j).getChapterName());
                            copySectionBean.setSecondId(chapterBeans.get(j).getId());
                            copySectionBean.setThird(-1);
                            secondBeans.add(copySectionBean);
                        }
                        nowExerciseBeans.clear();
                        nowExerciseBeans.addAll(secondBeans);
                        setFilterData(nowExerciseBeans, filterErrorExerciseBeans);
                    }

                } else if (nowExerciseBean.get(position).getLevel() == 1) {
                    thirdBeans.clear();
                    setTvSecondFilterText(nowExerciseBean.get(position).getSectionName());
                    setSecondNextShow(true);
                    firstFatherId = nowExerciseBean.get(position).getFirstId();
                    secondFatherId = nowExerciseBean.get(position).getSecondId();
                    thirdId = -1;
                    // The chapter is found through the stored first-level position and this
                    // entry's position, which match because secondBeans is built in chapter order.
                    List<FilterErrorExerciseBean.sectionBean> sectionBeans = filterErrorExerciseBean.get(nowExerciseBean.get(position).getFirstFatherPosition()).getChapters().get(position).getSections();
                    //设置完当前项的所有子项应该进行的操作
                    if (sectionBeans != null && sectionBeans.size() > 0) {


                        for (int j = 0; j < sectionBeans.size(); j++) {
                            FilterErrorExerciseBean.copySectionBean copySectionBean = new FilterErrorExerciseBean.copySectionBean();
                            copySectionBean.setSectionName(sectionBeans.get(j).getSectionName());
                            copySectionBean.setLevel(2);
                            copySectionBean.setFirstFatherPosition(nowExerciseBean.get(position).getFirstFatherPosition());
                            copySectionBean.setSecondFatherPosition(position);
                            //重要的重复参数部分
                            copySectionBean.setFirstId(nowExerciseBean.get(position).getFirstId());
                            copySectionBean.setSecondId(nowExerciseBean.get(position).getSecondId());
                            copySectionBean.setThird(sectionBeans.get(j).getId());
                            thirdBeans.add(copySectionBean);
                        }
                        nowExerciseBeans.clear();
                        nowExerciseBeans.addAll(thirdBeans);
                        setFilterData(nowExerciseBeans, filterErrorExerciseBeans);
                    } else {
                        nowExerciseBeans.clear();
                        nowExerciseBeans.addAll(secondBeans);
                        setFilterData(nowExerciseBeans, filterErrorExerciseBeans);
                    }
                } else if (nowExerciseBean.get(position).getLevel() == 2) {

                    // A section choice sets all three ids from the entry itself and leaves the
                    // list unchanged, so confirm() sends the full three-level filter.
                    firstFatherId = nowExerciseBean.get(position).getFirstId();
                    secondFatherId = nowExerciseBean.get(position).getSecondId();
                    thirdId = nowExerciseBean.get(position).getThird();
                    setTvThirdFilterText(nowExerciseBean.get(position).getSectionName());
                }


            }
        });
    }


}
