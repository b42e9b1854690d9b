/*
 * Supplies a grid of emoji cells, each an EmojiItemView showing the emoji's text and its thumbnail
 * loaded through ImageRequestBuilder.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.ixdetec.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.utils.ImageRequestBuilder;
import com.ixdetec.bqmmsdk.widget.EmojiItemView;

import java.util.Collection;
import java.util.List;

public class EmojiGridAdapter extends BaseAdapter {

    private List<Emoji> emojis;

    /**
     * The collection must really be a List, since it is cast and then read by index; any other
     * Collection type throws ClassCastException here.
     */
    public EmojiGridAdapter(Collection<Emoji> emojis) {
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
        EmojiItemView emojiItemView;
        int width;
        // New cells are fixed 90dp squares; recycled cells keep the size they were made with and
        // only get their text and image reset.
        if (convertView == null) {
            emojiItemView = new EmojiItemView(parent.getContext());
            convertView = emojiItemView;
            width = DensityUtils.dip2px(90);
            emojiItemView.setLayoutParams(new AbsListView.LayoutParams(width, width));
        } else {
            emojiItemView = (EmojiItemView) convertView;
        }
        emojiItemView.setEmoText(emojis.get(position).getEmoText());
        ImageRequestBuilder.with(emojiItemView.getImageView()).load(emojis.get(position).getThumbail());
        return convertView;
    }
}
