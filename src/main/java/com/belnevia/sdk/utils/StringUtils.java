/*
 * Single null-safe emptiness test for any CharSequence, including StringBuilder.
 */
package com.belnevia.sdk.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 字符串为 null 或长度为 0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
