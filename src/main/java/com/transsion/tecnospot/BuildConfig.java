package com.transsion.tecnospot;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.transsion.tecnospot";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "version_release";
  public static final int VERSION_CODE = 157;
  public static final String VERSION_NAME = "V1.3.39.0";
  // Fields from product flavor: version_release
  public static final int APP_MODE = 0;
}
