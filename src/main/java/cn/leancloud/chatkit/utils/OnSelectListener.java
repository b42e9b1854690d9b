package cn.leancloud.chatkit.utils;

/**
 * 选择文本后的监听回调接口
 */
public interface OnSelectListener {

    // 返回选择的文本
    public void onTextSelected(CharSequence content);

}
