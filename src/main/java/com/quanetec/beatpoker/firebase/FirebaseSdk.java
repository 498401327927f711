/*
 * Registers the default Firebase app for the given context. The options are built in place, and
 * the API key is the text of an app asset, Base64-decoded to bytes and turned into a String with
 * the platform charset.
 */
package com.quanetec.beatpoker.firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.quanetec.beatpoker.common.security.AesUtils;
import com.quanetec.beatpoker.common.util.AssetUtils;

public class FirebaseSdk {

    /**
     * Initializes Firebase; the API key is decoded from the "cloudapi.so" asset.
     * @param context
     */
    public static void init(Context context){
        // This uses the default app name, so a second call in the same process throws
        // IllegalStateException.
        FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID")
                .setApplicationId("YOUR_APPLICATION_ID")
                .setApiKey(new String(AesUtils.decodeBase64(AssetUtils.readAssetText(context,"cloudapi.so"))))
                .build());
    }
}
