package com.belnevia.wisedu.user.bean.event;

/**
 * 关闭浮标按钮
 */
public class CloseFloatBtnEvent {
}
