/*
 * Fixed build settings held as compile-time constants: the package name, debug turned off, and the
 * product flavor.
 */
package com.quanetec.beatpoker.common;

public final class AppConfig {

    public static final String PACKAGE_NAME = "com.quanetec.beatpoker.common";

    public static final boolean DEBUG = false;

    public static final String BUILD_FLAVOR = "product";

}
