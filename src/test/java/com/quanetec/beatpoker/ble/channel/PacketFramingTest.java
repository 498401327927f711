/*
 * Tests cover how GattSendTask splits a message into headed packets, how BleGattChannel
 * reassembles received packets, and a whole BleGattServer to BleClient link run over the
 * FaceToFaceAir shadows. A packet is a 7-byte header (byte 0 version and type, bytes 1 and 2 the
 * ids, bytes 3 and 4 count and index, bytes 5 and 6 payload length) followed by the payload. Only
 * the link test installs the shadows; tearDown uninstalls them after every test.
 */
package com.quanetec.beatpoker.ble.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.quanetec.beatpoker.ble.BleChannel;
import com.quanetec.beatpoker.ble.BleConnectCallback;
import com.quanetec.beatpoker.ble.client.BleClient;
import com.quanetec.beatpoker.ble.client.BleGattChannel;
import com.quanetec.beatpoker.ble.client.BlePacketImpl;
import com.quanetec.beatpoker.ble.server.BleGattServer;
import com.quanetec.beatpoker.common.util.ResultCallback;
import com.quanetec.beatpoker.facetoface.FaceToFaceAir;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The 7-byte packet framing of a channel: splitting by MTU, the header, and reassembly. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FaceToFaceAir.class, FaceToFaceAir.Advertiser.class})
public class PacketFramingTest {

