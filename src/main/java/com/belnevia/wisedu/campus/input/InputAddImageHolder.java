/*
 * Shows one picked image, given as a path or URL string, in a fixed-size preview that the user can
 * delete. refreshView reveals the preview and loads the string through Glide. Tapping the delete
 * icon hides the preview and clears data, so a later refresh shows nothing until new data is set.
 */
package com.belnevia.wisedu.campus.input;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.module.basis.ui.holder.basis.BaseHolder;
import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;

public class InputAddImageHolder extends BaseHolder<String> implements View.OnClickListener {
    private View mImageRoot;
    private ImageView mImage;

    @Override
    protected int getViewLayoutResId() {
        return R.layout.holder_input_add_image;
    }

    @Override
    protected void initAfterInflate() {
        mImageRoot = findViewById(R.id.rl_image_root);
        mImage = (ImageView) findViewById(R.id.iv_image);
        mImage.setOnClickListener(this);
        findViewById(R.id.iv_delete_image).setOnClickListener(this);
    }

    @Override
    public void refreshView() {
        // A null or empty string leaves the view unchanged, so a removed image stays hidden.
        if(TextUtils.isEmpty(data)) return;
        if (mImageRoot.getVisibility() != View.VISIBLE) {
            mImageRoot.setVisibility(View.VISIBLE);
        }
        // Both sides are 80dp converted to pixels, so Glide decodes a thumbnail-sized bitmap
        // rather than the full image.
        Glide.with(getRootView().getContext())
                .load(data)
                .override(UIUtils.dip2px(80), UIUtils.dip2px(80)).into(mImage);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_delete_image) {
            remove();
        }
    }

    /**
     * After this, refreshView returns early until new data is assigned.
     */
    public void remove() {
        mImageRoot.setVisibility(View.GONE);
        data = null;
    }
}
