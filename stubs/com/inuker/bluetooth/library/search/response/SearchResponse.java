/*
 * Stand-in for the BLE client library com.inuker.bluetooth.library (BluetoothKit), which no
 * package registry serves. Only the members that ble/client calls, written from those callers.
 */
package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

public interface SearchResponse {

    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
