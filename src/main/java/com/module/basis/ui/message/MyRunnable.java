package com.module.basis.ui.message;

import java.io.Serializable;

/**
 * 可序列化的 Runnable，用作消息框按钮的回调。
 */
public interface MyRunnable extends Serializable, Runnable {
	
}
