/*
 * Static holder for the one IModuleComm implementation supplied from outside; getInstance returns
 * null until setIModuleComm is called, and a later call replaces it.
 */
package com.module.basis.comm;

/**
 * 此模块实现类在外部系统中实现
 */
public class ModuleCommImpl {

    public static String mOldPublicJsServerUrl;

    private static IModuleComm mModuleComm;

    /**
     * 获取模块实现实例
     *
     * @return 模块实现实例
     */
    public static IModuleComm getInstance() {
        return mModuleComm;
    }

    /**
     * 设置模块实现实例
     *
     * @param iModuleComm 模块实现实例
     */
    public static void setIModuleComm(IModuleComm iModuleComm) {
        mModuleComm = iModuleComm;
    }
}
