/*
 * Hosts a MineHolder as its content and relays event-bus events to it on the main thread. The base
 * class obtains the holder through getContentHolder, which also saves it in mineHolder. Because
 * isBindEventBus returns true, the base class registers this fragment, so the @Subscribe methods
 * receive refresh, teacher, class, work-time, avatar and identity events and hand each one to the
 * holder.
 */
package com.belnevia.wisedu.todayschool.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.module.basis.ui.fragment.impl.BaseHolderFragment;
import com.module.basis.ui.holder.basis.BaseHolder;
import com.belnevia.wisedu.todayschool.event.ChangeHeadEvent;
import com.belnevia.wisedu.todayschool.event.InsertTeacherEvent;
import com.belnevia.wisedu.todayschool.event.LogoutClassEvent;
import com.belnevia.wisedu.todayschool.event.SetWorkTimeEvent;
import com.belnevia.wisedu.todayschool.event.SwitchIdEvent;
import com.belnevia.wisedu.todayschool.holder.MineHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zzxx.event.RefreshEvent;

public class MineFragment extends BaseHolderFragment {

    /**
     * Stays null until getContentHolder runs; every event handler reads it.
     */
    private MineHolder mineHolder;

    public MineFragment() {

    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected BaseHolder getContentHolder() {
        // The holder is created with the host activity, and the same instance is both returned and
        // kept, so later events reach the holder that is on screen.
        mineHolder = new MineHolder(getNonNullActivity());
        return mineHolder;
    }

    @Override
    protected boolean isBindEventBus() {
        // Returning true makes the base class register this fragment on the event bus; with false,
        // none of the @Subscribe methods would ever be called.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        // The null check covers events that arrive before the base class has asked for the content
        // holder.
        if (mineHolder != null)
            mineHolder.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInsertTeacher(InsertTeacherEvent insertTeacherEvent) {
        if (mineHolder != null)
            mineHolder.onInsertTeacher(insertTeacherEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteClassEvent(LogoutClassEvent event) {
        if (mineHolder != null)
            mineHolder.onDeleteClassEvent(event);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetWorkTime(SetWorkTimeEvent event) {
        if (mineHolder != null)
            mineHolder.onSetWorkTime(event);
    }

    //修改头像消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeHead(ChangeHeadEvent changeHeadEvent) {
        // A changed head image is picked up by reloading the holder's whole user info.
        mineHolder.loadUserInfo();
    }

    //切换了身份
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchId(SwitchIdEvent switchIdEvent) {
        // Only a switch that actually happened reloads the user info; a SwitchIdEvent whose
        // isSwitchId is false is ignored.
        if (switchIdEvent.isSwitchId()) {
            mineHolder.loadUserInfo();
        }
    }


}
