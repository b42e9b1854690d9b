/*
 * Generic envelope whose single public field, results, holds the payload.
 */
package com.belnevia.wisedu.plus.model;

/**
 * 福利接口返回外壳
 */
public class WrapperWelfare<T> {
    public T results;
}
