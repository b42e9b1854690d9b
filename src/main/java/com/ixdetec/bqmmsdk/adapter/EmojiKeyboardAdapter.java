/*
 * Supplies the cells of a keyboard emoji grid. Each cell is inflated by KeyboardItemInflater and
 * shows the emoji's thumbnail, or the bundled delete drawable for the entry whose code is
 * "delete_flag".
 */
package com.ixdetec.bqmmsdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixdetec.bqmmsdk.res.KeyboardItemInflater;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.utils.ImageRequestBuilder;
import com.ixdetec.bqmmsdk.widget.ResourceHelper;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class EmojiKeyboardAdapter extends BaseAdapter {

    private Context context;
    private List<Emoji> emojis;

    /**
     * The collection is cast to List and read by index, so callers must pass a List or
     * construction throws ClassCastException.
     */
    public EmojiKeyboardAdapter(Context context, Collection<Emoji> emojis) {
        this.context = context;
        this.emojis = (List<Emoji>) emojis;
    }

    @Override
    public int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int position) {

        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        if (convertView == null) {
            // A freshly inflated view carries a map of resource ids as its tag. The image id is
            // read from it under "keyboardimageview", then the tag is overwritten with the holder,
            // so the map is only readable on this first pass.
            convertView = KeyboardItemInflater.inflate(context);
            Map<String,Integer> resourceIdsMap = (Map<String, Integer>) convertView.getTag();
            int resId = resourceIdsMap.get("keyboardimageview");
            holder = new ViewHolder2();
            holder.image = (ImageView) convertView.findViewById(resId);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        // The "delete_flag" code selects a drawable resource id in place of a thumbnail, so the
        // delete key appears as an ordinary cell in the grid.
        ImageRequestBuilder.with(holder.image).load(TextUtils.equals(emojis.get(position).getEmoCode(), "delete_flag")?ResourceHelper.getIdentifier("drawable", "bqmm_emoji_delete_img"):emojis.get(position).getThumbail());
        return convertView;
    }

    static private class ViewHolder2 {
        ImageView image;
    }
}
