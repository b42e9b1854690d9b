/*
 * Turns cache calls into CacheDao operations: values are turned into JSON text when written and
 * parsed with fastjson when read, and an empty id falls back to the DataCacheKey's own key.
 * Subclasses inherit every method; the class declares no abstract ones.
 */
package com.module.basis.system.cache.db;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.module.basis.system.cache.db.impl.CacheDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库缓存的读写入口，数据以JSON文本存放在CacheDao中；id为空时使用DataCacheKey自身的键
 */
public abstract class BaseCache {

    private static String toCacheString(Object cache) {
        // null and String values are stored as they are, so a String gets no JSON quotes; any
        // other object, such as a list of two beans, becomes one JSON array text.
        if (cache == null || cache instanceof String) {
            return (String) cache;
        }
        return JSON.toJSONString(cache);
    }

    private static String cacheKey(DataCacheKey cacheKey, String id) {
        // Both null and "" select cacheKey.getKey().
        return TextUtils.isEmpty(id) ? cacheKey.getKey() : id;
    }

    /**
     * 写入(或覆盖)cacheKey自身键下的缓存文本
     */
    public void addDataCache(DataCacheKey cacheKey, String value) {
        CacheDao.getInstance().updateOrAddCache(cacheKey, value);
    }

    /**
     * 写入(或覆盖)id下的缓存对象
     */
    public void addDataCache(DataCacheKey cacheKey, String id, Object cache) {
        CacheDao.getInstance().updateOrAddCache(cacheKey, cacheKey(cacheKey, id), toCacheString(cache));
    }

    /**
     * 只新增一条缓存，不覆盖已有的，多条缓存用readDataCache读出
     */
    public void onlyAddDataCache(DataCacheKey cacheKey, Object cache) {
        CacheDao.getInstance().addCache(cacheKey, toCacheString(cache));
    }

    /**
     * 读取cacheKey自身键下的一条有效缓存；没有有效缓存且允许使用过期数据时返回过期数据
     */
    public String getSingleDataCache(DataCacheKey cacheKey) {
        List<String> list = CacheDao.getInstance().queryCache(cacheKey, cacheKey.getKey());
        if (list != null && !list.isEmpty()) {
            // Only the first row is returned when several match.
            return list.get(0);
        }
        // Fallback applies only when usedInvalidData is set and invalidData holds a String;
        // otherwise the result is null.
        if (cacheKey.isUsedInvalidData() && cacheKey.getInvalidData() instanceof String) {
            return (String) cacheKey.getInvalidData();
        }
        return null;
    }

    /**
     * 读取一条缓存并解析为对象
     */
    public <T> T getSingleObjectDataCache(DataCacheKey cacheKey, Class<T> clazz) {
        String cache = getSingleDataCache(cacheKey);
        return TextUtils.isEmpty(cache) ? null : JSON.parseObject(cache, clazz);
    }

    /**
     * 读取id下的一条缓存(JSON数组)并解析为列表
     */
    public <T> List<T> getDataCacheByList(DataCacheKey cacheKey, String id, Class<T> clazz) {
        List<String> list = CacheDao.getInstance().queryCache(cacheKey, cacheKey(cacheKey, id));
        if (list == null || list.isEmpty()) {
            return null;
        }
        // The first row must be a JSON array; any other rows are ignored, unlike readDataCache,
        // which parses every row as one object.
        return JSON.parseArray(list.get(0), clazz);
    }

    /**
     * 读取id下的所有有效缓存，每条解析为一个对象
     */
    public <T> List<T> readDataCache(DataCacheKey cacheKey, String id, Class<T> clazz) {
        List<String> list = CacheDao.getInstance().queryCache(cacheKey, cacheKey(cacheKey, id));
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<T> result = new ArrayList<T>(list.size());
        for (String cache : list) {
            result.add(JSON.parseObject(cache, clazz));
        }
        return result;
    }

    /**
     * 删除id下的缓存
     */
    public void removeCache(DataCacheKey cacheKey, String id) {
        CacheDao.getInstance().deleteCache(cacheKey, cacheKey(cacheKey, id));
    }

    /**
     * 删除cacheKey自身键下的缓存
     */
    public void removeCache(DataCacheKey cacheKey) {
        CacheDao.getInstance().deleteCache(cacheKey);
    }
}
