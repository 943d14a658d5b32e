// Stand-in for com.twitter.sdk.android.core.Result (Twitter Kit, a sign-in service): the value a
// successful Twitter request gives.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
