package com.quanetec.beatpoker.facetoface;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.BluetoothClient;
import com.quanetec.beatpoker.common.util.BleUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothGattServer;
import org.robolectric.shadows.ShadowBluetoothLeAdvertiser;

import java.util.Collections;
import java.util.List;

/**
 * Host-only glue: the radio between two phones in one JVM. The phone that opens a GATT server (the
 * master's BleGattServer) is reachable at {@link #HOST} by the stand-in BluetoothClient of any other
 * phone; what the server indicates goes back to that client, and onNotificationSent follows, as a
 * radio would. Use with {@code @Config(shadows = {FaceToFaceAir.class, FaceToFaceAir.Advertiser.class})}, {@link #install()} before
 * and {@link #uninstall()} after.
 */
@Implements(BluetoothGattServer.class)
public class FaceToFaceAir extends ShadowBluetoothGattServer {
    /** The master phone's address. */
    public static final String HOST = "0B:00:00:00:00:01";

    private static FaceToFaceAir open;
    /** What the master advertises, while it does. */
    private static AdvertiseData advertised;

    public static void install() {
        open = null;
        advertised = null;
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(HOST)).setName("Master phone");
        BluetoothClient.air = new BluetoothClient.Air() {
            @Override
            public List<String> find(int id) {
                boolean on = open != null && advertised != null
                        && advertised.getServiceUuids().contains(BleUtils.uuid16ToParcelUuid(id));
                return on ? Collections.singletonList(HOST) : Collections.emptyList();
            }

            @Override
            public BluetoothGattServerCallback server(String address) {
                return HOST.equals(address) && open != null ? open.getGattServerCallback() : null;
            }
        };
    }

    public static void uninstall() {
        BluetoothClient.air = null;
        open = null;
        advertised = null;
    }

    @Override
    public void setGattServerCallback(BluetoothGattServerCallback callback) {
        super.setGattServerCallback(callback);
        open = this;
    }

    @Implementation
    @Override
    protected void close() {
        super.close();
        if (open == this) {
            open = null;
        }
    }

    @Implementation
    @Override
    protected void cancelConnection(BluetoothDevice device) {
        super.cancelConnection(device);
        BluetoothClient.linkLost(HOST, device.getAddress());
    }

    @Implementation
    protected boolean notifyCharacteristicChanged(final BluetoothDevice device, BluetoothGattCharacteristic characteristic,
                                                  boolean confirm) {
        if (!BluetoothClient.indicate(HOST, device.getAddress(), characteristic.getService().getUuid(),
                characteristic.getUuid(), characteristic.getValue())) {
            return false;
        }
        final BluetoothGattServerCallback callback = getGattServerCallback();
        new Handler(Looper.getMainLooper()).post(() -> callback.onNotificationSent(device, BluetoothGatt.GATT_SUCCESS));
        return true;
    }

    /** The master's advertising, which Robolectric does not record for a scan response; use with the server shadow. */
    @Implements(BluetoothLeAdvertiser.class)
    public static class Advertiser extends ShadowBluetoothLeAdvertiser {
        @Implementation
        protected void startAdvertising(AdvertiseSettings settings, AdvertiseData data, AdvertiseData scanResponse,
                                        final AdvertiseCallback callback) {
            advertised = data;
            new Handler(Looper.getMainLooper()).post(() -> callback.onStartSuccess(settings));
        }

        @Implementation
        protected void stopAdvertising(AdvertiseCallback callback) {
            advertised = null;
        }
    }
}
