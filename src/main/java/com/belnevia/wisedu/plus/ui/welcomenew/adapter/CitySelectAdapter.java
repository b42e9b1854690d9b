/*
 * Backs a list of cities grouped by their first letter. setListInfo replaces the data with a copy
 * and refreshes the list. getView shows the letter header only on the first row of each group and
 * a check mark on selected rows. getPositionForSection lets an index bar jump to a letter. Rows
 * should be sorted by sortLetters, because grouping only compares a row with the one above it.
 */
package com.belnevia.wisedu.plus.ui.welcomenew.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.activity.chooseSchool.SortModel;
import com.belnevia.wisedu.plus.model.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表：每个首字母分组的第一行显示字母，选中的城市显示勾
 */
public class CitySelectAdapter extends BaseAdapter {

    private final Activity mActivity;
    private List<SortModel> list = new ArrayList<>();

    public CitySelectAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Returns the live backing list, so edits made through it appear once the list is refreshed.
     */
    public List<SortModel> getList() {
        return list;
    }

    public void setListInfo(List<SortModel<Region>> listInfo) {
        // The copy keeps later changes to the caller's list out of the adapter. It also widens
        // SortModel<Region> to raw SortModel.
        list = new ArrayList<SortModel>(listInfo);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 某个首字母第一次出现的位置，没有则返回 -1
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            String sortStr = list.get(i).sortLetters;
            // The first letter is upper-cased and compared with section as a char code. For
            // example, section 'B' (66) matches keys starting with "b" or "B". Empty keys are
            // skipped.
            if (!TextUtils.isEmpty(sortStr) && sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. A new row stores its views in a ViewHolder tag, and a reused row
        // reads them back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_city_select, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_city_letter);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_city_name);
            holder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_city_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = list.get(position);
        // 分组第一行显示字母
        boolean isFirstOfSection = position == 0
                || !TextUtils.equals(model.sortLetters, list.get(position - 1).sortLetters);
        // Example: letters A, A, B put headers on rows 0 and 2. Unsorted data A, B, A would show
        // the A header twice.
        holder.tvLetter.setVisibility(isFirstOfSection ? View.VISIBLE : View.GONE);
        holder.tvLetter.setText(model.sortLetters);
        holder.tvName.setText(model.name);
        holder.ivSelect.setVisibility(model.isSelect ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        ImageView ivSelect;
    }
}
