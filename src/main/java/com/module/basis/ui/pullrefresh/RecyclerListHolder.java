/*
 * Runs a paged, pull-to-refresh RecyclerView list inside a LoadingPager, with the subclass
 * supplying pages through doLoadMoreTask. getRootView builds the pager: its load() fetches the
 * first page through loadMoreData, and its createLoadView attaches the adapter through
 * fullLoadData and returns the view built by initView. A pull-down runs autoRefreshList and then
 * refreshTask. A pull-up, or a scroll that settles at the list end, runs loadMoreTask. Each of
 * these calls loadMoreData on an AsyncTask worker, which appends into the shared data list and
 * then updates the adapter on the main thread. The flags mRefreshData, mActiveLoadMore,
 * loadDataTatal, mLastIndexPage and mLastDataTime are shared by these paths and decide whether a
 * request goes out.
 */
package com.module.basis.ui.pullrefresh;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.module.basis.R;
import com.module.basis.system.boot.BasisApplication;
import com.module.basis.ui.loading.LoadingPager;
import com.module.basis.ui.message.MessageManager;
import com.module.basis.ui.pullrefresh.container.DefaultFooter;
import com.module.basis.ui.pullrefresh.container.DefaultHeader;
import com.module.basis.ui.pullrefresh.container.SpringView;
import com.module.basis.util.log.LogUtil;
import com.module.basis.util.ui.UIUtils;

import java.util.List;

/**
 * Subclasses pick the layout, padding and pull modes through the abstract hooks, return one page
 * of T per call to doLoadMoreTask, and give each item an id through getDataItemId.
 */
public abstract class RecyclerListHolder<T> extends BaseListHolder<T> {

    /**
     * The value differs from both SCROLL_STATE_IDLE and SCROLL_STATE_DRAGGING, which is what
     * loadingRecyclerView filters out, so passing it lets the load-more path run.
     */
    private static final int LISTVIEW_DOWNLOAD = 2;//加载更多状态

    private SpringView mListRoot;
    /**
     * Page number of the last request; loadMoreData will not request the same page twice while
     * data is non-empty, and a refresh sets it back to 1.
     */
    public int mLastIndexPage;
    private RecyclerView mRecyclerView;
    protected RecyclerViewAdapter mAdapter;
    protected LinearLayoutManager mLayoutManager;
    private RecyclerView.OnScrollListener mCustomOnScrollListener;
    private int mDataCount = 10;//请求的数据数量
    /**
     * Uptime of the last incremental adapter update, used by the pull listeners to throttle; 0
     * means no throttle, and fullLoadData sets it to 0 when it creates the adapter.
     */
    private long mLastDataTime;
    /**
     * Size of the last non-null batch, compared against getLoadDataSize in loadMoreTask to stop
     * once a batch comes back under the cap.
     */
    private int mLoadDataSize;//刷新数据大小
    private String mLastDataId = null;//最后一条数据的主键
    private long mMinLimitRefreshTime = 2000;//最短刷新时间
    /**
     * Size of the last batch, or 0 when loadMoreData skipped the request or the batch was null;
     * fullLoadData turns load-more off when it reads 0.
     */
    private int mCurrentLoadDataCount;
    /**
     * Running count of items appended since the last refresh, from which loadMoreData derives the
     * next page number.
     */
    private int loadDataTatal = 0; // 加载数据的总数
    /**
     * True while a full refresh runs: it blocks load-more, makes loadMoreData ask for page 1, and
     * clears data before the new batch is appended.
     */
    public boolean mRefreshData = false;
    protected boolean isFirstInit = true;
    protected int mOneScreentDataSize = 10;//一屏的数据数量
    private int mLastVisibleItem;
    /**
     * Starts at 1 and grows by the number of extra items in initView, so with two header items it
     * is 3; used in the end-of-list test in onRecyclerViewStateChanged.
     */
    private double mItemTypeSize = 1;//列表自带item类型
    private boolean mActiveLoadMore = true;//加载更多标识
    private List<OtherViewItem> mOtherItemList;//顶部或底部自定义的item
    /**
     * Set when autoRefreshList shows its message, so that refreshTask closes the progress dialog
     * when it finishes.
     */
    private boolean mAutoRefresh;

    public RecyclerListHolder(final LoadingPager.LoadResult initLoadResult) {
        mInitLoadResult = initLoadResult;
    }

