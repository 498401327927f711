/*
 * Stand-in for the BLE client library com.inuker.bluetooth.library (BluetoothKit), which no
 * package registry serves. Only the members that ble/client calls, written from those callers.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * BLE central, addressed by device MAC. This stand-in reaches only the GATT servers that the
 * {@link #air} hook names, all in this process: connect, MTU, indication set-up and writes become
 * calls on that server's BluetoothGattServerCallback, as seen from this central's own address, and
 * the server's indications come back through {@link #indicate}. With no hook (a real phone), a
 * search finds nothing and every link operation fails, as with Bluetooth off. Each answer is
 * posted to the main looper, never given inline.
 */
public class BluetoothClient {
    /** Result code of a failed request; 0 means success. */
    private static final int CODE_FAILED = -1;
    private static final int CODE_SUCCESS = 0;
    /** Connect status: 0 = disconnected, 2 = connected. */
    private static final int STATUS_DISCONNECTED = 0;
    private static final int STATUS_CONNECTED = 2;

    /**
     * The radio: GATT servers reachable from this process. Null (the default) reaches none; a host
     * that runs both phones in one process sets it.
     */
    public static Air air;

    public interface Air {
        /** Addresses of the devices advertising id as a 16-bit service UUID. */
        List<String> find(int id);

        /** The callback of the GATT server open at address, or null. */
        BluetoothGattServerCallback server(String address);
    }

    /** Every central of this process by its own address, for the indications sent to it. */
    private static final Map<String, BluetoothClient> CENTRALS = new HashMap<>();
    private static int centralCount;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    /** Open links by peripheral address. */
    private final Map<String, Link> links = new HashMap<>();
    /** This central's own address, as peripherals see it. */
    private final String address;
    private SearchResponse searchResponse;
    private Runnable searchEnd;
    private int requestId;

    private static class Link {
        final BluetoothGattServerCallback server;
        BleNotifyResponse indications;

        Link(BluetoothGattServerCallback server) {
            this.server = server;
        }
    }

    public BluetoothClient(Context context) {
        synchronized (CENTRALS) {
            centralCount++;
            address = String.format(Locale.US, "0A:00:00:00:%02X:%02X", (centralCount >> 8) & 0xFF, centralCount & 0xFF);
            // Only a process with a radio hook keeps its centrals; nothing could indicate to them otherwise.
            if (air != null) {
                CENTRALS.put(address, this);
            }
        }
    }

    /**
     * Starts a search of request.getDuration() ms, replacing one still running. Devices
     * advertising request.getId() are reported through onDeviceFounded.
     */
    public void search(SearchRequest request, final SearchResponse response) {
        stopSearch();
        searchResponse = response;
        searchEnd = new Runnable() {
            @Override
            public void run() {
                searchEnd = null;
                searchResponse = null;
                response.onSearchStopped();
            }
        };
        handler.post(response::onSearchStarted);
        if (air != null) {
            for (String found : air.find(request.getId())) {
                final SearchResult result = new SearchResult(device(found));
                handler.post(() -> {
                    // A search canceled in the meantime reports nothing more.
                    if (searchResponse == response) {
                        response.onDeviceFounded(result);
                    }
                });
            }
        }
        handler.postDelayed(searchEnd, request.getDuration());
    }

    public void stopSearch() {
        if (searchEnd == null) {
            return;
        }
        handler.removeCallbacks(searchEnd);
        handler.post(searchResponse::onSearchCanceled);
        searchEnd = null;
        searchResponse = null;
    }

    public void connect(final String mac, final BleConnectResponse response) {
        final BluetoothGattServerCallback server = air == null ? null : air.server(mac);
        if (server == null) {
            handler.post(() -> response.onResponse(CODE_FAILED, null));
            return;
        }
        links.put(mac, new Link(server));
        handler.post(() -> server.onConnectionStateChange(device(address), BluetoothGatt.GATT_SUCCESS,
                BluetoothProfile.STATE_CONNECTED));
        handler.post(() -> response.onResponse(CODE_SUCCESS, new BleGattProfile()));
    }

