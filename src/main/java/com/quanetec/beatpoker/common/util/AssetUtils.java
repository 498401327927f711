/*
 * Reads files packaged in the app's assets, either whole as a string or as an open stream; both
 * methods print failures and return null instead of throwing.
 */
package com.quanetec.beatpoker.common.util;

import android.content.Context;

import java.io.InputStream;

public class AssetUtils {

    public static String readAssetText(Context context, String assetFileRelPath) {
        String text = null;
        try {
            InputStream is = context.getAssets().open(assetFileRelPath);
            try {
                // available() is taken as the full length and one read() fills the buffer; the
                // bytes are decoded with the platform default charset.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                text = new String(buffer);
            } finally {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    public static InputStream openAsset(Context context, String assetFileRelPath) {
        InputStream is = null;
        try {
            is = context.getAssets().open(assetFileRelPath);
        } catch (Exception e) {
            e.printStackTrace();
            return is;
        }
        try {
            int size = is.available();
            // A zero-length asset is closed and returned as null, so callers get null both when
            // opening fails and when the asset is empty.
            if (size <= 0) {
                InputStream empty = is;
                is = null;
                empty.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }

}
