package com.belnevia.wisedu.user.bean;

import java.io.Serializable;

/**
 * 动态中附带的海报卡片(随所在对象一起序列化)
 */
public class PosterCard implements Serializable {
}