    /**
     * Ends the link to mac; the peripheral is told, and the listeners registered for it are told
     * status 0.
     */
    public void disconnect(final String mac) {
        final Link link = links.remove(mac);
        if (link != null) {
            handler.post(() -> link.server.onConnectionStateChange(device(address), BluetoothGatt.GATT_SUCCESS,
                    BluetoothProfile.STATE_DISCONNECTED));
        }
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners == null) {
            return;
        }
        for (final BleConnectStatusListener l : new ArrayList<>(listeners)) {
            handler.post(() -> l.onConnectStatusChanged(mac, STATUS_DISCONNECTED));
        }
    }

    public void requestMtu(String mac, final int mtu, final BleMtuResponse response) {
        final Link link = links.get(mac);
        if (link == null) {
            handler.post(() -> response.onResponse(CODE_FAILED, null));
            return;
        }
        handler.post(() -> link.server.onMtuChanged(device(address), mtu));
        handler.post(() -> response.onResponse(CODE_SUCCESS, mtu));
    }

    /**
     * Turns indications on by writing the characteristic's client configuration descriptor.
     */
    public void indicate(String mac, UUID service, UUID character, final BleNotifyResponse response) {
        final Link link = links.get(mac);
        if (link == null) {
            handler.post(() -> response.onResponse(CODE_FAILED));
            return;
        }
        link.indications = response;
        final BluetoothGattDescriptor config = new BluetoothGattDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE);
        new BluetoothGattCharacteristic(character, BluetoothGattCharacteristic.PROPERTY_INDICATE,
                BluetoothGattCharacteristic.PERMISSION_READ).addDescriptor(config);
        final int id = ++requestId;
        handler.post(() -> link.server.onDescriptorWriteRequest(device(address), id, config, false, true, 0,
                BluetoothGattDescriptor.ENABLE_INDICATION_VALUE));
        handler.post(() -> response.onResponse(CODE_SUCCESS));
    }

    /**
     * Writes value with response.
     */
    public void write(String mac, UUID service, UUID character, final byte[] value, final BleWriteResponse response) {
        final Link link = links.get(mac);
        if (link == null) {
            handler.post(() -> response.onResponse(CODE_FAILED));
            return;
        }
        final BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(character,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        final int id = ++requestId;
        handler.post(() -> link.server.onCharacteristicWriteRequest(device(address), id, characteristic, false, true, 0,
                value.clone()));
        handler.post(() -> response.onResponse(CODE_SUCCESS));
    }

    /**
     * 0 = not connected, 2 = connected.
     */
    public int getConnectStatus(String mac) {
        return links.containsKey(mac) ? STATUS_CONNECTED : STATUS_DISCONNECTED;
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners == null) {
            listeners = new ArrayList<>();
            statusListeners.put(mac, listeners);
        }
        listeners.add(listener);
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Drops every listener registered for mac.
     */
    public void unregisterConnectStatusListener(String mac) {
        statusListeners.remove(mac);
    }

    /**
     * The peripheral at peripheral indicates value to the central at central; false if that
     * central has no link with indications on. The value reaches the central's BleNotifyResponse
     * on the main looper.
     */
    public static boolean indicate(String peripheral, String central, final UUID service, final UUID character,
                                   byte[] value) {
        BluetoothClient client;
        synchronized (CENTRALS) {
            client = CENTRALS.get(central);
        }
        final Link link = client == null ? null : client.links.get(peripheral);
        if (link == null || link.indications == null) {
            return false;
        }
        final byte[] copy = value.clone();
        client.handler.post(() -> link.indications.onNotify(service, character, copy));
        return true;
    }

    /**
     * The peripheral at peripheral dropped its link with the central at central; that central's
     * listeners for it are told status 0.
     */
    public static void linkLost(final String peripheral, String central) {
        BluetoothClient client;
        synchronized (CENTRALS) {
            client = CENTRALS.get(central);
        }
        if (client == null || client.links.remove(peripheral) == null) {
            return;
        }
        List<BleConnectStatusListener> listeners = client.statusListeners.get(peripheral);
        if (listeners == null) {
            return;
        }
        for (final BleConnectStatusListener l : new ArrayList<>(listeners)) {
            client.handler.post(() -> l.onConnectStatusChanged(peripheral, STATUS_DISCONNECTED));
        }
    }

    private static BluetoothDevice device(String address) {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }
}
