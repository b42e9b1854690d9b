/*
 * Shows one channel's articles as a paged, single-column list with pull-to-refresh and load-more,
 * and opens an article's detail page on tap. setData stores the channel id and fetches a page;
 * each getConsultList response goes through initData, which replaces or appends depending on
 * isFresh, and then page is raised so the next call asks for the following page. A pull refresh
 * resets page to 1, replaces the whole list from a separate endpoint, and leaves page at 2
 * afterwards. Load-more stops once page passes pageNum from the last response. The child attach
 * listener stops the shared video player when the row holding its current source enters or leaves
 * the window.
 */
package com.belnevia.wisedu.todayschool.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.module.basis.ui.holder.basis.BaseHolder;
import com.module.basis.util.string.StringUtil;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.sdk.utils.ListUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.campus.mvp.model.bean.FreshItem;
import com.belnevia.wisedu.consult.video.JZCustomVideoPlayer;
import com.belnevia.wisedu.todayschool.Recommend2Adapter;
import com.belnevia.wisedu.user.utils.Goto;
import com.belnevia.wisedu.user.utils.InfoSpUtil;
import com.belnevia.wisedu.user.utils.ParseCacheUtil;
import com.belnevia.wisedu.utils.TwinklingRefreshWrapper;
import com.belnevia.wisedu.widget.CpdailyToast;
import com.belnevia.wisedu.widget.DividerDecoration;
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

