/*
 * Checks the settings list reached from the own profile's options menu: what each row shows, what
 * it stores on the server and in Prefs, and what a tap starts. The two openSettings helpers
 * separate sign-in and launch from the menu tap, so a test can reach the profile another way and
 * then call the form without arguments. Rows are addressed by adapter position. The last test
 * shows those positions moving by one for a premium user, so any row added or removed above a
 * tested position shifts these numbers.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;
import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.ProfileActivity;
import com.zenvatia.inkspired.activities.WebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J27: the settings (own profile's menu → SettingsFragment): language, notifications, web rows, contact, version. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
    }

    /**
     * Signs in, launches the own profile and opens settings; a test that already has a profile on
     * top calls the overload without arguments.
     */
    private void openSettings(String username) throws InterruptedException {
        host.signIn(username);
        host.launch(ProfileActivity.class, null);
        openSettings();
    }

    @After
    public void stop() {
        host.stop();
    }

    private void openSettings() throws InterruptedException {
        host.menu("action_settings");
    }

    @Test
    public void languagePickerStoresTheLanguage() throws Exception {
        openSettings("ana");
        assertTrue(host.screen(), host.screen().contains("Content language\nEnglish\n"));
        host.clickRow("settings_list", 2);
        // endsWith shows that the language dialog is the last thing on screen and offers exactly
        // these two choices.
        assertTrue(host.screen(), host.screen().endsWith("[dialog]\nOptions\nEnglish\nEspañol\n"));

        host.choose("Español");
        // The choice is stored in two places, the server's user row and the local "language" pref,
        // and the row's subtitle follows it.
        assertEquals("es", host.server.store().find("users", "id", 1).path("language").asText());
        assertEquals("es", Prefs.getString("language", ""));
        assertTrue(host.screen(), host.screen().contains("Content language\nEspañol\n"));
    }

    @Test
    public void notificationsSwitchIsStoredAndReadBack() throws Exception {
        openSettings("ana");
        Switch on = (Switch) host.row("settings_list", 3).findViewById(R.id.notif_switch);
        assertTrue(on.isEnabled() && on.isChecked());
        on.performClick();
        // settle lets the switch's request finish before the recorded requests and the store are
        // read.
        host.settle();
        // Turning the switch off sends status "0", and the store's notifications flag becomes
        // false.
        assertEquals("0", host.server.requests().get(host.server.requests().size() - 1).field("status"));
        assertFalse(host.server.store().find("users", "id", 1).path("notifications").asBoolean());

        host.back();
        // Reopening settings after back rebuilds the row, so the switch state comes from what was
        // stored and not from the old view.
        openSettings();
        assertFalse(((Switch) host.row("settings_list", 3).findViewById(R.id.notif_switch)).isChecked());
    }

    @Test
    public void faqAndTheNotificationSwitchGetOnWithoutTheServersAnswers() throws Exception {
        // Both the language and the notification-status endpoints fail here, yet the FAQ row must
        // still open the web page and the switch tap must leave the profile screen on top.
        host.down("shell/getLanguage/");
        host.down("shell/mobile/profile/notificationStatus/set/");
        openSettings("ana");
        assertEquals(WebviewActivity.class, host.clickRow("settings_list", 30).getClass());
        assertEquals("https://www.storyapp.example/en/support", host.top().getIntent().getStringExtra("url"));
        host.back();

        host.row("settings_list", 3).findViewById(R.id.notif_switch).performClick();
        host.settle();
        assertEquals(ProfileActivity.class, host.top().getClass());
    }

    @Test
    public void rowsOpenPagesTheContactMailAndShowTheVersion() throws Exception {
        openSettings("ana");
        // performClick instead of clickRow leaves the started intent unconsumed, so the chooser
        // can be read from the shadow application with the mail intent inside EXTRA_INTENT.
        host.row("settings_list", 33).performClick();
        host.settle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@storyapp.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject joins the user's full name with the user id written as "#(id)", here id 1.
        assertEquals("Feedback from Ana Reyes #(1)", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        String version = ((TextView) host.row("settings_list", 36).findViewById(R.id.subheader_title)).getText().toString();
        assertEquals("Version 1.9.6", version);

        assertEquals(WebviewActivity.class, host.clickRow("settings_list", 9).getClass());
        assertEquals("https://www.storyapp.example/writing-tips", host.top().getIntent().getStringExtra("url"));
        assertTrue(host.screen(), host.screen().contains("Writing tips"));
    }

    @Test
    public void premiumUserRowsShiftPastTheMissingPremiumRow() throws Exception {
        // Every seeded user is unpaid; this test makes ben a paying user, which the main screen's feed tells the app.
        host.server.store().find("users", "username", "ben").put("premium", true);
        host.signIn("ben");
        host.launch(MainActivity.class, null);
        host.click("header_avatar");
        openSettings();
        // With one row fewer above them, writing tips moves from position 9 to 8 and the contact
        // row from 33 to 32.
        assertEquals(WebviewActivity.class, host.clickRow("settings_list", 8).getClass());
        assertEquals("https://www.storyapp.example/writing-tips", host.top().getIntent().getStringExtra("url"));
        host.back();

        host.row("settings_list", 32).performClick();
        host.settle();
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Feedback from Ben Okafor #(2)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
