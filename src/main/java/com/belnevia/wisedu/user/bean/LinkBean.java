package com.belnevia.wisedu.user.bean;

import java.io.Serializable;

/**
 * 收藏的动态中附带的链接(随所在对象一起序列化)
 */
public class LinkBean implements Serializable {
}
