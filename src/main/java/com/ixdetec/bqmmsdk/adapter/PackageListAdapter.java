/*
 * Backs the list of installed packages, with one header row followed by one row per package. Row 0
 * is a text tip whose wording depends on whether any packages remain. The other rows are built in
 * code and show a cover, a name and a delete button. Tapping a row opens the detail screen through
 * PackageDetailClickListener. Tapping delete runs DeletePackageClickListener, then
 * DeletePackageTask on a background thread, then DeletePackageHandler, which reaches the
 * package-private fields here.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdetec.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.res.BqmmImageLoader;
import com.ixdetec.bqmmsdk.resourceutil.StringResources.Strings;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.sdk.EmojiStore;
import com.ixdetec.bqmmsdk.utils.ImageRequestBuilder;
import com.ixdetec.bqmmsdk.widget.ResourceHelper;

import java.util.List;

public class PackageListAdapter extends BaseAdapter {

    /**
     * These fields are package-private so the listeners, task and handler in this package can use
     * them directly.
     */
    Context context;
    List<EmojiPackage> packages;
    /**
     * One dialog is reused for every deletion; the click listener shows it and the handler
     * dismisses it.
     */
    ProgressDialog progressDialog;
    EmojiStore emojiManager;

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates this adapter; creation fails on a thread without a Looper.
     */
    @SuppressLint("HandlerLeak")
    Handler deleteHandler = new DeletePackageHandler(this);

    /**
     * The list is kept by reference, not copied, and the delete handler removes packages from this
     * same list.
     */
    public PackageListAdapter(List<EmojiPackage> packages, Context context) {
        this.context = context;
        this.packages = packages;
        emojiManager = EmojiStore.getInstance();
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage(ResourceHelper.getString("bqmm_delete_package_text", Strings.deletePackageMessage));
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void setPackages(List<EmojiPackage> packages) {
        this.packages = packages;
        notifyDataSetChanged();
    }

    /**
     * Two view types keep the header TextView and the package rows in separate recycling pools.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * One more than the package count for the header, so an empty list still shows one row with
     * the no-packages text.
     */
    @Override
    public int getCount() {
        return packages.size() + 1;
    }

    /**
     * Takes an index into packages, not a list position; getView passes position - 1 to skip the
     * header.
     */
    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position 0 returns the header tip, and any other position shows package position - 1. With
     * three packages, list positions 1 to 3 show packages 0 to 2.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tip;
        int padding;
        if (position == 0) {
            // A recycled view that is not a TextView is not reused for the header; a new tip is
            // created and styled instead.
            if (convertView == null || convertView instanceof TextView == false) {
                tip = new TextView(context);
                padding = DensityUtils.dip2px(20);
                int paddingBottom = DensityUtils.dip2px(10);
                tip.setPadding(0, padding, 0, paddingBottom);
                tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tip.setTextColor(0xFFBCBCBC);
            } else {
                tip = (TextView) convertView;
            }

            if (packages.size() == 0) {
                tip.setText(Strings.noPackagesText);
            } else {
                tip.setText(Strings.myPackagesTitle);
            }
            return tip;
        } else {
            ViewHolder2 holder;
            EmojiPackage emojiPackage = (EmojiPackage) getItem(position - 1);
            // A row is a white RelativeLayout holding a horizontal wrapper, plus a 1px divider.
            // The wrapper holds the 50dp cover, a name that takes the remaining width and a
            // 65x35dp delete button. The holder is stored as the tag for recycling.
            if (convertView == null) {
                holder = new ViewHolder2();
                RelativeLayout container = new RelativeLayout(context);
                container.setBackgroundColor(Color.WHITE);
                container.setLayoutParams(new AbsListView.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.container = container;


                LinearLayout wrapper;

                wrapper = new LinearLayout(context);
                wrapper.setGravity(Gravity.CENTER_VERTICAL);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                wrapper.setLayoutParams(params);
                container.addView(wrapper);


                ImageView cover = new ImageView(context);
                int size = DensityUtils.dip2px(50);
                int margin = DensityUtils.dip2px(5);
                LinearLayout.LayoutParams params_cover = new LinearLayout.LayoutParams(size, size);
                params_cover.setMargins(0, margin, 0, margin);
                cover.setLayoutParams(params_cover);
                holder.cover = cover;

                wrapper.addView(cover);


                TextView name = new TextView(context);
                name.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                name.setTextColor(0xFF303030);
                name.setSingleLine(true);
                name.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                LinearLayout.LayoutParams params_name = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                params_name.weight = 1;
                params_name.setMargins(margin, margin, margin, margin);
                name.setLayoutParams(params_name);
                holder.name = name;

                wrapper.addView(name);

                Button deleteButton = new Button(context);
                deleteButton.setText(Strings.deleteButtonText);
                deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                deleteButton.setPadding(0, 0, 0, 0);
                deleteButton.setTextColor(ResourceHelper.getColor("bqmm_delete_button_text_color",
                        0xFFE98182));
                deleteButton.setBackgroundColor(ResourceHelper.getColor("bqmm_delete_button_background_color",
                        0x00000000));
                deleteButton.setBackgroundDrawable(BqmmImageLoader.getButtonBackground());
                deleteButton.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params_button = new LinearLayout.LayoutParams(
                        DensityUtils.dip2px(65), DensityUtils.dip2px(35)
                );
                deleteButton.setLayoutParams(params_button);
                holder.deleteButton = deleteButton;
                wrapper.addView(deleteButton);


                TextView divider = new TextView(context);
                RelativeLayout.LayoutParams splitterParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, 1);
                splitterParams.addRule(RelativeLayout.BELOW, cover.getId());
                divider.setBackgroundColor(0xFFBCBCBC);
                divider.setLayoutParams(splitterParams);
                holder.divider = divider;

                container.addView(divider);

                convertView = container;

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }

            ImageRequestBuilder.with(holder.cover).placeholder("bqmm_ui_image_bg").load(emojiPackage.getCover());

            if (emojiPackage.getName() != null)
                holder.name.setText(emojiPackage.getName());
            // New listeners are attached on every bind so that the captured index and package
            // match the row now shown.
            holder.deleteButton.setOnClickListener(new DeletePackageClickListener(this, position - 1));

            holder.container.setOnClickListener(new PackageDetailClickListener(this, emojiPackage));

            if (position - 1 == packages.size()) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

    }

    /**
     * Removes each given emoji that BQMM's quick-emoji map holds under its emoji code, and skips
     * the rest; DeletePackageTask calls this on its background thread.
     */
    final void removeQuickEmojis(List<Emoji> emojis) {
        for (Emoji emoji : emojis) {
            if (BQMM.getInstance().getmQuickEmojis().get(emoji.getEmoCode()) != null)
                BQMM.getInstance().getmQuickEmojis().remove(emoji.getEmoCode());
        }
    }

    /**
     * Announces a removal to receivers registered with LocalBroadcastManager in this process. The
     * action and the "notification_package" extra identify the message,
     * "packagechange_action_remove" names the change, and the guid and package travel as extras.
     */
    final void sendPackageRemovedBroadcast(String guid, EmojiPackage emojiPackage) {
        Intent intent = new Intent("notification_package");
        intent.putExtra("notification_package", "1");
        intent.putExtra("packagechange_action", "packagechange_action_remove");
        intent.putExtra("packagechange_content", guid);
        intent.putExtra("packagechange_package", emojiPackage);

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.context);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Holds one row's views so a recycled row is rebound without rebuilding its layout.
     */
    class ViewHolder2 {
        RelativeLayout container;
        ImageView cover;
        TextView name;
        Button deleteButton;
        TextView divider;
    }

}
