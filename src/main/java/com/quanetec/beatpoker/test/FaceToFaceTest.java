/*
 * Opens the face-to-face table screens for manual testing. startMasterTable starts the host
 * activity with game type 2 and room 10001. joinMemberTable scans with that same room id as the
 * BLE service id. On the first device found, it opens the member activity with that device and a
 * default FtFGameData serialized to JSON.
 */
package com.quanetec.beatpoker.test;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.quanetec.beatpoker.ble.BleScanCallback;
import com.quanetec.beatpoker.ble.client.BleClient;
import com.quanetec.beatpoker.core.data.FtFGameData;
import com.quanetec.beatpoker.facetoface.FtFMasterGameTableActivity;
import com.quanetec.beatpoker.facetoface.FtFMemberGameTableActivity;

public class FaceToFaceTest {

    protected BleClient bleManager;

    protected static final int roomId=10001;

    public void startMasterTable(Activity activity){
        Intent intent= new Intent(activity, FtFMasterGameTableActivity.class);
        intent.putExtra("GameType",2);
        intent.putExtra("FaceToFaceRoomId",roomId);

        activity.startActivity(intent);
    }

    public void joinMemberTable(Activity activity){

        bleManager = new BleClient(activity.getApplicationContext());
        bleManager.startScan(roomId, new BleScanCallback() {
            @Override
            public void onDeviceFound(BluetoothDevice device) {
                // Scanning stops on the first match, before the member screen is started.
                bleManager.stopScan();
                FtFGameData gameData= new FtFGameData();
                Intent intent= new Intent(activity, FtFMemberGameTableActivity.class);
                intent.putExtra("FaceToFaceGameData", JSON.toJSONString(gameData));
                intent.putExtra("FaceToFaceMasterDevice", device);
                activity.startActivity(intent);
            }

            @Override
            public void onScanStarted() {

            }

            @Override
            public void onScanStopped() {

            }
        });
    }
}
