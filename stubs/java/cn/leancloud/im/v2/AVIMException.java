// Stand-in for LeanCloud IM's AVIMException (cn.leancloud.im.v2), not served by Maven Central.
package cn.leancloud.im.v2;

import cn.leancloud.AVException;

public class AVIMException extends AVException {

    /** The client is not open. */
    public static final int CLIENT_NOT_OPEN = 4109;
    /** The conversation does not exist. */
    public static final int CONVERSATION_NOT_FOUND = 4401;
    /** The client is not a member of the conversation. */
    public static final int NOT_A_MEMBER = 4313;
    /** The message cannot be sent (empty or its file is missing). */
    public static final int INVALID_MESSAGE = 4315;
    /** The arguments are missing or wrong. */
    public static final int INVALID_ARGUMENT = 9100;

    public AVIMException(int code, String message) {
        super(code, message);
    }

    @Override
    public String toString() {
        return "AVIMException{code=" + getCode() + ", message=" + getMessage() + "}";
    }
}
