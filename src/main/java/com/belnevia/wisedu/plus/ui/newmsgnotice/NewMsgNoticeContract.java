/*
 * Pairs the view and presenter interfaces of the new-message notice screen. The presenter loads or
 * stores the notice state, and the view either shows that state or acknowledges a save.
 */
package com.belnevia.wisedu.plus.ui.newmsgnotice;

import com.belnevia.wisedu.plus.base.IBasePresenter;
import com.belnevia.wisedu.plus.base.IBaseView;
import com.belnevia.wisedu.plus.model.MsgNoticeState;

interface NewMsgNoticeContract {
    interface View extends IBaseView {
        void showMsgNoticeState(MsgNoticeState msgNoticeState);

        void setMsgNoticeStateSuccess();
    }

    interface Presenter extends IBasePresenter<View> {
        void getMsgNoticeState();

        void setMsgNoticeState(MsgNoticeState msgNoticeState);
    }
}
