/*
 * Lists questions in an outer RecyclerView whose rows each hold a nested RecyclerView;
 * onBindViewHolder builds a fresh AskItemAdapter for the row's question, which then draws that
 * question and its answers inside the row.
 */
package com.belnevia.wisedu.todayschool.alilive.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.wisedu.R;
import com.ixsalio.http.model.QueryQuestionBean;

import java.util.List;

public class AskQuestionAdapter extends RecyclerView.Adapter<AskQuestionAdapter.ViewHolder> {

    private final Context mContext;

    /**
     * Held by reference rather than copied; getItemCount reads its current size each time.
     */
    private final List<QueryQuestionBean.DataBean> questionList;
    public AskQuestionAdapter(Context context, List<QueryQuestionBean.DataBean> questions) {
        mContext = context;
        questionList = questions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_ask_question_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // A new adapter and layout manager are made on every bind, including when a recycled row
        // is rebound, so the nested list always shows questionList.get(i) and never the question
        // the row showed before.
        AskItemAdapter adapter = new AskItemAdapter(mContext, questionList.get(i));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        holder.rvItemAsk.setLayoutManager(manager);
        holder.rvItemAsk.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvItemAsk;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rvItemAsk = itemView.findViewById(R.id.rv_item_ask);
        }
    }
}
