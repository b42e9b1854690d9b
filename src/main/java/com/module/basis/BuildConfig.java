/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.module.basis;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
