/*
 * Shows one news channel tab. It either pages a list of consult items for a channel id into a
 * RecyclerView, or, when second-level tabs are given, hides that list and shows a sticky tab bar
 * over a ViewPager of sub-holders. initAfterInflate builds the list, the adapter chain and the
 * pull/load-more callbacks. setData must follow it to pick the mode and start the first load. The
 * list path shares page, pageNum, isFresh and consultItemList between getConsultList,
 * getConsultListPull and initData. A pull refresh also compares the server's top tabs with the
 * cached names at most once per two seconds and may refresh the parent GoodChoiceHolder.
 */
package com.belnevia.wisedu.todayschool.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnShowTipsButtonListener;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.module.basis.ui.holder.basis.BaseHolder;
import com.module.basis.util.string.StringUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.sdk.utils.ListUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.consult.video.JZCustomVideoPlayer;
import com.belnevia.wisedu.todayschool.Recommend2Adapter;
import com.belnevia.wisedu.user.utils.Goto;
import com.belnevia.wisedu.user.utils.InfoSpUtil;
import com.belnevia.wisedu.user.utils.ParseCacheUtil;
import com.belnevia.wisedu.utils.TwinklingRefreshWrapper;
import com.belnevia.wisedu.widget.CpdailyToast;
import com.belnevia.wisedu.widget.DividerDecoration;
import com.belnevia.wisedu.widget.StickyNavLayout;
import com.belnevia.wisedu.widget.recyclerview.MultiItemTypeAdapter;
import com.belnevia.wisedu.widget.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.ixsalio.http.model.ConsultBean;
import com.ixsalio.http.model.TopTabBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;

