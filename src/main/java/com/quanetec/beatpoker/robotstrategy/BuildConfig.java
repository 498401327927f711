package com.quanetec.beatpoker.robotstrategy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quanetec.beatpoker.robotstrategy";
  public static final String FLAVOR = "product";
}
