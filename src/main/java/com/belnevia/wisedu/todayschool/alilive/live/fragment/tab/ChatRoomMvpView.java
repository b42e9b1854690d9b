/*
 * Callbacks a chat room view implements: it receives the hands-up status and hears of connection
 * errors or failures.
 */
package com.belnevia.wisedu.todayschool.alilive.live.fragment.tab;

import com.belnevia.wisedu.plus.base.IBaseView;
import com.ixsalio.http.model.IsHandsUpStatus;

public interface ChatRoomMvpView extends IBaseView {
    void showIsHandsStatusData(IsHandsUpStatus isHandsUpStatus);

    void onConnectErr(String msg);
    void onConnectFail();
}
