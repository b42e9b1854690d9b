/*
 * Shows the system message list. When the view is created, it fills the list from the presenter's
 * cached messages and then asks the presenter to fetch new ones. Results arrive through
 * showSystemMessage, where they are merged with the cache. The merged list is then cached again
 * and displayed, and an empty-state label shows whenever the list has no items.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.todayschool.view.adapter.SystemMessageAdapter;
import com.belnevia.wisedu.todayschool.view.mvp.MessageContract;
import com.belnevia.wisedu.todayschool.view.mvp.MessagePresenter;
import com.ixsalio.http.model.SystemMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表：先显示缓存，再拉取新消息合并；点击按消息类型跳转
 */
public class SystemMessageFragment extends MvpFragment implements MessageContract.View {

    private RecyclerView rvSystemMessage;
    private TextView tvEmpty;
    private SystemMessageAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so showList refills it in place and never swaps
     * in a new list.
     */
    private final List<SystemMessageBean.DataBean> mMessages = new ArrayList<>();
    private MessagePresenter presenter;

    public static SystemMessageFragment newInstance() {
        return new SystemMessageFragment();
    }

    @Override
    public void inject() {
        presenter = new MessagePresenter(this);
        mBasePresenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_message;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TitleBar titleBar = view.findViewById(R.id.title_bar);
        titleBar.setTitleName("系统消息");
        rvSystemMessage = view.findViewById(R.id.rv_system_message);
        tvEmpty = view.findViewById(R.id.tv_empty);
        rvSystemMessage.setLayoutManager(new LinearLayoutManager(getNotNullActivity()));
        mAdapter = new SystemMessageAdapter(R.layout.item_system_message, mMessages);
        rvSystemMessage.setAdapter(mAdapter);
        // Cached messages show at once. The fetch on the next line later replaces them through
        // showSystemMessage.
        showList(presenter.getCacheSystemMessage());
        presenter.getSystemMessage();
    }

    private void showList(List<SystemMessageBean.DataBean> messages) {
        mMessages.clear();
        mMessages.addAll(messages);
        mAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(mMessages.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSystemMessage(List<SystemMessageBean.DataBean> sysMessList) {
        // A null result is treated as no new messages, so the merge still receives a list.
        if (sysMessList == null) {
            sysMessList = new ArrayList<>();
        }
        List<SystemMessageBean.DataBean> merged = MessageFragment.mergeMessages(sysMessList, presenter.getCacheSystemMessage());
        // The merged list becomes the new cache before anything is drawn, so it is kept even when
        // the view is absent.
        presenter.cacheSystemMessage(merged);
        // rvSystemMessage is set only in onViewCreated; before then, only the cache is updated.
        if (rvSystemMessage != null) {
            showList(merged);
        }
    }

    @Override
    public void hideSystemMessage() {
        // Leaves the list as it is and only refreshes the empty label. The null check covers calls
        // that arrive before the view exists.
        if (tvEmpty != null) {
            tvEmpty.setVisibility(mMessages.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setHasAssociateClass(boolean isHasClass) {

    }
}
