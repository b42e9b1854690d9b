/*
 * Reports external storage free and total space in bytes, using StatFs on the external storage
 * directory.
 */
package com.ixsalio.zzxx.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间
 */
public class FileUtil {

    /**
     * SD 卡可用空间（字节）
     */
    public static long getSdcardAvailableSize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The product is computed in long arithmetic, so 1,000,000 blocks of 4096 bytes gives
        // 4,096,000,000 without int overflow.
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }

    /**
     * SD 卡总空间（字节）
     */
    public static long getSdcardTotalSize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }
}
