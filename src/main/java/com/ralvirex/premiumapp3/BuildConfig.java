package com.ralvirex.premiumapp3;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String HTTP_SCHEME = "https";
  public static final String CLIENT_API_APPLICATION_ID = "YOUR_CLIENT_API_APPLICATION_ID";
  public static final String AGENT_ID = "YOUR_AGENT_ID";
  public static final String FLEET_ID = "YOUR_FLEET_ID";
  public static final String TARGET_HOST = "api.taxi.example";
  public static final String TARGET_PATH1 = "";
  public static final String TARGET_PATH2 = "TaxiProApi.svc";
  public static final boolean CAB_X_SIMULATED_MAP_MARKERS = false;
  public static final String APPLICATION_ID = "com.example.taxiapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "customer_environment";
  public static final String APPLICATION_VERSION = "2223";
  public static final int VERSION_CODE = 4701;
  public static final String VERSION_NAME = "32.0.9.0";
}
