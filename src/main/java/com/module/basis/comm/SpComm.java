package com.module.basis.comm;

/**
 * sp读取相关api
 */
public interface SpComm {

    /**
     * 加载sp缓存
     *
     * @param classType    缓存类型
     * @param keyWrapper   键包装对象
     * @param defaultValue 默认值
     * @return 缓存对象
     */
    <T> T loadSpCache(String keyWrapper, Class<T> classType, T defaultValue);
}
