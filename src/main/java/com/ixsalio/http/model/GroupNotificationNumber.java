/*
 * Binds ReturnCodeBean's data to a record holding an unread count and an announcement id, so
 * getData returns that record typed.
 */
package com.ixsalio.http.model;

/**
 * 讨论组未读通知数
 */
public class GroupNotificationNumber extends ReturnCodeBean<GroupNotificationNumber.NotififcationData> {

    public static class NotififcationData {

        private int noRead;
        private String announcement_id;

        public int getNoRead() {
            return noRead;
        }

        public String getAnnouncement_id() {
            return announcement_id;
        }
    }
}
