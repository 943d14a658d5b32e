/*
 * Events go only to Timber. trackEvent and trackSearchQuery log at info level and
 * trackFailureEvent at warning level, each tagged with the simple class name of the source.
 */
package com.zenvatia.inkspired.utils;

import android.content.Context;

import timber.log.Timber;

/**
 * The events the screens report, written to the log. The first argument is what
 * BaseActivity/BaseFragment.getAnalytics() return: the context the event comes from.
 */
public class Analytics {

    /**
     * These are the names passed as the event argument of trackEvent.
     */
    public static final String STORY_EVENT = "story";
    public static final String USER_EVENT = "user";
    public static final String MY_USER_EVENT = "my_user";
    public static final String UPDATE_PROFILE_EVENT = "update_profile";
    public static final String LOGOUT_EVENT = "logout";

    public static void trackEvent(Context source, String event, String id, String name) {
        Timber.i("event %s from %s: id=%s name=%s", event, sourceName(source), id, name);
    }

    public static void trackFailureEvent(Context source, String screen, String call, String message) {
        Timber.w("failure in %s (%s) from %s: %s", screen, call, sourceName(source), message);
    }

    public static void trackSearchQuery(Context source, String query) {
        Timber.i("search from %s: %s", sourceName(source), query);
    }

    private static String sourceName(Context source) {
        // A null source is logged as "-", so a call without a context still logs instead of
        // throwing.
        return source == null ? "-" : source.getClass().getSimpleName();
    }
}
