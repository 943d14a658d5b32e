/*
 * Opens a URL with a plain ACTION_VIEW intent, so the system picks the app that shows it.
 */
package com.zenvatia.inkspired.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlUtils {

    /**
     * Opens the page in the browser.
     */
    public static void openCustomTab(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
