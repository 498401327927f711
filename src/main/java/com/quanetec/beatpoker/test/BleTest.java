/*
 * Runs a BLE link test on one device in either role, the server or the client. startServer
 * advertises the service id, and its listener stores the connected channel in serverPeer.
 * startClient scans for the same id, connects to each reported device and stores the channel in
 * clientPeer. Each side writes one BigDataReqPayload right after connecting. The write loops then
 * write one payload every 2000 ms on the main handler until a disconnect callback or
 * stopClient/stopServer removes the task. The write tests return without sending while their peer
 * field is still null.
 */
package com.quanetec.beatpoker.test;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.quanetec.beatpoker.ble.BleChannel;
import com.quanetec.beatpoker.ble.BleConnectCallback;
import com.quanetec.beatpoker.ble.BleScanCallback;
import com.quanetec.beatpoker.ble.client.BleClient;
import com.quanetec.beatpoker.ble.requestbean.BigDataReqPayload;
import com.quanetec.beatpoker.ble.server.BleGattServer;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.common.util.MainThread;
import com.quanetec.beatpoker.common.util.ResultCallback;

import java.nio.charset.StandardCharsets;

public class BleTest {

    private static final String TAG="[BP]BleTest";
    /**
     * Written by startClient/startServer and read inside the BLE callbacks, so volatile makes the
     * new instance visible to whichever thread runs them.
     */
    protected volatile BleClient clientManager;
    protected volatile BleGattServer gattServer;
    /**
     * Set only by the connect callbacks and null until then, which is what the write tests check
     * before sending.
     */
    protected BleChannel clientPeer;
    protected BleChannel serverPeer;
    protected int serviceId = 0x4CaA;
    /**
     * Built once in the constructor so the same Runnable instances are both posted and later
     * passed to removeCallbacks, which matches by instance; a new object would not cancel the
     * queued one.
     */
    protected BleTest.ClientWriteTask clientWriteTask;
    protected BleTest.ServerWriteTask serverWriteTask;
    protected Object lock;

    public BleTest(Context ctx){
        this.clientWriteTask=new ClientWriteTask(ctx);
        this.serverWriteTask=new ServerWriteTask(ctx);
    }

