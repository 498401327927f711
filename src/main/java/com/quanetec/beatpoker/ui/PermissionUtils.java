/*
 * Runtime-permission helpers for location and Bluetooth. hasPermissions() checks a list.
 * requestLocationPermissions() picks the list for the running SDK and asks for it only when
 * something is missing; the result goes to the activity's onRequestPermissionsResult with
 * REQUEST_CODE. showPermissionDialog() explains the need and offers to open the app's system
 * settings page, reporting the user's choice through a listener.
 */
package com.quanetec.beatpoker.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.app.BeatPokerApp;
import com.quanetec.beatpoker.common.util.Logger;

public class PermissionUtils {
    private static final String TAG = "[BP]PermissionUtils";
    public static final int REQUEST_CODE = 0x2D4;

    /**
     * Stops at the first missing permission. A null activity, a null array or an empty array all
     * give true, because nothing is checked.
     */
    public static boolean hasPermissions(Activity context, String[] permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    Logger.warn(TAG, "checkSelfPermission isGranted false permission:" + permission);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true when a request dialog was launched and the caller should wait for the result,
     * and false when everything is already granted.
     */
    public static boolean requestLocationPermissions(Activity activity) {
        int sdk = android.os.Build.VERSION.SDK_INT;
        String[] need = null;
        // From Android 12 (S), Bluetooth advertise, scan and connect are runtime permissions, so
        // they are added to the location pair only on those versions.
        if (sdk < Build.VERSION_CODES.S) {
            Log.i(TAG, "sdk <= 31 Q");
            need = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };
        } else {
            Log.i(TAG, "sdk else " + sdk);
            need = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
            };
        }
        String[] needPermissions = need;
        if (!PermissionUtils.hasPermissions(activity, needPermissions)) {
            ActivityCompat.requestPermissions(activity,
                    needPermissions,
                    PermissionUtils.REQUEST_CODE
            );
            return true;
        }
        return false;
    }

    /**
     * The two result codes the dialog reports: settings opened, or denied.
     */
    public interface PermissionDialogListener {
        int RESULT_OPENED_SETTINGS = 1;
        int RESULT_DENIED = 2;

        void onDismiss(int result);
    }

    public static void showPermissionDialog(Activity context, PermissionDialogListener listener) {
        Logger.debug(TAG, "permissionDialog()");
        // Posted to the UI thread so the dialog can be shown from any thread.
        context.runOnUiThread(() -> {
            AlertDialog builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert)
                    .setTitle(BeatPokerApp.getContext().getString(R.string.permission_warn_title))
                    .setMessage(
                            BeatPokerApp.getContext().getString(R.string.permission_warn_message)
                    )
                    .setPositiveButton(BeatPokerApp.getContext().getString(R.string.permission_warn_positive_button_text), (dialog, which) -> {
                        dialog.dismiss();
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.parse("package:" + context.getPackageName());
                            intent.setData(uri);
                            context.startActivityForResult(intent, 1);
                            // Reported as soon as the settings screen is launched, not when the
                            // user returns, so permissions must be checked again afterwards.
                            listener.onDismiss(PermissionDialogListener.RESULT_OPENED_SETTINGS);
                        } catch (ActivityNotFoundException ex) {
                            // If no activity can handle the settings intent, a toast is shown and
                            // the result counts as a denial.
                            Toast.makeText(context, R.string.permission_warn_jump_failed, Toast.LENGTH_SHORT).show();
                            listener.onDismiss(PermissionDialogListener.RESULT_DENIED);
                        }
                    }).setNegativeButton(BeatPokerApp.getContext().getString(R.string.permission_warn_negative_button_text), (dialog, which) -> {
                        dialog.dismiss();
                        listener.onDismiss(PermissionDialogListener.RESULT_DENIED);
                    }).create();
            // Touching outside does not close the dialog. Pressing back cancels it as a denial, so
            // the listener always gets a result.
            builder.setOnCancelListener(dialog -> listener.onDismiss(PermissionDialogListener.RESULT_DENIED));
            builder.setCanceledOnTouchOutside(false);
            builder.show();
        });
    }
}
