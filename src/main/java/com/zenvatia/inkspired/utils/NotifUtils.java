/*
 * Turns a notification payload into the Intent that opens when the notification is tapped. The
 * payload can be a JSON object, a Bundle, or both; the private getters read the Bundle whenever it
 * is non-null and use the JSON only otherwise. The open_view value picks the target: most views
 * keep MainActivity and add tab or fragment extras, while chapter and story views switch to
 * ReadingExperienceActivity or StoryActivity. Every result also gets a message_id extra and
 * FLAG_ACTIVITY_SINGLE_TOP.
 */
package com.zenvatia.inkspired.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.ReadingExperienceActivity;
import com.zenvatia.inkspired.activities.StoryActivity;

import org.json.JSONObject;

import timber.log.Timber;

public class NotifUtils {
    /**
     * JSON payload with an explicit message id; there is no Bundle, so every field is read from
     * the JSON.
     */
    public static Intent buildPendingIntent(Context context, String msgId, JSONObject data) {
        return buildPendingIntent(context, msgId, data, null);
    }

    /**
     * Bundle-only payload; the empty message id makes the message_id extra come from the Bundle
     * itself.
     */
    public static Intent buildPendingIntent(Context context, Bundle data) {
        return buildPendingIntent(context, "", null, data);
    }

    public static Intent buildPendingIntent(Context context, String msgId, JSONObject data, Bundle extras) {
        Intent intent;
        // With no payload at all, the plain MainActivity intent gets no routing extras, and
        // message_id becomes msgId or, if that is empty, the empty string from getString.
        if ((extras == null) && (data == null)) {
            intent = new Intent(context, MainActivity.class); //tab -  0 discover, 1 library, 2 microfiction
        } else {
            String view = getString(extras, data, "open_view");
            Timber.d(view);
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("activity", "MainActivity");

            // Switching on a null String throws NullPointerException, so a null open_view (a key
            // missing from a Bundle) is mapped to the empty string and reaches default.
            switch (view == null ? "" : view) {
                case "microfiction_like":
                    intent.putExtra("tab", "MicrofictionFragment");
                    intent.putExtra("position", 2);
                    break;
                case "userprofile_announcement":
                    intent.putExtra("item_id", getString(extras, data, "user_id"));
                    intent.putExtra("subitem_id", "announcements");
                    intent.putExtra("fragment", "ProfileFragment");
                    break;
                case "chapter_comment":
                case "chapter_comment_reply":
                    // The new Intent replaces the MainActivity one and drops the activity extra
                    // set above, which is why that extra is put again for the new target.
                    intent = new Intent(context, ReadingExperienceActivity.class);
                    // From a Bundle the chapter_id string is parsed with Integer.parseInt, so it
                    // must hold an integer; from JSON a missing or non-numeric value becomes 0.
                    intent.putExtra("chapterId", getInt(extras, data, "chapter_id"));
                    intent.putExtra("open_comment", true);
                    intent.putExtra("activity", "ReadingExperienceActivity");
                    break;
                case "userprofile":
                    intent.putExtra("item_id", getString(extras, data, "user_id"));
                    intent.putExtra("fragment", "ProfileFragment");
                    break;
                case "story_chapter_review":
                    intent = new Intent(context, StoryActivity.class);
                    intent.putExtra("storyid", getString(extras, data, "story_id"));
                    intent.putExtra("open_review", true);
                    intent.putExtra("activity", "StoryActivity");
                    break;
                case "microfiction_new":
                case "microfiction_feed":
                    intent.putExtra("tab", "MicrofictionFragment");
                    intent.putExtra("position", 2);
                    break;
                case "chapter":
                    intent = new Intent(context, ReadingExperienceActivity.class);
                    intent.putExtra("chapterId", getInt(extras, data, "chapter_id"));
                    intent.putExtra("activity", "ReadingExperienceActivity");
                    break;
                case "contest_participating":
                    intent.putExtra("item_id", getString(extras, data, "user_id"));
                    intent.putExtra("subitem_id", "writing_contexts");
                    intent.putExtra("fragment", "ProfileFragment");
                    break;
                case "community":
                    intent.putExtra("item_id", getString(extras, data, "community_id"));
                    intent.putExtra("fragment", "CommunityInfoFragment");
                    break;
                case "community_discussion":
                    intent.putExtra("item_id", getString(extras, data, "community_id"));
                    intent.putExtra("subitem_id", getString(extras, data, "discussion_id"));
                    intent.putExtra("fragment", "CommunityDiscussionFragment");
                    break;
                case "community_discussion_comment":
                    intent.putExtra("item_id", getString(extras, data, "community_id"));
                    intent.putExtra("subitem_id", getString(extras, data, "discussion_id"));
                    intent.putExtra("fragment", "CommunityDiscussionFragment");
                    break;
                case "microfiction_comment_reply":
                case "microfiction_comment":
                    intent.putExtra("item_id", getString(extras, data, "microfiction_id"));
                    intent.putExtra("fragment", "MicrofictionDetailFragment");
                    break;
                case "storyprofile":
                    intent = new Intent(context, StoryActivity.class);
                    intent.putExtra("storyid", getString(extras, data, "story_id"));
                    intent.putExtra("activity", "StoryActivity");
                    break;
                case "discover":
                    intent.putExtra("tab", "DiscoverFragment");
                    intent.putExtra("position", 0);
                    break;
                case "library":
                    intent.putExtra("tab", "PocketLibraryFragment");
                    intent.putExtra("position", 1);
                    break;
                // An unmatched or missing open_view leaves the plain MainActivity intent built above.
                default:
                    break;
            }
        }
        // An explicit msgId takes priority; otherwise the payload's own message_id is copied,
        // which is null when a Bundle lacks the key.
        if (!TextUtils.isEmpty(msgId)) {
            intent.putExtra("message_id", msgId);
        } else {
            String id = getString(extras, data, "message_id");
            intent.putExtra("message_id", id);
        }
        // If the target activity is already on top of its task, Android delivers this intent to
        // that instance through onNewIntent instead of creating another.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Bundle values are read as strings and parsed rather than fetched with Bundle.getInt; the
     * JSON path uses optInt, and with neither source the result is 0.
     */
    private static int getInt(Bundle extras, JSONObject data, String key) {
        if (extras != null) {
            Timber.d(String.valueOf(extras.getString(key)));
            return Integer.parseInt(extras.getString(key));
        }
        if (data != null) return data.optInt(key);
        return 0;
    }

    /**
     * A key missing from a Bundle gives null, but a key missing from the JSON, or no source at
     * all, gives the empty string.
     */
    private static String getString(Bundle extras, JSONObject data, String key) {
        if (extras != null) {
            Timber.d(extras.getString(key));
            return extras.getString(key);
        }
        if (data != null) return data.optString(key);
        return "";
    }
}
