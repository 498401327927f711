package com.quanetec.beatpoker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quanetec.beatpoker.abroad";
  public static final String BUILD_TYPE = "product";
  public static final String FLAVOR = "abroad";
  public static final int TIMEOUT_MS = 5000000;
  public static final String VERSION_NAME = "5.0.0.abroad.product";
}
