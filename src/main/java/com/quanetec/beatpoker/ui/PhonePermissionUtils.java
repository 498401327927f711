/*
 * Helpers for the READ_PHONE_STATE runtime permission: a check, a request using request code 1,
 * and a result handler that forwards the outcome to a callback. The activity must pass its
 * onRequestPermissionsResult arguments to the handler for the callback to fire.
 */
package com.quanetec.beatpoker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PhonePermissionUtils {
    private static final int REQUEST_CODE = 1;

    public interface PhonePermissionCallback {
        void onPermissionGranted(Activity activity);

        void onPermissionDenied(Activity activity, boolean shouldShowRationale);
    }

    public static boolean isPhonePermissionMissing(Context context) {
        // Before Android 6 (M), permissions are granted at install, so nothing is ever reported
        // missing there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, REQUIRED_PERMISSION) != PackageManager.PERMISSION_GRANTED)
                return true;
            else
                return false;
        } else
            return false;
    }

    private static final String REQUIRED_PERMISSION = Manifest.permission.READ_PHONE_STATE;

    public static void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, PhonePermissionCallback phonePermissionCallback) {
        // Other request codes are ignored, so this can sit in a shared onRequestPermissionsResult
        // alongside other handlers.
        if (requestCode == REQUEST_CODE) {
            // An empty results array, which happens when the request is interrupted, is treated as
            // a denial.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                phonePermissionCallback.onPermissionGranted(activity);
            } else {
                // The rationale flag is false when the user chose not to be asked again, which
                // lets the callback send them to settings instead of asking again.
                phonePermissionCallback.onPermissionDenied(activity, ActivityCompat.shouldShowRequestPermissionRationale(activity, REQUIRED_PERMISSION));
            }
        }
    }

    public static void requestPhonePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{REQUIRED_PERMISSION}, REQUEST_CODE);
    }
}
