// Stand-in for LeanCloud IM's AVIMConversation (cn.leancloud.im.v2), not served by Maven Central.
// One client's view of a conversation kept in memory (see AVIMClient).
package cn.leancloud.im.v2;

import cn.leancloud.im.v2.callback.AVIMConversationCallback;
import cn.leancloud.im.v2.callback.AVIMMessagesQueryCallback;
import cn.leancloud.im.v2.messages.AVIMImageMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Unlike LeanCloud's class, which talks to the IM server, this stub keeps its state in the
 * in-process ConversationData of AVIMClient.CONVERSATIONS and works on it under that map's lock.
 * That state is shared by every client in the process and lost when the process ends. Answers and
 * events are posted to the main thread.
 */
public class AVIMConversation {

    public static final int CONV_TYPE_NORMAL = 1;
    public static final int CONV_TYPE_TRANSIENT = 2;
    public static final int CONV_TYPE_SYSTEM = 3;
    public static final int CONV_TYPE_TEMPORARY = 4;

    final AVIMClient client;
    final String conversationId;
    final int type;

    AVIMConversation(AVIMClient client, String conversationId, int type) {
        this.client = client;
        this.conversationId = conversationId;
        this.type = type;
    }

    public String getConversationId() {
        return conversationId;
    }

    public AVIMClient getClient() {
        return client;
    }

    public boolean isTransient() {
        ConversationData data = data();
        return data != null ? data.isTransient() : type == CONV_TYPE_TRANSIENT;
    }

    public String getName() {
        ConversationData data = data();
        return data == null ? null : data.name;
    }

    public String getCreator() {
        ConversationData data = data();
        return data == null ? null : data.creator;
    }

    public List<String> getMembers() {
        synchronized (AVIMClient.CONVERSATIONS) {
            ConversationData data = data();
            return data == null ? new ArrayList<String>() : new ArrayList<>(data.members);
        }
    }

    public Object getAttribute(String key) {
        ConversationData data = data();
        return data == null ? null : data.attributes.get(key);
    }

    public Date getCreatedAt() {
        ConversationData data = data();
        return data == null ? null : new Date(data.createdAt);
    }

    public AVIMMessage getLastMessage() {
        synchronized (AVIMClient.CONVERSATIONS) {
            ConversationData data = data();
            return data == null ? null : data.lastMessage();
        }
    }

    public Date getLastMessageAt() {
        AVIMMessage last = getLastMessage();
        return last == null ? null : new Date(last.timestamp);
    }

    /** Messages this client has not read yet. */
    public int getUnreadMessagesCount() {
        synchronized (AVIMClient.CONVERSATIONS) {
            ConversationData data = data();
            Integer count = data == null ? null : data.unread.get(client.getClientId());
            return count == null ? 0 : count;
        }
    }

    /** Marks every message read for this client. */
    public void read() {
        boolean changed;
        synchronized (AVIMClient.CONVERSATIONS) {
            ConversationData data = data();
            Integer count = data == null ? null : data.unread.remove(client.getClientId());
            changed = count != null && count > 0;
        }
        if (changed) {
            AVIMClient.post(new Runnable() {
                @Override
                public void run() {
                    AVIMConversationEventHandler handler = AVIMMessageManager.getConversationEventHandler();
                    if (handler != null) {
                        handler.onUnreadMessagesCountUpdated(client, AVIMConversation.this);
                    }
                }
            });
        }
    }

    /** This client becomes a member; a conversation not known yet is created by the first join. */
    public void join(final AVIMConversationCallback callback) {
        if (!client.isOpen()) {
            answer(callback, new AVIMException(AVIMException.CLIENT_NOT_OPEN, "client is not open"));
            return;
        }
        final List<String> others;
        synchronized (AVIMClient.CONVERSATIONS) {
            ConversationData data = data();
            if (data == null) {
                data = new ConversationData(conversationId, type);
                data.creator = client.getClientId();
                AVIMClient.CONVERSATIONS.put(conversationId, data);
            }
            if (!data.members.add(client.getClientId())) {
                others = Collections.emptyList();
            } else {
                others = new ArrayList<>(data.members);
                others.remove(client.getClientId());
            }
        }
        answer(callback, null);
        notifyMembers(others, true);
    }

    /** This client stops being a member. */
    public void quit(final AVIMConversationCallback callback) {
        final List<String> others;
        synchronized (AVIMClient.CONVERSATIONS) {
            ConversationData data = data();
            if (data == null || !data.members.remove(client.getClientId())) {
                others = null;
            } else {
                data.unread.remove(client.getClientId());
                others = new ArrayList<>(data.members);
            }
        }
        if (others == null) {
            answer(callback, new AVIMException(AVIMException.NOT_A_MEMBER, "not a member of " + conversationId));
            return;
        }
        answer(callback, null);
        notifyMembers(others, false);
    }

