/*
 * Reads and writes the switch state through the shared-preference cache and answers the view
 * synchronously on the same call. The voice flag is stored both inside the joined string and under
 * its own im_notice key, and loading reads voice only from that separate key.
 */
package com.belnevia.wisedu.plus.ui.newmsgnotice;

import androidx.annotation.NonNull;

import com.belnevia.wisedu.campus.manager.CacheFactory;
import com.belnevia.wisedu.plus.base.BasePresenter;
import com.belnevia.wisedu.plus.model.MsgNoticeState;

/**
 * Presenter for the notice settings screen; the switch state is kept on the device as six 0/1
 * flags (stranger info, focus, stranger, tribe, voice, tribe voice).
 */
public class NewMsgNoticePresenter extends BasePresenter<NewMsgNoticeContract.View> implements NewMsgNoticeContract.Presenter {

    public NewMsgNoticePresenter(@NonNull NewMsgNoticeContract.View view) {
        this.mBaseView = view;
    }

    private static final String MSG_NOTICE_STATE = "msg_notice_state";

    @Override
    public void getMsgNoticeState() {
        boolean voice = CacheFactory.loadSpCache("im_notice", boolean.class, false);
        // The default string turns the first four flags on and both voice flags off on first run.
        // Only an exact "1" counts as on, and the fifth field is never read.
        String[] f = CacheFactory.loadSpCache(MSG_NOTICE_STATE, String.class, "1,1,1,1,0,0").split(",");
        mBaseView.showMsgNoticeState(new MsgNoticeState("1".equals(f[0]), "1".equals(f[1]),
                "1".equals(f[2]), "1".equals(f[3]), voice, "1".equals(f[5])));
    }

    @Override
    public void setMsgNoticeState(MsgNoticeState s) {
        // Writes the six getter values joined with commas in the same order that getMsgNoticeState
        // splits them.
        CacheFactory.refresSpCache(MSG_NOTICE_STATE, String.class, s.getStrangerInfo() + "," + s.getFocusMsg() + ","
                + s.getStrangerMsg() + "," + s.getTribeMsg() + "," + s.getVoice() + "," + s.getTribeVoice());
        // Mirrors voice into im_notice, the key that both loading here and the fragment's initData
        // read.
        CacheFactory.refresSpCache("im_notice", boolean.class, s.getVoice() > 0);
        mBaseView.setMsgNoticeStateSuccess();
    }
}
