/*
 * Lets a user set the hours and weekdays of their chat working time. Defaults of 08:00 to 18:00,
 * Monday to Friday, show first, and loadChatTime then overwrites them with the server's stored
 * setting when one comes back. The two time rows open an hour picker that writes startTime or
 * endTime, and the day check boxes are built from WEEK_DAYS. save checks the hours and days, then
 * sends them with the cached school and user ids. On success it posts a SetWorkTimeEvent and
 * closes the activity.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.OptionsPickerView;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.event.SetWorkTimeEvent;
import com.ixsalio.http.model.ChatTimeBean;
import com.ixsalio.http.model.DeleteFocusBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 老师设置聊天工作时间：开始、结束时间（整点）和工作日；非工作时间聊天页会提示“可以不回复”
 */
public class WrokTimeSettingFragment extends MvpFragment {

    /**
     * 工作日名称与 DateUtil.getWeekOfDate 一致，逗号分隔保存
     */
    private static final String[] WEEK_DAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private TextView tvStartTime;
    private TextView tvEndTime;
    /**
     * Holds one check box per WEEK_DAYS entry, in the same order. Their labels are also the day
     * names that get saved and matched.
     */
    private final List<CheckBox> dayBoxes = new ArrayList<>();
    /**
     * Stored as "HH:00" strings; save reads only the part before the colon.
     */
    private String startTime = "08:00";
    private String endTime = "18:00";
    /**
     * Read from the shared-preference cache with a null fallback, and used both to load and to
     * save the setting.
     */
    private String userId;

    public static WrokTimeSettingFragment newInstance() {
        return new WrokTimeSettingFragment();
    }

    @Override
    public void inject() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_time_setting;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = CacheFactory.loadSpCache("user_id", String.class, null);
        TitleBar titleBar = view.findViewById(R.id.title_bar);
        titleBar.setTitleName("工作时间");
        tvStartTime = view.findViewById(R.id.tv_start_time);
        tvEndTime = view.findViewById(R.id.tv_end_time);
        LinearLayout llWeekDays = view.findViewById(R.id.ll_week_days);
        for (String day : WEEK_DAYS) {
            CheckBox checkBox = new CheckBox(getNotNullActivity());
            checkBox.setText(day);
            // 默认周一到周五
            checkBox.setChecked(!day.equals("星期六") && !day.equals("星期日"));
            llWeekDays.addView(checkBox);
            dayBoxes.add(checkBox);
        }
        // Shows the defaults until loadChatTime replies.
        showTime();
        view.findViewById(R.id.rl_start_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(true);
            }
        });
        view.findViewById(R.id.rl_end_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(false);
            }
        });
        view.findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Runs after the check boxes exist, because the reply re-checks them by label.
        loadChatTime();
    }

    private void showTime() {
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
    }

    private void loadChatTime() {
        RetrofitManage.getInstance().getChatTime(userId)
                .compose(TransformUtils.<ChatTimeBean>defaultSchedulers())
                .subscribe(new Subscriber<ChatTimeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ChatTimeBean chatTimeBean) {
                        // Ignores replies that carry no stored setting.
                        if (chatTimeBean.getDatas() == null || chatTimeBean.getDatas().getChatTime() == null || tvStartTime == null) {
                            return;
                        }
                        ChatTimeBean.DatasBean.ChatTime chatTime = chatTimeBean.getDatas().getChatTime();
                        // Times are taken only as a pair, so a reply holding just one time keeps
                        // both defaults.
                        if (!TextUtils.isEmpty(chatTime.getStartTime()) && !TextUtils.isEmpty(chatTime.getEndTime())) {
                            startTime = chatTime.getStartTime();
                            endTime = chatTime.getEndTime();
                            showTime();
                        }
                        if (chatTime.getWorkDays() != null) {
                            // The day list is comma-separated and matched by exact label, e.g.
                            // "星期一,星期三" checks those two boxes and unchecks the other five.
                            List<String> workDays = Arrays.asList(chatTime.getWorkDays().split(","));
                            for (CheckBox checkBox : dayBoxes) {
                                checkBox.setChecked(workDays.contains(checkBox.getText().toString()));
                            }
                        }
                    }
                });
    }

    private void pickTime(final boolean isStart) {
        final ArrayList<String> hours = new ArrayList<>();
        // Builds 25 entries, "00:00" through "24:00", padding single-digit hours with a zero; for
        // example, 9 becomes "09:00".
        for (int i = 0; i <= 24; i++) {
            hours.add((i < 10 ? "0" + i : String.valueOf(i)) + ":00");
        }
        OptionsPickerView<String> pvOptions = new OptionsPickerView<>(getNotNullActivity());
        pvOptions.setPicker(hours);
        pvOptions.setCyclic(false);
        pvOptions.setTitle(isStart ? "开始时间" : "结束时间");
        pvOptions.setCancelable(true);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if (isStart) {
                    // options1 is the chosen index into hours, so index 8 gives "08:00".
                    startTime = hours.get(options1);
                } else {
                    endTime = hours.get(options1);
                }
                showTime();
            }
        });
        pvOptions.show();
    }

    private void save() {
        // Compares whole hours only. For example, 08:00 to 18:00 gives 8 < 18 and passes, while
        // 18:00 to 18:00 gives 18 >= 18 and is rejected.
        int start = Integer.parseInt(startTime.split(":")[0]);
        int end = Integer.parseInt(endTime.split(":")[0]);
        if (start >= end) {
            alertWarn("结束时间需晚于开始时间");
            return;
        }
        // Joins the checked labels with commas in Monday-to-Sunday order, the same format that
        // loadChatTime splits.
        StringBuilder workDays = new StringBuilder();
        for (CheckBox checkBox : dayBoxes) {
            if (checkBox.isChecked()) {
                if (workDays.length() > 0) {
                    workDays.append(",");
                }
                workDays.append(checkBox.getText());
            }
        }
        // At least one day must be checked before anything is sent.
        if (workDays.length() == 0) {
            alertWarn("请选择工作日");
            return;
        }
        // Falls back to 999 when no school id is cached.
        int schId = CacheFactory.loadSpCache("school_id", int.class, 999);
        RetrofitManage.getInstance().setChatGroupTime(schId, startTime, endTime, userId, workDays.toString())
                .compose(TransformUtils.<DeleteFocusBean>defaultSchedulers())
                .subscribe(new Subscriber<DeleteFocusBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request shows a generic failure message and leaves
                        // the page open.
                        alertWarn("设置失败");
                    }

                    @Override
                    public void onNext(DeleteFocusBean deleteFocusBean) {
                        // A code of 1 counts as success: listeners receive SetWorkTimeEvent(true)
                        // and the host activity closes. Any other code shows the server's message.
                        if (deleteFocusBean.getCode() == 1) {
                            EventBus.getDefault().post(new SetWorkTimeEvent(true));
                            getNotNullActivity().finish();
                        } else {
                            alertWarn(deleteFocusBean.getMessage());
                        }
                    }
                });
    }
}