public class TabSecondDataHolder extends BaseHolder implements MultiItemTypeAdapter.OnItemClickListener
        , RecyclerView.OnChildAttachStateChangeListener {
    /**
     * When true, a result replaces consultItemList instead of being appended to it; pull refresh
     * sets it and load-more clears it.
     */
    private boolean isFresh = true; //默认刷新是true

    private Recommend2Adapter newsAdapter;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TabDataHolder tabDataHolder;
    private String userId;
    private String circleId;
    /**
     * Number of the next page to request; starts at 1 and is raised by one after each list or
     * refresh response.
     */
    private int page;
    private int pageSize = 10;
    private String circleName;
    private int schId;
    private boolean isLoaded;
    private HeaderAndFooterWrapper wrapper;
    private List<ConsultBean.DataBean> consultItemList;

    /**
     * Total page count from the latest list response; load-more is refused once page goes past it.
     */
    private int pageNum; //总页数
    private TwinklingRefreshWrapper refreshWrapper;

    private List<String> topNameList; //顶层标签的name
    private long timeNow;
    private long timeOld;
    /**
     * Largest creation or publish timestamp found on the first page, kept as its decimal string.
     */
    private String newestTimeValue;
    public static final int BUBBLE_TYPE_OK = 16;
    public static final int BUBBLE_TYPE_ERROR = 17;
    /**
     * Minimum gap in milliseconds before a pull refresh moves timeOld forward.
     */
    private final long timeDifference = 2000; //下拉刷新的时间差2s
    /**
     * Row count requested by a pull refresh.
     */
    private int defaultRows = 10;

    public TabSecondDataHolder(Activity hostActivity, TabDataHolder tabDataHolder) {
        super(hostActivity);
        this.tabDataHolder = tabDataHolder;
        page = 1;

    }

    @Override
    protected int getViewLayoutResId() {
        return R.layout.common_second_recycler_view;
    }

    @Override
    protected void initAfterInflate() {

        consultItemList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);

        // A grid with one span lays the rows out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mHostActivity, 1);
        recyclerView.addItemDecoration(new DividerDecoration());
        recyclerView.setLayoutManager(gridLayoutManager);
        // With nested scrolling off, this list does not dispatch its scrolling to nested-scrolling
        // parents.
        recyclerView.setNestedScrollingEnabled(false);
        // Attach and detach callbacks let a row holding the playing video stop playback as it
        // enters or leaves the window.
        recyclerView.addOnChildAttachStateChangeListener(this);

        //聚合的适配器
        newsAdapter = new Recommend2Adapter(mHostActivity, consultItemList, false, recyclerView);//bean集合
        newsAdapter.setOnItemClickListener(this);
        // The wrapper, not newsAdapter, is set on the RecyclerView, so click positions include the
        // wrapper's headers and the footer is added through it.
        wrapper = new HeaderAndFooterWrapper(newsAdapter);
        recyclerView.setAdapter(wrapper);

        userId = CacheFactory.loadSpCache("user_id", String.class, null);
        // Falls back to 999 when no school id is cached.
        schId = CacheFactory.loadSpCache("school_id", int.class, 999);//学校ID

        TopTabBean topTabBean = ParseCacheUtil.getTopTap();
        // topNameList stays null when no top tab data is cached.
        if (topTabBean != null) {
            List<TopTabBean.DataBean> dataList = topTabBean.getData();
            topNameList = new ArrayList<>();
            for (TopTabBean.DataBean dataBean : dataList) {
                topNameList.add(dataBean.getName());
            }
        }

        //刷新框架设置
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refresh);
        refreshWrapper = new TwinklingRefreshWrapper(refreshLayout, new TwinklingRefreshWrapper.OnRefreshListener() {
            @Override
            public void onRefresh() {
                timeNow = System.currentTimeMillis();
                // timeOld moves only when more than two seconds have passed since the last
                // recorded refresh.
                if (timeNow - timeOld > timeDifference) {
                    timeOld = timeNow;
                }
                // Setting isFresh makes the next getConsultList result, such as one from setData,
                // replace the list instead of appending.
                isFresh = true;
                getConsultListPull(defaultRows);
            }

            @Override
            public void onLoadMore() { //加载更多时
                isFresh = false;
                // Example: with pageNum 3, loads request pages 1, 2 and 3, leaving page at 4, so
                // the next load-more shows the no-more-data warning instead of requesting.
                if (page > pageNum) {
                    CpdailyToast.warnToast(mHostActivity, "没有更多数据");
                } else {
                    loadMoreData();
                }
                // The load-more spinner is closed at once, without waiting for the request to
                // finish.
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void checkNewToptap() {
        getConsultList();
    }

    /**
     * Requests the page held in page; each response raises it, so repeated calls walk through the
     * pages in order.
     */
    private void loadMoreData() {
        getConsultList();
    }

    /**
     * Loads from the current page, which is 1 until a response has raised it.
     */
    public void setData(String circleId, String circleName) {
        this.circleId = circleId;
        this.circleName = circleName;
        getConsultList();
    }


    private void getConsultList() {

        // Does nothing while no channel is set; the pull refresh path also rejects an empty id.
        if (circleId != null) {
            RetrofitManage.getInstance().getConsultByChannelId(circleId, page, pageSize)
                    .compose(TransformUtils.defaultSchedulers())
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
                            ArrayList<Long> timeList = new ArrayList<>();

                            // Only the first page decides the empty view, the newest timestamp and
                            // the cached copy.
                            if (consultBean != null && page == 1) {

                                if (tempList.size() <= 0) {

                                    //空数据的显示
                                    View view = LayoutInflater.from(mHostActivity).inflate(R.layout.ry_empty_item, null);
                                    wrapper.setEmptyView(view);
                                }

                                for (int i = 0; i < tempList.size(); i++) {
                                    String createTime = "";
                                    // createTime is preferred and publishTime is used when it is
                                    // null or empty; items with neither are skipped, and each
                                    // value used must parse as a decimal long.
                                    if (TextUtils.isEmpty(tempList.get(i).getCreateTime())) {
                                        createTime = tempList.get(i).getPublishTime();
                                    } else {
                                        createTime = tempList.get(i).getCreateTime();
                                    }
                                    if (StringUtil.isNotEmpty(createTime)) {
                                        timeList.add(Long.valueOf(createTime));
                                    }
                                }
                                if (!timeList.isEmpty()) {
                                    // Example: timestamps 1000, 3000 and 2000 give newestTimeValue
                                    // "3000".
                                    newestTimeValue = String.valueOf(Collections.max(timeList));
                                }

                                // The whole first-page response is cached as JSON under the key
                                // "channel" followed by the channel id.
                                ParseCacheUtil.setCacheString("channel" + circleId, JSON.toJSONString(consultBean));

                            }

                            // page is raised only after initData, so initData sees the number of
                            // the page just received.
                            pageNum = consultBean.getPageNum();
                            initData(tempList);
                            page++;
                        }
                    });
        }
    }

    /**
     * Merges one page result into consultItemList according to page and isFresh, updates the
     * load-more state for later pages, and adds the end-of-list footer when a page is short.
     */
    private void initData(List<ConsultBean.DataBean> tempList) {
        // An empty first page leaves the existing list untouched.
        if (page == 1) {  //第一页重置数据，加载数据
            if (!ListUtils.isEmpty(tempList)) {
                if (tempList.size() > 0) {
                    if (isFresh == true) {
                        consultItemList.clear();
                    }
                    consultItemList.addAll(tempList);
                    wrapper.notifyDataSetChanged();
                }
            }
        }

        if (page > 1) {
            if (ListUtils.isEmpty(tempList)) {
                // The result size is passed to the refresh wrapper, with 0 for a null or empty
                // list.
                refreshWrapper.setLoadMoreEnable(0);
            } else {
                refreshWrapper.setLoadMoreEnable(tempList.size());
            }
            refreshWrapper.finishRefreshLayout(false);
            if (!ListUtils.isEmpty(tempList)) {
                // During load-more isFresh is false, so later pages are appended after the
                // existing rows.
                if (isFresh == true) {
                    consultItemList.clear();
                }
                consultItemList.addAll(tempList);
                wrapper.notifyDataSetChanged();
            }
        }
        // A null page or one with fewer than 5 items counts as the end of the list; the footer
        // count check adds the bottom view only once.
        if (tempList == null || tempList.size() < 5) {
            if (wrapper.getFootersCount() == 0) {

                View bottomView = LayoutInflater.from(mHostActivity).inflate(R.layout.layout_bottom_view, null);

                // The footer root is given the full screen width because it is inflated without a
                // parent.
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(UIUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout bottom_root_ll = bottomView.findViewById(R.id.bottom_root_ll);
                bottom_root_ll.setLayoutParams(mParams);

                wrapper.addFootView(bottomView);
                wrapper.notifyDataSetChanged();

            }

        }
    }


    /**
     * Reloads the first rows items of the channel from the refresh endpoint, replaces the whole
     * list with them and scrolls to the top.
     */
    private void getConsultListPull(int rows) {
        if (!TextUtils.isEmpty(circleId)) {
            // page is reset before the call and raised on completion or error, so the next
            // load-more asks for page 2.
            page = 1;
            RetrofitManage.getInstance().getConsultRefresh(circleId, page, rows)
                    .compose(TransformUtils.defaultSchedulers())
                    .subscribe(new Subscriber<ConsultBean>() {
                        @Override
                        public void onCompleted() {
                            refreshLayout.finishRefreshing();
                            // An RxJava 1 subscriber receives either onCompleted or onError, so
                            // page rises once per refresh.
                            page++;
                        }

                        @Override
                        public void onError(Throwable e) {
                            refreshLayout.finishRefreshing();
                            page++;
                        }

                        @Override
                        public void onNext(ConsultBean consultBean) {
                            List<ConsultBean.DataBean> freshList = consultBean.getData();
                            // The list is cleared even when the response holds no items, leaving
                            // it empty.
                            consultItemList.clear();
                            if (freshList.size() > 0) {
                                consultItemList.addAll(freshList);
                            }
                            wrapper.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                        }
                    });
        } else {
            // Without a channel the spinner is just closed.
            refreshLayout.finishRefreshing();
        }
    }

    /**
     * 显示刷新结果提示
     */
    private void showBubble(int bubbleType, int size) {
        // Example: size 0 gives the no-new-content tip, size 3 the tip with 3, and size 7 the 5+
        // tip; Locale.CHINA fixes how the count is formatted.
        if (bubbleType == BUBBLE_TYPE_OK) {
            String msgTip;
            if (size == 0) {
                msgTip = "没有新的内容";
            } else if (size < 5) {
                msgTip = String.format(Locale.CHINA, "已更新%d条", size);
            } else {
                msgTip = "已更新5+条";
            }
            CpdailyToast.infoToast((ViewGroup) mHolderRootView, msgTip);
        } else if (bubbleType == BUBBLE_TYPE_ERROR) {
            CpdailyToast.warnToast((ViewGroup) mHolderRootView, "网络错误");
        }
    }


    public void getReadNum(List<FreshItem> freshLists, final List<ConsultBean.DataBean> datas) {
    }

    /**
     * 是否已经加载过了
     */
    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    /**
     * Only marks the holder as loaded, and only once the refresh layout exists after inflation; no
     * request is made.
     */
    public void callRefresh() {
        if (refreshLayout != null) {
            isLoaded = true;
        }
    }

    /**
     * 子控件进入屏幕内
     */
    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (view == null) return;
        // The row's player is compared with the source now playing in the shared media manager; on
        // a match all playback is released and the row's duration label is shown again.
        JZCustomVideoPlayer jzvd = view.findViewById(R.id.video_player_list);
        if (jzvd != null && jzvd.dataSourceObjects != null && JZUtils.dataSourceObjectsContainsUri(jzvd.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
            JZVideoPlayer.releaseAllVideos();
            jzvd.duration.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (view == null) return;
        JZCustomVideoPlayer jzvd = view.findViewById(R.id.video_player_list);
        // Same check on detach, so scrolling the playing row off screen stops the video.
        if (jzvd != null && jzvd.dataSourceObjects != null && JZUtils.dataSourceObjectsContainsUri(jzvd.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
            JZVideoPlayer.releaseAllVideos();
            jzvd.duration.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshView() {

    }

    /**
     * item点击
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Example: with one header, adapter position 3 maps to consultItemList index 2; header and
        // footer positions fall outside the range and are ignored.
        position = position - wrapper.getHeadersCount();//去掉HeadView的数量
        if (position < 0 || position >= consultItemList.size()) { //捕获index>size
            return;
        }
        ConsultBean.DataBean freshItem = consultItemList.get(position);
        if (freshItem != null) {
            Goto.gotoConsultDetailActivity(mHostActivity, (String) freshItem.getArticleLcalUrl(), freshItem.getFreshId());
            // The read count is raised locally only when marking the item as read in shared
            // preferences succeeds.
            if (InfoSpUtil.putBoolean(freshItem.getFreshId(), true)) {
                int readCount = freshItem.getReadCount();
                freshItem.setReadCount(readCount + 1);
                //该资讯已被阅读，成功写入sp
                //刷新数据
                newsAdapter.notifyItemChanged(position);
                // notifyItemChanged goes to the inner adapter with the unwrapped index, and the
                // wrapper refresh then redraws the rows through the adapter attached to the
                // RecyclerView.
                wrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }
}
