package com.quanetec.beatpoker.advertising;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.quanetec.beatpoker.advertising";
  public static final String BUILD_TYPE = "product";
}
