package com.zenvatia.inkspired.utils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * With no connection, the request may only be answered from the HTTP cache. When the cache has
 * no answer either, the call fails with the message "No Connectivity", which the screens tell
 * apart from other failures.
 */
public abstract class NetworkConnectionInterceptor implements Interceptor {

    /** OkHttp's code for a request that only the cache may answer and the cache cannot. */
    private static final int UNSATISFIABLE_REQUEST = 504;

    public abstract boolean isInternetAvailable();

    public abstract void onInternetUnavailable();

    public abstract void onCacheUnavailable();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (isInternetAvailable()) {
            return chain.proceed(request);
        }
        onInternetUnavailable();
        Response response = chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build());
        if (response.code() == UNSATISFIABLE_REQUEST) {
            response.close();
            onCacheUnavailable();
            throw new IOException("No Connectivity");
        }
        return response;
    }
}
