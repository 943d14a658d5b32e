/*
 * Compares times against the current clock: whole hours since a formatted timestamp, threshold
 * checks on epoch-second timestamps, reordering a space-separated date string, and a short
 * relative label for discussion dates. The methods share no state, and each reads the clock
 * itself.
 */
package com.zenvatia.inkspired.utils;

import android.content.Context;

import com.zenvatia.inkspired.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class TimeUtils {
    public static long updatedMoreOneHour(String checkedAt) {
        Date myDate = null;
        Date myEndDate = null;
        // No time zone is set, so the text is read in the device default zone; the result is whole
        // hours, truncated toward zero.
        SimpleDateFormat start = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        try {
            myDate = start.parse(checkedAt);
            myEndDate = new Date();
        } catch (ParseException e) {
            e.printStackTrace();
            Timber.e(e);
        }

        long timeDifference = myEndDate.getTime() - myDate.getTime();
        return timeDifference / (1000 * 60 * 60);
    }

    public static boolean updatedMoreOneHour(long checkedAt) {
        // checkedAt is in epoch seconds and whole hours are truncated, so 3599 seconds ago gives
        // false, 3600 gives true, and a future timestamp gives false.
        long timeDifference = System.currentTimeMillis() / 1000L - checkedAt;
        long hoursDifference = (timeDifference / (60 * 60L));
        return hoursDifference >= 1;
    }

    public static boolean updatedMoreFiveMins(long checkedAt) {
        long timeDifference = System.currentTimeMillis() / 1000L - checkedAt;
        // Same rule with a 300-second period: 299 seconds ago gives false and 300 gives true.
        long fiveMinutePeriods = (timeDifference / (60L * 5));
        return fiveMinutePeriods >= 1;
    }

    public static String getFixedDate(String date) {
        if (date == null) return "";
        String[] parts = date.split(" ");
        // Needs at least four space-separated parts; it drops the first, puts the third before the
        // second and strips dots, so "a b. c d e" becomes "c b d e", with a trailing space when
        // there is no fifth part.
        return parts[2] + " " + parts[1].replace(".", "") + " " + parts[3] + " " + (parts.length > 4 ? parts[4] : "");
    }

    public static String getDayDifferenceForDiscussions(Date previousDate, Context context) {
        Calendar currentDate = Calendar.getInstance();
        // The whole-second difference takes the first bracket it fits: 90 seconds gives 1 plus the
        // minutes suffix, and a week or more falls through to a full English date.
        long diffSeconds = (currentDate.getTimeInMillis() - previousDate.getTime()) / 1000;
        if (diffSeconds < 60) {
            return "" + diffSeconds + context.getString(R.string.relative_date_seconds);
        } else if (diffSeconds < (60 * 60)) {
            return "" + (diffSeconds / 60) + context.getString(R.string.relative_date_minutes);
        } else if (diffSeconds < (24 * 60 * 60)) {
            return "" + (diffSeconds / (60 * 60)) + context.getString(R.string.relative_date_hours);
        } else if (diffSeconds < (7 * 24 * 60 * 60)) {
            return "" + (diffSeconds / (24 * 60 * 60)) + context.getString(R.string.relative_date_days);
        }
        return new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH).format(previousDate);
    }
}
