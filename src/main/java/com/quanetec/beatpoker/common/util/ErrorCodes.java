/*
 * Maps numeric error codes to messages loaded from two parallel string-array resources, with
 * lookups falling back to the default error's message.
 */
package com.quanetec.beatpoker.common.util;

import android.text.TextUtils;

import com.quanetec.beatpoker.common.AppGlobals;
import com.quanetec.beatpoker.common.R;

import java.util.HashMap;
import java.util.Map;

public class ErrorCodes {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_HTTP_OK = 200;
    /** 默认错误 */
    public static final int CODE_DEFAULT_ERROR = 1000;
    public static final int CODE_ERROR_1001 = 1001;
    public static final int CODE_ERROR_1002 = 1002;
    public static final int CODE_ERROR_1003 = 1003;

    private static Map<Integer, String> messageByCode = new HashMap<>();

    static {
        // Pairs are matched by index and stop at the shorter array; a code entry that is not an
        // integer makes parseInt throw during class initialisation.
        String[] code = AppGlobals.getContext().getResources().getStringArray(R.array.error_code);
        String[] msg = AppGlobals.getContext().getResources().getStringArray(R.array.error_msg);
        for (int i = 0; i < code.length && i < msg.length; i++) {
            messageByCode.put(Integer.parseInt(code[i]), msg[i]);
        }
    }

    public static String getErrorMessage(int errorCode) {

        String msg = messageByCode.get(errorCode);

        // Unknown codes and codes mapped to an empty string fall back to the 1000 message, which
        // is null if that code is absent.
        if (TextUtils.isEmpty(msg)) {
            msg = messageByCode.get(CODE_DEFAULT_ERROR);
        }

        return msg;

    }

}
