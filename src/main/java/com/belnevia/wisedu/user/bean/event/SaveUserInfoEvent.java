package com.belnevia.wisedu.user.bean.event;

/**
 * 缓存userInfo到本地库
 */
public class SaveUserInfoEvent {
}
