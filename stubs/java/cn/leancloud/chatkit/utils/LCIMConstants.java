// Stand-in for cn.leancloud.chatkit.utils.LCIMConstants of LeanCloud ChatKit (not served): the chat screen's extras.
package cn.leancloud.chatkit.utils;

public class LCIMConstants {
    /** 单聊对方的 id */
    public static final String PEER_ID = "peer_id";
    /** 会话 id */
    public static final String CONVERSATION_ID = "conversation_id";
}
