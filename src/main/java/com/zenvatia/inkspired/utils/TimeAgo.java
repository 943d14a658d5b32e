package com.zenvatia.inkspired.utils;

import android.content.Context;
import android.content.res.Resources;

import com.zenvatia.inkspired.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Turns timestamps into relative strings using the app's string resources.
 */
public class TimeAgo {
	protected Context context;

	public TimeAgo(Context context){
		this.context = context;
	}
	/**
	 * Given a UTC date string in one of several supported formats, returns a relative time message
	 */
	public String timeAgo(String utcDate) {
		Date date = null;
		//January 08, 2019.  09:15PM
		SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy. hh:mma", Locale.US);
		// All three patterns are parsed as UTC and tried in order. The first that parses wins.
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			date = sdf.parse(utcDate);
		} catch (ParseException pe) { // try second format
			sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
			try {
				date = sdf.parse(utcDate);
			} catch (ParseException pe2) { // now try third format
				sdf.applyPattern("yyyy-MM-dd HH:mm:ss.SSS");
				try {
					date = sdf.parse(utcDate);
				} catch (ParseException pe3) { // date is still null
				}
			}
		}

		if (date == null) {
			// This text is returned as is, without a string resource.
			return "Date Invalid";
		} else {
			return timeAgo(date);
		}
	}
	/**
	 * Given a date instance return a message with string of time ago
	 */
	public String timeAgo(Date date) {
		return timeAgo(date.getTime());
	}
	
	/**
	 * Given time in milliseconds (from epoch), it returns a relative time string.
	 * If the difference is greater than 4 weeks then the time is in the date format,
	 * otherwise a relative time message is returned.
	 * @param time Time in milliseconds (from epoch)
	 * @return String time..
	 */
	public String timeAgo(long time) {
		Date now = new Date();
		long difference = now.getTime() - time;
		// Anything over 28 days old is shown as an absolute date in the default locale and time
		// zone.
		if (difference > 4 * 7 * 24 * 60 * 60 * 1000L) {
			return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(time));
		} else {
			Resources resources = context.getResources();
			String suffix = resources.getString(R.string.time_ago_suffix);
			long secToMilli = 1000;
			// The long division drops milliseconds before the doubles are derived. Math.abs makes
			// a time up to 28 days ahead read like one in the past.
			double seconds = Math.abs(difference) / secToMilli;
			double minutes = seconds / 60;
			double hours = minutes / 60;
			double days = hours / 24;
			double weeks = days / 7;

			// Under a minute gives "just now", with no suffix.
			if (seconds < 60) {
				return resources.getString(R.string.time_ago_just_now);
			}

			String timeAgo = "";
			// Each count is truncated by the int cast: 90 minutes gives hours 1.5, shown as 1.
			if (minutes < 60) {
				timeAgo = resources.getString(R.string.time_ago_minutes, (int) minutes);
			} else if (hours < 24) {
				timeAgo = resources.getString(R.string.time_ago_hours, (int) hours);
			} else if (days < 7) {
				timeAgo = resources.getString(R.string.time_ago_days, (int) days);
			} else if (weeks < 4) {
				timeAgo = resources.getString(R.string.time_ago_weeks, (int) weeks);
			}

			StringBuilder sb = new StringBuilder();
			sb.append(timeAgo);
			if (suffix.length() > 0) {
				sb.append(" ").append(suffix);
			}
			// The suffix follows a space, and trim removes any space left at either end.
			return sb.toString().trim();
		}
	}
}
