/*
 * Lets the user edit a group's name. The caller passes the current name, group ids and avatar as
 * arguments, and the screen pre-fills the box and limits its length. The save button sends the
 * trimmed name through RetrofitManage.updateGroup. On a success code it posts UpdateGroupInfoEvent
 * and closes the hosting activity; empty input, a request error or any other code only shows a
 * warning and keeps the screen open.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.event.UpdateGroupInfoEvent;
import com.ixsalio.http.model.SetGroupNameBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 修改群名称；保存成功后通知群列表和群详情刷新
 */
public class GroupNameSetFragment extends MvpFragment {

    /**
     * Limit passed to TextWatchLimit and used to clamp the starting cursor. With a 25-character
     * name, the cursor starts at position 20.
     */
    private static final int MAX_NAME_LENGTH = 20;

    private EditText etGroupName;
    private String groupName;
    private String groupId;
    private String groupHead;
    /**
     * Numeric id sent with groupId to updateGroup. It stays 0 when no arguments were set, and
     * getInt also returns 0 for a missing key.
     */
    private int id;

    /**
     * Stores all four values in the arguments Bundle so they survive fragment re-creation.
     * onViewCreated reads them back under the same keys.
     */
    public static GroupNameSetFragment getInstance(String groupName, String groupId, String groupHead, int id) {
        GroupNameSetFragment instance = new GroupNameSetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupName", groupName);
        bundle.putString("groupId", groupId);
        bundle.putString("groupHead", groupHead);
        bundle.putInt("id", id);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void inject() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_name_set;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments every string stays null and id stays 0, so the box starts empty and
        // save passes nulls for groupId and groupHead.
        if (getArguments() != null) {
            groupName = getArguments().getString("groupName");
            groupId = getArguments().getString("groupId");
            groupHead = getArguments().getString("groupHead");
            id = getArguments().getInt("id");
        }
        TitleBar titleBar = view.findViewById(R.id.title_bar);
        titleBar.setTitleName("群名称");
        etGroupName = view.findViewById(R.id.et_group_name);
        if (groupName != null) {
            etGroupName.setText(groupName);
            etGroupName.setSelection(Math.min(groupName.length(), MAX_NAME_LENGTH));
        }
        // The watcher is attached after the pre-fill, so the initial setText does not pass through
        // it. The message's %d placeholder takes the limit.
        etGroupName.addTextChangedListener(new TextWatchLimit(etGroupName, MAX_NAME_LENGTH, "群名称最多%d个字"));
        view.findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Trimming makes a name of only spaces count as empty, so it is rejected before any
        // request is made.
        final String name = etGroupName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            alertWarn("群名称不能为空");
            return;
        }
        hideKeyboard();
        // Only the name is new here; id, groupId and groupHead are sent back exactly as received
        // in the arguments.
        RetrofitManage.getInstance().updateGroup(id, groupId, name, groupHead, null, null)
                .compose(TransformUtils.<SetGroupNameBean>defaultSchedulers())
                .subscribe(new Subscriber<SetGroupNameBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        alertWarn("修改群名称失败");
                    }

                    @Override
                    public void onNext(SetGroupNameBean setGroupNameBean) {
                        // Code 1 means success. Any other code shows the server's own message and
                        // leaves the screen open for another try.
                        if (setGroupNameBean.getCode() == 1) {
                            EventBus.getDefault().post(new UpdateGroupInfoEvent(true));
                            getNotNullActivity().finish();
                        } else {
                            alertWarn(setGroupNameBean.getMessage());
                        }
                    }
                });
    }
}
