/*
 * Defines the three tabs under the live room, each with a fixed index, a title and a layout id.
 * fromTabIndex turns a stored index back into a tab, returning null for an index that no tab has.
 */
package com.belnevia.wisedu.todayschool.alilive.live.fragment.tab;

import com.belnevia.wisedu.R;

/**
 * 直播间下方的tab页：标题和页面布局
 * 页面布局中的&lt;fragment&gt;由Activity的FragmentManager管理，LiveActivity按id查找
 */
public enum ChatRoomTab {
    QUESTION(0, "练习", R.layout.chat_room_tab_question),
    MESSAGE(1, "聊天", R.layout.chat_room_tab_message),
    ASK(2, "提问", R.layout.chat_room_tab_ask);

    public final int tabIndex;
    public final String title;
    public final int layoutId;

    ChatRoomTab(int tabIndex, String title, int layoutId) {
        this.tabIndex = tabIndex;
        this.title = title;
        this.layoutId = layoutId;
    }

    /**
     * Looks up by the tabIndex field, not by ordinal, so the lookup stays right even if
     * declaration order changes.
     */
    public static ChatRoomTab fromTabIndex(int tabIndex) {
        for (ChatRoomTab tab : values()) {
            if (tab.tabIndex == tabIndex) {
                return tab;
            }
        }
        return null;
    }
}
