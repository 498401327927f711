/*
 * Holds the process-wide NetWorkApi and a server-availability flag. getApi creates the
 * implementation lazily by reflection and falls back to DefaultNetWorkApi when that yields null.
 * checkServer then sends knock; on failure it clears serverAvailable and swaps in
 * DefaultNetWorkApi for later getApi callers.
 */
package com.quanetec.beatpoker.common.net;

import com.quanetec.beatpoker.common.log.AppLogger;
import com.quanetec.beatpoker.common.reflect.ReflectUtils;
import com.quanetec.beatpoker.common.session.UserSession;
import com.quanetec.beatpoker.common.util.ResultCallback;

public class NetWorkApiFactory {

    private static final String TAG = "NetWorkApiFactory";
    /**
     * Shared by all callers; checkServer may replace it, so code holding an earlier getApi result
     * keeps the old instance.
     */
    protected static NetWorkApi api;
    /**
     * False until a knock succeeds.
     */
    protected static boolean serverAvailable;


    public static void checkServer() {
        // Ensures api is set before knock is called on it.
        getApi();
        AppLogger.log(TAG, "checkServer");
        api.knock(new ResultCallback<String>() {
            @Override
            public void onSuccess(String obj) {
                AppLogger.log(TAG, "checkServer onSuccess");
                serverAvailable = true;
                UserSession.getInstance().saveLoginResult(null);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                AppLogger.log(TAG, "checkServer onFail errorCode:{},errorMsg:{}", errorCode, errorMsg);
                serverAvailable = false;
                api = new DefaultNetWorkApi();
            }
        });
    }

    // Loads the network implementation by class name, falling back to the offline default.
    public static NetWorkApi getApi() {
        // Fast path without locking once an instance exists.
        if (api != null) {
            return api;
        }
        synchronized (NetWorkApi.class) {
            if (api == null) {
                api = (NetWorkApi) ReflectUtils.newInstance("com.quanetec.beatpoker.network.NetWorkApiImpl");
            }
            // Reached when reflection gave null; the offline default stops getApi from returning
            // null here.
            if (api == null) {
                api = new DefaultNetWorkApi();
            }
        }
        return api;
    }

    public static boolean isServerAvailable() {
        return serverAvailable;
    }
}