    // Byte i is i*7 truncated to a byte, so i = 19 gives 133 stored as -123; the values repeat
    // only every 256 bytes, so misordered packets fail the array compare.
    private static byte[] message(int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (i * 7);
        }
        return bytes;
    }

    @After
    public void tearDown() {
        // Also runs after tests that never installed the shadows.
        FaceToFaceAir.uninstall();
    }

    @Test
    public void aMessageIsSplitIntoPacketsOfMtuMinusTenWithOneSeqIdAndOneMsgIdEach() {
        // Both counters are shared by the two tasks so the second message's ids can be checked as
        // continuing from the first.
        SeqCounter msgIds = new SeqCounter();
        SeqCounter seqIds = new SeqCounter();
        // At MTU 515 a packet carries at most 505 payload bytes, so 1200 bytes split as 505, 505
        // and 190.
        GattSendTask first = new GattSendTask(null, null, 515, message(1200), msgIds, seqIds, null);
        GattSendTask second = new GattSendTask(null, null, 515, message(10), msgIds, seqIds, null);

        assertEquals(3, first.packets.length);
        int[] lengths = {505, 505, 190};
        for (int i = 0; i < 3; i++) {
            byte[] p = first.packets[i].array();
            assertEquals(7 + lengths[i], p.length);
            assertEquals(0, p[0]);                                  // version and type
            assertEquals(first.packets[0].get(1) + i, p[1]);       // msgId: one per packet
            assertEquals(first.packets[0].get(2), p[2]);           // seqId: one per message
            assertEquals(3, p[3]);                                  // package count
            assertEquals(i, p[4]);                                  // package index
            // ByteBuffer reads big-endian by default, so byte 5 is the high byte of the length.
            assertEquals(lengths[i], ByteBuffer.wrap(p, 5, 2).getShort());  // big-endian length
        }
        byte[] next = second.packets[0].array();
        // The second message's msgId follows the first message's last packet, and its seqId
        // follows the first message's.
        assertEquals(first.packets[2].get(1) + 1, next[1]);
        assertEquals(first.packets[0].get(2) + 1, next[2]);
        // An empty message yields no packets.
        assertEquals(0, new GattSendTask(null, null, 515, new byte[0], msgIds, seqIds, null).packets.length);
    }

    @Test
    public void theReceiverDropsShortPacketsAndAbortsAMessageWhosePacketIsCutShort() {
        List<byte[]> received = new ArrayList<>();
        // Packets passed to send here come out of the notify listener once a message is complete;
        // at MTU 515 a 600-byte message is two packets of 505 and 95.
        BleGattChannel channel = new BleGattChannel(null, null, 515);
        channel.setNotifyListener(packet -> received.add(packet.getPayload()));
        GattSendTask cut = new GattSendTask(null, null, 515, message(600), new SeqCounter(), new SeqCounter(), null);
        byte[] whole = message(600);
        GattSendTask good = new GattSendTask(null, null, 515, whole, new SeqCounter(), new SeqCounter(), null);

        // Six bytes cannot hold the 7-byte header, so this packet is dropped.
        channel.send(new BlePacketImpl(new byte[6]));
        // Cut to 100 bytes, the first packet no longer matches its header's length; the message is
        // aborted and its second packet delivers nothing.
        channel.send(new BlePacketImpl(Arrays.copyOf(cut.packets[0].array(), 100)));
        channel.send(new BlePacketImpl(cut.packets[1].array()));
        assertTrue(received.isEmpty());

        // A fresh message with both packets in order arrives once and whole.
        channel.send(new BlePacketImpl(good.packets[0].array()));
        channel.send(new BlePacketImpl(good.packets[1].array()));
        assertEquals(1, received.size());
        assertArrayEquals(whole, received.get(0));
    }

    @Test
    public void bigMessagesCrossTheLinkWholeBothWays() {
        FaceToFaceAir.install();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleGattServer server = new BleGattServer(RuntimeEnvironment.getApplication());
        server.startAdvertising(10001);
        List<byte[]> atHost = new ArrayList<>();
        List<byte[]> atMember = new ArrayList<>();
        // A one-element array lets the callback store the host's channel, as inner classes capture
        // only effectively final locals.
        BleChannel[] hostSide = new BleChannel[1];
        server.setListener(new BleConnectCallback() {
            @Override
            public void onConnected(String address) {
                hostSide[0] = server.getChannel(address);
                hostSide[0].setNotifyListener(packet -> atHost.add(packet.getPayload()));
            }

            @Override
            public void onDisconnected(String address) {
            }
        });
        BleClient client = new BleClient(RuntimeEnvironment.getApplication());
        client.connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(FaceToFaceAir.HOST), new BleConnectCallback() {
            @Override
            public void onConnected(String address) {
                client.getDataChannel(address).setNotifyListener(packet -> atMember.add(packet.getPayload()));
            }

            @Override
            public void onDisconnected(String address) {
            }
        });
        // Idling runs the connect callbacks; both channels must exist before any write.
        shadowOf(Looper.getMainLooper()).idle();
        BleChannel memberSide = client.getDataChannel(FaceToFaceAir.HOST);
        assertNotNull(hostSide[0]);
        assertNotNull(memberSide);

        List<String> results = new ArrayList<>();
        byte[] up = message(1200);
        byte[] down = message(2000);
        // Both writes go out before the looper is idled, so the two transfers run in the same
        // drain.
        memberSide.write(up, new Result(results, "up"));
        hostSide[0].write(down, new Result(results, "down"));
        shadowOf(Looper.getMainLooper()).idle();

        // Sorted because the test does not fix which direction's callback comes first.
        assertEquals(Arrays.asList("down ok", "up ok"), sorted(results));
        assertEquals(1, atHost.size());
        assertArrayEquals(up, atHost.get(0));
        assertEquals(1, atMember.size());
        assertArrayEquals(down, atMember.get(0));

        // After the server stops, a write on the member's side fails instead of hanging.
        server.stop();
        // After stop, the write ends in onFail and nothing else is recorded.
        results.clear();
        memberSide.write(up, new Result(results, "late"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("late failed"), results);
    }

    // Copies first so the caller's list keeps its order; sort(null) uses natural String order.
    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        copy.sort(null);
        return copy;
    }

    // Records each outcome in the shared list as its name plus " ok" or " failed".
    private static class Result implements ResultCallback<Void> {
        private final List<String> results;
        private final String name;

        Result(List<String> results, String name) {
            this.results = results;
            this.name = name;
        }

        @Override
        public void onSuccess(Void t) {
            results.add(name + " ok");
        }

        @Override
        public void onFail(int errorCode, String message) {
            results.add(name + " failed");
        }
    }
}
