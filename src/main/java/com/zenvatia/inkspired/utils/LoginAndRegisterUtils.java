/*
 * Log-in and sign-up run as chains of asynchronous Retrofit calls, each next step started from the
 * previous callback. The private login call is the shared final step: it takes a Runnable that
 * runs only after the user is stored. loginProcess then opens Splashscreen, and checkRegister goes
 * on to postRegister. postFacebookSSO picks between logging in and registerFromFacebook, which
 * feeds checkRegister with isSocial set. Every failure ends in showError or showFailure.
 */
package com.zenvatia.inkspired.utils;

import android.content.Intent;
import android.widget.ImageView;

import com.orhanobut.hawk.Hawk;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.PostRegisterActivity;
import com.zenvatia.inkspired.activities.RegisterActivity;
import com.zenvatia.inkspired.activities.Splashscreen;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.data.models.Username;
import com.zenvatia.inkspired.data.models.login.Login;
import com.zenvatia.inkspired.data.models.register.Register;

import org.json.JSONObject;

import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Log in and sign up through the API. A logged-in user is stored twice: in DBHelper, from which
 * Splashscreen signs in on every start, and in Hawk under "logged_user". Errors are shown as
 * dialogs, and the activity's loading indicator is hidden whatever the outcome.
 */
public class LoginAndRegisterUtils {

    /**
     * Sent as the device field of both the register and the login calls.
     */
    private static final String DEVICE = "android";
    /**
     * Placeholder sent as token2 or authToken when the login has no such value.
     */
    private static final String NONE = "None";
    /**
     * loginType of Facebook logins; in those token2 carries the Facebook id instead of NONE.
     */
    private static final String FACEBOOK = "facebook";

