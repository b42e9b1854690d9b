/*
 * Builds a channel strip: a sliding tab bar over a ViewPager whose pages are holders, one per
 * channel. getRecommendInfo requests the channel list for the cached school id and a user id. A
 * successful response is cached under "top_tab" and then passed to initTab. A failed request
 * rebuilds from that cache instead. initTab makes one holder per channel and wires tab and page
 * selection to initPage, which loads pages lazily. A title requested through jumpTitileLocation
 * before the channels arrive is stored and applied at the end of initTab. StickyNavLayout state
 * changes toggle the line under the tabs.
 */
package com.belnevia.wisedu.todayschool.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.module.basis.ui.holder.basis.BaseHolder;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.user.utils.ParseCacheUtil;
import com.belnevia.wisedu.widget.StickyNavLayout;
import com.ixsalio.http.model.TopTabBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class GoodChoiceHolder extends BaseHolder implements View.OnClickListener, StickyNavLayout.TopViewStateListner {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPage;
    private ImageView tabLayoutBelowLine;
    /**
     * Index-aligned with titles and with the adapter's pages; replaced on every initTab, and
     * initPage reads it by pager position.
     */
    private ArrayList<BaseHolder> holderList;
    private String[] titles;
    /**
     * Title requested before any channels were built; initTab applies it and clears it back to
     * null.
     */
    private String jumpTitle;
    /**
     * Kept so the next initTab can detach it before attaching a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public GoodChoiceHolder(Activity activity) {
        super(activity);
    }

    @Override
    protected int getViewLayoutResId() {
        return R.layout.holder_feature;
    }

    @Override
    protected void initAfterInflate() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.feature_tab);
        tabLayoutBelowLine = (ImageView) findViewById(R.id.tabLayoutBelowLine);
        StickyNavLayout stickyNavLayout = (StickyNavLayout) findViewById(R.id.id_stickynavlayout);
        // Registers this holder so onState is called when the sticky top view changes state.
        stickyNavLayout.addTopViewStateListner(this);
        viewPage = (ViewPager) findViewById(R.id.feature_page);
    }

    @Override
    public void refreshView() {
    }

    public void getRecommendInfoWithUserId(String userId) {
        getRecommendInfo(userId);
    }

    /**
     * 获取顶部标签
     */
    private void getRecommendInfo(String userId) {
        // School id read from cached preferences, 999 when nothing is stored.
        int schId = CacheFactory.loadSpCache("school_id", int.class, 999);
        RetrofitManage.getInstance().getTopTab(schId, userId)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<TopTabBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Falls back to the last cached channel list; with no cache nothing is
                        // rebuilt and the pager keeps whatever adapter it had.
                        TopTabBean topTabBean = ParseCacheUtil.getTopTap();
                        if (topTabBean != null) {
                            List<TopTabBean.DataBean> dataList = topTabBean.getData();
                            initTab(dataList);
                        }
                    }

                    @Override
                    public void onNext(TopTabBean topTabBean) {
                        if (topTabBean != null) {
                            // Saved before building so a later failed request can rebuild from
                            // this same response.
                            ParseCacheUtil.setCacheString("top_tab", JSON.toJSONString(topTabBean));

                            List<TopTabBean.DataBean> dataList = topTabBean.getData();
                            initTab(dataList);
                        }
                    }
                });
    }

    /**
     * 加载顶部标签
     */
    private void initTab(List<TopTabBean.DataBean> mDataList) {
        // Both are sized from the new list, so titles is non-null after this even for an empty
        // list, and later jump requests search it at once instead of being deferred.
        holderList = new ArrayList<>(mDataList.size());
        titles = new String[mDataList.size()];
        for (int i = 0; i < mDataList.size(); i++) {
            TopTabBean.DataBean topTabBean = mDataList.get(i);
            titles[i] = topTabBean.getName();
            if (!TextUtils.isEmpty(topTabBean.getH5Url())) { // 如果是外链
                TabWebHolder holder = new TabWebHolder(mHostActivity, topTabBean.getH5Url());
                holderList.add(holder);
            } else { // 如果不是外链
                TabDataHolder holder = new TabDataHolder(mHostActivity,this);
                holder.setData(topTabBean.getId(), topTabBean.getName(), topTabBean.getChild());
                // Only the first page loads at build time, and only if it is a data channel; with
                // three data channels, index 0 refreshes now and indexes 1 and 2 wait for
                // initPage.
                if (i == 0) {
                    holder.callRefresh();
                }
                holderList.add(holder);
            }
        }

        // The adapter copies the holders into its own list, so later changes to holderList do not
        // reach it.
        FeaturePageAdapter featurePageAdapter = new FeaturePageAdapter(holderList);
        viewPage.setAdapter(featurePageAdapter);
        // With an empty channel list the pager gets a zero-page adapter and the tab bar is not
        // rebound; a stored jumpTitle also stays pending.
        if (titles == null || titles.length == 0) {
            return;
        }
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
        // Every rebuild starts on the first tab; a deferred jump below may then move it.
        tabLayout.setCurrentTab(0);
        tabLayout.updateTabSelection(0);
        // Each call to initTab replaces the previous page listener on the ViewPager, so
        // initPage runs once per page change.
        if (pageChangeListener != null) {
            viewPage.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                initPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPage.addOnPageChangeListener(pageChangeListener);
        // Applies a jump that arrived while titles was still null.
        if (jumpTitle != null) {
            jumpTitileLocation(jumpTitle);
            jumpTitle = null;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 跳转标签位置
     */
    public void jumpTitileLocation(String title) {
        if (titles == null) { // 频道未加载完，加载后再定位
            jumpTitle = title;
            return;
        }
        // Every matching title is selected in turn, so with duplicates the last one wins: for
        // titles A, B, A, a jump to A ends on index 2. A title with no match leaves the selection
        // unchanged.
        for (int i = 0; i < titles.length; i++) {
            if (titles[i].equals(title)) {
                tabLayout.setCurrentTab(i);
                tabLayout.updateTabSelection(i);
            }
        }
    }

    private class FeaturePageAdapter extends PagerAdapter {
        private List<BaseHolder> baseHolderList = new ArrayList<>();

        public FeaturePageAdapter(List<BaseHolder> holderList) {
            baseHolderList.addAll(holderList);
        }

        @Override
        public int getCount() {
            return baseHolderList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is the holder's root view itself, returned by instantiateItem.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            BaseHolder baseHolder = baseHolderList.get(position);
            // A null holder adds no view, and null is returned as the page object.
            if (baseHolder != null) {
                view = baseHolder.getRootView();
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Looks the view up by position in the adapter's own list rather than using the object
            // passed in.
            container.removeView(baseHolderList.get(position).getRootView());
        }
    }

    @Override
    public void onState(StickyNavLayout.TopViewState state) {
        // The line shows only while the top view is hidden; every other state hides it.
        switch (state) {
            case HIDE:
                tabLayoutBelowLine.setVisibility(View.VISIBLE);
                break;
            default:
                tabLayoutBelowLine.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化网络数据
     */
    private void initPage(int position) {
        // Data holders load once, until isLoaded reports true. Web holders redraw on every
        // selection.
        BaseHolder holder = holderList.get(position);
        if (holder != null) {
            if (holder instanceof TabDataHolder) {
                TabDataHolder recyclerViewHolder = (TabDataHolder) holder;
                if (recyclerViewHolder.isLoaded() == false) {
                    recyclerViewHolder.callRefresh();
                }
            } else if (holder instanceof TabWebHolder) {
                holder.refreshView();
            }
        }
    }

    public void refresh() {
        // Uses the cached user id, which is null when none is stored. getRecommendInfoWithUserId
        // takes the id from the caller instead.
        String userId = CacheFactory.loadSpCache("user_id", String.class, null);
        getRecommendInfo(userId);
    }
}
