/*
 * Build-time constants for the BLE package: its package name, debug off and the product build
 * type.
 */
package com.quanetec.beatpoker.ble;

public final class BleBuildConfig {

    public static final String PACKAGE_NAME = "com.quanetec.beatpoker.ble";
    public static final boolean  DEBUG = false;
    public static final String BUILD_TYPE = "product";

}
