// Stand-in for com.kf5.sdk.ticket.adapter.ImageAdapter of the KF5 SDK (not served): thumbnails of a comment's attachments.
package com.kf5.sdk.ticket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.kf5.sdk.system.base.CommonAdapter;
import com.kf5.sdk.system.utils.ImageLoaderManager;
import com.kf5.sdk.ticket.entity.Attachment;

import java.util.List;

public class ImageAdapter extends CommonAdapter<Attachment> {

    public ImageAdapter(Context context, List<Attachment> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            int size = (int) (60 * mContext.getResources().getDisplayMetrics().density);
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        ImageLoaderManager.getInstance(mContext).displayImageRound(getItem(position).getContentUrl(), imageView);
        return imageView;
    }
}
