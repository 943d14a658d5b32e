// Stand-in for com.google.android.gms.appinvite.AppInviteInvitation (Play services App Invites, a
// retired invitation service, not rebuilt): the invitation is an ordinary text share of the title,
// the deep link and the image link.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

public class AppInviteInvitation {

    public static class IntentBuilder {
        private final CharSequence title;
        private Uri deepLink;
        private Uri customImage;

        public IntentBuilder(CharSequence title) {
            this.title = title;
        }

        public IntentBuilder setDeepLink(Uri deepLink) {
            this.deepLink = deepLink;
            return this;
        }

        public IntentBuilder setCustomImage(Uri customImage) {
            this.customImage = customImage;
            return this;
        }

        public Intent build() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title.toString());
            intent.putExtra(Intent.EXTRA_TEXT, deepLink + "\n" + customImage);
            return intent;
        }
    }
}
