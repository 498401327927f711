/*
 * Joins one message from numbered packets sharing a seqId: each packet's body after the 7-byte
 * header is appended to a growing buffer, and when the last index arrives the joined bytes replace
 * that packet's payload and it goes to the listener. Bodies are appended in arrival order; the
 * index only decides when to finish.
 */
package com.quanetec.beatpoker.ble.channel;

import com.quanetec.beatpoker.ble.BleNotifyListener;
import com.quanetec.beatpoker.ble.BlePacket;
import com.quanetec.beatpoker.common.util.Logger;

import java.nio.ByteBuffer;

public class ReceiveTask {
    private static final String TAG = "[BP]ReceiveTask";

    protected ByteBuffer buffer;

    protected BleNotifyListener receiver;

    protected int mtu;
    protected int seqId;
    public ReceiveTask(int seqId, int mtu, BleNotifyListener receiver) {
        this.seqId = seqId;
        this.mtu = mtu;
        this.receiver = receiver;
        buffer = ByteBuffer.allocate(mtu-PayloadDataHeader.HEADER_LENGTH);
    }

    /**
     * 接收到一包,收满一条命令后回调
     *
     * @param payloadDataHeader 携带的头字段数据
     * @param blePacket     一包数据
     * @return true 接收结束（全部接收完成或数据错误）
     */
    public boolean receivePacket(PayloadDataHeader payloadDataHeader, BlePacket blePacket) {
        // Masked so lengths above 32767 are read as unsigned.
        int curPackageLength = payloadDataHeader.curPackageLength & 0xFFFF;
        // A payload shorter than its declared body ends the reassembly; returning true makes the
        // channel drop this task.
        if (blePacket.getPayload().length < curPackageLength + PayloadDataHeader.HEADER_LENGTH) {
            Logger.error(TAG, "onReceiveData data error");
            return true;
        }
        if (buffer.remaining() < curPackageLength) {
            // Example: with mtu 515 the buffer starts at 508 bytes; after one 505-byte body 3
            // remain, so a second 505-byte body grows it to 505 + max(1030, 505) = 1535, copying
            // the bytes already held.
            ByteBuffer tmpBuffer = ByteBuffer.allocate(buffer.position() + Math.max(2 * mtu, curPackageLength));
            tmpBuffer.put(buffer.array(), 0, buffer.position());
            buffer = tmpBuffer;
        }
        buffer.put(blePacket.getPayload(), PayloadDataHeader.HEADER_LENGTH, curPackageLength);
        if (payloadDataHeader.getCurPackageIndex() == payloadDataHeader.getTotalPackageCount() - 1) {
            byte[] payLoad= new byte[buffer.position()];
            System.arraycopy(buffer.array(), 0, payLoad, 0, buffer.position());
            blePacket.setPayload(payLoad);
            Logger.debug(TAG, "onReceiveData full " +" mReceiver:" + receiver +
                    " data:" + new String(blePacket.getPayload(),0,blePacket.getPayload().length));
            if (receiver != null) {
                receiver.onPacket(blePacket);
            }
            return true;
        }
        return false;
    }

}
