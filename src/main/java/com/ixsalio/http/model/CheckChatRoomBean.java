package com.ixsalio.http.model;

/**
 * 聊天室状态
 */
public class CheckChatRoomBean {

    private int returnCode;
    private String msg;
    private DataBean data;

    public int getReturnCode() {
        return returnCode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean forbidden; // 是否全员禁言

        public boolean isForbidden() {
            return forbidden;
        }
    }
}
