package com.aldaren.transdevconnect;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.aldaren.transdevconnect";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod_";
  public static final int VERSION_CODE = 171;
  public static final String VERSION_NAME = "17.2";
  public static final String SERVER_URL = "x1MbIUOc26C8jZnBEs5lqJF9LuijAtSCjZByiyB4IIXXZyXOEBhLTcPnKQlpGVZu";
  public static final String VISION_URL = "x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=";
}
