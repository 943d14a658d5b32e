/*
 * Drives the microfiction writing and editing screens through AppHost under Robolectric, checking
 * both what the stub server stores and what the screen shows. Each test starts signed in, with the
 * microfiction_intro preference already true, on the main screen's tab at index 2. On that tab the
 * header button header_share_cancel first opens the form and, pressed again, submits it. A refused
 * save shows a dialog that is dismissed before typing goes on, and host.down makes a server path
 * fail so the error path can be checked.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J30: writing a microfiction (shown in the feed and in my microfictions) and editing the own one. */
@RunWith(RobolectricTestRunner.class)
public class MicrofictionWriteFragmentTest {
    /**
     * Created fresh for each test in start and released in stop; the tests and helpers reach the
     * app, its views and the stub server only through it.
     */
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
        host.signIn("ana");
        // Set before the activity launches, so the main screen starts with the intro flag already
        // true.
        Prefs.putBoolean("microfiction_intro", true);
        host.launch(MainActivity.class, null);
        // Every test begins from this tab's list, microfiction_list, and its header button.
        host.tab(2);
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void emptyTextIsRefusedThenTheNewMicrofictionIsCreatedAndShownInTheFeed() throws Exception {
        // The first press opens the empty form, as the header title then shows.
        host.click("header_share_cancel");
        assertEquals("New microfiction", text("header_title"));
        host.type("story_title", "Tide Clock");
        // A title but no text: the save is refused and nothing titled Tide Clock reaches the
        // store.
        host.click("header_share_cancel");
        assertTrue(host.screen(), host.screen().contains("Please write your microfiction."));
        assertNull(host.server.store().find("microfictions", "title", "Tide Clock"));
        // Dismissed so that the following steps act on the form rather than on the dialog.
        ShadowDialog.getLatestDialog().dismiss();

        host.type("story_text", "The town set its clocks by the tide, and was always late in winter.");
        host.click("add_hashtags");
        // The tags are typed as one string, one with and one without a leading #. The stored
        // hashtags are checked below against 7001 followed by the id the store then holds for
        // tide, so the string yields two ids in that order.
        host.type("hashtag_input", "#sea tide");
        host.click("language");
        host.choose("English");
        assertEquals("English", text("language"));
        host.click("header_share_cancel");

        ObjectNode created = host.server.store().find("microfictions", "title", "Tide Clock");
        // author_id is compared through its JSON text, so it must be the number 1, the same user
        // id openMyMicrofictions passes. The language is stored as the code en although the picker
        // showed English.
        assertEquals("1 en Published", created.path("author_id") + " " + created.path("language").asText() + " " + created.path("status").asText());
        long tide = host.server.store().find("hashtags", "name", "tide").path("id").asLong();
        assertEquals("[7001," + tide + "]", created.path("hashtags").toString());
        assertTrue(host.screen(), host.screen().contains("Microfiction published"));
        // After a publish the form closes back to the tab, whose list has the new item at position
        // 0.
        assertEquals("Microfiction", text("header_title"));
        assertEquals("Tide Clock", title("microfiction_list", 0));

        // The user's own list shows the new item above the one that already existed.
        openMyMicrofictions();
        assertEquals("Tide Clock", title("user_list", 0));
        assertEquals("Paper Boats", title("user_list", 1));
    }

    @Test
    public void aTitleAndThenALanguageAreRequiredToo() throws Exception {
        // Each refused press reports one missing field: with text but no title it asks for the
        // title, and with a title added it asks for the language.
        host.click("header_share_cancel");
        host.type("story_text", "Four words, one story.");
        host.click("header_share_cancel");
        assertTrue(host.screen(), host.screen().contains("Please give your microfiction a title."));
        ShadowDialog.getLatestDialog().dismiss();

        host.type("story_title", "Short");
        host.click("header_share_cancel");
        assertTrue(host.screen(), host.screen().contains("Please choose a language."));
        // After a refusal the submit button stays enabled, and the store still holds only its 4
        // seeded microfictions.
        assertTrue(((TextView) host.view("header_share_cancel")).isEnabled());
        assertEquals(4, host.server.store().all("microfictions").size());
    }

    @Test
    public void editingTheOwnMicrofictionFromItsPageUpdatesIt() throws Exception {
        // The asserts below show that row 1 of the feed is the signed-in user's Paper Boats, id
        // 10203 in the store.
        host.row("microfiction_list", 1).performClick();
        host.settle();
        host.click("microfiction_edit");
        assertEquals("Edit microfiction", text("header_title"));
        assertEquals("Paper Boats", text("story_title"));
        // Existing hashtags come back in the input as #name followed by a space.
        assertEquals("#letters ", text("hashtag_input"));
        assertEquals("English", text("language"));
        assertEquals("Published", text("micro_status"));

        host.type("story_text", "Every letter she never sent became a boat; one came back.");
        host.click("header_share_cancel");
        // Only the text was typed, so the title, the hashtag ids and the status must be stored
        // unchanged.
        ObjectNode edited = host.server.store().find("microfictions", "id", 10203);
        assertEquals("Every letter she never sent became a boat; one came back.", edited.path("text").asText());
        assertEquals("Paper Boats [10103] Published", edited.path("title").asText() + " " + edited.path("hashtags") + " " + edited.path("status").asText());
        assertTrue(host.screen(), host.screen().contains("Microfiction updated"));
        // The item's page shows the new text right after the save.
        assertEquals("Every letter she never sent became a boat; one came back.", text("microfiction_text"));
    }

