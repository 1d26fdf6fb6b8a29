package com.tordator.api.ip;

import com.tordator.util.Logger;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Logs each failed call (url and status) and hands the error back unchanged.
 */
public class LoggingErrorHandler implements ErrorHandler {

    private static final String TAG = LoggingErrorHandler.class.getSimpleName();

    @Override
    public Throwable handleError(RetrofitError cause) {
        Response response = cause.getResponse();
        String status = response != null ? String.valueOf(response.getStatus()) : cause.getKind().name();
        Logger.e(TAG, "Url: " + cause.getUrl() + ", status: " + status, cause);
        return cause;
    }
}
