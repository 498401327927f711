/*
 * Stand-in for the BLE client library com.inuker.bluetooth.library (BluetoothKit), which no
 * package registry serves. Only the members that ble/client calls, written from those callers.
 */
package com.inuker.bluetooth.library.search;

/**
 * A BLE search for devices that advertise a given id (as a 16-bit service UUID), lasting a given
 * number of milliseconds.
 */
public class SearchRequest {

    private final int id;
    private final int duration;

    private SearchRequest(int id, int duration) {
        this.id = id;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public int getDuration() {
        return duration;
    }

    public static class Builder {
        private int id;
        private int duration;

        public Builder() {
        }

        public Builder searchBluetoothLeDeviceWithId(int id, int duration) {
            this.id = id;
            this.duration = duration;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(id, duration);
        }
    }
}
