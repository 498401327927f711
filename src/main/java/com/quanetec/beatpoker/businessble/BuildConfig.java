package com.quanetec.beatpoker.businessble;

public final class BuildConfig {
  public static final boolean isDebug = false;
  public static final String libraryPackageName = "com.quanetec.beatpoker.businessble";
  public static final String buildType = "product";
}
