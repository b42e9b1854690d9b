package com.module.basis.util.file.disk;

/**
 * 磁盘LRU缓存(原图磁盘缓存的类型)，目前只作为OkHTTPHelper中未使用字段的类型
 */
public final class DiskLruCache {
}
