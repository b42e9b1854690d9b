/*
 * Shows the options of one answered exercise, coloring each option by comparing its tag with the
 * user's answer and the correct answer, and attaching an image where an option picture exists.
 * QuestionsAdapter builds one per question row and passes the question's whole picture list; this
 * adapter keeps only those with location "option". Each holder records its layout's original text
 * colors and image visibility when created, and every bind restores them before applying
 * highlights, so recycled rows do not keep another option's state.
 */
package com.belnevia.wisedu.todayschool.alilive.live.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belnevia.widget.gallery.PhotoActivity;
import com.belnevia.wisedu.R;
import com.ixsalio.http.model.LiveExercises;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 查看答案显示题解
public class ExceriseAdapter extends RecyclerView.Adapter<ExceriseAdapter.ViewHolder> {

    private final Context mContext;
    private final List<LiveExercises.DataBean.OptionVOListBean> optionVOList;
    /**
     * Both answer strings are matched with contains, so a multi-letter answer such as "AC"
     * highlights every option whose tag occurs in it.
     */
    private final String userAnswer;
    private final String correctAnswer;

    /**
     * May be null, in which case bind never shows an option image.
     */
    private List<LiveExercises.DataBean.PicturesBean> pictures;
    public ExceriseAdapter(Context context, String correct, String user,
                           List<LiveExercises.DataBean.OptionVOListBean> options,
                           List<LiveExercises.DataBean.PicturesBean> pictures) {
        mContext = context;
        correctAnswer = correct;
        userAnswer = user;
        optionVOList = options;
        this.pictures = pictures;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_excerse_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveExercises.DataBean.OptionVOListBean info = optionVOList.get(position);
        // Tag, then a dot and a full-width space; the option text goes into its own view.
        holder.tvTag.setText(info.getTag() + "." + "\u3000");
        holder.tvOption.setText(info.getOption());
        // Reset to the colors captured in the holder, since holders are reused and the red or
        // green set below would otherwise carry over to another option.
        holder.tvTag.setTextColor(holder.tagColors);
        holder.tvOption.setTextColor(holder.optionColors);
        // Cancels any pending load into this view and clears it, so a late image for the option
        // previously bound here cannot appear.
        Glide.with(mContext).clear(holder.ivAnswer);
        holder.ivAnswer.setVisibility(holder.answerVisibility);
        holder.ivAnswer.setOnClickListener(null);
        // User-chosen tags turn red first and the correct check runs after, so it wins: with user
        // "B" and correct "A", A is green, B red and the rest keep layout colors; a chosen correct
        // option ends green.
        if(!TextUtils.isEmpty(userAnswer) && userAnswer.contains(info.getTag())){
            holder.tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            holder.tvOption.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        }
        if(!TextUtils.isEmpty(correctAnswer) && correctAnswer.contains(info.getTag())){
            holder.tvTag.setTextColor(ContextCompat.getColor(mContext,R.color.green));
            holder.tvOption.setTextColor(ContextCompat.getColor(mContext,R.color.green));
        }
        if (pictures != null) {
            // The tag-to-URL map is rebuilt from the full list on every bind; when two option
            // pictures share a tag, the later one wins.
            Map<String, String> mOptionMap = new HashMap<>();
            for (LiveExercises.DataBean.PicturesBean picBean : pictures) {
                if (picBean.getLocation().equals("option")) {
                    mOptionMap.put(picBean.getOptionTag(), picBean.getUrl());
                }
            }
            String url = mOptionMap.get(info.getTag());
            // The image is shown only when a picture exists for this tag; the view otherwise
            // keeps its layout default.
            if (!TextUtils.isEmpty(url)) {
                holder.ivAnswer.setVisibility(View.VISIBLE);
                Glide.with(mContext).asBitmap().load(url).into(holder.ivAnswer);
                holder.ivAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer opens with this single URL at index 0.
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;
        TextView tvOption;
        ImageView ivAnswer;
        /**
         * Captured once at creation, before any bind changes them, to serve as the reset values in
         * onBindViewHolder.
         */
        ColorStateList tagColors;
        ColorStateList optionColors;
        int answerVisibility;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tvTag);
            ivAnswer = (ImageView) itemView.findViewById(R.id.ivAnswer);
            tvOption = itemView.findViewById(R.id.tvOption);
            tagColors = tvTag.getTextColors();
            optionColors = tvOption.getTextColors();
            answerVisibility = ivAnswer.getVisibility();
        }
    }
}
