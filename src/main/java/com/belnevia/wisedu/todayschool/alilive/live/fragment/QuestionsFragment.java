/*
 * Shows the exercise records returned for one live and user, or an empty-state text. initQuestions
 * fetches once and then ignores calls until refresh is true; a failed fetch clears the loaded flag
 * so the next call retries. Results are written into the list held by the adapter, and showList
 * refreshes it and switches between list and empty text. isCourseNull empties the list without any
 * request.
 */
package com.belnevia.wisedu.todayschool.alilive.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.todayschool.alilive.live.adapter.QuestionsAdapter;
import com.belnevia.wisedu.todayschool.alilive.live.view.TFragment;
import com.ixsalio.http.model.LiveExercises;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 直播间练习：本节课已答题目、我的答案和正确答案
 */
public class QuestionsFragment extends TFragment {

    private RecyclerView rvQuestion;
    private TextView tvEmpty;
    private QuestionsAdapter adapter;
    private final List<LiveExercises.DataBean> exercises = new ArrayList<>();
    /**
     * Set as soon as a request starts, so repeated non-refresh calls while it is in flight send no
     * second request.
     */
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_room_question_fragment, container, false);
        rvQuestion = (RecyclerView) view.findViewById(R.id.rv_question);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        rvQuestion.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given the fragment's own list, which onNext and isCourseNull change in
        // place.
        adapter = new QuestionsAdapter(exercises, getContext());
        rvQuestion.setAdapter(adapter);
        return view;
    }

    /**
     * 加载答题记录
     *
     * @param refresh true：提交答案后重新加载；false：已加载过则不再请求
     */
    public void initQuestions(int liveId, String userId, boolean refresh) {
        // Example: first call with refresh false fetches; a second call with refresh false returns
        // here; a call with refresh true always fetches.
        if (loaded && !refresh) {
            return;
        }
        loaded = true;
        RetrofitManage.getInstance().getLiveExercises(liveId, userId)
                .compose(TransformUtils.<LiveExercises>defaultSchedulers())
                .subscribe(new Subscriber<LiveExercises>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cleared so a later non-refresh call tries again; items from an earlier
                        // successful load stay, and the failure text shows only when the list is
                        // empty.
                        loaded = false;
                        showList("加载失败");
                    }

                    @Override
                    public void onNext(LiveExercises liveExercises) {
                        // Replaces rather than appends, so a refresh after submitting does not
                        // duplicate records; null data leaves the list empty.
                        exercises.clear();
                        if (liveExercises != null && liveExercises.getData() != null) {
                            exercises.addAll(liveExercises.getData());
                        }
                        showList("暂无练习");
                    }
                });
    }

    /**
     * 没有课程id时显示空页面
     */
    public void isCourseNull() {
        // Does not touch loaded, so a later initQuestions call still decides on its own whether to
        // fetch.
        exercises.clear();
        showList("暂无课程");
    }

    private void showList(String emptyText) {
        // Results that arrive before the view exists stay in the list and are not displayed from
        // here.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setText(emptyText);
        // The empty text and the list are never visible together.
        tvEmpty.setVisibility(exercises.isEmpty() ? View.VISIBLE : View.GONE);
        rvQuestion.setVisibility(exercises.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
