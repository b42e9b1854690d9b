// Stand-in for LeanCloud IM's AVIMMessageManager (cn.leancloud.im.v2), not served by Maven Central.
package cn.leancloud.im.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Where delivered messages go: the handlers registered for the message's class and for each of
 * its super classes, else the default handler.
 */
public class AVIMMessageManager {

    private static final Map<Class<?>, List<MessageHandler<?>>> HANDLERS = new LinkedHashMap<>();
    private static MessageHandler<?> defaultHandler;
    private static AVIMConversationEventHandler conversationEventHandler;

    public static synchronized void registerDefaultMessageHandler(MessageHandler<?> handler) {
        defaultHandler = handler;
    }

    public static synchronized void registerMessageHandler(Class<? extends AVIMMessage> clazz, MessageHandler<?> handler) {
        List<MessageHandler<?>> handlers = HANDLERS.get(clazz);
        if (handlers == null) {
            handlers = new ArrayList<>();
            HANDLERS.put(clazz, handlers);
        }
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static synchronized void unregisterMessageHandler(Class<? extends AVIMMessage> clazz, MessageHandler<?> handler) {
        List<MessageHandler<?>> handlers = HANDLERS.get(clazz);
        if (handlers != null) {
            handlers.remove(handler);
        }
    }

    public static synchronized void setConversationEventHandler(AVIMConversationEventHandler handler) {
        conversationEventHandler = handler;
    }

    static synchronized AVIMConversationEventHandler getConversationEventHandler() {
        return conversationEventHandler;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void dispatch(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        List<MessageHandler> targets = new ArrayList<>();
        synchronized (AVIMMessageManager.class) {
            for (Class<?> c = message.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                List<MessageHandler<?>> handlers = HANDLERS.get(c);
                if (handlers != null) {
                    targets.addAll(handlers);
                }
            }
            if (targets.isEmpty() && defaultHandler != null) {
                targets.add(defaultHandler);
            }
        }
        for (MessageHandler handler : targets) {
            handler.onMessage(message, conversation, client);
        }
    }
}
