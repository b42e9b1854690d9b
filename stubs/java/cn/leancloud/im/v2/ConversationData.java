// Part of the LeanCloud IM stand-in (cn.leancloud.im.v2): what the IM server keeps about one
// conversation, shared by the conversation objects of every client in this process.
package cn.leancloud.im.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ConversationData {
    final String id;
    final int type;
    final long createdAt = System.currentTimeMillis();
    String name;
    String creator;
    final Set<String> members = new LinkedHashSet<>();
    final Map<String, Object> attributes = new HashMap<>();
    final List<AVIMMessage> messages = new ArrayList<>();
    final Map<String, Integer> unread = new HashMap<>();

    ConversationData(String id, int type) {
        this.id = id;
        this.type = type;
    }

    boolean isTransient() {
        return type == AVIMConversation.CONV_TYPE_TRANSIENT;
    }

    AVIMMessage lastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
