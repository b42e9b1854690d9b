package com.module.basis.comm;

/**
 * 线程操作相关api
 */
public interface WorkComm {
    /**
     * 在线程中执行任务
     *
     * @param runnable 多线程实例
     */
    void runThread(Runnable runnable);
}
