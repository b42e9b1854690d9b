/*
 * Sums the unread counts of the conversations held in the chat kit's local conversation cache and
 * posts the total as a RefreshMsgEvent on the default EventBus.
 */
package com.belnevia.wisedu.campus.im;

import com.belnevia.wisedu.todayschool.event.RefreshMsgEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.cache.LCIMConversationItemCache;
import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMConversation;

/**
 * 即时通讯辅助
 */
public class IMHelper {

    /**
     * 刷新全局未读消息：统计所有会话的未读数，通知消息页和首页角标
     */
    public static void refreshGlobalUnReadMsg() {
        int count = 0;
        AVIMClient client = LCChatKit.getInstance().getClient();
        // Without a client no conversations are read, and a count of 0 is still posted.
        if (client != null) {
            List<String> conversationIds = LCIMConversationItemCache.getInstance().getSortedConversationList();
            for (String conversationId : conversationIds) {
                AVIMConversation conversation = client.getConversation(conversationId);
                // Ids whose conversation the client cannot return add nothing to the total.
                if (conversation != null) {
                    count += conversation.getUnreadMessagesCount();
                }
            }
        }
        EventBus.getDefault().post(new RefreshMsgEvent(count));
    }
}
