// Stand-in for com.twitter.sdk.android.core.identity.TwitterAuthClient (Twitter Kit, a sign-in
// service, not rebuilt): the user who signs in is the one the system properties
// stubs.twitter.userId and stubs.twitter.token name; with none set, the sign-in fails.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    /** Answers on the main thread, as the kit does once its sign-in screen returns. */
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        String userId = System.getProperty("stubs.twitter.userId");
        String token = System.getProperty("stubs.twitter.token");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (userId == null || token == null) {
                callback.failure(new TwitterException("Authorization failed, the user did not sign in"));
            } else {
                callback.success(new Result<>(new TwitterSession(Long.parseLong(userId), new TwitterAuthToken(token))));
            }
        });
    }

    /** The stand-in opens no sign-in screen, so no activity result is ever its own. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
