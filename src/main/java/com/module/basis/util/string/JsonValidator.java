/*
 * Checks that text is a JSON object or array. After trimming, the text must have matching outer
 * brackets, so a bare value such as 123 is rejected before fastjson even tries to parse it, and a
 * parse exception also gives false.
 */
package com.module.basis.util.string;

import com.alibaba.fastjson.JSON;

/**
 * 校验文本是否为JSON对象或数组
 */
public class JsonValidator {

    public boolean validate(String input) {
        if (input == null) {
            return false;
        }
        String text = input.trim();
        if (!(text.startsWith("{") && text.endsWith("}")) && !(text.startsWith("[") && text.endsWith("]"))) {
            return false;
        }
        try {
            JSON.parse(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
