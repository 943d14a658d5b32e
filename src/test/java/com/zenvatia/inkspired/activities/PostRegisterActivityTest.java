/*
 * Tests the steps after sign-up on PostRegisterActivity's single list, mainList. The list shows
 * countries first, but only when opened with isSocial set to true. It then shows content
 * languages, then categories that tick and untick on each tap. Next saves the choices on the fake
 * server and goes on to MainActivity. The tests check the stored user fields and the requests
 * sent. They also check the error dialog when a list fails to load, and that a recycled category
 * tile drops a tick it no longer owns.
 */
package com.zenvatia.inkspired.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** J6: after sign-up the user picks a country (social sign-up), a content language and favourite categories. */
@RunWith(RobolectricTestRunner.class)
public class PostRegisterActivityTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
    }

    @After
    public void stop() {
        host.stop();
    }

    /**
     * Signs in as the given user first, then launches the screen with isSocial, which decides
     * whether the country step is shown first.
     */
    private void open(String username, boolean isSocial) throws InterruptedException {
        host.signIn(username);
        host.launch(PostRegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), PostRegisterActivity.class)
                .putExtra("isSocial", isSocial));
    }

    @Test
    public void countryLanguageAndTwoCategoriesAreStoredForTheUser() throws Exception {
        open("finn", true);
        // The country row is found by its position in the app's country array, so this keeps
        // working if the array's order changes.
        host.clickRow("mainList", Arrays.asList(Constants.countries).indexOf("Portugal"));
        assertTrue(host.screen(), host.screen().contains("Choose your content language\nEnglish\nEspañol\nFrançais"));
        // Row 1 of the language list is Español, stored below as language code es.
        host.clickRow("mainList", 1);
        assertTrue(host.screen(), host.screen().contains("Choose your favourite categories\nFantasy\nRomance\nMystery"));
        // Rows 0 and 2 are Fantasy and Mystery; both stay ticked and are saved as category ids 1
        // and 3.
        host.clickRow("mainList", 0);
        host.clickRow("mainList", 2);

        assertEquals(MainActivity.class, host.click("btnNext").getClass());
        ObjectNode finn = host.server.store().find("users", "username", "finn");
        // Joins the three stored fields into one string, so a single assertion checks country,
        // language and categories together.
        assertEquals("Portugal|es|[1,3]", finn.path("country").asText() + "|" + finn.path("language").asText()
                + "|" + finn.path("favorite_categories"));
        // The main screen shows content in the chosen language once the choices are saved.
        assertTrue(host.screen(), host.screen().contains("Cartas de marzo"));
    }

    @Test
    public void withNoCategoryTickedNextGoesStraightOn() throws Exception {
        open("ben", false);
        // Without isSocial there is no country step, so row 0 here is the first language.
        host.clickRow("mainList", 0);

        assertEquals(MainActivity.class, host.click("btnNext").getClass());
        // The setLanguage request is found by its path and its language_id field is checked.
        assertEquals("11001", host.server.requests().stream().filter(r -> r.path.equals("shell/setLanguage/"))
                .findFirst().get().field("language_id"));
        // With no category ticked, no request mentioning favorite_categories is sent at all.
        assertFalse(host.server.requests().stream().anyMatch(r -> r.path.contains("favorite_categories")));
    }

    @Test
    public void failedCategoryAndLanguageListsShowAnError() throws Exception {
        // Languages still load, so the error appears only after a language row is tapped and the
        // categories request fails.
        host.down("shell/list/categories/");
        open("ben", false);
        host.clickRow("mainList", 0);
        assertTrue(host.screen(), host.screen().contains("[dialog]\nOops!\nSomething went wrong."));

        // With the languages list also down, reopening the screen shows the error right away.
        host.down("shell/getLanguages/");
        open("ben", false);
        assertTrue(host.screen(), host.screen().contains("[dialog]\nOops!\nSomething went wrong."));
    }

    @Test
    public void aTileRecycledOnceNothingIsTickedShowsNoTick() throws Exception {
        open("ben", false);
        // The first tap picks a language; the second ticks Fantasy at row 0 of the category list.
        host.clickRow("mainList", 0);
        host.clickRow("mainList", 0);
        View tile = host.row("mainList", 0);
        // Fantasy is unticked again on another tile of its row (as after a scroll), then this tile is recycled.
        ((PostRegisterActivity) host.top()).onCategoryClick(tile, 0);
        RecyclerView list = (RecyclerView) host.view("mainList");
        // Rebinding the tile to position 1 simulates recycling; the checkbox must be hidden, not
        // left over from Fantasy.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(tile), 1);
        assertEquals(View.INVISIBLE, tile.findViewById(R.id.img_checkbox).getVisibility());
    }
}
