/*
 * Generic envelope with a code, a priority, a message and a typed datas payload, all read-only.
 * The class itself does nothing with priority.
 */
package com.belnevia.wisedu.plus.model;

/**
 * 应用市场(AMP)接口返回外壳，priority 决定走缓存还是网络
 */
public class WrapperAmp<T> {
    private int code;
    private int priority;
    private String message;
    private T datas;

    public int getCode() {
        return code;
    }

    public int getPriority() {
        return priority;
    }

    public String getMessage() {
        return message;
    }

    public T getDatas() {
        return datas;
    }
}
