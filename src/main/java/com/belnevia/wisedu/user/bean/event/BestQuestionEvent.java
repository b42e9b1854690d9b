package com.belnevia.wisedu.user.bean.event;

/**
 * 最佳答案了，刷新列表
 */
public class BestQuestionEvent {
}
