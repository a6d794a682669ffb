package com.bribeza.worktracker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bribeza.worktracker";
  public static final String BUILD_TYPE = "release";
  public static final String BACKEND_URL = "http://app.backend.example/";
  public static final String BACKEND_URL_DEBUG = "http://staging.backend.example/";
  public static final int NETWORK_CONNECT_TIMEOUT = 60;
  public static final int NETWORK_READ_TIMEOUT = 60;
  public static final int NETWORK_WRITE_TIMEOUT = 60;
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "3.1.8";
}
