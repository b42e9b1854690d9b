/*
 * Backs a list view of selectable entries, keeping each entry's own selected flag and a list of
 * selected positions in step. The constructor seeds the position list from entries already marked
 * selected. Each row tap then flips the entry's flag, adds or removes its position, and redraws
 * the rows so the check image follows the flag.
 */
package com.bigkoo.pickerview.multiselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevia.widget.R;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectAdapter extends BaseAdapter {
    private List<MultiEntity> list;
    private LayoutInflater mFlater;
    /**
     * Positions are held as decimal strings, so tapping row 2 adds "2" and a second tap removes it
     * by string equality. The field is public so callers can read the current choices.
     */
    public List<String> selectList = new ArrayList<String>();

    @SuppressWarnings("unchecked")
    public MultiSelectAdapter( Context context, List<MultiEntity> list) {
        mFlater = LayoutInflater.from(context);
        this.list = list;
        for(MultiEntity multiEntity : list){
            if(multiEntity.isSelected()){
                // Stores the entry's index as a string, the same form the click handler adds and
                // removes.
                selectList.add(String.valueOf(list.indexOf(multiEntity)));
            }
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MultiEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Rows are inflated only when no recycled view is offered, and their views are then
            // reused through the holder tag.
            convertView = mFlater.inflate(R.layout.view_multi_select_item, null);
            vh = new ViewHolder();
            vh.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            vh.txt_select =  convertView.findViewById(R.id.txt_select);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final MultiEntity multiEntity = list.get(position);
        vh.txt_title.setText(multiEntity.getTitle());
        // Visibility is set on every bind because a recycled row may still show the previous
        // entry's state. INVISIBLE keeps the image's space, so titles stay aligned.
        if (multiEntity.isSelected()) {
            vh.txt_select.setVisibility(View.VISIBLE);
        } else {
            vh.txt_select.setVisibility(View.INVISIBLE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiEntity multiEntity1 = list.get(position);
                if (multiEntity1.isSelected()) {
                    multiEntity1.setSelected(false);
                    selectList.remove(String.valueOf(position));
                }else{
                    multiEntity1.setSelected(true);
                    selectList.add(String.valueOf(position));
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView txt_title;
        ImageView txt_select;
    }
}
