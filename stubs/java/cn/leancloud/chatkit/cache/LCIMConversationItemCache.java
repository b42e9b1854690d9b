// Stand-in for cn.leancloud.chatkit.cache.LCIMConversationItemCache of LeanCloud ChatKit (not served):
// the ids of the conversations opened, most recent first, in memory.
package cn.leancloud.chatkit.cache;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LCIMConversationItemCache {

    private static final LCIMConversationItemCache INSTANCE = new LCIMConversationItemCache();
    private final LinkedList<String> conversationIds = new LinkedList<>();

    public static LCIMConversationItemCache getInstance() {
        return INSTANCE;
    }

    public synchronized void insertConversation(String conversationId) {
        if (conversationId == null) {
            return;
        }
        conversationIds.remove(conversationId);
        conversationIds.addFirst(conversationId);
    }

    /** 打开过的会话 id，最近的在前 */
    public synchronized List<String> getSortedConversationList() {
        return new ArrayList<>(conversationIds);
    }
}
