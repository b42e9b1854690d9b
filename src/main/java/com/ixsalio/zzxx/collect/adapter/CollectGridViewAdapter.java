/*
 * Backs a grid of collected courses that can switch into a checkbox selection mode. setData swaps
 * in the course list. select toggles the mode and, when entering it, resets every position to the
 * all-select value and reports the map through OnClick. The position-to-checked map is shared by
 * getCount and getView: getCount rebuilds it when its size stops matching the list, and getView
 * reads and writes it as boxes are toggled. An OnClick must be registered before select(true) or
 * any box change, since both call it directly.
 */
package com.ixsalio.zzxx.collect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixsalio.zzxx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zzxx.bean.SubjectCourseCollectionBean;

public class CollectGridViewAdapter extends BaseAdapter {

    /**
     * isSelect shows checkboxes in place of titles; isAllSelect is the value every entry gets
     * whenever the map is rebuilt.
     */
    private boolean isSelect = false;
    private boolean isAllSelect = false;

    private List<SubjectCourseCollectionBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Keys run from 0 to the item count minus one, and getView unboxes the entry for its position,
     * so the map must cover every position.
     */
    private Map<Integer, Boolean> maps = new HashMap<>();
    private Context context;
    private OnClick onClick;

    public CollectGridViewAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SubjectCourseCollectionBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        // Clearing forces the next getCount to rebuild the map at the new size, even when the new
        // list has as many items as the old one.
        maps.clear();
    }

    public void select(boolean select, boolean allSelect) {
        isSelect = select;
        isAllSelect = allSelect;
        // Leaving selection mode keeps the reported map, which the delete still reads.
        if (select) {
            // getCount may already have rebuilt the map, but initMap runs again so that boxes
            // toggled earlier are overwritten too. With three items, select(true, true) reports
            // {0=true, 1=true, 2=true}.
            initMap(getCount());
            onClick.data(maps);
        }
        notifyDataSetChanged();
    }

    public void onClick(OnClick click) {
        onClick = click;
    }

    public interface OnClick {
        void data(Map<Integer, Boolean> selectMap);
    }


    @Override
    public int getCount() {
        int num = 0;
        if (listBeans != null && listBeans.size() > 0) {
            num = listBeans.size();

        }
        // The map is rebuilt with isAllSelect only when its size no longer matches the count.
        if (maps.size() != num) {
            initMap(num);
        }
        return num;
    }

    public void initMap(int num) {
        // A new map is built rather than the old one cleared, so a map already handed to OnClick
        // keeps its earlier entries.
        Map<Integer, Boolean> map = new HashMap<>();
        for (int i = 0; i < num; i++) {
            map.put(i, isAllSelect);
        }
        this.maps = map;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.collect_class_item, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.iv_cover);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.num = (TextView) convertView.findViewById(R.id.tv_play_count);
            viewHolder.subject = (TextView) convertView.findViewById(R.id.tv_sub_name);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.rb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context)
                .load(listBeans.get(position).getCoverUrl())
                .into(viewHolder.img);
        viewHolder.num.setText("播放量 " + listBeans.get(position).getClickCount());
        viewHolder.title.setText(listBeans.get(position).getVideoTitle());
        viewHolder.subject.setText(listBeans.get(position).getSubjectName());
        // Both visibilities are set on every call because a recycled view may come from the other
        // mode.
        if (isSelect) {
            viewHolder.title.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        // The previous listener from a recycled view is detached first, so it cannot write this
        // check state under its old position.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(maps.get(position));
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The whole map is reported, not just the position that changed.
                maps.put(position, isChecked);
                onClick.data(maps);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView title;
        TextView num;
        TextView subject;
        CheckBox checkBox;
    }

}
