/*
 * Builds a name-to-drawable map by pairing the emoji_name string array with the emoji_id resource
 * array, index by index. Every call reads both arrays from resources again and returns a new
 * HashMap.
 */
package com.belnevia.wisedu.user.utils;

import android.content.res.TypedArray;

import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;

import java.util.HashMap;
import java.util.Map;

public class EmojiUtil {

    public static Map<String, Integer> getEmojiMap() {
        Map<String, Integer> emojiMap = new HashMap<>();
        String[] names = getEmojiNames();
        int[] ids = getEmojiResourceIds();
        // If either array is empty, the map stays empty. Otherwise only the first min(lengths)
        // pairs are used, so 10 names and 8 ids give 8 entries. A repeated name keeps the id from
        // its later index.
        if (names.length > 0 && ids.length > 0) {
            int min = Math.min(names.length, ids.length);
            for (int i = 0; i < min; i++) {
                emojiMap.put(names[i], ids[i]);
            }
        }
        return emojiMap;
    }

    private static int[] getEmojiResourceIds() {
        TypedArray array = UIUtils.getResources().obtainTypedArray(R.array.emoji_id);
        int length = array.length();
        int[] emojiId = new int[length];
        for (int i = 0; i < length; i++) {
            // An entry that is not a resource reference yields the default 0.
            emojiId[i] = array.getResourceId(i, 0);
        }
        // recycle returns the TypedArray to the framework, and the array must not be read
        // afterwards. That is why every id is copied out first.
        array.recycle();
        return emojiId;
    }

    public static String[] getEmojiNames() {
        return UIUtils.getResources().getStringArray(R.array.emoji_name);
    }
}
