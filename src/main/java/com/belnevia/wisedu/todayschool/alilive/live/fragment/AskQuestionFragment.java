/*
 * Lists the questions of one live session and submits new ones. initData stores the user, session,
 * creator and session status and does the first load; a checkbox flips status between 1
 * (queryMyQuestion) and 2 (queryAllQuestion), and every later reload picks its loader from status.
 * Both loaders refill the shared questionList behind the adapter and toggle an empty placeholder.
 * An accepted question is announced to the creator over MQTT, then the list reloads.
 */
package com.belnevia.wisedu.todayschool.alilive.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.chatkit.event.AskInputBottomBarTextEvent;
import cn.leancloud.chatkit.event.InputFocusEvent;

import com.google.gson.Gson;
import com.kf5.sdk.system.utils.ToastUtil;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.todayschool.alilive.live.activity.LiveActivity;
import com.belnevia.wisedu.todayschool.alilive.live.adapter.AskQuestionAdapter;
import com.belnevia.wisedu.todayschool.alilive.live.event.RefreshEvent;
import com.belnevia.wisedu.todayschool.alilive.live.view.AskInputBottomBar;
import com.belnevia.wisedu.todayschool.alilive.live.view.TFragment;
import com.belnevia.wisedu.todayschool.alilive.mqtt.MqttUtil;
import com.ixsalio.http.model.AddQuestion;
import com.ixsalio.http.model.AddQuestionBean;
import com.ixsalio.http.model.QueryQuestionBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

public class AskQuestionFragment extends TFragment {

