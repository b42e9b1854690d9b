/*
 * Orders SortModel entries for the school list: an entry whose sortLetters is "#" goes after every
 * other entry, and the rest compare by sortLetters and then by pinyin.
 */
package com.belnevia.wisedu.campus.activity.chooseSchool;

import java.util.Comparator;

/**
 * 按首字母、再按拼音排序，"#"排在最后
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.sortLetters);
        boolean other2 = "#".equals(o2.sortLetters);
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int result = compareText(o1.sortLetters, o2.sortLetters);
        if (result == 0) {
            result = compareText(o1.pinyin, o2.pinyin);
        }
        return result;
    }

    /**
     * Null-tolerant String comparison: a null sorts before any non-null value, and two nulls tie.
     */
    private static int compareText(String s1, String s2) {
        if (s1 == null) {
            return s2 == null ? 0 : -1;
        }
        return s2 == null ? 1 : s1.compareTo(s2);
    }
}
