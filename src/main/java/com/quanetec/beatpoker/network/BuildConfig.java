package com.quanetec.beatpoker.network;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quanetec.beatpoker.network";
  public static final String FLAVOR = "product";
}
