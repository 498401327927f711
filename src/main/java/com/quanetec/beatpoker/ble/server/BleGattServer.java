/*
 * Runs the host side of the link: startAdvertising opens one GATT server, adds the service from
 * createService, then advertises a connectable packet. GATT events arrive on a Bluetooth thread
 * and are reposted to the main Handler, so the channels map and each channel's state change only
 * there. A write from a member is acknowledged at once, then handed to that device's
 * GattServerChannel as a BlePacketImpl. Outgoing data becomes an IndicateTask that sends one
 * packet per sendNext; the status from onNotificationSent goes to the task at the head of that
 * channel's sendingQueue. stop nulls gattServer, so callbacks still queued on the main thread find
 * it null and return.
 */
package com.quanetec.beatpoker.ble.server;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;

import com.quanetec.beatpoker.ble.BleChannel;
import com.quanetec.beatpoker.ble.BleConnectCallback;
import com.quanetec.beatpoker.ble.channel.BpDataChannel;
import com.quanetec.beatpoker.ble.channel.SendCallback;
import com.quanetec.beatpoker.ble.channel.SendTask;
import com.quanetec.beatpoker.ble.channel.SeqCounter;
import com.quanetec.beatpoker.ble.client.BlePacketImpl;
import com.quanetec.beatpoker.ble.config.BleConfig;
import com.quanetec.beatpoker.common.util.BleUtils;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.common.util.MainThread;
import com.quanetec.beatpoker.common.util.ResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Host (GATT peripheral) side of the link. It serves SERVICE_UUID, where members write on
 * WRITE_CHARACTERISTIC_UUID and get indications on NOTIFY_CHARACTERISTIC_UUID, and advertises the
 * room id as a 16-bit service UUID. Each connected device gets one channel; GATT callbacks are
 * handled on the main thread.
 */
public class BleGattServer {
    private static final String TAG = "[BP]BleGattServer";

    private final Context context;
    private final BluetoothManager bluetoothManager;
    /**
     * Null before startAdvertising and after stop; several callbacks and helpers test it to ignore
     * a closed server.
     */
    private BluetoothGattServer gattServer;
    /**
     * Set by createService; indicate writes each packet into this one characteristic before
     * notifying.
     */
    private BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * Kept so stopAdvertising can stop it; null means nothing is being advertised.
     */
    private BluetoothLeAdvertiser advertiser;
    private BleConnectCallback listener;
    /**
     * Keyed by device address; touched on the main thread only.
     */
    private final Map<String, GattServerChannel> channels = new HashMap<>();

