/*
 * Single static helper that lets callers treat null and zero-length object arrays the same way
 * before iterating.
 */
package com.belnevia.sdk.utils;

/**
 * 数组工具
 */
public class ArrayUtils {

    /**
     * 数组为 null 或长度为 0
     */
    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }
}
