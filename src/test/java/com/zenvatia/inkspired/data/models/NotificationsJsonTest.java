/*
 * Parses a sample notifications feed with an ObjectMapper left at its defaults. The Notifications
 * model must therefore skip unknown keys itself, map snake_case keys such as date_created and
 * user_id, and build the nested story and user objects.
 */
package com.zenvatia.inkspired.data.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvatia.inkspired.data.models.notifications.Notification;
import com.zenvatia.inkspired.data.models.notifications.Notifications;

import org.junit.Test;

/** The notifications feed as the server sends it: the wrapper, the nested story and user. */
public class NotificationsJsonTest {

    @Test
    public void feedReadsNestedStoryAndUserWithAPlainMapper() throws Exception {
        // A default mapper fails on unknown properties, so the top-level unknown_key parsing
        // cleanly shows the model ignores it. The second notification has no story, user, chapter
        // or date.
        String json = "{\"error\":false,\"unknown_key\":1,\"notifications\":["
                + "{\"id\":7,\"text\":\"Ana loved your chapter\",\"date_created\":\"2020-05-01 10:00:00\","
                + "\"type\":3,\"chapter\":41,\"community\":0,"
                + "\"story\":{\"id\":12,\"cover\":\"c.png\",\"title\":\"Tides\",\"type\":2},"
                + "\"user\":{\"user_id\":5,\"picture\":\"p.png\",\"full_name\":\"Ana Lopez\"}},"
                + "{\"id\":8,\"text\":\"Welcome\",\"type\":1}]}";

        Notifications feed = new ObjectMapper().readValue(json, Notifications.class);

        assertFalse(feed.isError());
        Notification first = feed.getNotifications().get(0);
        // The id comes back as the long 7L, as do the story and user ids checked below.
        assertEquals(7L, first.getId());
        assertEquals("2020-05-01 10:00:00", first.getDateCreated());
        assertEquals(41, first.getChapter());
        assertEquals(12L, first.getStory().getId());
        assertEquals(2, first.getStory().getType());
        assertEquals(5L, first.getUser().getUserId());
        assertEquals("Ana Lopez", first.getUser().getFullName());
        // A notification without a story key is left with a null story.
        assertNull(feed.getNotifications().get(1).getStory());
    }
}
