/*
 * A presenter typed to ChatRoomMvpView. It declares only a logging tag, so all of its behaviour
 * comes from BasePresenter.
 */
package com.belnevia.wisedu.todayschool.alilive.live;

import com.belnevia.wisedu.plus.base.BasePresenter;
import com.belnevia.wisedu.todayschool.alilive.live.fragment.tab.ChatRoomMvpView;

public class ChatRoomPresenter extends BasePresenter<ChatRoomMvpView> {
    private static final String TAG = "ChatRoomPresenter";

}
