package com.zenvatia.inkspired.utils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs each form request with the logged-in user: the form fields `user_id` (the user id) and
 * `token` (the session token) are added to its body. With no user, or on the upload client
 * (multipart bodies, which carry `user_id` and `token` as parts where the server needs them), the
 * request goes out as it is.
 */
public class InkspiredAuthInterceptor implements Interceptor {

    private final LoggedInUser user;
    private final boolean isUpload;

    public InkspiredAuthInterceptor(LoggedInUser user, boolean isUpload) {
        this.user = user;
        this.isUpload = isUpload;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (user == null || isUpload || !(request.body() instanceof FormBody)) {
            return chain.proceed(request);
        }
        FormBody form = (FormBody) request.body();
        FormBody.Builder signed = new FormBody.Builder();
        for (int i = 0; i < form.size(); i++) {
            signed.addEncoded(form.encodedName(i), form.encodedValue(i));
        }
        signed.add("user_id", user.getUser()).add("token", user.getToken());
        return chain.proceed(request.newBuilder().method(request.method(), signed.build()).build());
    }
}
