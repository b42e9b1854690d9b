package com.belnevia.wisedu.user.bean.event;

/**
 * 选择图片事件
 */
public class ChoosePicEvent {
}
