/*
 * Observer that turns server responses and RxJava errors into onSuccess, onFail and onTokenError
 * callbacks. For an HttpResult it branches on error_code; any other ImageUploadResult goes
 * straight to onSuccess. Errors become a short user-facing message through getErrorMsg. Token
 * errors are posted on the default EventBus unless a subclass overrides onTokenError.
 */
package com.jalvivio.nhx.base;

import com.google.gson.Gson;
import com.jalvivio.nhx.listener.TokenErrorEvent;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.ImageUploadResult;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 通过泛型指定类型
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(@NonNull T t) {
        // Only HttpResult and ImageUploadResult values are handled; a value of any other type
        // reaches no callback.
        if (t instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) t;
            int error_code = httpResult.error_code;
            // For example, error_code 10001 calls onTokenError with error_desc, 103 calls onFail
            // with the literal "103" instead of the description, and 0 passes the whole result to
            // onSuccess.
            switch (error_code) {
                case 0:
                    onSuccess(t);
                    break;
                case 10001:
                    onTokenError(httpResult.error_desc);
                    break;
                case 103:
                    onFail("103");
                    break;
                default:
                    onFail(httpResult.error_desc);
                    break;
            }
        } else if (t instanceof ImageUploadResult) {
            onSuccess(t);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Every error, including network and HTTP failures, ends in onFail; within this class,
        // onTokenError is reached only from onNext.
        onFail(getErrorMsg(e));
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onSuccess(T t);

    protected abstract void onFail(String message);

    protected void onTokenError(String message) {
        EventBus.getDefault().post(new TokenErrorEvent(message));
    }

    private String getErrorMsg(Throwable e) {
        if (e == null) {
            return "未知错误";
        } else if (e instanceof HttpException) {
            // The HTTP error body is parsed as HttpResult and its message field is returned;
            // onNext uses error_desc instead. Any read or parse failure gives "未知错误".
            Response<?> response = ((HttpException) e).response();
            if (response != null) {
                ResponseBody responseBody = response.errorBody();
                if (responseBody != null) {
                    try {
                        HttpResult result = new Gson().fromJson(responseBody.string(), HttpResult.class);
                        if (result != null) {
                            return result.message;
                        } else {
                            return "未知错误";
                        }
                    } catch (Exception e1) {
                        return "未知错误";
                    }
                } else {
                    return "未知错误";
                }
            } else {
                return "未知错误";
            }
        } else if (e instanceof SocketException) {
            return "网络错误";
        } else if (e instanceof SocketTimeoutException) {
            return "网络超时";
        } else if (e instanceof UnknownHostException) {
            return "网络错误";
        } else {
            return "未知错误";
        }
    }
}
