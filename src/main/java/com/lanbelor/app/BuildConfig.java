package com.lanbelor.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanbelor.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 47;
  public static final String VERSION_NAME = "1.6.1";
  public static final String DEFAULT_BASE_URL = "shop.example/";
  public static final String IMAGE_URL = "http://newimg.shop.example/";
  public static final boolean IS_ITE = false;
  public static final boolean LG_DEBUG = false;
  public static final boolean TINGYUNOPEN = true;
}
