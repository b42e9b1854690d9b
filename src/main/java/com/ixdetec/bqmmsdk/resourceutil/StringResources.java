/*
 * Holds the SDK's user-facing texts as public, non-final static strings that callers may replace.
 */
package com.ixdetec.bqmmsdk.resourceutil;

/**
 * SDK 界面文字
 */
public class StringResources {

    public static class Strings {
        public static String deletePackageMessage = "正在删除表情包...";
        public static String noPackagesText = "还没有表情包";
        public static String myPackagesTitle = "我的表情";
        public static String deleteButtonText = "删除";
    }
}
