/*
 * Describes one kind of cache; every field is fixed at construction except invalidData, which
 * setInvalidData can replace. BaseCache uses key for lookups and invalidData as the fallback
 * value.
 */
package com.module.basis.system.cache.db;

/**
 * 一类缓存的描述：类型、键、有效期，以及过期数据的处理方式
 */
public class DataCacheKey {

    /**
     * 缓存类型
     */
    private int type;
    /**
     * 缓存键
     */
    private String key;
    /**
     * 有效期，单位秒
     */
    private long cacheTime;
    /**
     * 查询时遇到的过期数据(usedInvalidData为true时保存)
     */
    private Object invalidData;
    /**
     * 是否保留过期数据供使用
     */
    private boolean usedInvalidData;
    /**
     * 是否删除过期数据
     */
    private boolean deleteInvalidData;

    public DataCacheKey(int type, String key, long cacheTime, Object invalidData,
                        boolean usedInvalidData, boolean deleteInvalidData) {
        this.type = type;
        this.key = key;
        this.cacheTime = cacheTime;
        this.invalidData = invalidData;
        this.usedInvalidData = usedInvalidData;
        this.deleteInvalidData = deleteInvalidData;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returned in seconds as stored, while the cache table's validity column is in milliseconds, a
     * factor of 1000 apart.
     */
    public long getCacheTime() {
        return cacheTime;
    }

    public Object getInvalidData() {
        return invalidData;
    }

    /**
     * Takes only a String although the field is an Object, matching getSingleDataCache, which
     * returns invalidData only when it is a String.
     */
    public void setInvalidData(String invalidData) {
        this.invalidData = invalidData;
    }

    public boolean isUsedInvalidData() {
        return usedInvalidData;
    }

    public boolean isDeleteInvalidData() {
        return deleteInvalidData;
    }
}
