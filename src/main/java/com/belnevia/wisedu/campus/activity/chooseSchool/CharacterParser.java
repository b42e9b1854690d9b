/*
 * Eagerly created singleton that wraps a pinyin4j output format set to lowercase without tone
 * marks. getSelling walks a string one char at a time and replaces each Chinese character with its
 * first listed reading.
 */
package com.belnevia.wisedu.campus.activity.chooseSchool;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class CharacterParser {

    private static CharacterParser characterParser = new CharacterParser();

    private final HanyuPinyinOutputFormat format;

    public static CharacterParser getInstance() {
        return characterParser;
    }

    private CharacterParser() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // The v-char type is left at the library default, which spells ü as u:.
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * 把一个词转成拼音，汉字取第一个读音，其它字符原样保留
     *
     * @param chs 要转换的词
     * @return 拼音(小写，无声调)
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        if (chs == null) {
            return "";
        }
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            // pinyin4j returns null for characters that are not Chinese, so they fall to the else
            // branch and are kept.
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // 格式固定，不会发生
            }
            if (pinyins != null && pinyins.length > 0) {
                buffer.append(pinyins[0]);
            } else {
                // Kept unchanged, including case, e.g. 北京A1 becomes beijingA1.
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
