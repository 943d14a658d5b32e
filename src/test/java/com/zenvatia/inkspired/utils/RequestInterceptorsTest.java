/*
 * Checks that InkspiredAuthInterceptor appends the user's id and token to form bodies, and that
 * NetworkConnectionInterceptor fails when offline. No network is used: send chains a second
 * interceptor after the one under test, records the request it receives and answers a canned 200.
 * The test therefore sees exactly what would go out.
 */
package com.zenvatia.inkspired.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;

/** How each request is signed with the logged-in user, and how a call made offline fails. */
public class RequestInterceptorsTest {

    /**
     * Its id 12 and token "tok 12" are the values expected in the signed form body, and the space
     * in the token checks the encoding.
     */
    private static final LoggedInUser USER = new LoggedInUser("12", "tok 12", "Bea", "Ruiz", "b.png", "bea");

    private Request sent;

    /** Runs the request through the interceptor and keeps what would go on the wire. */
    private Request send(InkspiredAuthInterceptor interceptor, RequestBody body) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
                })
                .build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/shell/followersUser/").post(body).build()).execute().close();
        return sent;
    }

    /**
     * Writes the body into an okio buffer so its encoded form can be compared as text.
     */
    private static String text(RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void formRequestsGetTheUserIdAndTokenAfterTheirOwnFields() throws IOException {
        FormBody form = new FormBody.Builder().add("user_access_id", "7").build();

        Request request = send(new InkspiredAuthInterceptor(USER, false), form);

        // The original field stays first and the two appended ones follow, with the space in the
        // token form-encoded as %20.
        assertEquals("user_access_id=7&user_id=12&token=tok%2012", text(request.body()));
        assertEquals("POST", request.method());
    }

    @Test
    public void noUserOrTheUploadClientSendsTheBodyAsItIs() throws IOException {
        FormBody form = new FormBody.Builder().add("username", "bea").build();
        // With no user, or on the upload client, the body object passes through unchanged;
        // assertSame checks identity, not equal text.
        assertSame(form, send(new InkspiredAuthInterceptor(null, false), form).body());

        MultipartBody multipart = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", "12").addFormDataPart("token", "tok").build();
        assertSame(multipart, send(new InkspiredAuthInterceptor(USER, true), multipart).body());
        assertSame(form, send(new InkspiredAuthInterceptor(USER, true), form).body());
    }

    @Test
    public void offlineWithNothingCachedFailsAsNoConnectivity() throws IOException {
        // The anonymous interceptor can set array elements but cannot reassign locals, so these
        // two flags record which callbacks ran.
        boolean[] told = new boolean[2];
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new NetworkConnectionInterceptor() {
            @Override
            public boolean isInternetAvailable() {
                return false;
            }

            @Override
            public void onInternetUnavailable() {
                told[0] = true;
            }

            @Override
            public void onCacheUnavailable() {
                told[1] = true;
            }
        }).build();

        try {
            // isInternetAvailable answers false, so with nothing cached the call must throw the
            // interceptor's "No Connectivity" error after both callbacks have run.
            client.newCall(new Request.Builder().url("http://127.0.0.1:9/shell/mobile/stories/").build()).execute();
            fail("an offline call with no cached answer must fail");
        } catch (IOException e) {
            assertEquals("No Connectivity", e.getMessage());
        }
        assertTrue(told[0] && told[1]);
    }
}
