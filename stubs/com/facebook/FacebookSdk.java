// Stand-in for com.facebook.FacebookSdk (Facebook SDK, a sign-in service, not rebuilt).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
        // Nothing to set up: the stand-in reads the signed-in identity from system properties when asked.
    }
}
