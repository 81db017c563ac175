package com.melvilia.ad;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dyad.doufa";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "doufa";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.2";
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String APP_KEY = "YOUR_APP_KEY";
  public static final String downloadUrl = "";
  public static final String umengChannel = "doufa";
}
