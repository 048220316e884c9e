package com.telsabex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telsabex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mumayi";
  public static final int VERSION_CODE = 37;
  public static final String VERSION_NAME = "3.6.7";
}
