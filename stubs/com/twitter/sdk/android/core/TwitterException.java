// Stand-in for com.twitter.sdk.android.core.TwitterException (Twitter Kit, a sign-in service).
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