    /**
     * The same object is passed to stopAdvertising, which identifies the advertisement by its
     * callback.
     */
    private final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            Logger.info(TAG, "advertising started");
        }

        @Override
        public void onStartFailure(int errorCode) {
            Logger.error(TAG, "advertising failed errorCode:" + errorCode);
        }
    };

    /**
     * Callbacks run off the main thread; each one that touches channels posts its work to the main
     * Handler first.
     */
    private final BluetoothGattServerCallback serverCallback = new BluetoothGattServerCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothDevice device, int status, final int newState) {
            Logger.info(TAG, "onConnectionStateChange address:" + device.getAddress() + " status:" + status + " newState:" + newState);
            // Connect and disconnect events are posted in arrival order on the one main Handler,
            // so a device's connect is handled before its disconnect.
            MainThread.getHandler().post(() -> {
                // A stopped server reports no more links.
                if (gattServer == null) {
                    return;
                }
                // Other states, such as connecting or disconnecting, are only logged.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // The channel exists before the listener hears of the device, so it can be
                    // fetched with getChannel there.
                    channels.put(device.getAddress(), new GattServerChannel(device));
                    if (listener != null) {
                        listener.onConnected(device.getAddress());
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (listener != null) {
                        listener.onDisconnected(device.getAddress());
                    }
                }
            });
        }

        @Override
        public void onMtuChanged(final BluetoothDevice device, final int mtu) {
            MainThread.getHandler().post(() -> {
                GattServerChannel channel = channels.get(device.getAddress());
                if (channel != null) {
                    // As on the member's side: an Android 14 member gets 517, but an indication
                    // may carry no more than 512 bytes.
                    channel.setMtu(Math.min(mtu, BleConfig.MTU_REQUEST));
                }
            });
        }

        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic,
                                                 boolean preparedWrite, boolean responseNeeded, int offset, final byte[] value) {
            // Answered on the callback thread, before any main-thread work, so the member's write
            // completes without waiting for the main looper.
            if (responseNeeded) {
                sendResponse(device, requestId, offset);
            }
            // The address is read here so the posted lambda keeps only the String, not the device.
            final String address = device.getAddress();
            MainThread.getHandler().post(() -> {
                GattServerChannel channel = channels.get(address);
                if (channel == null) {
                    Logger.info(TAG, "onCharacteristicWriteRequest no channel address:" + address);
                    return;
                }
                // A write that arrives after removeChannel or stop finds no channel and is logged
                // and dropped above.
                channel.send(new BlePacketImpl(value));
            });
        }

        @Override
        public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor,
                                             boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            // The member turns indications on through the client configuration descriptor.
            if (responseNeeded) {
                // The descriptor value is not examined; the write is only acknowledged.
                sendResponse(device, requestId, offset);
            }
        }

        @Override
        public void onNotificationSent(final BluetoothDevice device, final int status) {
            MainThread.getHandler().post(() -> {
                GattServerChannel channel = channels.get(device.getAddress());
                if (channel != null) {
                    // The status goes to the channel's current task; events for removed devices
                    // are ignored.
                    channel.onIndicationSent(status);
                }
            });
        }
    };

    public BleGattServer(Context context) {
        this.context = context;
        // May be null on a device without Bluetooth; startAdvertising checks for that before any
        // use.
        this.bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    /**
     * Opens the GATT service and advertises serviceId, which scanners filter on.
     */
    public void startAdvertising(int serviceId) {
        BluetoothAdapter adapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            Logger.warn(TAG, "startAdvertising bluetooth unavailable");
            return;
        }
        // The server and its service are created once; a second call while the server is open only
        // restarts advertising.
        if (gattServer == null) {
            gattServer = bluetoothManager.openGattServer(context, serverCallback);
            if (gattServer == null) {
                Logger.warn(TAG, "startAdvertising openGattServer failed");
                return;
            }
            gattServer.addService(createService());
        }

        // Fetched again on each call, since the adapter can hand out a new advertiser after
        // Bluetooth is turned off and on.
        advertiser = adapter.getBluetoothLeAdvertiser();
        if (advertiser == null) {
            Logger.warn(TAG, "startAdvertising advertiser unavailable");
            return;
        }
        // Timeout 0 keeps advertising until stopAdvertising; connectable is needed for members to
        // open a GATT link.
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setConnectable(true)
                .setTimeout(0)
                .build();
        // The advertising packet carries only serviceId, turned into a 16-bit service UUID by
        // BleUtils.
        AdvertiseData data = new AdvertiseData.Builder()
                .addServiceUuid(BleUtils.uuid16ToParcelUuid(serviceId))
                .build();
        // The name goes in the scan response, where it does not crowd the advertising packet.
        AdvertiseData scanResponse = new AdvertiseData.Builder()
                .setIncludeDeviceName(true)
                .build();
        // The result arrives in advertiseCallback, which only logs it.
        advertiser.startAdvertising(settings, data, scanResponse, advertiseCallback);
    }

    public void setListener(BleConnectCallback listener) {
        this.listener = listener;
    }

    public BleChannel getChannel(String address) {
        // Null for a device that never connected or whose channel was removed.
        return channels.get(address);
    }

    /**
     * Forgets the device's channel; later writes on it fail.
     */
    public void removeChannel(String address) {
        // close only sets the channel's flag; the next sendNext of its tasks then fails instead of
        // indicating.
        GattServerChannel channel = channels.remove(address);
        if (channel != null) {
            channel.close();
        }
    }

    /**
     * Stops advertising only; connected devices stay.
     */
    public void stopAdvertising() {
        if (advertiser != null) {
            advertiser.stopAdvertising(advertiseCallback);
            advertiser = null;
        }
    }

    /**
     * Stops advertising, drops every link and closes the server. Safe to call more than once.
     */
    public void stop() {
        // Advertising stops first so no new member connects while the links are being dropped.
        stopAdvertising();
        for (GattServerChannel channel : channels.values()) {
            channel.close();
            if (gattServer != null) {
                // Called only while the server is open; the channel keeps its BluetoothDevice for
                // this.
                gattServer.cancelConnection(channel.device);
            }
        }
        // Cleared after the loop, since removing while iterating values() would throw
        // ConcurrentModificationException.
        channels.clear();
        if (gattServer != null) {
            gattServer.close();
            gattServer = null;
        }
    }

    /**
     * The member writes on one characteristic and reads indications from the other; the client
     * configuration descriptor allows both read and write so indications can be turned on.
     */
    private BluetoothGattService createService() {
        BluetoothGattService service = new BluetoothGattService(BleConfig.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BleConfig.WRITE_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyCharacteristic = new BluetoothGattCharacteristic(BleConfig.NOTIFY_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(BleConfig.CLIENT_CONFIG_DESCRIPTOR_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notifyCharacteristic);
        return service;
    }

    private void sendResponse(BluetoothDevice device, int requestId, int offset) {
        // Copied to a local because stop may null the field on the main thread while a
        // Bluetooth-thread callback is running.
        BluetoothGattServer server = gattServer;
        if (server != null) {
            // The request's offset is echoed back with no value.
            server.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
        }
    }

    /**
     * Sends one packet as an indication; false if it could not be queued.
     */
    private boolean indicate(BluetoothDevice device, byte[] packet) {
        BluetoothGattServer server = gattServer;
        if (server == null) {
            return false;
        }
        // The packet is stored in the shared characteristic, then sent; confirm set to true makes
        // it an indication that the member must acknowledge.
        notifyCharacteristic.setValue(packet);
        return server.notifyCharacteristicChanged(device, notifyCharacteristic, true);
    }

    /**
     * Channel to one connected device; packets go out as indications, one at a time, each after
     * the previous one is reported sent.
     */
    private class GattServerChannel extends BpDataChannel {
        private final BluetoothDevice device;
        /**
         * Set by close on the main thread and read by IndicateTask.sendNext.
         */
        private boolean closed;

        GattServerChannel(BluetoothDevice device) {
            // Each channel gets its own pair of queues, so tasks for different devices never mix.
            super(new ConcurrentLinkedQueue<>(), new ConcurrentLinkedQueue<>());
            this.device = device;
        }

        void close() {
            closed = true;
        }

        void onIndicationSent(int status) {
            // peek leaves the task in the queue; the write status is handed to it.
            SendTask task = sendingQueue.peek();
            if (task != null) {
                task.onWriteResult(status);
            }
        }

        @Override
        protected SendTask createSendTask(byte[] bytes, ResultCallback<Void> callback) {
            SendCallback sendCallback = new SendCallback(this, callback);
            IndicateTask task = new IndicateTask(this, mtu, bytes, msgIdCounter, seqIdCounter, sendCallback);
            sendCallback.setTask(task);
            return task;
        }
    }

    private class IndicateTask extends SendTask {
        private final GattServerChannel channel;

        IndicateTask(GattServerChannel channel, int mtu, byte[] packet, SeqCounter msgIdCounter, SeqCounter seqIdCounter,
                     ResultCallback<Void> callback) {
            super(channel.device, mtu, packet, msgIdCounter, seqIdCounter, callback);
            this.channel = channel;
        }

        @Override
        public void sendNext() {
            if (isAllSent()) {
                this.callback.onSuccess(null);
                return;
            }
            // The result arrives in onNotificationSent; a packet that cannot be sent fails the
            // task, reported on the main thread like any other result.
            if (channel.closed || !indicate(device, this.packets[this.sendIndex++].array())) {
                // Posting keeps onWriteResult out of the current sendNext call, so the failure is
                // handled after it returns.
                MainThread.getHandler().post(() -> onWriteResult(BluetoothGatt.GATT_FAILURE));
            }
        }
    }
}
