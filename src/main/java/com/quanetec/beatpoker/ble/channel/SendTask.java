/*
 * Splits one message into packets, each prefixed with a PayloadDataHeader, for a subclass's
 * sendNext to send in index order. All packets share one seqId from the seq counter, while each
 * takes its own msgId from the message counter. onWriteResult moves on to the next packet on
 * GATT_SUCCESS, and otherwise reports the code with an empty message to the callback and stops.
 */
package com.quanetec.beatpoker.ble.channel;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.quanetec.beatpoker.ble.config.BleConfig;
import com.quanetec.beatpoker.common.util.ResultCallback;

import java.nio.ByteBuffer;

public abstract class SendTask {
    protected final BluetoothDevice device;
    protected final ByteBuffer[] packets;
    protected final ResultCallback<Void> callback;

    protected int sendIndex;

    public SendTask(BluetoothDevice device, int mtu, byte[] packet,
                    SeqCounter msgIdCounter, SeqCounter seqIdCounter, ResultCallback<Void> callback) {
        this.device = device;
        this.callback = callback;
        this.sendIndex = 0;

        // Room left for data after the 7-byte header and 3-byte ATT header; with mtu 515 that is
        // 505. A 1200-byte message gives 1200 / 505 = 2 with 190 left over, so 3 packets of 505,
        // 505 and 190 bytes.
        int sendBlockSize = mtu - PayloadDataHeader.HEADER_LENGTH - BleConfig.ATT_HEADER_SIZE;
        // An empty message gives no packets, so the first sendNext reports success at once.
        int packetCount = packet.length / sendBlockSize;
        if (packet.length % sendBlockSize > 0) {
            packetCount++;
        }

        this.packets = new ByteBuffer[packetCount];
        int seqId = seqIdCounter.next();
        int processed = 0;
        for (int i = 0; i < packetCount; i++) {
            PayloadDataHeader payloadDataHeader = new PayloadDataHeader();
            payloadDataHeader.version = PayloadDataHeader.DEFAULT_VERSION;
            payloadDataHeader.type = PayloadDataHeader.DEFAULT_TYPE;
            payloadDataHeader.msgId = (byte) (msgIdCounter.next() & 0xFF);
            payloadDataHeader.seqId = (byte) (seqId & 0xFF);
            payloadDataHeader.totalPackageCount = (byte) (packetCount & 0xFF);
            payloadDataHeader.curPackageIndex = (byte) (i & 0xFF);
            int processing = Math.min(packet.length - processed, sendBlockSize);
            payloadDataHeader.curPackageLength = (short) (processing & 0xFFFF);
            this.packets[i] = ByteBuffer.allocate(PayloadDataHeader.HEADER_LENGTH + processing);
            payloadDataHeader.writeHeader(this.packets[i]);
            this.packets[i].put(packet, processed, processing);
            processed += processing;
        }
    }


    public BluetoothDevice getDevice() {
        return device;
    }

    protected boolean isAllSent() {
        return this.sendIndex >= this.packets.length;
    }

    public void onWriteResult(int result) {
        if (result == BluetoothGatt.GATT_SUCCESS) {
            sendNext();
        } else {
            this.callback.onFail(result, "");
        }
    }

    public abstract void sendNext();

}
