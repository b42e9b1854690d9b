/*
 * Shows a list of answered exercises for review, one row per question with a numbered title, an
 * optional question image and a nested list of options. Each bind hands the question's answers and
 * its full picture list to a new ExceriseAdapter, which colors and illustrates the options. This
 * adapter itself uses only the pictures whose location is "project".
 */
package com.belnevia.wisedu.todayschool.alilive.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belnevia.widget.gallery.PhotoActivity;
import com.belnevia.wisedu.R;
import com.ixsalio.http.model.LiveExercises;

import java.util.List;

// 查看答案显示题目
public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.ViewHolder> {

    private final Context mContext;
    private final List<LiveExercises.DataBean> liveExercisesList;

    public QuestionsAdapter(List<LiveExercises.DataBean> liveExercises, Context context) {
        liveExercisesList = liveExercises;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_question_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        LiveExercises.DataBean question = liveExercisesList.get(i);
        // Numbering is 1-based: position 0 shows "1. " before the subject.
        holder.tvTitle.setText((i + 1) + ". " + question.getSubject());
        String userAnswer = question.getUserAnswer();
        String correctAnswer = question.getCorrectAnswer();
        List<LiveExercises.DataBean.PicturesBean> pictures = question.getPictures();
        // With no pictures the image is hidden in the else branch; with pictures but none marked
        // "project", the reset below leaves it hidden.
        if (pictures != null && pictures.size() > 0) {
            // Hide first so a recycled holder does not keep a previous question's image
            holder.ivQuestion.setVisibility(View.GONE);
            for (LiveExercises.DataBean.PicturesBean picture : pictures) {
                // Only the first "project" picture is used; break ends the loop even when its URL
                // is null, leaving the image hidden.
                if (picture.getLocation().equals("project")) {
                    final String url = picture.getUrl();
                    if (url != null) {
                        holder.ivQuestion.setVisibility(View.VISIBLE);
                        Glide.with(mContext).asBitmap().load(url).into(holder.ivQuestion);
                        holder.ivQuestion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clicking opens the photo viewer with just this URL, starting at
                                // index 0.
                                PhotoActivity.openPhotoAlbum(mContext, new String[]{url}, null, 0);
                            }
                        });
                    }
                    break;
                }
            }
        } else {
            holder.ivQuestion.setVisibility(View.GONE);
        }
        List<LiveExercises.DataBean.OptionVOListBean> optionVOList = question.getOptionVOList();
        // pictures is passed unfiltered and may be null; ExceriseAdapter picks out the "option"
        // entries itself.
        ExceriseAdapter adapter = new ExceriseAdapter(mContext, correctAnswer, userAnswer, optionVOList, pictures);
        // A new layout manager and adapter on every bind replace whatever the recycled row's
        // nested list showed before.
        holder.rvExcerise.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rvExcerise.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return liveExercisesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivQuestion;
        TextView tvTitle;
        RecyclerView rvExcerise;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivQuestion = (ImageView) itemView.findViewById(R.id.ivQuestion);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            rvExcerise = itemView.findViewById(R.id.rv_excerise);
        }
    }
}
