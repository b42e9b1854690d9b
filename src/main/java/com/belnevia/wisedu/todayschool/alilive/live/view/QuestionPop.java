/*
 * A popup answer card for an in-class quiz question. The constructor sizes the window, inflates
 * popup_question, binds its views in initView and then fills them in initData. initData shows the
 * title and question text, lists the options through OptionsAdapter and shows the first question
 * image. It also wires the send button. Checked options are kept in a map that the send handler
 * checks against the single or multiple choice rule. The handler joins the chosen tags into one
 * answer string, and submitAnswer posts it and closes the popup when the server replies.
 */
package com.belnevia.wisedu.todayschool.alilive.live.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kf5.sdk.system.utils.ToastUtil;
import com.belnevia.widget.gallery.PhotoActivity;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.todayschool.alilive.live.adapter.OptionsAdapter;
import com.ixsalio.http.model.Answer;
import com.ixsalio.http.model.AnsweringBean;
import com.ixsalio.http.model.UserAnswerBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

// 随堂测试问题的答题卡
public class QuestionPop extends PopupWindow {
    private TextView tvQuestion;
    private RecyclerView rv_options;
    private Button btSend;
    private ImageView ivQuestion;
    private final AnsweringBean.DataBean data;
    private final int height;
    private final Context mContext;
    private final String stuId;
    private NestedScrollView scrollView;
    private TextView tvTitle;

    public QuestionPop(AnsweringBean.DataBean data, int height, Context mContext, String stuId) {
        this.data = data;
        this.height = height;
        this.mContext = mContext;
        this.stuId = stuId;
        setHeight(height);
        // -1 is the value of LayoutParams.MATCH_PARENT, so the popup spans the full width while
        // its height is the caller's pixel value.
        setWidth(-1);
        //点击外部popupwindow不消失
        setOutsideTouchable(false);
        //设置popupWindow不能获取焦点，添加上这一句弹出的popupWindow点击返回键的时候不会隐藏
        setFocusable(false);
        View contentView = LayoutInflater.from(this.mContext).inflate(R.layout.popup_question, null, false);
        setContentView(contentView);
        // initView must run before initData, because initData writes to the view fields that
        // initView looks up; in the other order those fields are still null.
        initView(contentView);
        initData();
        setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    private void initData() {
        boolean single = data.isSingle();
        if(single)
            tvTitle.setText("提问：单选");
        else
            tvTitle.setText("提问：多选");

        String subject = data.getSubject();
        tvQuestion.setText(subject);
        // 选项
        List<AnsweringBean.DataBean.OptionVOListBean> optionVOList = data.getOptionVOList();
        List<AnsweringBean.DataBean.PicturesBean> pictures = data.getPictures();
        // With no option list the method returns here, so no adapter is set, no image is loaded
        // and the send button never gets a listener, which makes tapping it do nothing.
        if (optionVOList == null) return;
        final OptionsAdapter optionsAdapter = new OptionsAdapter(mContext, optionVOList, pictures);
        //解决ScrollView里执行效果
        rv_options.setNestedScrollingEnabled(false);
        rv_options.setLayoutManager(new LinearLayoutManager(mContext));
        rv_options.setAdapter(optionsAdapter);
        // options maps adapter position to option tag. A HashMap has no order, which is why the
        // send handler sorts the keys. answer is a one-element array so the anonymous listener can
        // reassign its content.
        final Map<Integer, String> options = new HashMap<>();
        final String[] answer = {""};
        optionsAdapter.setOnOptionCheckListener(new OptionsAdapter.OnOptionCheckListener() {
            @Override
            public void onOptionCheck(boolean isChecked, int position) {
                // Checking an option stores its tag under its position, and checking the same
                // position again just overwrites it. Unchecking removes the entry, so the map size
                // is always the number of options currently checked.
                if (isChecked) options.put(position, optionVOList.get(position).getTag());
                else if (options.containsKey(position)) options.remove(position);
            }
        });
        // 图片：只看第一张题干图片
        if (pictures != null) {
            for (AnsweringBean.DataBean.PicturesBean picture : pictures) {
                // Only the first picture whose location is "project" is shown. The loop also stops
                // if that picture's URL is null, so any later "project" picture is not tried.
                if (picture.getLocation().equals("project")) {
                    final String url = picture.getUrl();
                    if (url == null) break;
                    ivQuestion.setVisibility(View.VISIBLE);
                    Glide.with(mContext).asBitmap().load(url).into(ivQuestion);
                    ivQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoActivity.openPhotoAlbum(mContext, new String[]{url}, null, 0);
                        }
                    });
                    break;
                }
            }
        }
        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: an empty selection is always rejected, a
                // multiple-choice question with exactly one pick is rejected, and a single-choice
                // question with more than one pick is rejected. For example, two picks on a
                // multiple-choice question pass all three.
                if(options.size() == 0) {
                    ToastUtil.showToast(mContext,"请选择您的答案");
                    return;
                }
                else if (!single && options.size() == 1) {
                    ToastUtil.showToast(mContext,"请注意，题目为多选题");
                    return;
                } else if (single && options.size() > 1) {
                    ToastUtil.showToast(mContext,"注意，题目为单选题");
                    return;
                }
                // Sorting positions puts the tags in list order whatever the click order was:
                // checking position 2 ("C") before position 0 ("A") gives keys [0, 2] and the
                // string "A,C".
                ArrayList<Integer> sortS = new ArrayList<>();
                for (Map.Entry<Integer, String> entry : options.entrySet()) {
                    sortS.add(entry.getKey());
                }
                // 调用Collections类的sort方法进行排序
                Collections.sort(sortS);
                ArrayList<String> sortResultS = new ArrayList<>();
                for (int i = 0; i < sortS.size(); i++) {
                    sortResultS.add(options.get(sortS.get(i)));
                }
                answer[0] = "";
                for (String str : sortResultS) {
                    answer[0] += str + ",";
                }
                // Drops the trailing comma, turning "A,C," into "A,C"; the string is never empty
                // here because the size check above guarantees at least one tag.
                answer[0] = answer[0].substring(0, answer[0].length() - 1);
                Answer ans = new Answer();
                ans.setAnswer(answer[0]);
                ans.setLiveExercisesId(data.getExercisesId());
                ans.setUserId(stuId);
                submitAnswer(ans);
            }
        });
    }

    /**
     * Sends the answer with the default schedulers from TransformUtils. A return code of 1 shows a
     * success toast; any other code shows the server's message, and both cases dismiss the popup.
     * onError is empty, so a failed request leaves the popup open with no message.
     */
    private void submitAnswer(Answer ans) {
        RetrofitManage.getInstance().submitUserAnswer(ans).compose(TransformUtils.<UserAnswerBean>defaultSchedulers())
                .subscribe(new Subscriber<UserAnswerBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserAnswerBean userAnswerBean) {
                        int returnCode = userAnswerBean.getReturnCode();
                        if(returnCode == 1) {
                            ToastUtil.showToast(mContext,"提交成功");
                            dismiss();
                        }else {
                            ToastUtil.showToast(mContext,userAnswerBean.getMsg());
                            dismiss();
                        }
                    }
                });
    }

    private void initView(View contentView) {
        tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        tvQuestion = (TextView) contentView.findViewById(R.id.tvQuestion);
        rv_options = (RecyclerView) contentView.findViewById(R.id.rv_options);
        btSend = (Button) contentView.findViewById(R.id.btSend);
        ivQuestion = (ImageView) contentView.findViewById(R.id.ivQuestion);
        scrollView = (NestedScrollView) contentView.findViewById(R.id.sv);
    }
}
