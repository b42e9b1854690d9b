/*
 * Shows one question and its answers as a single vertical list with three row kinds: position 0 is
 * the question, the last position is the final answer, and every position in between is an earlier
 * answer. getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder all work out the
 * row kind by comparing the position with the answer list size. Bind maps position p to answer p -
 * 1. The question bean passed in is held for the adapter's lifetime and read on every bind.
 */
package com.belnevia.wisedu.todayschool.alilive.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.wisedu.R;
import com.ixsalio.http.model.QueryQuestionBean;

import java.util.List;

public class AskItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;

    /**
     * The single question whose text, author and time fill row 0 and whose answer list supplies
     * all later rows; it is never replaced, so one adapter shows exactly one question.
     */
    private final QueryQuestionBean.DataBean data;
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder to pick layout and holder cast.
     */
    private int TOP = 0, MIDDLE = 1,BOTTOM = 2;
    public AskItemAdapter(Context context, QueryQuestionBean.DataBean data) {
        mContext = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TOP){
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_item_ask_item_top, parent, false);
            return new TopViewHolder(view);
        }
        if(viewType == MIDDLE){
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_item_ask_item_middle, parent, false);
            return new MiddleViewHolder(view);
        }

        // Any type other than TOP or MIDDLE reaches here, so BOTTOM needs no explicit check.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_item_ask_item_bottom, parent, false);
        return new BottomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The type is recomputed from the position with the same rule used at creation, so the
        // cast below matches the holder built for that type.
        int type = getItemViewType(i);
        if(type == TOP){
            ((TopViewHolder)holder).tvContent.setText(data.getQuestion());
            ((TopViewHolder)holder).tvName.setText(data.getUserName());
            ((TopViewHolder)holder).tvTime.setText(data.getCreateTime());
            ((TopViewHolder)holder).ivPrivate.setVisibility(data.getStatus() == 1 ? View.GONE : View.VISIBLE);

            // The background follows the ivPrivate visibility just set: status 1 hides it and uses
            // the drawable, any other status shows it and uses the fixed parsed color. Reading the
            // visibility back keeps the two in step.
            if(((TopViewHolder)holder).ivPrivate.getVisibility() != View.VISIBLE){
                ((TopViewHolder) holder).rlTop.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_drag_bg_top_left));
            }else{
                ((TopViewHolder) holder).rlTop.setBackgroundColor(Color.parseColor("#80FF8C7D"));
            }
        }else if(type == MIDDLE){
            // Row 0 is the question, so row i shows answer i - 1; with 3 answers, rows 1 and 2 are
            // middle rows showing answers 0 and 1.
            QueryQuestionBean.DataBean.AnswerBean answer = data.getAnswer().get(i - 1);
            ((MiddleViewHolder)holder).tvContent.setText(answer.getAsk());
            ((MiddleViewHolder)holder).tvName.setText(answer.getTeachName());
            ((MiddleViewHolder)holder).tvTime.setText(answer.getCreateTime());
        }else{
            // The bottom row sits at position answers.size(), which is the last answer; with 3
            // answers, position 3 shows answer 2, and with a single answer position 1 is bottom
            // and there is no middle row.
            QueryQuestionBean.DataBean.AnswerBean answer = data.getAnswer().get(i - 1);
            ((BottomViewHolder)holder).tvContent.setText(answer.getAsk());
            ((BottomViewHolder)holder).tvName.setText(answer.getTeachName());
            ((BottomViewHolder)holder).tvTime.setText(answer.getCreateTime());
        }
    }

    private void getAnswerAndQuestionList(QueryQuestionBean.DataBean question){
        question.getQuestion();
        List<QueryQuestionBean.DataBean.AnswerBean> answerList = question.getAnswer();
        for (QueryQuestionBean.DataBean.AnswerBean answerBean : answerList) {
        }
    }
    @Override
    public int getItemCount() {
        // One extra row for the question; a null or empty answer list both give a count of 1, so
        // only the question row appears.
        return data.getAnswer() == null ? 1 : data.getAnswer().size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first so the question row never reads the answer list, which may be null when
        // the count is 1.
        if(position == 0){
            return TOP;
        }
        // Only reached for positions above 0, which exist only when the answer list is non-null;
        // the offset row 0 makes the last position equal the list size.
        if(position == data.getAnswer().size()){
            return BOTTOM;
        }
        return MIDDLE;
    }

    /**
     * Holder for the question row; besides the three texts it keeps rlTop and ivPrivate for the
     * status-dependent background.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlTop;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
        ImageView ivPrivate;
        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPrivate = itemView.findViewById(R.id.ivPrivate);
            rlTop = itemView.findViewById(R.id.rlTop);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }

    /**
     * Middle and bottom holders look up the same three ids but in their own layouts, so the two
     * row kinds differ only in appearance.
     */
    public class MiddleViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
        public MiddleViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }

    public class BottomViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }
}
