/*
 * Checks whether input is a simple mobile number: a 1 followed by exactly ten digits.
 */
package com.belnevia.wisedu.plus.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtils {

    /**
     * 简单手机号：1 开头的 11 位数字
     */
    public static final String REGEX_MOBILE_SIMPLE = "^[1]\\d{10}$";

    private RegexUtils() {
    }

    public static boolean isMobileSimple(String input) {
        // Null or empty input is rejected before matching. Twelve digits, or a number starting
        // with 2, also fail.
        return !TextUtils.isEmpty(input) && Pattern.matches(REGEX_MOBILE_SIMPLE, input);
    }
}
