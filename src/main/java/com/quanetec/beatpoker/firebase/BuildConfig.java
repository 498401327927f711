package com.quanetec.beatpoker.firebase;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.quanetec.beatpoker.firebase";
  public static final String BUILD_TYPE = "product";
}
