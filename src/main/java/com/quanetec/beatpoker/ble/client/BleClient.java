/*
 * Wraps a Bluetooth client library to scan for, connect to and write to devices. A connection
 * passes through connectDevice, requestMtu and enableIndicate, and each step starts the next from
 * its response. Only when indication is enabled is a BleGattChannel stored under the device
 * address and the device reported connected. Notifications are then routed to that channel by
 * address. A failed step either disconnects the device or reports it disconnected.
 */
package com.quanetec.beatpoker.ble.client;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.quanetec.beatpoker.ble.BleChannel;
import com.quanetec.beatpoker.ble.BleConnectCallback;
import com.quanetec.beatpoker.ble.BleScanCallback;
import com.quanetec.beatpoker.ble.config.BleConfig;
import com.quanetec.beatpoker.common.util.HexUtils;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.common.util.ResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListSet;

public class BleClient {
    private static final String TAG = "[BP]BleClient";
    /**
     * Scan duration passed to each search request; 20000 ms is 20 seconds.
     */
    private static final int SCAN_TIMEOUT_MS = 20000;
    private static final int RESPONSE_TIMEOUT_MS = 2000;
    protected BluetoothClient client;
    /**
     * Channels keyed by device address. Entries are added only when indication succeeds and
     * removed only by disconnectAll; a reconnect replaces the existing entry.
     */
    protected Map<String, BleChannel> dataChannels;
    /**
     * Addresses already reported in the current scan. It is cleared on each scan start and on
     * stopScan, so each device is reported once per scan.
     */
    protected Set<String> foundAddresses;

    public BleClient(Context context) {
        this.client = new BluetoothClient(context);
        dataChannels = new HashMap<>();
        foundAddresses = new ConcurrentSkipListSet<>();
    }


    /**
     * Last connection step. It subscribes to the notify characteristic and, on success, creates
     * the device's channel with the given mtu and registers the listener with the library.
     */
    private void enableIndicate(final BluetoothDevice device, final int mtu, final BleConnectStatusListener listener) {
        client.indicate(device.getAddress(),
                BleConfig.SERVICE_UUID,
                BleConfig.NOTIFY_CHARACTERISTIC_UUID,
                new BleNotifyResponse() {
                    @Override
                    public void onNotify(UUID service, UUID character, byte[] value) {
                        // A notification that arrives before the channel is stored is logged and
                        // dropped.
                        BleChannel dataChannel = BleClient.this.dataChannels.get(device.getAddress());
                        if (dataChannel == null) {
                            Logger.info(BleClient.TAG, "enableIndicate onNotify dataChannel empty:" + dataChannel + " address:" + device.getAddress() + " value:" + HexUtils.bytesToHex(value));
                            return;
                        }
                        dataChannel.send(new BlePacketImpl(value));
                    }

                    @Override
                    public void onResponse(int code) {
                        Logger.info(BleClient.TAG, "enableIndicate onResponse code:" + code + " address:" + device.getAddress());
                        if (code == 0) {
                            BleClient.this.dataChannels.put(device.getAddress(),
                                    new BleGattChannel(BleClient.this, device, mtu));
                            // The listener is registered only at this point, so the library's
                            // later status changes reach the callback only for devices that
                            // finished setup.
                            BleClient.this.client.registerConnectStatusListener(device.getAddress(), listener);
                            // Report the device as connected
                            listener.onConnectStatusChanged(device.getAddress(), 2);
                        } else {
                            // A failure to enable indication disconnects the device without
                            // calling the listener here.
                            BleClient.this.client.disconnect(device.getAddress());
                        }
                    }
                });
    }

