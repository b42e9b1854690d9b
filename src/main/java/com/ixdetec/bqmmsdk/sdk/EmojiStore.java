/*
 * In-memory singleton store of packages and their emojis, keyed by package guid. All methods are
 * synchronized on the instance. Lists are copied on the way in and on the way out, so callers
 * never share the stored lists. LinkedHashMap keeps packages in first-save order.
 */
package com.ixdetec.bqmmsdk.sdk;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地表情包与表情; 文字表情(可按文字插入的表情)单独索引
 */
public class EmojiStore {

    private static final EmojiStore instance = new EmojiStore();

    private final Map<String, EmojiPackage> packages = new LinkedHashMap<>();
    private final Map<String, List<Emoji>> emojis = new LinkedHashMap<>();
    private final Map<String, List<Emoji>> textEmojis = new LinkedHashMap<>();

    public static EmojiStore getInstance() {
        return instance;
    }

    /**
     * 保存一个表情包及其表情, 小表情包的表情同时加入文字表情索引
     */
    public synchronized void savePackage(EmojiPackage emojiPackage, List<Emoji> list) {
        // Saving an existing guid replaces its value, but LinkedHashMap keeps the package's
        // original position.
        packages.put(emojiPackage.getGuid(), emojiPackage);
        emojis.put(emojiPackage.getGuid(), new ArrayList<>(list));
        if (emojiPackage.is_emoji()) {
            // When the package is not a small-emoji package, any text entry left from an earlier
            // save under this guid stays in place.
            textEmojis.put(emojiPackage.getGuid(), new ArrayList<>(list));
        }
    }

    public synchronized List<EmojiPackage> getPackages() {
        return new ArrayList<>(packages.values());
    }

    public synchronized List<Emoji> getEmojisByGuid(String guid) {
        List<Emoji> list = emojis.get(guid);
        // An unknown guid gives an empty list, never null.
        return list == null ? new ArrayList<Emoji>() : new ArrayList<>(list);
    }

    public synchronized void removeTextEmojis(String guid) {
        textEmojis.remove(guid);
    }

    /**
     * The text-emoji index is left as it is; its entries are removed only through
     * removeTextEmojis.
     */
    public synchronized void removePackage(String guid) {
        packages.remove(guid);
        emojis.remove(guid);
    }
}
