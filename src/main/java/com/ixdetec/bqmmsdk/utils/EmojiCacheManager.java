package com.ixdetec.bqmmsdk.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存中的表情图片缓存与 GIF 缓存, 按表情包 guid 分组
 */
public class EmojiCacheManager {

    private static final EmojiCacheManager instance = new EmojiCacheManager();

    private final Map<String, Map<String, Object>> emojiCache = new HashMap<>();
    private final Map<String, Map<String, Object>> gifCache = new HashMap<>();

    public static EmojiCacheManager getInstance() {
        return instance;
    }

    /**
     * 某个表情包的图片缓存(表情编码 -> 图片)
     */
    public synchronized Map<String, Object> cache(String guid) {
        return group(emojiCache, guid);
    }

    public synchronized Map<String, Object> gifCache(String guid) {
        return group(gifCache, guid);
    }

    public synchronized void clearCache(String guid) {
        emojiCache.remove(guid);
    }

    public synchronized void clearGifCache(String guid) {
        gifCache.remove(guid);
    }

    private static Map<String, Object> group(Map<String, Map<String, Object>> caches, String guid) {
        Map<String, Object> map = caches.get(guid);
        if (map == null) {
            map = new HashMap<>();
            caches.put(guid, map);
        }
        return map;
    }
}
