package com.module.basis;

import androidx.core.content.FileProvider;

/**
 * 文件共享适配类
 */
public class ApkFileProvider extends FileProvider {

}