    /**
     * Logs in and moves on to Splashscreen, which opens the main screen for the stored user.
     */
    public static void loginProcess(String username, String password, String token2, String loginType,
                                    String authToken, InkspiredApi api, BaseActivity activity) {
        // The continuation only runs on a successful login, after DBHelper and Hawk hold the user,
        // so Splashscreen finds it stored.
        login(username, password, token2, loginType, authToken, api, activity, () -> {
            Intent intent = new Intent(activity, Splashscreen.class);
            // CLEAR_TASK drops the whole back stack, so Back from the main screen cannot return to
            // the log-in screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        });
    }

    /**
     * Signs up (the picture, when given, goes as the multipart part "picture"), then logs the new
     * user in and moves on to the after-sign-up steps. A social sign-up comes from Facebook: its
     * user logs in by Facebook id.
     */
    public static void checkRegister(String username, String firstName, String lastName, String password, String email,
                                     ImageView picture, String gender, String birthDate, String twuser, String fbuid,
                                     String country, InkspiredApi api, BaseActivity activity, boolean isSocial) {
        // Each callback path below hides this again: through showError, through showFailure, or in
        // login's success branch.
        activity.showLoading();
        // A null view sends no picture part; otherwise the view's drawable is compressed to JPEG
        // by ImageUtils.getBytes.
        MultipartBody.Part picturePart = picture == null ? null : MultipartBody.Part.createFormData("picture", "1.jpg",
                RequestBody.create(MediaType.parse("image/jpg"), ImageUtils.getBytes(picture)));
        // The language is the device locale's code, for example "en"; the push token comes from
        // Hawk and may be null.
        api.register(username, password, Locale.getDefault().getLanguage(), firstName, lastName, birthDate, picturePart,
                gender, country, null, DEVICE, email, Hawk.get("push_token"), twuser, fbuid, true,
                "YOUR_API_SECRET", "196").enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                Register register = response.body();
                // Retrofit gives a null body for non-2xx answers, so those fall back to the
                // generic message.
                if (register == null || register.isError()) {
                    showError(activity, register == null ? null : register.getMsg());
                    return;
                }
                // Social: token2 is the Facebook id and loginType "facebook"; form sign-up: token2
                // "None" and loginType "login form".
                login(username, password, isSocial ? fbuid : NONE, isSocial ? FACEBOOK : "login form", NONE, api,
                        activity, () -> postRegister(activity, isSocial));
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                showFailure(activity, t);
            }
        });
    }

    /**
     * Facebook sign-in with the Graph profile: a Facebook id the server knows logs its user in;
     * otherwise the user is signed up from the profile, under a username the server proposes.
     */
    public static void postFacebookSSO(BaseActivity activity, JSONObject profile, InkspiredApi api) {
        // optString yields "" when the profile has no id.
        String fbuid = profile.optString("id");
        api.getUsernameByFbUsr(fbuid).enqueue(new Callback<Username>() {
            @Override
            public void onResponse(Call<Username> call, Response<Username> response) {
                Username known = response.body();
                // A missing body or an error flag both lead to sign-up, so an HTTP error on the
                // lookup also signs up.
                if (known != null && !known.isError()) {
                    // The password is empty; the Facebook id passed as token2 identifies the user.
                    loginProcess(known.getUsername(), "", fbuid, FACEBOOK, NONE, api, activity);
                } else {
                    registerFromFacebook(activity, profile, fbuid, api);
                }
            }

            @Override
            public void onFailure(Call<Username> call, Throwable t) {
                showFailure(activity, t);
            }
        });
    }

    private static void registerFromFacebook(BaseActivity activity, JSONObject profile, String fbuid, InkspiredApi api) {
        String firstName = profile.optString("first_name");
        String lastName = profile.optString("last_name");
        String gender = profile.optString("gender");
        // Facebook gives the birthday as MM/DD/YYYY; the app sends dd/MM/yyyy.
        String[] birthday = profile.optString("birthday").split("/");
        // Example: "07/25/1990" splits into three parts and becomes "25/07/1990"; a missing or
        // differently shaped birthday gives "".
        String birthDate = birthday.length == 3 ? birthday[1] + "/" + birthday[0] + "/" + birthday[2] : "";
        // Missing names give "" from optString, so the seed can be just " ".
        api.generateUsername(firstName + " " + lastName).enqueue(new Callback<Username>() {
            @Override
            public void onResponse(Call<Username> call, Response<Username> response) {
                Username proposed = response.body();
                if (proposed == null || proposed.isError()) {
                    showError(activity, null);
                    return;
                }
                // Gender maps "male" to "m", "female" to "f", anything else to "o"; no picture,
                // Twitter user or country is sent.
                checkRegister(proposed.getUsername(), firstName, lastName, "", profile.optString("email"), null,
                        "male".equals(gender) ? "m" : "female".equals(gender) ? "f" : "o", birthDate, "", fbuid, "",
                        api, activity, true);
            }

            @Override
            public void onFailure(Call<Username> call, Throwable t) {
                showFailure(activity, t);
            }
        });
    }

    private static void login(String username, String password, String token2, String loginType, String authToken,
                              InkspiredApi api, BaseActivity activity, Runnable onLoggedIn) {
        // Read once so that the token sent to the server is the same one saved in DBHelper.
        String pushToken = Hawk.get("push_token");
        api.login(username, password, loginType, token2, authToken, DEVICE, null, pushToken).enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                Login login = response.body();
                if (login == null || login.isError()) {
                    showError(activity, login == null ? null : login.getMsg());
                    return;
                }
                // The numeric id is kept as text, for example 42 becomes "42".
                String userId = String.valueOf(login.getUserId());
                // Trimmed so a blank last name gives "Ann", not "Ann ".
                DBHelper.getInstance(activity).saveUser(userId, login.getToken(),
                        (login.getFirstName() + " " + login.getLastName()).trim(), login.getPicture(), pushToken);
                Hawk.put("logged_user", new LoggedInUser(userId, login.getToken(), login.getFirstName(),
                        login.getLastName(), login.getPicture(), login.getUsername()));
                // Hidden before the continuation, which may finish this activity.
                activity.hideLoading();
                onLoggedIn.run();
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                showFailure(activity, t);
            }
        });
    }

    /**
     * RegisterActivity moves on by itself; from the log-in screen the same step is started here.
     */
    private static void postRegister(BaseActivity activity, boolean isSocial) {
        // RegisterActivity runs the after-sign-up step itself, in place.
        if (activity instanceof RegisterActivity) {
            ((RegisterActivity) activity).postRegisterProcess(isSocial);
            return;
        }
        Intent intent = new Intent(activity, PostRegisterActivity.class);
        // CLEAR_TOP removes activities above an existing PostRegisterActivity instead of stacking
        // a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isSocial", isSocial);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Used when the server answered: its message when given, otherwise a generic one.
     */
    private static void showError(BaseActivity activity, String message) {
        activity.hideLoading();
        DialogUtils.genericDialog(activity, activity.getString(R.string.error_title),
                message != null ? message : activity.getString(R.string.error_something_weird));
    }

    /**
     * Used when the call never got a usable answer, such as a network or parse failure: the
     * throwable is logged and a generic error dialog shown.
     */
    private static void showFailure(BaseActivity activity, Throwable t) {
        Timber.e(t);
        activity.hideLoading();
        DialogUtils.genericErrorDialog(activity);
    }
}
