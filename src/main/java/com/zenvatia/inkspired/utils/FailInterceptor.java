package com.zenvatia.inkspired.utils;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Logs every failed call: an HTTP error answer, or an I/O failure. An I/O failure while the
 * device has lost its connection is reported as "No Connectivity", as NetworkConnectionInterceptor
 * reports a call made offline.
 */
public class FailInterceptor implements Interceptor {

    private final Context context;

    public FailInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            Response response = chain.proceed(request);
            if (!response.isSuccessful()) {
                Timber.w("%s answered %d %s", request.url(), response.code(), response.message());
            }
            return response;
        } catch (IOException e) {
            Timber.w(e, "%s failed", request.url());
            if (!NetworkUtils.isNetworkAvailable(context) && !"No Connectivity".equals(e.getMessage())) {
                throw new IOException("No Connectivity", e);
            }
            throw e;
        }
    }
}
