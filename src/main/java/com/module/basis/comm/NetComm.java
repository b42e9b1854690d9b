package com.module.basis.comm;

/**
 * 网络请求相关api
 */
public interface NetComm {
}
