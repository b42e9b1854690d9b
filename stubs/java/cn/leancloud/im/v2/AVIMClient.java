// Stand-in for LeanCloud IM's AVIMClient (cn.leancloud.im.v2), not served by Maven Central.
// No IM server is reached: clients, conversations and messages are kept in memory in this
// process, and a message sent is delivered to the other members' open clients through
// AVIMMessageManager's handlers. Callbacks run on the main thread.
package cn.leancloud.im.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.leancloud.im.v2.callback.AVIMClientCallback;
import cn.leancloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AVIMClient {

    /** One client per client id. */
    private static final Map<String, AVIMClient> CLIENTS = new HashMap<>();
    /** Every conversation, by id. */
    static final Map<String, ConversationData> CONVERSATIONS = new HashMap<>();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static AVIMClientEventHandler clientEventHandler;

    private final String clientId;
    private String tag;
    private boolean open;
    private final Map<String, AVIMConversation> conversations = new HashMap<>();

    private AVIMClient(String clientId, String tag) {
        this.clientId = clientId;
        this.tag = tag;
    }

    public static AVIMClient getInstance(String clientId) {
        return getInstance(clientId, null);
    }

    /** The client of this id; the tag names the device kind for single-device login. */
    public static AVIMClient getInstance(String clientId, String tag) {
        synchronized (CLIENTS) {
            AVIMClient client = CLIENTS.get(clientId);
            if (client == null) {
                client = new AVIMClient(clientId, tag);
                CLIENTS.put(clientId, client);
            } else if (tag != null) {
                client.tag = tag;
            }
            return client;
        }
    }

    public static void setClientEventHandler(AVIMClientEventHandler handler) {
        clientEventHandler = handler;
    }

    public String getClientId() {
        return clientId;
    }

    public boolean isOpen() {
        return open;
    }

    /** Logs the client in; a client without id is refused. */
    public void open(final AVIMClientCallback callback) {
        final AVIMException error = TextUtils.isEmpty(clientId)
                ? new AVIMException(AVIMException.INVALID_ARGUMENT, "clientId is empty") : null;
        if (error == null) {
            open = true;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.done(AVIMClient.this, error);
                }
            }
        });
    }

    /** Logs the client out; it gets no more messages until opened again. */
    public void close(final AVIMClientCallback callback) {
        open = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.done(AVIMClient.this, null);
                }
            }
        });
    }

    public AVIMConversation getConversation(String conversationId) {
        return getConversation(conversationId, AVIMConversation.CONV_TYPE_NORMAL);
    }

    /**
     * This client's object for a conversation: a chat room for CONV_TYPE_TRANSIENT, a temporary
     * conversation for CONV_TYPE_TEMPORARY. A conversation that exists keeps its own type.
     */
    public AVIMConversation getConversation(String conversationId, int convType) {
        if (conversationId == null) {
            return null;
        }
        synchronized (CONVERSATIONS) {
            AVIMConversation conversation = conversations.get(conversationId);
            if (conversation != null) {
                return conversation;
            }
            ConversationData data = CONVERSATIONS.get(conversationId);
            int type = data != null ? data.type : convType;
            if (type == AVIMConversation.CONV_TYPE_TRANSIENT) {
                conversation = new AVIMChatRoom(this, conversationId, type);
            } else if (type == AVIMConversation.CONV_TYPE_TEMPORARY) {
                conversation = new AVIMTemporaryConversation(this, conversationId, type);
            } else {
                conversation = new AVIMConversation(this, conversationId, type);
            }
            conversations.put(conversationId, conversation);
            return conversation;
        }
    }

    /**
     * Creates a conversation of this client and the members. With isUnique, an existing normal
     * conversation of exactly these members is answered instead.
     */
    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   boolean isTransient, boolean isUnique, final AVIMConversationCreatedCallback callback) {
        if (!open) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.done(null, new AVIMException(AVIMException.CLIENT_NOT_OPEN, "client is not open"));
                }
            });
            return;
        }
        ConversationData found = null;
        synchronized (CONVERSATIONS) {
            Set<String> wanted = new HashSet<>(members);
            wanted.add(clientId);
            if (isUnique && !isTransient) {
                for (ConversationData data : CONVERSATIONS.values()) {
                    if (data.type == AVIMConversation.CONV_TYPE_NORMAL && data.members.equals(wanted)) {
                        found = data;
                        break;
                    }
                }
            }
            if (found == null) {
                found = new ConversationData(UUID.randomUUID().toString().replace("-", "").substring(0, 24),
                        isTransient ? AVIMConversation.CONV_TYPE_TRANSIENT : AVIMConversation.CONV_TYPE_NORMAL);
                found.name = name;
                found.creator = clientId;
                if (attributes != null) {
                    found.attributes.putAll(attributes);
                }
                found.members.addAll(isTransient ? Collections.singleton(clientId) : wanted);
                CONVERSATIONS.put(found.id, found);
            }
        }
        final AVIMConversation conversation = getConversation(found.id);
        post(new Runnable() {
            @Override
            public void run() {
                callback.done(conversation, null);
            }
        });
    }

    /**
     * The IM server's side, as the school's backend does it when it makes a chat group: a new
     * conversation of this id, name and members, in place of any earlier one.
     */
    public static void createServerConversation(String conversationId, String name, Collection<String> members) {
        ConversationData data = new ConversationData(conversationId, AVIMConversation.CONV_TYPE_NORMAL);
        data.name = name;
        data.members.addAll(members);
        synchronized (CONVERSATIONS) {
            CONVERSATIONS.put(conversationId, data);
        }
    }

    /**
     * The same client id logs in on another device: this client is closed and the client event
     * handler is told with code 4111.
     */
    public static void loginOnOtherDevice(String clientId) {
        final AVIMClient client;
        synchronized (CLIENTS) {
            client = CLIENTS.get(clientId);
        }
        if (client == null || !client.open) {
            return;
        }
        client.open = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (clientEventHandler != null) {
                    clientEventHandler.onClientOffline(client, 4111);
                }
            }
        });
    }

    /** The open client of a member, or null. */
    static AVIMClient openClient(String clientId) {
        synchronized (CLIENTS) {
            AVIMClient client = CLIENTS.get(clientId);
            return client != null && client.open ? client : null;
        }
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