    private RecyclerView rvAsk;
    /**
     * Shown instead of rvAsk when the last completed load left questionList empty.
     */
    private RelativeLayout rlEmpty;
    private AskQuestionAdapter askQuestionAdapter;
    /**
     * Handed to the adapter in initView; the loaders clear and refill this same instance, then
     * notify the adapter.
     */
    private List<QueryQuestionBean.DataBean> questionList = new ArrayList<>();
    private AskInputBottomBar inputBottomBar;
    private String userId;
    /**
     * Set by initData; later loads and submissions parse it with Integer.valueOf, which throws on
     * null or non-numeric text.
     */
    private String liveId;
    /**
     * 1 loads through queryMyQuestion, 2 (the default, matching initData's first load) through
     * queryAllQuestion; only the checkbox changes it.
     */
    private int status = 2;
    //1 表示公开课
    private String liveStatus;
    /**
     * MQTT recipient notified after the server accepts a question.
     */
    private String creator;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_room_ask_question_fragment,container,false);
        initView(view);
        // Paired with unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so the pair must stay balanced across view recreations.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView(View v) {
        rvAsk = (RecyclerView) v.findViewById(R.id.rv_ask);
        rlEmpty = (RelativeLayout) v.findViewById(R.id.rlEmpty);
        inputBottomBar = (AskInputBottomBar) v.findViewById(R.id.fragment_ask_inputbottombar);
        CheckBox cbSeeSelf = (CheckBox) v.findViewById(R.id.cbSeeSelf);
        // Both controls sit inside the bottom bar, so they are looked up on it and relabelled for
        // asking.
        EditText editText = (EditText) inputBottomBar.findViewById(R.id.input_bar_et_content);
        Button sendTextBtn = (Button) inputBottomBar.findViewById(R.id.input_bar_btn_send_text);

        LinearLayoutManager llmAsk = new LinearLayoutManager(getActivity());
        askQuestionAdapter = new AskQuestionAdapter(getActivity(), questionList);
        rvAsk.setLayoutManager(llmAsk);
        rvAsk.setAdapter(askQuestionAdapter);

        sendTextBtn.setText("提问");
        editText.setHint("我要提问...");

        cbSeeSelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // status is set before loading so later refreshes and submissions reload in the
                // same mode.
                if (isChecked) {
                    status = 1;
                    queryMyQuestion(userId, Integer.valueOf(liveId));
                } else {
                    status = 2;
                    queryAllQuestion(userId, Integer.valueOf(liveId));
                }
            }
        });
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAskEvent(RefreshEvent refreshEvent) {
        // Any status other than 2 falls through to queryMyQuestion.
        if (status == 2) {
            queryAllQuestion(userId, Integer.valueOf(liveId));
        } else {
            queryMyQuestion(userId, Integer.valueOf(liveId));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InputFocusEvent event) {
        if (inputBottomBar != null) {
            if (event.isFocus()) {
                inputBottomBar.setEdittextFocus(true);
            } else {
                inputBottomBar.setEdittextFocus(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AskInputBottomBarTextEvent textEvent) {
        // Hidden first, so the keyboard closes even when an open class then rejects the question.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
        // parseInt throws NumberFormatException if initData has not set a numeric liveStatus.
        if (Integer.parseInt(liveStatus) == 1){
            ToastUtil.showToast(getContext(), "公开课禁止提问");
            return;
        }
        // Sent asynchronously; Retrofit calls onResponse or onFailure later, so this handler
        // returns before the outcome is known.
        AddQuestion question = new AddQuestion();
        question.setLiveId(Integer.valueOf(liveId));
        question.setQuestion(textEvent.sendContent);
        question.setQuestionUserid(userId);
        String jsonStr = new Gson().toJson(question);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        RetrofitManage.getInstance().getmRetrofitService().addQuestion("live-web/app/question/addQuestion", body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A response without a body, such as an error status, is skipped here.
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        return;
                    }
                    // string() consumes the body and may be read only once; a read failure ends in
                    // the IOException handler, which just prints it.
                    String string = responseBody.string();
                    AddQuestionBean addQuestionBean = new Gson().fromJson(string, AddQuestionBean.class);
                    // Only returnCode 1 counts as success; otherwise the server's msg is shown and
                    // nothing is published or reloaded.
                    if (addQuestionBean.getReturnCode() != 1) {
                        ToastUtil.showToast(getContext(), addQuestionBean.getMsg());
                    } else {
                        // Sends message type 14 to creator through the host activity's client, so
                        // the host must be a LiveActivity; a toast appears only if publishing
                        // reports failure or throws.
                        MqttUtil.publishP2PMessage(14, creator, ((LiveActivity) getActivity()).getMqttClient(), new MqttUtil.OnPublishP2PMessageListener() {
                            @Override
                            public void onPublishP2PMessage(boolean isOk) {
                                if (!isOk) {
                                    ToastUtil.showToast(getActivity(), "提问失败");
                                }
                            }

                            @Override
                            public void onPublishP2PMessageException(MqttException e) {
                                ToastUtil.showToast(getActivity(), "提问失败");
                            }
                        });
                        // This reload does not depend on the publish outcome, so the list
                        // refreshes even when the notification fails.
                        if (status == 2) {
                            queryAllQuestion(userId, Integer.valueOf(liveId));
                        } else {
                            queryMyQuestion(userId, Integer.valueOf(liveId));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Call after onCreateView: the first load's callbacks use askQuestionAdapter, rlEmpty and
     * rvAsk from initView. The first load always uses queryAllQuestion, whatever status holds.
     */
    public void initData(String id, String courseId, String creator, String liveStatus) {
        userId = id;
        liveId = courseId;
        this.creator = creator;
        this.liveStatus = liveStatus;
        queryAllQuestion(id, Integer.valueOf(courseId));
    }

    /**
     * Fetches through RetrofitManage.queryAllQuestions; the threads its callbacks run on are set
     * by TransformUtils.defaultSchedulers.
     */
    private void queryMyQuestion(String id, int courseId) {
        RetrofitManage.getInstance().queryAllQuestions(courseId, id)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<QueryQuestionBean>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so this sees the refilled list: zero
                        // returned questions hide rvAsk and show rlEmpty. After onError it is not
                        // called, leaving the old list and visibility.
                        if (questionList.size() > 0) {
                            rlEmpty.setVisibility(View.GONE);
                            rvAsk.setVisibility(View.VISIBLE);
                        } else {
                            rlEmpty.setVisibility(View.VISIBLE);
                            rvAsk.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(QueryQuestionBean queryQuestionBean) {
                        List<QueryQuestionBean.DataBean> data = queryQuestionBean.getData();
                        // Replacing rather than appending keeps a reload from stacking on earlier
                        // results.
                        questionList.clear();
                        questionList.addAll(data);
                        askQuestionAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Same flow as queryMyQuestion but fetches through RetrofitManage.queryQuestions; used for
     * status 2 and by initData.
     */
    private void queryAllQuestion(String id, int courseId) {
        RetrofitManage.getInstance().queryQuestions(courseId, id)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new Subscriber<QueryQuestionBean>() {
                    @Override
                    public void onCompleted() {
                        if (questionList.size() > 0) {
                            rlEmpty.setVisibility(View.GONE);
                            rvAsk.setVisibility(View.VISIBLE);
                        } else {
                            rlEmpty.setVisibility(View.VISIBLE);
                            rvAsk.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(QueryQuestionBean queryQuestionBean) {
                        List<QueryQuestionBean.DataBean> data = queryQuestionBean.getData();
                        // Clearing first lets an empty result empty the list, which onCompleted
                        // then turns into the placeholder.
                        questionList.clear();
                        questionList.addAll(data);
                        askQuestionAdapter.notifyDataSetChanged();
                    }
                });
    }
}