    /**
     * Sends a message from this client: it is stored, answered to the callback, then delivered to
     * the other members' open clients. The sender must be open and a member.
     */
    public void sendMessage(final AVIMMessage message, final AVIMConversationCallback callback) {
        AVIMException error = null;
        final List<String> receivers = new ArrayList<>();
        synchronized (AVIMClient.CONVERSATIONS) {
            ConversationData data = data();
            if (!client.isOpen()) {
                error = new AVIMException(AVIMException.CLIENT_NOT_OPEN, "client is not open");
            } else if (data == null) {
                error = new AVIMException(AVIMException.CONVERSATION_NOT_FOUND, "no conversation " + conversationId);
            } else if (!data.members.contains(client.getClientId())) {
                error = new AVIMException(AVIMException.NOT_A_MEMBER, "not a member of " + conversationId);
            } else if (message == null || (message instanceof AVIMImageMessage
                    ? !((AVIMImageMessage) message).isReady() : message.getContent() == null)) {
                error = new AVIMException(AVIMException.INVALID_MESSAGE, "nothing to send");
            } else {
                if (message instanceof AVIMImageMessage) {
                    ((AVIMImageMessage) message).upload();
                }
                // Sender, conversation id and message id are set locally here, whereas LeanCloud
                // takes them from the server's acknowledgement.
                message.from = client.getClientId();
                message.conversationId = conversationId;
                message.messageId = UUID.randomUUID().toString().replace("-", "");
                AVIMMessage last = data.lastMessage();
                // The server stamps messages in LeanCloud; here the local clock is used, kept
                // strictly after the last message so that order holds. For example, a last message
                // at 1000 and a clock at 990 give 1001.
                message.timestamp = Math.max(System.currentTimeMillis(), last == null ? 0 : last.timestamp + 1);
                data.messages.add(message);
                for (String member : data.members) {
                    if (!member.equals(client.getClientId())) {
                        receivers.add(member);
                        if (!data.isTransient()) {
                            Integer count = data.unread.get(member);
                            data.unread.put(member, count == null ? 1 : count + 1);
                        }
                    }
                }
            }
        }
        answer(callback, error);
        if (error != null) {
            return;
        }
        final boolean countUnread = !isTransient();
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                // Only receivers whose client is open in this process at this moment get the
                // message. A member who opens later is never delivered it and finds it only
                // through queryMessages and the unread count, unlike the LeanCloud server, which
                // delivers missed messages on reconnect.
                for (String member : receivers) {
                    AVIMClient receiver = AVIMClient.openClient(member);
                    if (receiver == null) {
                        continue;
                    }
                    AVIMConversation conversation = receiver.getConversation(conversationId);
                    AVIMMessageManager.dispatch(message, conversation, receiver);
                    AVIMConversationEventHandler handler = AVIMMessageManager.getConversationEventHandler();
                    if (countUnread && handler != null) {
                        handler.onUnreadMessagesCountUpdated(receiver, conversation);
                    }
                }
            }
        });
    }

    /** The latest limit messages, oldest first. */
    public void queryMessages(int limit, AVIMMessagesQueryCallback callback) {
        queryMessages(null, Long.MAX_VALUE, limit, callback);
    }

    /** The limit messages sent before timestamp (and before message msgId at that time), oldest first. */
    public void queryMessages(String msgId, long timestamp, int limit, final AVIMMessagesQueryCallback callback) {
        final List<AVIMMessage> result = new ArrayList<>();
        synchronized (AVIMClient.CONVERSATIONS) {
            ConversationData data = data();
            if (data != null) {
                for (AVIMMessage message : data.messages) {
                    if (message.timestamp < timestamp
                            || (message.timestamp == timestamp && msgId != null && !msgId.equals(message.messageId))) {
                        result.add(message);
                    }
                }
            }
        }
        final List<AVIMMessage> page = result.subList(Math.max(0, result.size() - Math.max(0, limit)), result.size());
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.done(new ArrayList<>(page), null);
            }
        });
    }

    ConversationData data() {
        synchronized (AVIMClient.CONVERSATIONS) {
            return AVIMClient.CONVERSATIONS.get(conversationId);
        }
    }

    private void answer(final AVIMConversationCallback callback, final AVIMException error) {
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.done(error);
                }
            }
        });
    }

    private void notifyMembers(final List<String> members, final boolean joined) {
        if (members.isEmpty()) {
            return;
        }
        final String who = client.getClientId();
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                AVIMConversationEventHandler handler = AVIMMessageManager.getConversationEventHandler();
                if (handler == null) {
                    return;
                }
                for (String member : members) {
                    AVIMClient receiver = AVIMClient.openClient(member);
                    if (receiver == null) {
                        continue;
                    }
                    AVIMConversation conversation = receiver.getConversation(conversationId);
                    if (joined) {
                        handler.onMemberJoined(receiver, conversation, Collections.singletonList(who), who);
                    } else {
                        handler.onMemberLeft(receiver, conversation, Collections.singletonList(who), who);
                    }
                }
            }
        });
    }
}
