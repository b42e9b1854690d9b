package com.ixsalio.http.model;

/**
 * 聊天室状态
 */
public class CheckChatRoomBean {
}
