/*
 * Numeric result codes and user-facing messages used by BaseObserver: 200 marks success, 4008
 * silences failure logging, and the rest label HTTP, timeout and network errors.
 */
package com.quanetec.beatpoker.network;

public class ApiCode {
    public static final int SUCCESS_CODE = 200;
    public static final int UNKNOWN_USER_CODE = 4008;


    public static final int SERVER_ERROR_CODE = 5000001;
    public static final String SERVER_ERROR_MESSAGE = "系统错误，当前网络异常，请检查后重试!";

    public static final int NETWORK_ERROR_CODE = 1100000;
    public static final String TIMEOUT_MESSAGE = "连接超时，当前网络异常，请检查后重试!";
}
