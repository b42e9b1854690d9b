package com.ixsalio.http.model;

/**
 * 聊天室状态
 */
public class CheckChatRoomBean extends ReturnCodeBean<CheckChatRoomBean.DataBean> {

    public static class DataBean {
        /**
         * An unset boolean field is false, so a missing flag reads as not muted.
         */
        private boolean forbidden; // 是否全员禁言

        public boolean isForbidden() {
            return forbidden;
        }
    }
}
