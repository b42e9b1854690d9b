package com.belnevia.sdk.utils;

import java.util.List;

/**
 * List 工具
 */
public class ListUtils {

    /**
     * list 为 null 或没有元素
     */
    public static boolean isEmpty(List<?> list) {
        // Null counts as empty, so one call covers both cases.
        return list == null || list.isEmpty();
    }
}
