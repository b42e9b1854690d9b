package com.module.basis.comm;

/**
 * 日志打印相关api
 */
public interface LogComm {

    /**
     * 是否为调试模式
     *
     * @return 是否为调试模式
     */
    boolean isDebug();

    /**
     * 日志信息
     *
     * @param msg 日志信息
     */
    void i(String msg);
}
