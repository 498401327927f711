/*
 * Turns Retrofit RxJava replies wrapped in BaseResponse into two callbacks. onNext calls onSuccess
 * when the body code is 200 and otherwise calls onFailure with the server's code and message.
 * onError turns transport errors into fixed codes for onFailure. An exception thrown by either
 * callback inside onNext is logged and passed to onError, so a subclass's onFailure can run twice
 * for one reply. Subclasses must implement onSuccess and usually override onFailure, whose default
 * does nothing.
 */
package com.quanetec.beatpoker.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quanetec.beatpoker.common.log.AppLogger;
import com.quanetec.beatpoker.network.response.BaseResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {
    private static final String TAG = "ZCommonObserver";

    protected Disposable disposable;

    // Receives failure messages posted from onNext; they are not shown.
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Reads the error body once and returns its message field; a null body, non-JSON text or a
     * missing code or message key yields the exception's message instead, which may be null.
     */
    private String parseErrorMessage(ResponseBody errorBody) {
        String errorMessage = null;
        try {
            JSONObject jsonObject = new JSONObject(errorBody.string());
            AppLogger.warn(TAG, "error code: " + jsonObject.getString("code") + " error message: " + jsonObject.getString("message"));
            errorMessage = jsonObject.getString("message");
        } catch (Exception e) {
            errorMessage = e.getMessage();
        }
        return errorMessage;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onNext(BaseResponse<T> t) {
        int code = t.getCode();
        String errorMsg = t.getMessage();
        T data = t.getData();

        if (ApiCode.SUCCESS_CODE == code) {
            try {
                onSuccess(data);
            } catch (Exception e) {
                AppLogger.error(TAG, e.getMessage(), e);
                onError(e);
            }
        } else {
            String logMsg = "request failed, code = " + code + ", errorMsg = " + errorMsg;
            // A 4008 reply still reaches onFailure but is neither logged nor posted to the
            // handler.
            if (ApiCode.UNKNOWN_USER_CODE != code) {
                Message message = handler.obtainMessage();
                message.obj = logMsg;
                handler.sendMessage(message);
                AppLogger.warn(TAG, logMsg);
            }
            try {
                onFailure(code, errorMsg);
            } catch (Exception e) {
                AppLogger.error(TAG, e.getMessage(), e);
                onError(e);
            }
        }

    }

    protected abstract void onSuccess(T data);

    protected void onFailure(int code, String msg) {
    }

    @Override
    public void onComplete() {
        // Relies on onSubscribe having stored the disposable; the error path does not dispose.
        disposable.dispose();
    }

    @Override
    public void onError(Throwable e) {
        // Order matters: SocketTimeoutException is an IOException and HttpException is a
        // RuntimeException, so each must be tested before the broader branch that would catch it.
        // For example, an HTTP 500 logs the parsed server message but passes 5000001 and the fixed
        // server-error text, not that message.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ResponseBody errorBody = httpException.response().errorBody();
            AppLogger.warn(TAG, parseErrorMessage(errorBody));
            onFailure(ApiCode.SERVER_ERROR_CODE, ApiCode.SERVER_ERROR_MESSAGE);
        } else if (e instanceof SocketTimeoutException) {
            onFailure(405, ApiCode.TIMEOUT_MESSAGE);
        } else if (e instanceof IOException) {
            onFailure(ApiCode.NETWORK_ERROR_CODE, ApiCode.TIMEOUT_MESSAGE);
        } else if (e instanceof Exception) {
            onFailure(ApiCode.NETWORK_ERROR_CODE, ApiCode.TIMEOUT_MESSAGE);
        } else {
            onFailure(ApiCode.NETWORK_ERROR_CODE, "网络异常，请检查网络！");
        }

        if (e.getMessage() != null) {
            e.printStackTrace();
            AppLogger.warn(TAG, e.getMessage());
        }

    }

}
