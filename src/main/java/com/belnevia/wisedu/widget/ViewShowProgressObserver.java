/*
 * Single-method listener through which pull-to-refresh progress is pushed to implementers.
 */
package com.belnevia.wisedu.widget;

/**
 * 下拉进度观察者：progress 为当前下拉距离，max 为触发刷新的距离
 */
public interface ViewShowProgressObserver {
    void onProgress(int progress, int max);
}
