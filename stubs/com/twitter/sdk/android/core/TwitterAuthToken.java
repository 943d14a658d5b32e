// Stand-in for com.twitter.sdk.android.core.TwitterAuthToken (Twitter Kit, a sign-in service): the
// access token of a signed-in Twitter user.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String token;

    public TwitterAuthToken(String token) {
        this.token = token;
    }
}
