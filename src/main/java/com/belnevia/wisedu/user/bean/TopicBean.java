package com.belnevia.wisedu.user.bean;

import java.io.Serializable;

/**
 * 动态所属的话题(随所在对象一起序列化)
 */
public class TopicBean implements Serializable {
}
