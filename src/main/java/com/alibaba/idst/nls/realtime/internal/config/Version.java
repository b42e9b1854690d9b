/*
 * Build identifier and build timestamp constants for this SDK.
 */
package com.alibaba.idst.nls.realtime.internal.config;

public class Version {
    public static final String BuildVersion = "sdk-refactoring-79c0427";
    public static final String BuildTime = "2015-01-20T09:26:29Z";
}
