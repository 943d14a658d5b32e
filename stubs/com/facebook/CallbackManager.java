// Stand-in for com.facebook.CallbackManager (Facebook SDK, a sign-in service, not rebuilt): where an
// activity forwards its results so that the SDK's own screens can answer.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** Whether the result belonged to the SDK and was handled. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        /** The stand-in opens no screen of its own (LoginManager answers directly), so no result is ever its own. */
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
