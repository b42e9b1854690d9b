/*
 * Shows the options of a question being answered, each with a checkbox, and reports every check
 * change to one listener. Checked state lives in mCheckedOptions keyed by adapter position rather
 * than in the views, so a recycled holder is set to the right state on bind. Option pictures are
 * matched to options by tag, as in ExceriseAdapter, and shown when a URL exists.
 */
package com.belnevia.wisedu.todayschool.alilive.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belnevia.widget.gallery.PhotoActivity;
import com.belnevia.wisedu.R;
import com.ixsalio.http.model.AnsweringBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.ViewHolder> {

    private final Context mContext;
    private final List<AnsweringBean.DataBean.OptionVOListBean> optionVOList;
    /**
     * Called from every checkbox change with no null check, so setOnOptionCheckListener has to be
     * called before the user can toggle any option.
     */
    private OnOptionCheckListener onOptionCheckListener;
    /**
     * Positions never stored read as false, so all options start unchecked.
     */
    private final SparseBooleanArray mCheckedOptions = new SparseBooleanArray();
    private List<AnsweringBean.DataBean.PicturesBean> mPictures;
    public OptionsAdapter(Context context,
                          List<AnsweringBean.DataBean.OptionVOListBean> options,
                          List<AnsweringBean.DataBean.PicturesBean> pictures) {
        mContext = context;
        optionVOList = options;
        mPictures = pictures;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_options_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AnsweringBean.DataBean.OptionVOListBean info = optionVOList.get(position);
        // Tag, a dot, a full-width space and the option text share one view here.
        holder.tvTag.setText(info.getTag() + "." + "\u3000" + info.getOption());
        // The old listener is removed before setChecked; otherwise restoring state on a recycled
        // holder would fire the listener of the row it showed before, writing this row's value
        // under that row's position.
        holder.cbOption.setOnCheckedChangeListener(null);
        holder.cbOption.setChecked(mCheckedOptions.get(position));
        holder.cbOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position captured at this bind is stored, so the next bind of that position
                // restores what the user chose.
                mCheckedOptions.put(position, isChecked);
                onOptionCheckListener.onOptionCheck(isChecked, position);
            }
        });
        // Unlike ExceriseAdapter, the image is reset to GONE rather than to a layout default, so
        // only options with a picture URL show one.
        holder.ivAnswer.setVisibility(View.GONE);
        holder.ivAnswer.setOnClickListener(null);
        if (mPictures != null) {
            // Only pictures whose location is "option" are mapped by option tag; a later entry
            // with the same tag replaces an earlier one.
            Map<String, String> mOptionMap = new HashMap<>();
            for (AnsweringBean.DataBean.PicturesBean picBean : mPictures) {
                if (picBean.getLocation().equals("option")) {
                    mOptionMap.put(picBean.getOptionTag(), picBean.getUrl());
                }
            }
            String url = mOptionMap.get(info.getTag());
            if (!TextUtils.isEmpty(url)) {
                holder.ivAnswer.setVisibility(View.VISIBLE);
                Glide.with(mContext).asBitmap().load(url).into(holder.ivAnswer);
                holder.ivAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.openPhotoAlbum(mContext, new String[]{url}, null, 0);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return optionVOList.size();
    }

    /**
     * Receives the new state and the toggled option's position; several options may be checked at
     * once, since nothing here unchecks the others.
     */
    public interface OnOptionCheckListener{
        void onOptionCheck(boolean isChecked, int position);
    }

    public void setOnOptionCheckListener(OnOptionCheckListener onOptionCheckListener) {
        this.onOptionCheckListener = onOptionCheckListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;
        ImageView ivAnswer;
        CheckBox cbOption;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tvTag);
            ivAnswer = (ImageView) itemView.findViewById(R.id.ivAnswer);
            cbOption = itemView.findViewById(R.id.cbOption);
        }
    }
}
