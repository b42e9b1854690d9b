package com.belnevia.wisedu.plus.ui.newmsgnotice;

import androidx.annotation.NonNull;

import com.belnevia.wisedu.plus.base.BasePresenter;
import com.belnevia.wisedu.plus.model.MsgNoticeState;

/**
 * Presenter for the notice settings screen; both calls currently return without doing anything.
 */
public class NewMsgNoticePresenter extends BasePresenter<NewMsgNoticeContract.View> implements NewMsgNoticeContract.Presenter {

    public NewMsgNoticePresenter(@NonNull NewMsgNoticeContract.View view) {
        // Stored as the base view for BasePresenter.
        this.mBaseView = view;
    }

    @Override
    public void getMsgNoticeState() {
    }

    @Override
    public void setMsgNoticeState(MsgNoticeState msgNoticeState) {
    }
}
