/*
 * Lists learning records mixed with section title rows, where a non-empty title content marks a
 * title row. A parallel list of check flags, indexed like the data list, holds each record's
 * selection so it survives view recycling. Edit mode shows or hides the checkboxes, and the public
 * methods toggle, set, clear and count the flags and collect the ids of checked record rows, with
 * the bulk methods skipping title rows.
 */
package com.ixsalio.zzxx.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ixsalio.zzxx.R;

import java.util.ArrayList;
import java.util.List;

import zzxx.bean.LearnRecordBean;

public class LearnRecordAdapter extends BaseQuickAdapter<LearnRecordBean.ListBean, BaseViewHolder> {

    private List<LearnRecordBean.ListBean> recordList;
    private boolean showCheckbox;
    /**
     * One flag per data position, all false at construction; it matches the data only while the
     * item count stays the same as when the adapter was built.
     */
    private List<Boolean> mCheckStatusList;

    public LearnRecordAdapter(@Nullable List<LearnRecordBean.ListBean> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<LearnRecordBean.ListBean>() {
            @Override
            protected int getItemType(LearnRecordBean.ListBean messageItem) {
                String titleContent = messageItem.getTitleContent();
                if (!TextUtils.isEmpty(titleContent)) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        // 1: record item, 2: section title
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.layout_learn_record_item)
                .registerItemType(2, R.layout.layout_learn_record_title_item);
        recordList = data;
        mCheckStatusList = new ArrayList<>(data.size());
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                mCheckStatusList.add(i, false);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnRecordBean.ListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                if (!TextUtils.isEmpty(item.getCoverUrl())) {
                    Glide.with(mContext).load(item.getCoverUrl())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                            .placeholder(R.drawable.example2)
                            .error(R.drawable.example2)
                            .into((ImageView) helper.getView(R.id.iv_cover));
                }
                String clickCount = String.valueOf(item.getClickCount());
                if (!TextUtils.isEmpty(clickCount)) {
                    helper.setText(R.id.tv_play_count, clickCount);
                } else {
                    helper.setText(R.id.tv_play_count, "0");
                }

                String courseName = item.getVideoTitle();
                if (!TextUtils.isEmpty(courseName)) {
                    helper.setText(R.id.tv_title, courseName);
                } else {
                    helper.setText(R.id.tv_title, "无数据");
                }

                RelativeLayout rlcourse = helper.itemView.findViewById(R.id.iv_course);

                // The colour string must be in a form Color.parseColor accepts, such as "#FF8800";
                // it tints the row background, which must be a GradientDrawable for the cast to
                // succeed.
                if (!TextUtils.isEmpty(item.getBgcColor())) {
                    GradientDrawable vshape = (GradientDrawable) rlcourse.getBackground();
                    vshape.setColor(Color.parseColor(item.getBgcColor()));
                }

                // 所属学科
                helper.setText(R.id.tv_sub_name, item.getSubjectName());

                CheckBox checkBox = helper.getView(R.id.cb_record);
                // Clearing the listener first means restoring the state from the flag list
                // triggers no previously attached callback.
                checkBox.setOnCheckedChangeListener(null);
                // The checked state comes from the flag list at this layout position, not from the
                // view, because the view may be recycled from another row.
                int position = helper.getLayoutPosition();
                checkBox.setChecked(mCheckStatusList.get(position));
                checkBox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
                break;

            case 2:
                helper.setText(R.id.tv_title, item.getTitleContent());
                break;
        }
    }

    /**
     * Switching edit mode on or off always clears every record's check before the full rebind.
     */
    public void setCheckBoxVisible(boolean boxVisible) {
        showCheckbox = boxVisible;
        setBoxUnChecked();
        notifyDataSetChanged();
    }

    /**
     * Walks the flags from last to first and appends the id of each checked record row followed by
     * a dash, so checked ids 5 at index 1 and 9 at index 3 give "9-5-"; no checked rows give an
     * empty string. Neither list is changed.
     */
    public String removeCheckedItem() {
        String ids = "";
        for (int i = mCheckStatusList.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(recordList.get(i).getTitleContent())) {
                if (mCheckStatusList.get(i)) {
                    ids = ids + recordList.get(i).getId() + "-";
                }
            }
        }

        return ids;
    }

    /**
     * Flips the flag at the given position and rebinds only that row; the position must lie within
     * the flag list.
     */
    public void setPositionCheck(int position) {
        boolean isCheck = mCheckStatusList.get(position);
        mCheckStatusList.set(position, !isCheck);
        notifyItemChanged(position);
    }

    /**
     * Only record rows are reset; title rows keep their flag.
     */
    private void setBoxUnChecked() {
        for (int i = 0; i < mCheckStatusList.size(); i++) {
            if (TextUtils.isEmpty(recordList.get(i).getTitleContent())) {
                mCheckStatusList.set(i, false);
            }
        }
    }

    /**
     * Sets every record row to the given state and rebinds all rows.
     */
    public void checkAll(boolean checkAll) {
        for (int i = 0; i < mCheckStatusList.size(); i++) {
            if (TextUtils.isEmpty(recordList.get(i).getTitleContent())) {
                mCheckStatusList.set(i, checkAll);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns how many record rows are currently checked, ignoring title rows.
     */
    public int updateCheckStatus() {
        int j = 0;
        for (int i = 0; i < mCheckStatusList.size(); i++) {
            if (TextUtils.isEmpty(recordList.get(i).getTitleContent())) {
                if (mCheckStatusList.get(i)) {
                    j++;
                }
            }
        }

        return j;
    }
}