public class TabDataHolder extends BaseHolder implements MultiItemTypeAdapter.OnItemClickListener, RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Bubble kinds switched on by showBubble: OK shows an update count, ERROR a network message.
     */
    public final static int BUBBLE_TYPE_OK = 16;
    public final static int BUBBLE_TYPE_ERROR = 17;
    private RecyclerView recyclerView;
    /**
     * True for a pull refresh or the first load, false for load-more; initData clears
     * consultItemList before appending only while it is true.
     */
    private boolean isFresh = true;
    /**
     * Rows per page for getConsultList, and the divisor used to turn the shown row count back into
     * a page number after a pull.
     */
    private int pageSize = 10;
    /**
     * Next page to request, starting at 1. It is incremented after every successful getConsultList
     * and set from the shown row count after every pull refresh, so page 1 always means the first load.
     */
    private int page = 1;
    private List<ConsultBean.DataBean> consultItemList;
    /**
     * Largest create/publish timestamp seen on the first page, kept as a decimal string.
     */
    private String newestTimeValue;

    private Recommend2Adapter newsAdapter;

    /**
     * timeOld, timeDifference and timeNow throttle the top-tab check: with timeOld starting at 0
     * the first pull always checks, and a pull 1500 ms after the last check is skipped because
     * 1500 is not above 2000.
     */
    private long timeOld;
    private final long timeDifference = 2000;
    private long timeNow;
    private String circleId;
    private String circleName;
    private boolean isLoaded;
    private TwinklingRefreshLayout refreshLayout;
    private TwinklingRefreshWrapper refreshWrapper;
    /**
     * Page count reported by the last getConsultList response; load-more stops with a toast once
     * page exceeds it, e.g. pageNum 3 and page 4.
     */
    private int pageNum;
    private HeaderAndFooterWrapper wrapper;
    /**
     * Parent holder that is refreshed as a whole when the top tabs change.
     */
    private GoodChoiceHolder goodChoiceHolder;

    //二级tab相关
    private SlidingTabLayout tabLayout;
    private StickyNavLayout stickyNavLayout;
    private ViewPager viewPage;
    /**
     * titles, holderList and SecondDataBeans share indexes: position i in the pager is titles[i]
     * and holderList.get(i).
     */
    private String[] titles;
    private List<BaseHolder> holderList;
    private List<TopTabBean.SecondDataBean> SecondDataBeans;
    private ImageView ivTipsBtn;


    /**
     * Rows asked for by a pull refresh while the list is still empty.
     */
    private int defaultRows = 10;
    private String userId;
    private int schId;
    /**
     * Top-tab names from the cache, in order, compared position by position in checkNewToptap.
     */
    private List<String> topNameList;

    /**
     * Views are not ready until the base class inflates the layout and calls initAfterInflate.
     */
    public TabDataHolder(Activity activity, GoodChoiceHolder goodChoiceHolder) {
        super(activity);
        this.goodChoiceHolder = goodChoiceHolder;
    }

    @Override
    protected int getViewLayoutResId() {
        // This one layout holds both the refresh list and the sticky tab/pager views;
        // setSecondViewCanShow shows only one of them.
        return R.layout.common_recycler_view;
    }

    @Override
    protected void initAfterInflate() {
        consultItemList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        // A span count of 1 makes the grid a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mHostActivity, 1);
        recyclerView.addItemDecoration(new DividerDecoration());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Lets this holder stop a playing video when its row attaches or detaches.
        recyclerView.addOnChildAttachStateChangeListener(this);

        tabLayout = (SlidingTabLayout) findViewById(R.id.feature_tab);
        stickyNavLayout = (StickyNavLayout) findViewById(R.id.id_stickynavlayout);

        viewPage = (ViewPager) findViewById(R.id.feature_page);
        ivTipsBtn = (ImageView) findViewById(R.id.iv_tips_btn);

        newsAdapter = new Recommend2Adapter(mHostActivity, consultItemList, false, recyclerView);
        newsAdapter.setOnItemClickListener(this);
        // The wrapper adds headers/footers around newsAdapter, so its positions are offset by the
        // header count, which onItemClick subtracts.
        wrapper = new HeaderAndFooterWrapper(newsAdapter);
        recyclerView.setAdapter(wrapper);

        // User id and school id (999 when unset) are read once here and sent with every top-tab
        // request.
        userId = CacheFactory.loadSpCache("user_id", String.class, null);
        schId = CacheFactory.loadSpCache("school_id", int.class, 999);

        //推荐页面检查顶部tap刷新判断
        TopTabBean topTabBeanCache = ParseCacheUtil.getTopTap();
        // Without a cached top-tab list, topNameList stays null. checkNewToptap then treats every
        // tab as new.
        if(topTabBeanCache != null) {
            List<TopTabBean.DataBean> dataList = topTabBeanCache.getData();
            topNameList = new ArrayList<>();
            for(TopTabBean.DataBean bean:dataList) {
                topNameList.add(bean.getName());
            }
        }

        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refresh);
        // Pull and load-more callbacks both reset isFresh before loading, so initData knows
        // whether to replace or append.
        refreshWrapper = new TwinklingRefreshWrapper(refreshLayout, new TwinklingRefreshWrapper.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新检查是否有新的top_tap
                timeNow = System.currentTimeMillis();
                if (timeNow - timeOld > timeDifference) {
                    checkNewToptap();
                    timeOld = timeNow;
                }

                isFresh = true;
                // The pull reloads as many rows as are shown so the whole visible list is replaced
                // in one request, e.g. 23 rows shown gives page 1 with 23 rows.
                if(consultItemList.size() == 0){
                    getConsultListPull(defaultRows);
                }else {
                    getConsultListPull(consultItemList.size());
                }
            }

            @Override
            public void onLoadMore() {
                isFresh = false;
                if (page > pageNum) {
                    CpdailyToast.warnToast(mHostActivity,"没有更多数据");
                } else {
                    loadMoreData();
                }

                // Called right away, while the load-more request started above is still in flight.
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Network errors are ignored, so a failed check leaves the tabs as they are.
     */
    private void checkNewToptap() {
        RetrofitManage.getInstance().getTopTab(schId,userId)
                .compose(TransformUtils.<TopTabBean>defaultSchedulers())
                .subscribe(new Subscriber<TopTabBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TopTabBean topTabBean) {
                        List<TopTabBean.DataBean> beans = topTabBean.getData();
                        // Names are compared by position. Any differing name, or a tab beyond
                        // the cached list, triggers a full refresh of the parent holder.
                        for(int i=0;i<beans.size();i++) {
                            if(topNameList == null || i >= topNameList.size() || !beans.get(i).getName().equals(topNameList.get(i))) {
                                // The break keeps the parent refresh to once per response; a
                                // shorter server list whose names match the cached prefix causes
                                // no refresh.
                                goodChoiceHolder.refresh();
                                break;
                            }

                        }
                    }
                });
    }

    //加载更多数据
    private void loadMoreData() {
        getConsultList();
    }

    /**
     * Needs the views from initAfterInflate. A non-empty second-tab list switches to the pager;
     * otherwise the flat list is shown and its first page requested.
     */
    public void setData(String circleId, String circleName, List<TopTabBean.SecondDataBean> secondDataBean) {
        this.circleId = circleId;
        this.circleName = circleName;
        this.SecondDataBeans = secondDataBean;

        if(SecondDataBeans != null && SecondDataBeans.size() > 0){
            setSecondViewCanShow(true);
            initSecondTab(secondDataBean);
        }else {
            setSecondViewCanShow(false);
            getConsultList();
        }
    }

    /**
     * Builds one pager page per second tab: a TabWebHolder when the tab has an H5 url, otherwise a
     * TabSecondDataHolder for that sub-channel.
     */
    private void initSecondTab(List<TopTabBean.SecondDataBean> secondDataBeans) {
        holderList = new ArrayList<>(secondDataBeans.size());
        titles = new String[secondDataBeans.size()];

        // Keeps the tips button's visibility in step with what the tab layout reports.
        tabLayout.setTipsButtonListener(new OnShowTipsButtonListener() {
            @Override
            public void isShow(boolean isshow) {
                ivTipsBtn.setVisibility(isshow ? View.VISIBLE : View.GONE);
            }
        });

        for (int i=0;i<secondDataBeans.size();i++) {
            TopTabBean.SecondDataBean secondDataBean = secondDataBeans.get(i);
            titles[i] = secondDataBean.getSecondName();

            //跳转到特殊页面的url
            if(!TextUtils.isEmpty(secondDataBean.getSecondH5Url())) {
                TabWebHolder holder = new TabWebHolder(mHostActivity, secondDataBean.getSecondH5Url());
                holderList.add(holder);
                continue;
            }

            TabSecondDataHolder holder = new TabSecondDataHolder(mHostActivity, this);
            holder.setData(secondDataBean.getSecondId(),secondDataBean.getSecondName());
            //第一个添加数据
            if (i == 0) {
                holder.callRefresh();
            }
            holderList.add(holder);
        }

        // Built after the loop so the adapter takes the complete holder list.
        FeaturePageAdapter featurePageAdapter = new FeaturePageAdapter(holderList);
        viewPage.setAdapter(featurePageAdapter);

        if(null == titles || 0 == titles.length)
            return;
        tabLayout.setViewPager(viewPage, titles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                initPage(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Selects the first tab in both the tab state and its highlighted appearance.
        tabLayout.setCurrentTab(0);
        tabLayout.updateTabSelection(0);
        // Swipes and tab taps both reach initPage, which checks isLoaded before calling
        // callRefresh on a list holder.
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                initPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 获取资讯列表数据
     */
    public void getConsultList() {
        // Does nothing until setData has given a channel id. For the first page it also records
        // the newest timestamp, shows an empty view when nothing came back, and caches the raw
        // response as JSON under "channel" plus the id.
        if (circleId != null) {
        RetrofitManage.getInstance().getConsultByChannelId(circleId,page,pageSize)
                .compose(TransformUtils.<ConsultBean>defaultSchedulers())
                .subscribe(new Subscriber<ConsultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ConsultBean consultBean) {
                        List<ConsultBean.DataBean> tempList = consultBean.getData();
                        ArrayList<Long> timeList = new ArrayList<Long>();
                        if (consultBean != null) {
                            if (page == 1) {
                                //获取最新时间值；
                                if(tempList.size() <= 0){
                                    View view = LayoutInflater.from(mHostActivity).inflate(R.layout.ry_empty_item, null);
                                    wrapper.setEmptyView(view);
                                }
                                for (int jj = 0; jj < tempList.size(); jj++) {
                                    String createTime;
                                    // Falls back to the publish time when the create time is
                                    // empty; either is parsed as a decimal long, and empty values
                                    // are skipped.
                                    if(TextUtils.isEmpty(tempList.get(jj).getCreateTime())){
                                        createTime = tempList.get(jj).getPublishTime();
                                    }else {
                                        createTime = tempList.get(jj).getCreateTime();
                                    }
                                    if(StringUtil.isNotEmpty(createTime)){
                                        timeList.add(Long.valueOf(createTime));
                                    }
                                }
                                if (!timeList.isEmpty()) {
                                    newestTimeValue = String.valueOf(Collections.max(timeList));
                                }
                                ParseCacheUtil.setCacheString("channel" + circleId, JSON.toJSONString(consultBean));
                            }

                        }
                        // initData must run before page++ because it branches on the page that was
                        // just fetched: the first load runs with page 1 and leaves page at 2.
                        pageNum = consultBean.getPageNum();
                        initData(tempList);
                        page++;
                    }
                });
        }
    }

    /**
     * Adds a fetched page to consultItemList. The page == 1 branch handles the first load; the
     * page > 1 branch also updates load-more enabling from the page size and ends the refresh
     * animation.
     */
    private void initData(List<ConsultBean.DataBean> tempList){
        if (page == 1 && !ListUtils.isEmpty(tempList)) {
            if(isFresh){
                consultItemList.clear();
            }
            consultItemList.addAll(tempList);
            wrapper.notifyDataSetChanged();
        }

        if (page > 1) {
            if (ListUtils.isEmpty(tempList)) {
                refreshWrapper.setLoadMoreEnable(0);
            } else {
                refreshWrapper.setLoadMoreEnable(tempList.size());
            }

            refreshWrapper.finishRefreshLayout(false);

            if (!ListUtils.isEmpty(tempList)) {
                if(isFresh){
                    consultItemList.clear();
                }
                consultItemList.addAll(tempList);
                wrapper.notifyDataSetChanged();
            }
        }

        // A page with fewer than 5 items (or none) marks the end of the list, so a bottom view is
        // appended, at most once because of the footer count check; e.g. a page of 3 adds it.
        if ((tempList == null || tempList.size() < 5) && wrapper.getFootersCount() == 0) {
            View bottomView = LayoutInflater.from(mHostActivity).inflate(R.layout.layout_bottom_view, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    UIUtils.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout bottom_root_ll = (LinearLayout) bottomView.findViewById(R.id.bottom_root_ll);
            bottom_root_ll.setLayoutParams(layoutParams);
            wrapper.addFootView(bottomView);
            wrapper.notifyDataSetChanged();
        }
    }

    /**
     * 下拉刷新时获取资讯列表数据
     */
    private void getConsultListPull(int rows) {

        if (!TextUtils.isEmpty(circleId)) {
            // A pull always restarts at page 1. The completion callbacks then move page past the
            // pages already shown, so the next load-more continues after the shown items.
            page = 1;
            RetrofitManage.getInstance().getConsultRefresh(circleId, page, rows)
                    .compose(TransformUtils.<ConsultBean>defaultSchedulers())
                    .subscribe(new Subscriber<ConsultBean>() {
                        @Override
                        public void onCompleted() {
                            refreshLayout.finishRefreshing();
                            // Ceiling division turns the shown rows into the next page: 23 items
                            // with pageSize 10 gives (23 + 9) / 10 + 1 = 4, so load-more continues
                            // at page 4. onError applies the same formula.
                            page = (consultItemList.size() + pageSize - 1) / pageSize + 1;
                        }

                        @Override
                        public void onError(Throwable e) {
                            refreshLayout.finishRefreshing();
                            page = (consultItemList.size() + pageSize - 1) / pageSize + 1;
                        }

                        @Override
                        public void onNext(ConsultBean consultBean) {
                            List<ConsultBean.DataBean> freshList = consultBean.getData();
                            // The list is cleared even when the response is empty, which leaves
                            // the list blank.
                            consultItemList.clear();
                            if(freshList.size() > 0){
                                consultItemList.addAll(freshList);
                            }
                            wrapper.notifyDataSetChanged();
                            // Moves back to the top so the replaced first rows are visible.
                            recyclerView.scrollToPosition(0);
                        }
                    });
        } else {
            refreshLayout.finishRefreshing();
        }
    }


    /**
     * Picks the message from the count: 0 gives "没有新的内容", 1 to 4 give the exact count (3 gives
     * "已更新3条"), and 5 or more give "已更新5+条".
     */
    private void showBubble(int type, int count) {
        String msgTip = "";
        switch (type) {
            case BUBBLE_TYPE_OK:
                if (count == 0) {
                    msgTip = "没有新的内容";
                } else if (count < 5) {
                    msgTip = String.format(Locale.CHINA, "已更新%d条", count);
                } else {
                    msgTip = "已更新5+条";
                }
                // The toast is shown inside the holder's root view, cast to ViewGroup.
                CpdailyToast.infoToast((ViewGroup) mHolderRootView, msgTip);
                break;
            case BUBBLE_TYPE_ERROR:
                msgTip = "网络错误";
                CpdailyToast.warnToast((ViewGroup) mHolderRootView, msgTip);
                break;
        }

    }
    @Override
    public void refreshView() {

    }

    /**
     * Flag read by callers to avoid loading twice; it is set only by callRefresh or setLoaded.
     */
    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    /**
     * Marks the tab as loaded once the views exist, without starting a request.
     */
    public void callRefresh() {
        if (refreshLayout != null) {
            isLoaded = true;
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (view == null) {
            return;
        }
        JZCustomVideoPlayer jzvd = view.findViewById(R.id.video_player_list);
        if (jzvd != null && jzvd.dataSourceObjects != null && JZUtils.dataSourceObjectsContainsUri(jzvd.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
            JZVideoPlayer.releaseAllVideos();
            jzvd.duration.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (view == null) {
            return;
        }
        JZCustomVideoPlayer jzvd = view.findViewById(R.id.video_player_list);
        if (jzvd != null && jzvd.dataSourceObjects != null && JZUtils.dataSourceObjectsContainsUri(jzvd.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
            JZVideoPlayer.releaseAllVideos();
            jzvd.duration.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Maps the wrapper position to a list index: with one header, position 4 is item 3; header
        // and footer clicks fall outside and return early.
        int pos = position - wrapper.getHeadersCount();
        if (pos < 0 || pos >= consultItemList.size()) {
            return;
        }
        ConsultBean.DataBean freshItem = consultItemList.get(pos);//修改原始数据
        if (freshItem != null) {
            Goto.gotoConsultDetailActivity(mHostActivity, (String) freshItem.getArticleLcalUrl(), freshItem.getFreshId());
            // Only when putBoolean returns true is the read count raised locally and the row
            // redrawn, without refetching.
            if(InfoSpUtil.putBoolean(freshItem.getFreshId(), true)){
                int readCount = freshItem.getReadCount();
                freshItem.setReadCount(readCount + 1);
                newsAdapter.notifyItemChanged(pos);
                wrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * The flat list and the sticky tab view are shown one at a time, never together.
     */
    private void setSecondViewCanShow(boolean isshow) {
        if(refreshLayout != null){
            refreshLayout.setVisibility(isshow ? View.GONE : View.VISIBLE);
        }
        if(stickyNavLayout != null){
            stickyNavLayout.setVisibility(isshow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts a list tab's first load on demand and asks a web tab to refresh its view.
     */
    private void initPage(int position) {
        BaseHolder holder = holderList.get(position);
        if (holder != null) {
            if (holder instanceof TabSecondDataHolder) {
                TabSecondDataHolder recyclerViewHolder = (TabSecondDataHolder) holder;
                if (!recyclerViewHolder.isLoaded()) {
                    recyclerViewHolder.callRefresh();
                }
            } else if(holder instanceof TabWebHolder){
                holder.refreshView();
            }
        }
    }

    /**
     * Uses each holder's root view as the page, so instantiateItem returns the view itself and
     * isViewFromObject compares by identity.
     */
    private class FeaturePageAdapter extends PagerAdapter {

        private List<BaseHolder> baseHolderList = new ArrayList<>();

        public FeaturePageAdapter(List<BaseHolder> holderList) {
            // Copies the holders at construction, so the page count stays fixed for this adapter.
            baseHolderList.addAll(holderList);
        }

        @Override
        public int getCount() {
            return baseHolderList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            BaseHolder baseHolder = baseHolderList.get(position);
            if (baseHolder != null) {
                view = baseHolder.getRootView();
                // A null holder adds nothing and returns null as the page key.
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same root view that instantiateItem added for this position.
            container.removeView(baseHolderList.get(position).getRootView());
        }

    }
}
