/*
 * Defines a fixed set of cache-key settings and turns each one into a DataCacheKey for the cache
 * layer. Each constant carries a numeric type, a string key equal to its own name, a cache time
 * and three invalid-data settings, and convert2DataCacheKey copies all six into a new
 * DataCacheKey.
 */
package com.belnevia.wisedu.campus.cache;

import com.module.basis.system.cache.db.DataCacheKey;

public enum  DataCacheKeyEnum {

    /**
     * Every entry passes null invalidData, usedInvalidData false and deleteInvalidData true. The
     * cache times are products such as 60*60*24*30L = 2,592,000 and 60*60*24*365L = 31,536,000.
     */
    app_service(1, "app_service", 60 * 60 * 24 * 30L, null, false, true),
    app_message(2, "app_message", 60 * 60 * 24 * 15L, null, false, true),
    app_info_version(3, "app_info_version", 60 * 60 * 24 * 365L, null, false, true),
    discover_circle(4, "discover_circle", 60 * 60 * 24L, null, false, true),
    home_circle(5, "home_circle", 60 * 60 * 24L, null, false, true),
    publish_fresh(6, "publish_fresh", 60 * 60 * 24L, null, false, true),
    user_info(7, "user_info", 60 * 60 * 24 * 365L, null, false, true),
    city_school(8, "city_school", 60 * 60 * 24 * 365L, null, false, true),

    ;


    /**
     * The getters' values go to the DataCacheKey constructor by position, so their order must
     * match its parameter order. A null argument throws NullPointerException on the first getter
     * call.
     */
    public static DataCacheKey convert2DataCacheKey(DataCacheKeyEnum dataCacheKeyEnum) {
        return new DataCacheKey(
                dataCacheKeyEnum.getType(),
                dataCacheKeyEnum.getKey(),
                dataCacheKeyEnum.getCacheTime(),
                dataCacheKeyEnum.getInvalidData(),
                dataCacheKeyEnum.isUsedInvalidData(), dataCacheKeyEnum.isDeleteInvalidData());
    }

    DataCacheKeyEnum(int type, String key, long cacheTime, Object invalidData,
                     boolean usedInvalidData, boolean deleteInvalidData) {
        this.type = type;
        this.key = key;
        this.cacheTime = cacheTime;
        this.invalidData = invalidData;
        this.usedInvalidData = usedInvalidData;
        this.deleteInvalidData = deleteInvalidData;
    }

    private int type;
    private String key;
    private long cacheTime;
    private Object invalidData;
    private boolean usedInvalidData;
    private boolean deleteInvalidData;

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public Object getInvalidData() {
        return invalidData;
    }

    public boolean isUsedInvalidData() {
        return usedInvalidData;
    }

    public boolean isDeleteInvalidData() {
        return deleteInvalidData;
    }
}
