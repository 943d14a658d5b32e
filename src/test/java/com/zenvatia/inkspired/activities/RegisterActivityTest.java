/*
 * Tests RegisterActivity in both its modes, sign-up and profile editing, which the is_update extra
 * selects. Sign-up fills every field and picks a photo through a faked gallery result. It then
 * checks the created user on the fake server, the session and the next screen. Form-side and
 * server-side refusals are also covered. Edit mode is reached through the profile's settings list,
 * and the tests check what is saved. A changed username ends the session and clears both the
 * stored login and the local user table, and so does a save after the profile failed to load.
 */
package com.zenvatia.inkspired.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.utils.DBHelper;
import com.zenvatia.inkspired.utils.HawkPlus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** J5 sign up and J7 edit profile: RegisterActivity in both of its modes. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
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
     * Opens the form with is_update false, which is sign-up mode.
     */
    private void openSignUp() throws InterruptedException {
        host.launch(RegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("is_update", false));
    }

    /**
     * True when any request sent so far went to exactly this path.
     */
    private boolean sent(String path) {
        return host.server.requests().stream().anyMatch(r -> r.path.equals(path));
    }

    @Test
    public void signUpCreatesTheUserWithItsDataAndCroppedPicture() throws Exception {
        openSignUp();
        host.type("register_fullname", "Dora Quinn");
        host.type("register_username", "dora");
        host.type("register_email", "dora@example.com");
        host.type("register_password", "secret77");
        host.click("select_gender");
        host.choose("Male");
        host.click("birth_date_picker");
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month index 4 is stored below as month 05.
        date.updateDate(1994, 4, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.click("country_picker");
        host.choose("Portugal");
        host.click("roundImageView");
        // Feeds the photo back as the result of the picker started by the tap on roundImageView,
        // under request code 101.
        shadowOf(host.top()).callOnActivityResult(101, Activity.RESULT_OK, new Intent().setData(photo()));
        host.settle();
        // Confirms the crop screen, which must run before registering for the picture to be
        // stored.
        host.click("action_result");

        assertEquals(PostRegisterActivity.class, host.click("btn_register").getClass());
        ObjectNode dora = host.server.store().find("users", "username", "dora");
        // The full name is split at its space into first and last name, and gender Male is stored
        // as m; all the fields are joined so one assertion checks them.
        assertEquals("Dora|Quinn|dora@example.com|m|17/05/1994|Portugal|secret77", String.join("|",
                dora.path("first_name").asText(), dora.path("last_name").asText(), dora.path("email").asText(),
                dora.path("gender").asText(), dora.path("birth_date").asText(), dora.path("country").asText(),
                dora.path("password").asText()));
        // The cropped picture is sent as a base64 JPEG data URI, even though a PNG was picked.
        assertTrue(dora.path("picture").asText().startsWith("data:image/jpeg;base64,"));
        // Registration also signs the new user in, under the id the server assigned.
        assertEquals(dora.path("id").asText(), HawkPlus.getLoggedInUser().getUser());
        assertTrue(host.screen(), host.screen().contains("Choose your content language\nEnglish\nEspañol\nFrançais"));
    }

    /** A 64 x 48 picture in the device's files, as a gallery would hand it over. */
    private static Uri photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void aBadEmailIsRefusedByTheFormAndATakenUsernameByTheServer() throws Exception {
        openSignUp();
        host.type("register_fullname", "Ana Bis");
        host.type("register_username", "cleo");
        host.type("register_email", "ana.example.com");
        host.type("register_password", "secret77");
        host.click("btn_register");
        // The bad e-mail is caught in the form, so no register request is sent.
        assertTrue(host.screen(), host.screen().contains("! Please enter a valid e-mail address"));
        assertFalse(sent("shell/register/"));

        host.type("register_email", "ana2@example.com");
        // With a valid e-mail the form submits; the server refuses the taken username and the form
        // stays open.
        assertEquals(RegisterActivity.class, host.click("btn_register").getClass());
        assertTrue(host.screen(), host.screen().contains("[dialog]\nError\nThat username is already taken."));
        // The refused sign-up must not leave a user with the new e-mail on the server.
        assertEquals(null, host.server.store().find("users", "email", "ana2@example.com"));
    }

    /** Settings' edit row, from the signed-in user's profile. */
    private void openEditProfile() throws InterruptedException {
        host.signIn("cleo");
        host.launch(ProfileActivity.class, null);
        host.menu("action_settings");
        // Settings row 1 is the edit-profile entry; it must open RegisterActivity in edit mode as
        // cleo.
        assertEquals(RegisterActivity.class, host.clickRow("settings_list", 1).getClass());
    }

    @Test
    public void editProfileFillsTheFormAndSavesBioAndCity() throws Exception {
        openEditProfile();
        assertTrue(host.screen(), host.screen().contains("Edit profile"));
        // Edit mode fills the form with cleo's full name, username and e-mail.
        assertTrue(host.screen(), host.screen().contains("Cleo Marsh\ncleo\ncleo@example.com"));

        host.type("register_bio", "I write sea stories.");
        host.type("register_city", "Lisbon");
        assertEquals(ProfileActivity.class, host.click("btn_register").getClass());
        ObjectNode cleo = host.server.store().find("users", "username", "cleo");
        // Bio and city are saved, while the password keeps its stored value because none was
        // typed.
        assertEquals("I write sea stories.|Lisbon|inkwell789", String.join("|", cleo.path("bio").asText(),
                cleo.path("city").asText(), cleo.path("password").asText()));
        // The stored session is updated with the saved profile and keeps its username and last
        // name.
        assertEquals("cleo", HawkPlus.getLoggedInUser().getUsername());
        assertEquals("Marsh", HawkPlus.getLoggedInUser().getLastName());
    }

    @Test
    public void aNewUsernameIsSavedAndEndsTheSession() throws Exception {
        openEditProfile();
        host.type("register_username", "cleo-m");
        host.click("btn_register");
        assertTrue(host.screen(), host.screen().contains("Session ended"));

        // Confirming the notice goes to the sign-in chooser.
        assertEquals(SigningInActivity.class, host.click("button1").getClass());
        // The username change is saved on the same user, id 3.
        assertEquals(3, host.server.store().find("users", "username", "cleo-m").path("id").asInt());
        // Both the Hawk login and the local user table are cleared, so nothing from the old
        // session is left on the device.
        assertEquals(null, HawkPlus.getLoggedInUser());
        assertEquals(0, DBHelper.getInstance(RuntimeEnvironment.getApplication()).getUserCount());
    }

    @Test
    public void savingAfterTheProfileFailedToLoadEndsTheSession() throws Exception {
        // Makes the profile load fail, so the edit form opens without its data.
        host.down("shell/mobile/profile/edit/");
        openEditProfile();
        // The fields are retyped by hand before saving; even so, the save ends the session.
        host.type("register_fullname", "Cleo Marsh");
        host.type("register_username", "cleo");
        host.type("register_email", "cleo@example.com");
        host.click("btn_register");
        assertTrue(host.screen(), host.screen().contains("Session ended"));
    }
}