    /**
     * Sends one BigDataReqPayload as JSON bytes over the client channel and only reports failure,
     * as a long toast.
     */
    public void clientWriteTest(Context ctx) {
        if(clientPeer==null){
            return;
        }
        clientPeer.write(new BigDataReqPayload().toJSONString().getBytes(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
            }

            @Override
            public void onFail(int errorCode, String reason) {
                Toast.makeText(ctx, "clientWriteTest BigDataReqPayload fail",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Starts a self-rescheduling loop; stopServer or the server disconnect callback removes it.
     */
    public void startServerWriteLoop(){
        Handler MainHandler = MainThread.getHandler();
        // The first write runs on the next main-loop turn and each run then reposts itself, so
        // calling this twice starts two chains; one removeCallbacks cancels both.
        MainHandler.post(serverWriteTask);
    }


    private class ServerWriteTask implements Runnable{

        private Context ctx;
        public ServerWriteTask(Context ctx){
            this.ctx=ctx;
        }

        @Override
        public void run() {
            serverWriteTest(ctx);
            Handler MainHandler = MainThread.getHandler();
            // Reposting the same instance keeps the 2000 ms cadence cancellable, because
            // removeCallbacks(serverWriteTask) drops whichever copy is queued.
            MainHandler.postDelayed(serverWriteTask,2000);
        }
    }

    /**
     * Like clientWriteTest, does nothing until startServer's connection callback has set
     * serverPeer.
     */
    public void serverWriteTest(Context ctx) {
        if(serverPeer==null){
            return;
        }
        serverPeer.write(new BigDataReqPayload().toJSONString().getBytes(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {

            }

            @Override
            public void onFail(int errorCode, String reason) {
                Toast.makeText(ctx, "serverWriteTest BigDataReqPayload fail",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Connects to each device the scan reports without stopping the scan, and whichever connection
     * completes last owns clientPeer.
     */
    public void startClient(Context ctx) {
        clientManager =new BleClient(ctx);
        clientManager.startScan(serviceId, new BleScanCallback() {
            @Override
            public void onDeviceFound(BluetoothDevice device) {
                clientManager.connectDevice(device, new BleConnectCallback() {
                    @Override
                    public void onDisconnected(String deviceAddress) {
                        Logger.log(TAG, "startClient STATE_DISCONNECTED onDisconnect deviceId:"+deviceAddress);
                        Toast.makeText(ctx, "startClient STATE_DISCONNECTED onDisconnect deviceId:"+deviceAddress,Toast.LENGTH_LONG).show();

                        Handler MainHandler = MainThread.getHandler();
                        MainHandler.removeCallbacks(clientWriteTask);

                    }

                    @Override
                    public void onConnected(String deviceAddress) {
                        Logger.log(TAG, "startClient STATE_CONNECTED onConnect deviceId:"+deviceAddress);
                        Toast.makeText(ctx, "startClient STATE_CONNECTED onConnect deviceId:"+deviceAddress,Toast.LENGTH_LONG).show();
                        // One payload is written right after connecting, separate from the
                        // periodic loop, and its result is only logged.
                        clientPeer = clientManager.getDataChannel(deviceAddress);
                        clientPeer.write(new BigDataReqPayload().toJSONString().getBytes(StandardCharsets.UTF_8), new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                Logger.log(TAG, "write onSuccess");

                            }

                            @Override
                            public void onFail(int errorCode, String reason) {
                                Logger.log(TAG, "write onFail errorCode:"+errorCode);

                            }
                        });
                    }
                });
            }

            @Override
            public void onScanStarted() {
            }

            @Override
            public void onScanStopped() {
            }
        });
    }

    /**
     * The listener records serverPeer for the write loop on connect and cancels that loop on
     * disconnect.
     */
    public void startServer(Context ctx){
        gattServer = new BleGattServer(ctx);
        gattServer.startAdvertising(serviceId);
        gattServer.setListener(new BleConnectCallback() {
            @Override
            public void onDisconnected(String deviceAddress) {
                Logger.log(TAG, "startServer onDisconnect deviceId:"+deviceAddress);
                Toast.makeText(ctx, "startServer onDisconnect deviceId:"+deviceAddress,Toast.LENGTH_SHORT).show();
                Handler MainHandler = MainThread.getHandler();
                MainHandler.removeCallbacks(serverWriteTask);
            }

            @Override
            public void onConnected(String deviceAddress) {
                Logger.log(TAG, "startServer onConnect deviceId:"+deviceAddress);
                // The toast goes through the main handler so it is shown from the main thread
                // whatever thread delivers onConnected.
                MainThread.getHandler().post(()->{
                    Toast.makeText(ctx, "startServer onConnect deviceId:"+deviceAddress,Toast.LENGTH_SHORT).show();

                });

                serverPeer = gattServer.getChannel(deviceAddress);
                serverPeer.write(new BigDataReqPayload().toJSONString().getBytes(StandardCharsets.UTF_8), new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        Logger.log(TAG, "indicate onSuccess");

                    }

                    @Override
                    public void onFail(int errorCode, String reason) {
                        Logger.log(TAG, "indicate onFail errorCode:"+errorCode);

                    }
                });
            }
        });
    }

    /**
     * Cancels the client loop even if no client was ever created, so it can be called in any
     * state.
     */
    public void stopClient(){
        if(clientManager!=null){
            clientManager.stopScan();
            clientManager.disconnectAll();
        }
        Handler MainHandler = MainThread.getHandler();
        MainHandler.removeCallbacks(clientWriteTask);
    }

    public void stopServer(){
        if(gattServer!=null){
            gattServer.stop();
            gattServer.stop();
            // Clearing the field makes a repeat call skip the server calls and only cancel the
            // loop.
            gattServer=null;
        }

        Handler MainHandler = MainThread.getHandler();
        MainHandler.removeCallbacks(serverWriteTask);
    }

    public void startClientWriteLoop(){
        Handler MainHandler = MainThread.getHandler();
        MainHandler.post(clientWriteTask);
    }

    /**
     * Counterpart of ServerWriteTask: one client write, then a repost of itself after 2000 ms
     * until stopClient or a client disconnect removes it.
     */
    private class ClientWriteTask implements Runnable{

        private Context ctx;
        public ClientWriteTask(Context ctx){
            this.ctx=ctx;
        }

        @Override
        public void run() {
            clientWriteTest(ctx);
            Handler MainHandler = MainThread.getHandler();
            MainHandler.postDelayed(clientWriteTask,2000);
        }
    }
}
