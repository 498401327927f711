/*
 * Opens face-to-face play. The user either creates a room, which opens the master table, or types
 * a room id to search for masters over BLE. A typed id must be non-empty, all digits, parse as an
 * int and pass TimeoutUtil.isValidTimeout before a scan starts. The scan is filtered by that id,
 * and each device it reports is added to the list shown by the inner adapter. Tapping a listed
 * device opens the member table with that device. The scan is stopped before each search or
 * navigation, on resume and on destroy.
 */
package com.quanetec.beatpoker.facetoface;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.ble.BleScanCallback;
import com.quanetec.beatpoker.ble.client.BleClient;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.common.widget.VerticalItemDecoration;
import com.quanetec.beatpoker.core.data.FtFGameData;
import com.quanetec.beatpoker.core.rules.TimeoutUtil;

import java.util.ArrayList;
import java.util.List;

public class FtFSearchActivity extends AppCompatActivity {
    private static final String TAG = "FtFSearchActivity";

    protected Button searchButton;
    protected EditText roomIdEditText;
    protected RecyclerView roomList;

    /**
     * Shared by the scan callback, which appends to it, and the adapter and view holder, which
     * read it directly.
     */
    protected List<BluetoothDevice> devices;
    protected FtFSearchAdapter adapter;

    protected BleClient bleSearcher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ftf_search);

        searchButton = (Button)this.findViewById(R.id.ftf_search_btn);
        roomIdEditText = (EditText)this.findViewById(R.id.ftf_search_room_id);
        roomList = (RecyclerView)this.findViewById(R.id.ftf_room_list);

        findViewById(R.id.ftf_create_master).setOnClickListener(view -> onCreateMasterClick(view));

        roomIdEditText.setHint(R.string.ftf_search_room_hint);
        devices = new ArrayList<>();
        roomList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        roomList.addItemDecoration(new VerticalItemDecoration(getResources().getDimension(R.dimen.view_gap_double)));
        adapter = new FtFSearchAdapter();
        roomList.setAdapter(adapter);

        bleSearcher = new BleClient(this);
        searchButton.setOnClickListener(view -> onSearchClick(view));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from a table resets the screen: the field is emptied, any scan is stopped and
        // the device list is cleared.
        roomIdEditText.setText("");
        bleSearcher.stopScan();
        devices.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        bleSearcher.stopScan();
        super.onDestroy();
    }

    public void onBackViewClick(View view) {
        onBackPressed();
    }

    private void onCreateMasterClick(View view) {
        // The master activity is started with no extras, so it uses its default position count,
        // game type and a random room id.
        bleSearcher.stopScan();
        startActivity(new Intent(this, FtFMasterGameTableActivity.class));
    }


    private void onSearchClick(View view) {
        searchRoom();
    }

    protected class FtFSearchViewHolder extends RecyclerView.ViewHolder {
        protected TextView deviceNameView;
        protected TextView deviceMacView;

        public FtFSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceNameView = (TextView)itemView.findViewById(R.id.device_name);
            deviceMacView = (TextView)itemView.findViewById(R.id.device_mac);
        }

        private void onDeviceClick(BluetoothDevice device, View view) {
            connectToMaster(device);
        }

        public void bind(int position) {
            // Returns early when the list has shrunk below this position since the row was laid
            // out.
            if (devices.size() <= position) {
                return;
            }
            BluetoothDevice device = devices.get(position);
            deviceNameView.setText(device.getName());
            deviceMacView.setText(device.getAddress());
            // The listener captures the device bound at this moment, so a tap always opens the
            // device shown in the row.
            itemView.setOnClickListener(view -> onDeviceClick(device, view));
        }
    }

    protected class FtFSearchAdapter extends RecyclerView.Adapter<FtFSearchViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull FtFSearchViewHolder holder, int position) {
            holder.bind(position);
        }

        @NonNull
        @Override
        public FtFSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FtFSearchViewHolder(LayoutInflater.from(FtFSearchActivity.this).inflate(R.layout.item_ftf_search, parent, false));
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }
    }

    protected void connectToMaster(BluetoothDevice device) {
        bleSearcher.stopScan();

        // A new FtFGameData is serialized to JSON with fastjson in its default state and sent
        // under the master's EXTRA_GAME_DATA key.
        FtFGameData gameData = new FtFGameData();
        String gameDataJson = JSON.toJSONString(gameData);

        Intent intent = new Intent(this, FtFMemberGameTableActivity.class);
        intent.putExtra(FtFMasterGameTableActivity.EXTRA_GAME_DATA, gameDataJson);
        // BluetoothDevice is Parcelable, so it can travel in the intent. The member activity reads
        // it back with getParcelableExtra.
        intent.putExtra(FtFMemberGameTableActivity.EXTRA_MASTER_DEVICE, device);

        startActivity(intent);
    }

    protected void searchRoom() {
        // Any running scan is stopped first, so two scans never run together when search is
        // pressed again.
        bleSearcher.stopScan();

        String roomIdText = roomIdEditText.getText().toString();

        if (TextUtils.isEmpty(roomIdText)) {
            Toast.makeText(this, getResources().getString(R.string.ftf_search_error_room_id_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        // Digit checking does not limit length. For example, "99999999999" passes here but
        // overflows int below.
        if (!TextUtils.isDigitsOnly(roomIdText)) {
            Toast.makeText(this, getResources().getString(R.string.ftf_search_error_room_id_not_digits_only), Toast.LENGTH_SHORT).show();
            return;
        }

        int roomId = 0;
        // On overflow, parseInt throws, and roomId stays 0, so the range check below decides
        // whether 0 is accepted.
        try {
            roomId = Integer.parseInt(roomIdText);
        } catch (Exception e) {
            Logger.error(TAG, "parseInt roomId e:" + e.toString());
        }

        // Uses the same TimeoutUtil range as the master's default room id.
        if (!TimeoutUtil.isValidTimeout(roomId)) {
            Toast.makeText(this, getResources().getString(R.string.ftf_search_error_room_id_not_fit), Toast.LENGTH_SHORT).show();
            return;
        }

        // Cleared without notifying the adapter; the adapter is notified again only when a device
        // is found.
        devices.clear();
        bleSearcher.startScan(roomId, new BleScanCallback() {
            @Override
            public void onScanStarted() {
            }

            @Override
            public void onDeviceFound(BluetoothDevice device) {
                // Each reported device is appended as is, so a device reported twice would appear
                // twice in the list.
                devices.add(device);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onScanStopped() {
                // Scan end is only reported with a toast; the list keeps the devices found.
                Toast.makeText(FtFSearchActivity.this, R.string.ftf_search_end, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
