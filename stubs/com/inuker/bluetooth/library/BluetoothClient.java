/*
 * Stand-in for the BLE client library com.inuker.bluetooth.library (BluetoothKit), which no
 * package registry serves. Only the members that ble/client calls, written from those callers.
 */
package com.inuker.bluetooth.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * BLE central, addressed by device MAC. This stand-in reaches no device: a search finds nothing
 * and every link operation fails, as with Bluetooth off. Each answer is posted to the main looper,
 * never given inline.
 */
public class BluetoothClient {
    /** Result code of a failed request; 0 means success. */
    private static final int CODE_FAILED = -1;
    /** Connect status: 0 = disconnected (2 = connected). */
    private static final int STATUS_DISCONNECTED = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private SearchResponse searchResponse;
    private Runnable searchEnd;

    public BluetoothClient(Context context) {
    }

    /**
     * Starts a search of request.getDuration() ms, replacing one still running. Devices
     * advertising request.getId() would be reported through onDeviceFounded; none are reachable
     * here.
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

    public void connect(String mac, final BleConnectResponse response) {
        handler.post(() -> response.onResponse(CODE_FAILED, null));
    }

    /**
     * Ends the link to mac; the listeners registered for it are told status 0.
     */
    public void disconnect(final String mac) {
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners == null) {
            return;
        }
        for (final BleConnectStatusListener l : new ArrayList<>(listeners)) {
            handler.post(() -> l.onConnectStatusChanged(mac, STATUS_DISCONNECTED));
        }
    }

    public void requestMtu(String mac, int mtu, final BleMtuResponse response) {
        handler.post(() -> response.onResponse(CODE_FAILED, null));
    }

    public void indicate(String mac, UUID service, UUID character, final BleNotifyResponse response) {
        handler.post(() -> response.onResponse(CODE_FAILED));
    }

    public void write(String mac, UUID service, UUID character, byte[] value, final BleWriteResponse response) {
        handler.post(() -> response.onResponse(CODE_FAILED));
    }

    /**
     * 0 = not connected.
     */
    public int getConnectStatus(String mac) {
        return STATUS_DISCONNECTED;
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
}
