package com.talderix.yxcarloan;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talderix.yxcarloan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "c00";
  public static final int VERSION_CODE = 37;
  public static final String VERSION_NAME = "2.7.2";
  public static final boolean LOG_DEBUG = false;
}
