package com.norsatra.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.norsatra.sdk";
  public static final String BUILD_TYPE = "release";
  // Field from build type: release
  public static final String BASE_URL = "https://api.streamapp.example/";
  // Field from build type: release
  public static final String BASE_EVENT_URL = "https://events.streamapp.example/";
  // Field from build type: release
  public static final String WEB_BASE_URL = "https://www.streamapp.example/";
}
