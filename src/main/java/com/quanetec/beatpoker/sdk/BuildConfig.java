package com.quanetec.beatpoker.sdk;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.quanetec.beatpoker.sdk";
    public static final String FLAVOR = "product";
}
