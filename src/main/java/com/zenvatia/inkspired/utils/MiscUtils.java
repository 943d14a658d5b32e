/*
 * Shared set-up of pull-to-refresh spinners, which cycle through the accent and primary colours in
 * that order.
 */
package com.zenvatia.inkspired.utils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvatia.inkspired.R;

public class MiscUtils {

    /**
     * The app's colours on a pull-to-refresh spinner.
     */
    public static void initSwipeContainer(SwipeRefreshLayout swipeContainer) {
        swipeContainer.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
    }
}
