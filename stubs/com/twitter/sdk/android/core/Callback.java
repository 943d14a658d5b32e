// Stand-in for com.twitter.sdk.android.core.Callback (Twitter Kit, a sign-in service): receives
// the outcome of a Twitter request.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