    public RecyclerListHolder() {
    }

    public T getListData(int postion) {
        // Returns null for an index past the end; for example, with 3 items, position 3 gives
        // null.
        return postion > data.size() - 1 ? null : data.get(postion);
    }

    /**
     * 设置请求的条数
     *
     * @param dataCout
     */
    public void setDataCount(int dataCout) {
        this.mDataCount = dataCout;
    }

    /**
     * 设置最短加载时间,在此时间内不进行刷新操作
     *
     * @param mMinLimitRefreshTime
     */
    public void setmMinLimitRefreshTime(long mMinLimitRefreshTime) {
        this.mMinLimitRefreshTime = mMinLimitRefreshTime;
    }


    protected LoadingPager mContentView;
    protected LoadingPager.LoadResult mInitLoadResult;

    @Override
    public View getRootView() {
        // On the first call this creates the pager and starts loading. On later calls the same
        // pager is detached from its old parent so it can be added again.
        startLoadData();

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentView.setLayoutParams(lp);

        return mContentView;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void refreshAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private View mItemView;

    @Override
    public View initView() {
        // getOtherItemList is read once here, and its count is folded into mItemTypeSize;
        // initListener needs mListRoot and mRecyclerView, so it must follow the findViewById
        // calls.
        mItemView = inflateView(R.layout.basis_module_recycle_list);
        mListRoot = mItemView.findViewById(R.id.sv_list_root);
        mRecyclerView = mItemView.findViewById(R.id.rv_list);
        mOtherItemList = getOtherItemList();
        mItemTypeSize += mOtherItemList != null ? mOtherItemList.size() : 0;
        initListener();
        return mItemView;
    }

    public void resetPageState() {
        if (mContentView != null) {
            // The state is judged on the whole data list. EMPTY is raised to SUCCESSED whenever
            // getOtherItemList returned non-null, so a list with only header items still shows the
            // list rather than the empty page.
            mInitLoadResult = check(data);
            if (mInitLoadResult == LoadingPager.LoadResult.EMPTY) {
                if (mOtherItemList != null) {
                    mInitLoadResult = LoadingPager.LoadResult.SUCCESSED;
                }
            }
            mContentView.resetPageState(mInitLoadResult);
        }
    }

    public void autoRefreshList(boolean isShowDailog) {
        if (isShowDailog) {
            mAutoRefresh = true;
            MessageManager.showMessage("加载数据...");
        }
        // Resets paging so that loadMoreData requests page 1, clears data before appending, and
        // lets load-more run again after it had been turned off.
        mLastDataId = null;
        loadDataTatal = 0;
        mRefreshData = true;
        mActiveLoadMore = true;
        refreshTask();
        if (mAdapter != null) {
            mAdapter.showFooterView(false);
        }
    }

    public void autoRefreshList() {
        autoRefreshList(true);
    }

    protected abstract boolean isEnableDownPull();

    protected abstract boolean isEnableUpPush();

    protected abstract boolean isEnableAutoDownPull();

    protected abstract int getLeftPadding();

    protected abstract int getTopPadding();

    protected abstract int getBottomPadding();

    protected abstract int getRightPadding();

    protected abstract boolean drawTopDecoration();

    protected abstract int getSpacing();

    protected abstract boolean isLinerLayout();

    protected abstract boolean isGridLayout();

    protected abstract int getItemCount();

    protected abstract RecyclerView.OnScrollListener getCustomOnScrollListener();

    protected abstract BaseViewHolder getListItemHolder();

    protected abstract List<OtherViewItem> getOtherItemList();

    /**
     * 初始化listview监听事件
     */
    protected void initListener() {
        // The condition reduces to !isEnableDownPull() || isEnableAutoDownPull().
        if (!isEnableDownPull() || (isEnableDownPull() && isEnableAutoDownPull())) {
            mListRoot.setGive(SpringView.Give.TOP);
        }
        mListRoot.setType(SpringView.Type.FOLLOW);
        DefaultHeader header = new DefaultHeader(mListRoot.getContext());
        mListRoot.setHeader(header);
        // A footer is attached only when isEnableDownPull is true. In auto mode it is hidden,
        // because loading is then started by scrolling in onRecyclerViewStateChanged rather than
        // by pulling.
        if (isEnableDownPull()) {
            DefaultFooter footerHander = new DefaultFooter(mListRoot.getContext());
            mListRoot.setFooter(footerHander);
            if (isEnableDownPull() && isEnableAutoDownPull()) {
                footerHander.hidden();
            }
        }
        setListView(mRecyclerView);
        mListRoot
                .setListener(new SpringView.OnFreshListener() {

                    @Override
                    public void onRefresh() {
                        // Throttle: with the default 2000 ms, a load finishing at uptime 10000
                        // followed by a pull at 11500 gives 1500 <= 2000, so the spring is closed
                        // and nothing loads; a pull at 12100 goes through.
                        if (mLastDataTime != 0
                                && (SystemClock.uptimeMillis() - mLastDataTime) <= mMinLimitRefreshTime) {
                            mListRoot.onFinishFreshAndLoad(true);
                            mRefreshData = false;
                            return;
                        }

                        autoRefreshList(false);
                    }

                    @Override
                    public void onLoadmore() {
                        // The same throttle as onRefresh, but the spring is closed as a load-more
                        // rather than a refresh.
                        if (mLastDataTime != 0
                                && (SystemClock.uptimeMillis() - mLastDataTime) <= mMinLimitRefreshTime) {
                            mListRoot.onFinishFreshAndLoad(false);
                            return;
                        }
                        loadMoreTask();
                    }

                });

        // When neither flag is set, mLayoutManager keeps its earlier value, null at first, and the
        // scroll listener then skips position tracking.
        if (isLinerLayout()) {
            mLayoutManager = new LinearLayoutManager(UIUtils.getContext(), LinearLayoutManager.VERTICAL, false);
        } else if (isGridLayout()) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(UIUtils.getContext(), getItemCount());
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // Here getItemCount is the subclass's column count, not the adapter size. View
                // type 999 takes a whole row, so with 3 columns the footer spans 3 and each other
                // item spans 1.
                @Override
                public int getSpanSize(int position) {
                    // footer占满一整行
                    return mAdapter.getItemViewType(position) == 999 ? getItemCount() : 1;
                }
            });
            mLayoutManager = gridLayoutManager;
        }

        mRecyclerView.setPadding(getLeftPadding(), getTopPadding(), getRightPadding(), getBottomPadding());
        // The linear flag picks VERTICAL over HORIZONTAL, and the column count is passed only for
        // a grid, otherwise 0.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(UIUtils.getContext(), isLinerLayout() ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, UIUtils.getColor(R.color.page_bg), getSpacing(), isGridLayout() ? getItemCount() : 0, drawTopDecoration()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mCustomOnScrollListener = getCustomOnScrollListener();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (LogUtil.DEBUG_MODE) {
                    LogUtil.i("dy" + dy);
                }
                super.onScrolled(recyclerView, dx, dy);
                if (mLayoutManager != null) {
                    // The last visible position feeds both the end-of-list test and the
                    // single-item notify in fullLoadData.
                    mLastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                }
                if (mCustomOnScrollListener != null) {
                    mCustomOnScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The built-in load-more check runs before the subclass's own listener sees the
                // state change.
                onRecyclerViewStateChanged(newState);
                if (mCustomOnScrollListener != null) {
                    mCustomOnScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }
        });
        // Subclasses that handle clicks inside their item views return true from childNeedClick to
        // skip this row-level touch listener.
        if (!childNeedClick()) {
            mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(UIUtils.getContext(), mRecyclerView,
                    new RecyclerItemClickListener.OnItemClickListener() {

                        @Override
                        public void onItemClick(View view, int position) {
                            RecyclerListHolder.this.onItemClick(view, position);
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {
                        }
                    }));
        }
    }

    public boolean childNeedClick() {
        return false;
    }

    public void onItemClick(View view, final int position) {
    }

    /**
     * 设置listview
     *
     * @param listView
     */
    protected void setListView(RecyclerView listView) {
    }

    private void onRecyclerViewStateChanged(int newState) {
        // Auto load-more is considered only when data is non-empty and both pull flags are on.
        if (data != null && data.size() > 0) {
            if (isEnableDownPull() && isEnableAutoDownPull()) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Auto load-more fires only when the scroll settles with mLastVisibleItem +
                    // mItemTypeSize, less the extra items, equal to the adapter count. For example, with no extra items,
                    // mItemTypeSize is 1, so it fires at position 10 of 11. It also needs at least
                    // one screen of data, so a short list never pages.
                    if (mAdapter != null && data != null
                            && mLastVisibleItem + mItemTypeSize - (mOtherItemList != null ? mOtherItemList.size() : 0) == mAdapter
                            .getItemCount() && mOneScreentDataSize != 0
                            && data.size() >= mOneScreentDataSize) {
                        // LISTVIEW_DOWNLOAD is passed so that the state filter in
                        // loadingRecyclerView lets the call through.
                        loadingRecyclerView(LISTVIEW_DOWNLOAD);
                    }
                }
            }
            return;
        }
    }

    public void loadingRecyclerView(int newState) {
        // With no network, a warning is shown and nothing is requested.
        if (!BasisApplication.isNet()) {
            MessageManager.showMessage("当前网络不可用", MessageManager.SingleMessageType.WARNING);
            return;
        }

        // Only non-idle, non-dragging states, such as LISTVIEW_DOWNLOAD, go on; a refresh in
        // progress or turned-off load-more stops it before the footer is shown.
        if (mListRoot != null && newState != RecyclerView.SCROLL_STATE_IDLE
                && newState != RecyclerView.SCROLL_STATE_DRAGGING) {
            if (mRefreshData || !activeLoadMore()) {
                return;
            }
            //加载更多时，刷新加载更多item
            mAdapter.showFooterView(true);
            loadMoreTask();
        }
    }

    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return null;
    }

    /**
     * 加载更多
     */
    protected void loadMoreTask() {
        // During a refresh, or once load-more is off, the spring is closed and the footer hidden
        // so neither stays stuck in its loading state.
        if (mRefreshData || !activeLoadMore()) {
            mListRoot.onFinishFreshAndLoad(false);
            mAdapter.hiddenFooter();
            return;
        }
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // With a cap set, a last batch under it ends paging; for example, with a cap of
                // 20, a batch of 12 means no request.
                if (getLoadDataSize() != -1) {// 是否控制数据量
                    if (mLoadDataSize < getLoadDataSize()) {
                        return null; // 下载完毕
                    }
                }
                // When no id is known, it is taken from the tail of data; on empty data, get(-1)
                // throws, which is caught and printed only in debug mode.
                if (TextUtils.isEmpty(mLastDataId)) {
                    try {
                        mLastDataId = getDataItemId(data.get(data.size() - 1));
                    } catch (Exception e) {
                        if (LogUtil.DEBUG_MODE) {
                            e.printStackTrace();
                        }
                    }
                }
                loadMoreData();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Runs on the main thread after the worker: it closes the spring, then does an
                // incremental update with refreshFlag false.
                mListRoot.onFinishFreshAndLoad(false);
                fullLoadData(false);
            }
        }.execute();
    }

    /**
     * 是否激活加载更多，默认true
     */
    protected boolean activeLoadMore() {
        return mActiveLoadMore;
    }

    /**
     * 控制请求的数据大小, 为 -1则无限制
     */
    protected int getLoadDataSize() {
        return -1;
    }

    /**
     * 加载更多数据
     */
    protected LoadingPager.LoadResult loadMoreData() {
        // Works out the page number as loadDataTatal / mDataCount + 1, with mDataCount items a page
        // (10 unless setDataCount says otherwise). For example, at 10 a page, 25 loaded items gives
        // page 3, and 9 gives page 1.
        if (!mRefreshData) {
            // Paging branch: mRefreshData is false for the whole of this block.
            int indexPage = 0;
            if (loadDataTatal < mDataCount) {
                indexPage = 1;
            } else {
                indexPage = loadDataTatal / mDataCount + 1;
            }
            if (mRefreshData) {
                mLastIndexPage = 1;
            } else {
                // If fewer than mDataCount items have loaded in total and the list is not empty,
                // the last page was short, so nothing more is fetched and mCurrentLoadDataCount is
                // set to 0. That zero later makes fullLoadData turn off load-more.
                if (loadDataTatal != 0) {
                    if (loadDataTatal < mDataCount && data.size() != 0) {
                        mCurrentLoadDataCount = 0;
                        return null;
                    }
                }
                // Repeat-page guard: with 10 a page, after 25 items the page is 3 again if the
                // previous request was page 3, so it is skipped. A short page therefore ends
                // paging once mCurrentLoadDataCount is 0.
                if (mLastIndexPage != 0) {
                    if (mLastIndexPage == indexPage && data.size() != 0) {
                        mCurrentLoadDataCount = 0;
                        return null;
                    } else {
                        mLastIndexPage = indexPage;
                    }
                } else {
                    mLastIndexPage = indexPage;
                }
            }
        } else {
            // A refresh always asks for page 1.
            mLastIndexPage = 1;
        }

        // Runs on whichever thread called loadMoreData, the AsyncTask worker in the refresh and
        // load-more paths. A null result counts as 0 items and leaves data untouched.
        List temp = doLoadMoreTask(mLastIndexPage);
        mCurrentLoadDataCount = temp != null ? temp.size() : 0;

        if (temp != null) {
            mLoadDataSize = temp.size();
            if (LogUtil.DEBUG_MODE) {
                LogUtil.i("HotFragment_NBWGBH_refresh");
            }
            if (temp.size() != 0) {
                mLastDataId = getDataItemId((T) temp.get(temp.size() - 1));
            }
            // Data is cleared only when a refresh got a non-null batch, so a failed refresh keeps
            // the old rows.
            if (mRefreshData && data != null) {
                data.clear();
            }
            data.addAll(temp);
            loadDataTatal += temp.size();
        }
        //存在其他item时，第一次初始化时，手动进行空，数据错误判断
        if (!mRefreshData && mOtherItemList == null) {
            // On the first load the stored LOADING result is returned once and then cleared;
            // afterwards check(temp) gives ERROR for null and EMPTY for an empty batch. A refresh,
            // or non-null extra items, always yields SUCCESSED.
            if (mInitLoadResult == LoadingPager.LoadResult.LOADING) {
                LoadingPager.LoadResult temResult = mInitLoadResult;
                mInitLoadResult = null;
                return temResult;
            } else {
                return check(temp);
            }
        }
        return LoadingPager.LoadResult.SUCCESSED;
    }

    protected abstract List doLoadMoreTask(int indexPage);

    /**
     * 检查加载数据状态
     *
     * @param temp
     * @return
     */
    protected LoadingPager.LoadResult check(Object temp) {
        // A null gives ERROR, an empty List gives EMPTY, and anything else, including a non-List
        // value, gives SUCCESSED.
        if (temp == null)
            return LoadingPager.LoadResult.ERROR;
        if (temp instanceof List) {
            List list = (List) temp;
            if (list.size() == 0) {
                return LoadingPager.LoadResult.EMPTY;
            }
        }
        return LoadingPager.LoadResult.SUCCESSED;
    }

    /**
     * 加载完数据之后全部的数据
     */
    protected void fullLoadData(final boolean refreshFlag) {
        if (data != null) {
            // The first call wraps the shared data list in a new adapter, so later appends only
            // need a notify, and passes the auto load-more flag and the extra items.
            if (mAdapter == null) {
                mAdapter = new RecyclerViewAdapter(data, isEnableDownPull() && isEnableAutoDownPull(), mOtherItemList) {

                    @Override
                    protected RecyclerView.ViewHolder getItemViewHolder() {
                        // Each call asks the subclass for a new BaseViewHolder and links it back
                        // to this holder before using its RecyclerView holder.
                        BaseViewHolder holder = getListItemHolder();
                        if (holder != null) {
                            holder.setListViewHolder(RecyclerListHolder.this);
                            return holder.getViewHolder();
                        } else {
                            return null;
                        }

                    }

                };
                mAdapter.setPullCustomView(getPullCustomView());

                if (mRecyclerView != null) {
                    mRecyclerView.setAdapter(mAdapter);
                }
                // Setting 0 turns off the pull throttle until the first incremental update.
                mLastDataTime = 0;
            } else {
                // Later calls post the adapter update to the main thread.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!refreshFlag) {
                            // An empty batch turns load-more off until autoRefreshList turns it
                            // back on.
                            if (mCurrentLoadDataCount == 0) {
                                //没有获取到数据
                                mActiveLoadMore = false;
                                //隐藏footer
                                mAdapter.hiddenFooter();
                            } else {
                                //刷新下footer所处位置 footer的位置改变，便于最新的item能显示完全
                                mAdapter.showFooterView(false);
                            }
                            // Only the last visible position is notified, and its value was
                            // recorded by the scroll listener.
                            mAdapter.notifyItemChanged(mLastVisibleItem);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // Stamps the time that the pull listeners compare against mMinLimitRefreshTime.
                mLastDataTime = SystemClock.uptimeMillis();
            }
        }
    }

    protected View getPullCustomView() {
        return null;
    }

    protected abstract String getDataItemId(T t);

    protected ItemTypeInfo[] getListOtherItems() {
        return null;
    }

    public void refreshTask() {
        // Expects mRefreshData to be set first, as autoRefreshList does; without it, loadMoreData
        // takes the paging branch and appends the next page.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                mLastDataId = null;
                loadMoreData();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (mAutoRefresh) {
                    MessageManager.closeProgressDialog();
                }
                // The page state is reset before the adapter refresh so that an empty or error
                // page can switch back to the list.
                resetPageState();
                fullLoadData(true);

                // The refresh flag is cleared 200 ms later, so a load-more started by the settling
                // scroll in between is still blocked.
                UIUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshData = false;
                    }
                }, 200);
                mListRoot.onFinishFreshAndLoad(true);
            }
        }.execute();
    }

    /**
     * Does the same reset as autoRefreshList but shows no dialog, leaves the footer and the spring
     * alone, and clears the flag as soon as the adapter is refreshed.
     */
    public void refreshWidthOutHeader() {
        mLastDataId = null;
        loadDataTatal = 0;
        mRefreshData = true;
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                mLastDataId = null;
                loadMoreData();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                fullLoadData(true);
                mRefreshData = false;
            }
        }.execute();
    }


    protected boolean isEmptyOrErrorState() {
        // Before the pager exists, this reports false.
        if (mContentView != null) {
            return mContentView.isEmptyOrErrorState();
        } else {
            return false;
        }
    }

    private void startLoadData() {
        if (mContentView == null) {
            mContentView = new LoadingPager(UIUtils.getContext()) {

                @Override
                protected boolean isShowLoadingBackBtn() {
                    return false;
                }

                @Override
                public LoadingPager.LoadResult load() {
                    // The pager's load runs the shared loadMoreData, so its result (LOADING once,
                    // then ERROR, EMPTY or SUCCESSED) picks the page shown.
                    mLastDataId = null;
                    isFirstInit = true;
                    return loadMoreData();
                }

                @Override
                public View createLoadView() {
                    // Builds the adapter around the loaded data and returns the list view made by
                    // initView.
                    isFirstInit = false;
                    fullLoadData(true);
                    return mItemView;
                }

                @Override
                protected View createEmptyView() {
                    // Each custom view hook falls back to the pager's default when the subclass
                    // returns null.
                    View view = RecyclerListHolder.this.createEmptyView();
                    if (view != null) {
                        return view;
                    }
                    return super.createEmptyView();
                }

                @Override
                protected View createErrorView() {
                    View view = RecyclerListHolder.this.createErrorView();
                    if (view != null) {
                        return view;
                    }
                    return super.createErrorView();
                }

                @Override
                protected View createLoadingView() {
                    View view = RecyclerListHolder.this.createLoadingView();
                    if (view != null) {
                        return view;
                    }
                    return super.createLoadingView();
                }
            };
            //存在其他item时，手动进行第一次初始化
            if (mOtherItemList != null && mOtherItemList.size() != 0) {
                isFirstInit = false;
                resetPageState();
                fullLoadData(true);
                autoRefreshList();
            } else {
                mContentView.show();
            }
        } else {
            removeSelfFromParent(mContentView);
        }
    }

    /**
     * 重新刷新页面
     */
    protected void reloadPage() {
        if (mContentView != null) {
            mContentView.show();
        }
    }

    protected View createLoadingView() {
        return null;
    }

    protected View createEmptyView() {
        return null;
    }

    protected View createErrorView() {
        return null;
    }

    private void removeSelfFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // A view with a parent must be detached before it can be added to another ViewGroup.
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            group.removeView(view);
        }
    }

    public void removeNotOtherItem(int position) {
        int otherSize = 0;
        // Adapter positions count the extra items, so their number is subtracted to get the data
        // index; for example, with 2 extra items, position 5 maps to data index 3. This expects
        // every extra item to come before that row.
        if (mOtherItemList != null && mOtherItemList.size() != 0) {
            otherSize = mOtherItemList.size();
        }
        data.remove(position - otherSize);
        mAdapter.notifyItemRemoved(position);
    }
}
