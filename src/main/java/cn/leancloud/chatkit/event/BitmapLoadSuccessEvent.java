package cn.leancloud.chatkit.event;

/**
 * 通知消息图片已经加载完成了
 */
public class BitmapLoadSuccessEvent {
}
