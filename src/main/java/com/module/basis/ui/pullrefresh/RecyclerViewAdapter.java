/*
 * Adapts a list for a RecyclerView, placing extra typed items from OtherViewItem, the data rows
 * and an optional trailing load-more footer. getItemViewType picks the footer for the last
 * position, an extra item whose position matches, or the plain item type. onCreateViewHolder turns
 * that type into a holder, and onBindViewHolder maps adapter positions back to data indexes by
 * subtracting the extra item count.
 */
package com.module.basis.ui.pullrefresh;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * <p/>
 * <li>描述：RecyclerView.Adapter
 * <li>注意：RecyclerView.Adapter
 */
public abstract class RecyclerViewAdapter<T extends List> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private T data;

    /**
     * Other item types should differ from this value and from TYPE_ITEM, because
     * onCreateViewHolder matches those two first.
     */
    public static final int TYPE_FOOTER = 999; //底部FootView
    private static final int TYPE_ITEM = 0;     //普通的Item类型

    private final List<OtherViewItem> mOtherViewItems;
    /**
     * Fixed at construction, and positions below this count are treated as extra items when
     * binding.
     */
    private final int mOtherSize;

    /**
     * Built by the first footer request in onCreateViewHolder and returned for every later one.
     */
    private FooterViewHolder mFooterViewHolder; //上啦加载更多的viewholder
    private View mPullCustomView;// 拉动时,自定义显示的view
    private boolean mEnableFooter; //开启上拉加载更多的功能
    private int mFootSize; //上啦加载更多的size

    /**
     * 构造函数：Constructor
     *
     * @param data                数据列表
     * @param pullRefreshEnable   是否开启上拉加载功能
     * @param otherViewItemList   其他的Item的VH,适合一个List,多种Item的样式，Header的样式也算
     */
    public RecyclerViewAdapter(T data, boolean pullRefreshEnable, List<OtherViewItem> otherViewItemList) {
        this.data = data;
        mEnableFooter = pullRefreshEnable;
        this.mFootSize = mEnableFooter ? 1 : 0;
        // A null list counts as zero extra items.
        this.mOtherSize = otherViewItemList != null ? otherViewItemList.size() : 0;
        this.mOtherViewItems = otherViewItemList;
    }


    /**
     * <p/>
     * 描述：重写父类
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return getItemViewHolder();
        } else if (viewType == TYPE_FOOTER && mEnableFooter) {
            // Because the footer is built lazily, a view passed to setPullCustomView only takes
            // effect if set before this first creation.
            if (mFooterViewHolder == null) {
                mFooterViewHolder = new FooterViewHolder();
                mFooterViewHolder.setCustomView(mPullCustomView);
            }
            return mFooterViewHolder.getViewHolder();
        } else {
            if (mOtherViewItems != null) {
                for (OtherViewItem item : mOtherViewItems) {
                    if (item.getItemType() == viewType) {
                        return item.getItemHolder().getViewHolder();
                    }
                }
            }
        }

        // Reached when nothing matches, such as the footer type with the footer disabled or an
        // unknown extra type.
        return null;
    }

    /**
     * <p/>
     * 描述：重写父类
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other class are left unbound.
        if (holder instanceof ViewHolderItem) {
            ViewHolderItem itemView = (ViewHolderItem) holder;
            BaseViewHolder viewHolder = itemView.getBaseViewHolder();
            if (viewHolder != null) {
                // Positions below the extra count get only their index and no data.
                if (mOtherSize != 0 && position < mOtherSize) {
                    viewHolder.setIndex(position);
                } else {
                    // 因为头数据要减掉
                    int p = position - mOtherSize;
                    // The index is clamped into the data range, so with 2 extra items and 5 rows,
                    // position 4 gives index 2 and position 9 gives 4.
                    p = p < 0 ? 0 : p;
                    p = p > data.size() - 1 ? data.size() - 1 : p;
                    viewHolder.setIndex(p);
                    // Exceptions from get or setData are caught and ignored, as with an empty
                    // list, where the clamp leaves index -1.
                    try {
                        // 因为头数据是给外部自己设置,内部不用管
                        viewHolder.setData(data.get(p));
                    } catch (Exception e) {

                    }
                }
            }
        }

    }

    /**
     * <p/>
     * 描述：重写父类
     */
    @Override
    public int getItemCount() {
        // For example, 5 rows, 2 extra items and an enabled footer give 8.
        return data.size() + mFootSize + mOtherSize;
    }

    /**
     * <p/>
     * 描述：重写父类
     */
    @Override
    public int getItemViewType(int position) {
        if (mEnableFooter) {
            // Since mFootSize is 1 here, only the last position matches, such as position 7 of 8.
            if (position + mFootSize == getItemCount()) {
                return TYPE_FOOTER;
            }
        }
        if (mOtherViewItems != null) {
            for (OtherViewItem item : mOtherViewItems) {
                // The first extra item whose configured position equals this one decides the type.
                if (item.getPosition() == position) {
                    return item.getItemType();
                }
            }
        }

        return TYPE_ITEM;

    }

    /**
     * 描述：显示FootView
     *
     * @param show 是否显示
     */
    public void showFooterView(boolean show) {
        if (!mEnableFooter) {
            return;
        }
        // Does nothing until the footer holder exists and has a root view.
        if (mFooterViewHolder != null && mFooterViewHolder.getRootView() != null) {
            mFooterViewHolder.show(show);
        }
    }

    /**
     * 描述：隐藏FootView
     */
    public void hiddenFooter() {
        if (!mEnableFooter) {
            return;
        }
        if (mFooterViewHolder != null) {
            mFooterViewHolder.show(false);
        }
    }


    /**
     * 描述：Item的ViewHolder,这个需要外部自己写自己的数据处理
     */
    protected abstract RecyclerView.ViewHolder getItemViewHolder();

    /**
     * Only read when the footer holder is first created, so later calls leave an existing footer
     * unchanged.
     */
    public void setPullCustomView(View pullCustomView) {
        this.mPullCustomView = pullCustomView;
    }
}
