/*
 * Checks for Bluetooth Low Energy support and expands 16-bit Bluetooth UUIDs into full 128-bit
 * UUIDs.
 */
package com.quanetec.beatpoker.common.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.ParcelUuid;

import java.util.UUID;

public class BleUtils {
    private static final String TAG = AppConstants.LOG_PREFIX + "BleUtils";
    /**
     * The 16-bit value is zero-padded to four hex digits inside the Bluetooth base UUID; e.g.
     * 0x180D gives 0000180d-0000-1000-8000-00805f9b34fb.
     */
    private static final String BASE_UUID_FORMAT = "0000%04x-0000-1000-8000-00805f9b34fb";

    /**
     * Logs a warning and returns false when there is no adapter or the device lacks the LE system
     * feature; the null adapter is checked first.
     */
    public static boolean isBleSupported(Context context, BluetoothAdapter adapter) {
        if (adapter == null) {
            Logger.warn(TAG, "Bluetooth is not supported");
            return false;
        }

        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Logger.warn(TAG, "Bluetooth LE is not supported");
            return false;
        }

        return true;
    }

    public static ParcelUuid uuid16ToParcelUuid(int uuid16) {
        return ParcelUuid.fromString(String.format(BASE_UUID_FORMAT, uuid16));
    }

    public static UUID uuid16ToUuid(int uuid16) {
        return UUID.fromString(String.format(BASE_UUID_FORMAT, uuid16));
    }

}
