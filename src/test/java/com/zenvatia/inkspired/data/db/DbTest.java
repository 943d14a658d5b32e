/*
 * Checks that Db.savePocketLibraryStories fetches the user's offline chapters and writes each one
 * as a pocket row. A JDK HttpServer on a free loopback port answers the offline-reading path with
 * fixed JSON. A Retrofit InkspiredApi is pointed at it with a Jackson converter, and the test then
 * polls until a row appears or ten seconds pass. The finally block stops the server and clears the
 * shared database whatever the outcome.
 */
package com.zenvatia.inkspired.data.db;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;
import com.zenvatia.inkspired.api.InkspiredApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/** The offline chapters the server keeps for the user become rows of the pocket table. */
@RunWith(RobolectricTestRunner.class)
public class DbTest {

    /**
     * Story fields sit at the top level of each chapters entry, and chapter fields sit inside
     * info_chapter. The numeric reviews_average 4 is expected back as the string rating "4".
     */
    private static final String OFFLINE_CHAPTERS = "{\"error\":false,\"chapters\":[{\"story_id\":3,"
            + "\"story_title_name\":\"Tale\",\"cover\":\"c.png\",\"author\":\"Ana\",\"info_chapter\":{\"id\":31,"
            + "\"title_chapter\":\"One\",\"content\":\"<p>a</p>\",\"last_update\":\"May 1\",\"reading_time\":\"5 min\","
            + "\"likes\":2,\"reviews_average\":4}}]}";

    @Test
    public void offlineChaptersAreStoredAsPocketStories() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through
        // getAddress().getPort() when the base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/shell/pocketLibrary/offlineReading/", exchange -> {
            byte[] body = OFFLINE_CHAPTERS.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact body length is sent as the content length before the body is written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        try {
            InkspiredApi api = new Retrofit.Builder()
                    .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                    .addConverterFactory(JacksonConverterFactory.create(
                            new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)))
                    .build().create(InkspiredApi.class);

            Db.savePocketLibraryStories(api, db);
            // The answer comes back on another thread (or on the main looper, when Retrofit sees Android).
            long deadline = System.currentTimeMillis() + 10000;
            // Each pass idles the main looper so that a callback posted there can run, then sleeps
            // 20 ms. If the deadline passes with no row, findByChapterId returns null and the
            // first assertion throws.
            while (db.pocketDao().count() == 0 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            PocketStory saved = db.pocketDao().findByChapterId("31");
            assertEquals(3, saved.getStoryId());
            assertEquals("One", saved.getTitleChapter());
            assertEquals("<p>a</p>", saved.getContent());
            assertEquals("Tale", saved.getStoryName());
            assertEquals("Ana", saved.getStoryAuthor());
            assertEquals("c.png", saved.getStoryCover());
            assertEquals(2, saved.getLikes());
            assertEquals("4", saved.getRateNumber());
        } finally {
            // stop(0) closes the server without waiting, and the tables are cleared because the
            // database instance outlives this test.
            server.stop(0);
            db.clearAllTables();
        }
    }
}