    @Test
    public void editingFromMyMicrofictionsRefusesAnEmptyTextThenUpdatesIt() throws Exception {
        openMyMicrofictions();
        // From the user's own list, the row's edit button opens the same form, but there the save
        // is the action_update menu item rather than the header button.
        host.row("user_list", 0).findViewById(R.id.edit_microfiction).performClick();
        host.settle();
        assertEquals("Paper Boats", text("story_title"));
        // Clearing the text must be refused just like an empty new microfiction.
        host.type("story_text", "");
        host.menu("action_update");
        assertTrue(host.screen(), host.screen().contains("Please write your microfiction."));
        ShadowDialog.getLatestDialog().dismiss();

        host.type("story_text", "Paper boats, all of them, came back at dawn.");
        host.menu("action_update");
        assertEquals("Paper boats, all of them, came back at dawn.", host.server.store().find("microfictions", "id", 10203).path("text").asText());
        // The list row itself shows the new text after the save.
        assertEquals("Paper boats, all of them, came back at dawn.",
                ((TextView) host.row("user_list", 0).findViewById(R.id.microfiction_text)).getText().toString());
    }

    @Test
    public void failedSavesKeepTheWrittenText() throws Exception {
        // From here on, both the create and the update paths fail, so both saves below hit an
        // error.
        host.down("shell/mobile/microfiction/create/");
        host.down("shell/mobile/microfiction/update/");
        host.click("header_share_cancel");
        host.type("story_title", "Tide Clock");
        host.type("story_text", "The town set its clocks by the tide.");
        host.click("language");
        host.choose("English");
        host.click("header_share_cancel");
        assertTrue(host.screen(), host.screen().contains("The microfiction could not be saved."));
        // On failure the form keeps the typed text and leaves its submit button enabled, so the
        // user can try again.
        assertEquals("The town set its clocks by the tide.", text("story_text"));
        assertTrue(host.view("header_share_cancel").isEnabled());
        ShadowDialog.getLatestDialog().dismiss();
        // Leaves the failed new form for the tab's list before the edit path is tried.
        host.back();

        host.row("microfiction_list", 1).performClick();
        host.settle();
        host.click("microfiction_edit");
        host.type("story_text", "One came back.");
        host.click("header_share_cancel");
        assertTrue(host.screen(), host.screen().contains("The microfiction could not be saved."));
        assertEquals("One came back.", text("story_text"));
    }

    @Test
    public void aLanguageListTheServerFailsToSendShowsAnError() throws Exception {
        // With the language list failing, the generic error appears on the press that opens the
        // form.
        host.down("shell/mobile/languages/get/");
        host.click("header_share_cancel");
        assertTrue(host.screen(), host.screen().contains("Something went wrong. Please try again."));
    }

    @Test
    public void aMicrofictionToEditThatCannotBeReadLeavesNoSpinnerUp() throws Exception {
        host.row("microfiction_list", 1).performClick();
        host.settle();
        // Replaces the story endpoint's answer with an empty JSON array only after the page has
        // opened, so only the read made by the edit button gets it.
        host.server.on("shell/mobile/microfiction/story/", r -> JsonNodeFactory.instance.arrayNode());
        host.click("microfiction_edit");
        assertTrue(host.screen(), host.screen().contains("Something went wrong. Please try again."));
        // No ProgressDialog may still be showing once that read has failed.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** The own profile (the header's avatar), then its "my microfictions" list. */
    private void openMyMicrofictions() throws InterruptedException {
        host.click("header_avatar");
        // The arguments name the signed-in user and the my_microfictions list type. The fragment
        // then replaces fragment_parent in the top activity, which must be a BaseActivity for the
        // cast to hold.
        Bundle args = new Bundle();
        args.putString("userid", "1");
        args.putString("username", "ana");
        args.putString("type", "my_microfictions");
        UserListFragment myMicrofictions = new UserListFragment();
        myMicrofictions.setArguments(args);
        ((BaseActivity) host.top()).onReplaceTransaction(R.id.fragment_parent, myMicrofictions);
        // Waits for the list to load before callers read its rows.
        host.settle();
    }

    private String title(String list, int position) throws InterruptedException {
        // Reads the microfiction_title view inside the given row of the named list.
        return ((TextView) host.row(list, position).findViewById(R.id.microfiction_title)).getText().toString();
    }

    private String text(String id) {
        // Text of the view with this id name; a view that is not a TextView fails the cast.
        return ((TextView) host.view(id)).getText().toString();
    }
}
