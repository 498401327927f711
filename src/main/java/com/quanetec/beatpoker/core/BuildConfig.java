package com.quanetec.beatpoker.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quanetec.beatpoker.core";
  public static final String BUILD_TYPE = "product";
}
