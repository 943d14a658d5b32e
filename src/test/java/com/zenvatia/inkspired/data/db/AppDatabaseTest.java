/*
 * Exercises AppDatabase's DAOs on the Robolectric application. Setup swaps the architecture task
 * executor for one that runs disk work and main-thread posts inline on the calling thread, so
 * LiveData results are there as soon as they are observed. Teardown clears every table and
 * restores the default executor, because getInstance hands back a database shared across tests.
 * valueOf pulls a LiveData's current value, and category and notification build rows for the three
 * tests.
 */
package com.zenvatia.inkspired.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;

import com.zenvatia.inkspired.data.models.Category;
import com.zenvatia.inkspired.data.models.notifications.Notification;
import com.zenvatia.inkspired.data.models.notifications.Story;
import com.zenvatia.inkspired.data.models.notifications.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The Room tables, through the shipped and the hand-written DAO implementations. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * Obtained from getInstance, so rows left by one test would be seen by the next unless clear()
     * empties the tables.
     */
    private AppDatabase db;

    @Before
    public void openOnTheTestThread() {
        // LiveData queries run and deliver at once, as InstantTaskExecutorRule does.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                // Reporting the main thread lets observeForever pass its main-thread check on the
                // test thread.
                return true;
            }
        });
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void clear() {
        db.clearAllTables();
        // A null delegate puts the default executor back for the tests that follow.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /**
     * The observer stores into a one-slot array because the lambda can only capture an effectively
     * final variable. With the inline executor, the query runs and posts its value before
     * observeForever returns, so the slot is already filled when it is read.
     */
    private static <T> T valueOf(LiveData<T> liveData) {
        Object[] value = new Object[1];
        liveData.observeForever(v -> value[0] = v);
        @SuppressWarnings("unchecked") T result = (T) value[0];
        return result;
    }

    private static Category category(int id, String name) {
        Category category = new Category();
        category.setId(id);
        category.setName(name);
        return category;
    }

    private static Notification notification(long id, String feedType, String date, Story story) {
        Notification notification = new Notification();
        notification.setId(id);
        notification.setFeedType(feedType);
        notification.setDateCreated(date);
        notification.setText("text " + id);
        notification.setStory(story);
        return notification;
    }

    @Test
    public void pocketChaptersAreKeyedByStoryAndChapter() {
        PocketDao pocket = db.pocketDao();
        // The first two rows share story 3 and chapter 31. The second replaces the first instead
        // of adding a row, so the count is 2, not 3, and every field read back comes from the
        // second insert.
        pocket.insert(new PocketStory(3, 31, "One", "May 1", "<p>a</p>", "Tale", "Ana", "c.png", "5 min", 2, "4"));
        pocket.insert(new PocketStory(3, 31, "One again", "May 2", "<p>b</p>", "Tale", "Ana", "c.png", "6 min", 9, "5"));
        pocket.insert(new PocketStory(3, 32, "Two", "May 3", "<p>c</p>", "Tale", "Ana", "c.png", "7 min", 0, "0"));

        assertEquals(2, pocket.count());
        PocketStory saved = pocket.findByChapterId("31");
        assertEquals(3, saved.getStoryId());
        assertEquals("One again", saved.getTitleChapter());
        assertEquals("<p>b</p>", saved.getContent());
        assertEquals(9, saved.getLikes());
        assertEquals("5", saved.getRateNumber());

        // Deleting by chapter id "31" removes only that row; the chapter 32 row remains, leaving a
        // count of 1.
        pocket.deleteByChapterId("31");
        assertNull(pocket.findByChapterId("31"));
        assertEquals(1, pocket.count());
    }

    @Test
    public void notificationsAreReadPerFeedNewestFirstWithTheirStoryAndUser() {
        Story story = new Story();
        story.setId(40);
        story.setCover("s.png");
        Notification withUser = notification(2, "account", "2024-05-02", story);
        User user = new User();
        user.setUserId(7);
        user.setPicture("u.png");
        withUser.setUser(user);
        // Two of the three rows have feed type "account". getAllFromType returns id 2 (dated
        // 2024-05-02) ahead of id 1 (2024-05-01), newest first, and leaves out the "communities"
        // row.
        db.notificationDao().insertAll(Arrays.asList(
                notification(1, "account", "2024-05-01", null),
                withUser,
                notification(3, "communities", "2024-05-03", null)));

        List<Notification> account = valueOf(db.notificationDao().getAllFromType("account"));

        assertEquals(2, account.size());
        assertEquals(2, account.get(0).getId());
        assertEquals(40, account.get(0).getStory().getId());
        assertEquals("u.png", account.get(0).getUser().getPicture());
        // The row inserted with no story and no user reads back with both as null rather than as
        // empty objects.
        assertNull(account.get(1).getStory());
        assertNull(account.get(1).getUser());
        assertEquals(3, db.notificationDao().count());
    }

    @Test
    public void categoriesAreReplacedAndPushNotificationsGetAnIdUntilAllTablesAreCleared() {
        db.categoryDao().insertAll(Arrays.asList(category(3, "Fantasy"), category(7, "Horror")));
        // Inserting id 7 again replaces "Horror" with "Terror", so the count stays at 2 and the id
        // 7 row comes second in getAll.
        db.categoryDao().insertAll(Arrays.asList(category(7, "Terror")));
        // The constructor takes no id; the row gets one on insert, and that id lets delete() find
        // it later.
        db.fcmnotificationDao().insert(new FcmNotification("ProfileFragment", "12", "announcements"));

        assertEquals(2, db.categoryDao().count());
        List<Category> categories = valueOf(db.categoryDao().getAll());
        assertEquals("Terror", categories.get(1).getName());
        List<FcmNotification> pending = valueOf(db.fcmnotificationDao().getAll());
        assertEquals(1, pending.size());
        assertEquals("12", pending.get(0).getItem_id());
        assertEquals("announcements", pending.get(0).getSubItem());

        // The deleted entity is the one read back from getAll, so it carries the id that was
        // assigned on insert.
        db.fcmnotificationDao().delete(pending.get(0));
        assertEquals(0, valueOf(db.fcmnotificationDao().getAll()).size());

        // The pocket row is added only so that clearAllTables can be shown to empty the pocket
        // table along with the categories.
        db.pocketDao().insert(new PocketStory(3, 31, "One", "May 1", "", "", "", "", "", 0, ""));
        db.clearAllTables();
        assertEquals(0, db.categoryDao().count());
        assertEquals(0, db.pocketDao().count());
    }
}
