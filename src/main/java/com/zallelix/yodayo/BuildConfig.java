package com.zallelix.yodayo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yodayo.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app";
  public static final int VERSION_CODE = 87;
  public static final String VERSION_NAME = "1.12.6";
  public static final String FIREBASE_WEB_CLIENT_ID = "YOUR_FIREBASE_WEB_CLIENT_ID";
  public static final String SERVER_URL = "https://api.app.example/";
  public static final String SITE_URL = "https://app.example/";
  public static final boolean OVERRIDE_NSFW_SETTINGS = true;
  public static final String WSS_URL = "wss://api.app.example/ws/";
}