    private void requestMtu(final BluetoothDevice device, final BleConnectStatusListener listener) {
        // Requests 515 bytes; the device may grant less, and the granted value is what gets passed
        // on. From Android 14 the stack grants 517 whatever is asked, so no more than 515 is used:
        // a packet of mtu - 3 bytes must fit the 512-byte limit of an attribute value.
        client.requestMtu(device.getAddress(), 515, new BleMtuResponse() {
            @Override
            public void onResponse(int code, Integer data) {
                Logger.info(BleClient.TAG, "requestMtu onResponse code:" + code + " address:" + device.getAddress() + " data:" + data);
                if (code == 0) {
                    // The mtu used is the smaller of the granted size and BleConfig.MTU_REQUEST.
                    enableIndicate(device, Math.min(data, BleConfig.MTU_REQUEST), listener);
                } else {
                    BleClient.this.client.disconnect(device.getAddress());
                }
            }
        });
    }

    public void stopScan() {
        client.stopSearch();
        // Clearing the set lets a later scan report the same devices again.
        foundAddresses.clear();
    }

    public void connectDevice(final BluetoothDevice device, BleConnectCallback callback) {
        // One listener per connection attempt. It reports a failure here directly and is
        // registered with the library only after indication succeeds.
        final DeviceConnectStatusListener listener = new DeviceConnectStatusListener(client, callback);
        this.client.connect(device.getAddress(), new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                Logger.info(BleClient.TAG, "connectDevice onResponse code:" + code + " address:" + device.getAddress());
                if (code == 0) {
                    requestMtu(device, listener);
                } else {
                    // Report the device as disconnected
                    listener.onConnectStatusChanged(device.getAddress(), 0);
                }
            }
        });
    }

    public BleChannel getDataChannel(String address) {
        return this.dataChannels.get(address);
    }

    public void disconnectDevice(String address) {
        client.disconnect(address);
    }

    /**
     * devType is passed as the search id for an LE search lasting SCAN_TIMEOUT_MS; results arrive
     * through the response below.
     */
    public void startScan(int devType, final BleScanCallback callback) {
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDeviceWithId(devType, SCAN_TIMEOUT_MS)
                .build();
        client.search(request, new SearchResponse() {
            @Override
            public void onDeviceFounded(SearchResult device) {
                // Skips addresses already reported in this scan.
                if (foundAddresses.contains(device.getAddress())) {
                    return;
                }
                foundAddresses.add(device.device.getAddress());
                Logger.info(BleClient.TAG, "onDeviceFounded device :" + device.device.getAddress()
                        + " is contains:" + foundAddresses.contains(device.getAddress())
                        + " status:" + client.getConnectStatus(device.device.getAddress()));
                // Only report devices that are not connected
                if (client.getConnectStatus(device.device.getAddress()) == 0) {
                    callback.onDeviceFound(device.device);
                }
            }

            @Override
            public void onSearchCanceled() {
                Logger.info(BleClient.TAG, "onSearchCanceled");
            }

            @Override
            public void onSearchStarted() {
                Logger.info(BleClient.TAG, "onSearchStarted");
                // Clearing at start drops the addresses from any earlier scan, so this scan
                // reports those devices again.
                foundAddresses.clear();
                callback.onScanStarted();
            }

            @Override
            public void onSearchStopped() {
                Logger.info(BleClient.TAG, "onSearchStopped");

                callback.onScanStopped();
            }
        });
    }

    public void disconnectAll() {
        // Only addresses that have a channel are disconnected here. A device that connected but
        // never got a channel is left as it is.
        for (String address : dataChannels.keySet()) {
            client.disconnect(address);
        }
        dataChannels.clear();
    }

    public void unregisterStatusListener(String address) {
        client.unregisterConnectStatusListener(address);
    }

    /**
     * Writes to the write characteristic. A nonzero code is reported with a null message, and then
     * the device is disconnected.
     */
    public void writeData(final String address, byte[] data, final ResultCallback<Void> callback) {
        client.write(address, BleConfig.SERVICE_UUID, BleConfig.WRITE_CHARACTERISTIC_UUID, data, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                if (code == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFail(code, null);
                    BleClient.this.client.disconnect(address);
                }
            }
        });
    }
}
