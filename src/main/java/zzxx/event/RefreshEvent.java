package zzxx.event;

/**
 * 学习记录有变化，通知“我的”页面刷新
 */
public class RefreshEvent {
}
