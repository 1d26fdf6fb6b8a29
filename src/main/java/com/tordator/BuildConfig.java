package com.tordator;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tordator.zte";
  public static final String BUILD_TYPE = "zte";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 4200;
  public static final String VERSION_NAME = "0.4.2.0 ZTE";
  // Fields from build type: zte
  public static final String CAMPAIGN_URL = "http://news.example?utm_source=vendor&utm_medium=Preload&utm_campaign=Preload";
  public static final String TORDATOR_API_BASE_URL = "http://api.news.example";
  public static final boolean LOGGING = false;
  public static final boolean SHOWADMOBADS = true;
}
