/*
 * Runs one screen that either creates an account or, when started with the "is_update" extra,
 * edits the logged-in user's profile. In update mode onCreate fetches the profile and fills the
 * form. In register mode it offers Facebook sign-in and hides the phone, city and bio fields. The
 * register button goes through the validators set up by RegisterActivityFieldsValidation, which
 * call back onValidationSucceeded or onValidationError. A picture goes from the system chooser
 * through onActivityResult into CropperDialog, and onCropFinished stores it. A successful update
 * either refreshes the stored logged_user or, if the username changed, logs the user out.
 */
package com.zenvatia.inkspired.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.orhanobut.hawk.Hawk;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.models.editprofile.EditProfile;
import com.zenvatia.inkspired.data.models.editprofile.Profile;
import com.zenvatia.inkspired.data.models.update.UpdatedProfile;
import com.zenvatia.inkspired.fragments.DatePickerFragment;
import com.zenvatia.inkspired.ui.CropperDialog;
import com.zenvatia.inkspired.ui.views.CircledImageView;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.Constants;
import com.zenvatia.inkspired.utils.DBHelper;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.ImageUtils;
import com.zenvatia.inkspired.utils.LoggedInUser;
import com.zenvatia.inkspired.utils.LoginAndRegisterUtils;

import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RegisterActivity extends BaseActivity implements CropperDialog.OnCropListener {

    /**
     * Request code that onActivityResult matches to tell the image chooser's result apart from
     * Facebook login results.
     */
    private final static  int IMAGE_REQUEST = 101;

    /**
     * Set only by loadPicture after a crop. On update it decides whether a picture part is sent;
     * on register it decides whether squaredPicture is passed or null.
     */
    boolean hasChangedPic = false;
    /**
     * Read once from the intent in onCreate. It then chooses the update or register branch in
     * onValidationSucceeded and postRegisterProcess.
     */
    boolean isUpdate = false;

    /**
     * Starting date put into DatePickerFragment's arguments each time the date button is pressed.
     */
    int month = 0;
    int day = 1;
    int year = 2000;

    /**
     * Last cropped bitmap from CropperDialog, shown in both the round and the square image view.
     */
    private Bitmap scaledPicture;

    /**
     * Loaded from HawkPlus only in update mode, so it stays null while registering. The update
     * request and its success path read its user id and token.
     */
    private LoggedInUser user;

    @BindView(R.id.squarePicture)
    ImageView squaredPicture;
    @BindView(R.id.register_fullname)
    EditText fldName;

    /**
     * Stays null until getEditProfile returns data. The update callback treats a null value the
     * same as a changed username.
     */
    Profile userProfile;

    @BindView(R.id.register_username)
    EditText fldUsername;

    @BindView(R.id.register_email)
    EditText fldEmail;

    @BindView(R.id.register_phone)
    EditText register_phone;

    @BindView(R.id.register_city)
    EditText register_city;

    @BindView(R.id.register_bio)
    EditText register_bio;

    @BindView(R.id.register_password)
    EditText fldPassword;

    @BindView(R.id.password_field_holder)
    RelativeLayout passwordFieldHolder;

    @BindView(R.id.gender_field_holder)
    RelativeLayout genderFieldHolder;

    @BindView(R.id.select_gender)
    Button btnGender;

    @BindView(R.id.country_picker)
    Button btnCountry;

    @BindView(R.id.birth_date_picker)
    Button btnDate;

    @BindView(R.id.roundImageView)
    CircledImageView btnPicture;

    @BindView(R.id.btn_register)
    Button btn_register;

    @BindView(R.id.register_header)
    TextView register_header;

    @BindView(R.id.phone_layout)
    FrameLayout phone_layout;

    @BindView(R.id.city_layout)
    FrameLayout city_layout;

    @BindView(R.id.bio_layout)
    FrameLayout bio_layout;

    @BindView(R.id.facebook_login_text)
    TextView facebook_login_text;

    @BindView(R.id.facebook_login)
    RelativeLayout facebook_login;

    @BindView(R.id.or_use_block)
    RelativeLayout or_use_block;

    @BindView(R.id.create_account)
    TextView create_account;

    private Context mContext;

    private InkspiredApi api;

    /**
     * A lowercase letter followed by 3 to 32 characters from the class, so 4 to 33 characters in
     * all; for example "abc" fails and "abcd" passes.
     */
    private static final String USERNAME_PATTERN = "^[a-z][a-z0-9-_]{3,32}$";

    /**
     * Facebook SDK result router. onActivityResult forwards every result to it so the callback
     * registered in facebookLogin can fire.
     */
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        // Must come before any use of the @BindView fields, including bindClickListeners and the
        // validation setup below.
        ButterKnife.bind(this);

        mContext=this;

        callbackManager = CallbackManager.Factory.create();

        // Defaults to false, so starting the activity without the extra opens the registration
        // form.
        isUpdate = getIntent().getBooleanExtra("is_update", false);

        bindClickListeners();

        // Created before the branch because the profile fetch, both submit paths, Facebook SSO and
        // logout all use it.
        api = InkspiredRest.uploadApi(mContext);

        if (isUpdate) {
            register_header.setText(getString(R.string.edit_profile));
            user=  HawkPlus.getLoggedInUser();

            facebook_login.setVisibility(View.GONE);
            create_account.setVisibility(View.GONE);
            or_use_block.setVisibility(View.GONE);
            genderFieldHolder.setVisibility(View.VISIBLE);

            // Runs asynchronously, so the form shows empty and is filled only when the response
            // arrives.
            api.getEditProfile(user.getUser(), user.getToken()).enqueue(
                new Callback<EditProfile>() {
                    @Override
                    public void onResponse(Call<EditProfile> call, Response<EditProfile> response) {

                        // These fields become visible even when the response turns out to be an
                        // error.
                        phone_layout.setVisibility(View.VISIBLE);
                        city_layout.setVisibility(View.VISIBLE);
                        bio_layout.setVisibility(View.VISIBLE);

                        // A null body shows the generic error dialog; a body without data shows
                        // the server's message instead.
                        if (response.body() == null || response.body().getData() == null) {
                            if (response.body() != null) {
                                DialogUtils.genericErrorDialogWithMessage(RegisterActivity.this, response.body().getMsg());
                            } else {
                                DialogUtils.genericErrorDialog(RegisterActivity.this);
                            }
                        } else {

                            userProfile = response.body().getData().getProfile();

                            // When the server turns password editing off, the row is hidden and
                            // the field stays empty. An empty password passes the length check in
                            // onValidationSucceeded.
                            if (!userProfile.isShoweditpassword()) {
                                passwordFieldHolder.setVisibility(View.GONE);
                            }

                            fldName.setText(userProfile.getFullName());
                            fldUsername.setText(userProfile.getUsername());
                            fldEmail.setText(userProfile.getEmail());
                            register_phone.setText(userProfile.getPhone());
                            register_city.setText(userProfile.getCity());
                            register_bio.setText(userProfile.getBio());

                            // Maps the server's code to a label: "m" to male, "f" to female,
                            // anything else to other. onValidationSucceeded maps the labels back
                            // to codes.
                            String dbGender = userProfile.getGender().toLowerCase();

                            btnGender.setText(dbGender.equals("m") ? getString(R.string.register_gender_male) : dbGender.equals("f") ? getString(R.string.register_gender_female) : getString(R.string.register_gender_other));

                            btnDate.setText(userProfile.getBirthDate());

                            btnCountry.setText(userProfile.getCountry());

                            btn_register.setText(R.string.save_changes);

                            // With an empty picture string the avatar keeps its layout size and
                            // default image.
                            if (userProfile.getPicture().length() > 0) {

                                // Enlarges the round view to 110dp, the same size loadPicture uses
                                // after a crop.
                                btnPicture.getLayoutParams().height = ImageUtils.dpToPx(mContext, 110);
                                btnPicture.getLayoutParams().width = ImageUtils.dpToPx(mContext, 110);
                                btnPicture.requestLayout();

                                GlideApp.with(getBaseContext())
                                        .load(userProfile.getPicture())
                                        .placeholder(R.drawable.empty_avatar)
                                        .into(btnPicture);

                                GlideApp.with(getBaseContext())
                                        .load(userProfile.getPicture())
                                        .placeholder(R.drawable.empty_avatar)
                                        .into(squaredPicture);

                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<EditProfile> call, Throwable t) {

                        // Logs the error, records an analytics failure with the exception message
                        // and shows a generic dialog. The form stays empty.
                        Timber.e(t);
                        Analytics.trackFailureEvent(getAnalytics(), "RegisterActivity", "getEditProfile", t.getMessage());

                        DialogUtils.genericErrorDialog(RegisterActivity.this);
                    }
                });

        }
        else
        {
            // Registration mode: the phone, city and bio fields are neither shown nor sent by
            // checkRegister.
            facebook_login_text.setText(R.string.facebook);
            phone_layout.setVisibility(View.GONE);
            city_layout.setVisibility(View.GONE);
            bio_layout.setVisibility(View.GONE);
        }

        // Must run after ButterKnife.bind because it reads btn_register and the text fields. It
        // sets the register button's click listener.
        RegisterActivityFieldsValidation.init(this);

        fldUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips spaces and lowercases the whole text, so "Ann Lee" becomes "annlee".
                // setText calls this watcher again, but the new text has no space, so it stops
                // after one pass. Uppercase typed without any space is left as it is.
                if (s.toString().contains(" ")) {
                    String userName = s.toString().toLowerCase().replaceAll(" ", "");
                    fldUsername.setText(userName);
                    // setText moves the caret to the start, so it is put back at the end.
                    fldUsername.setSelection(fldUsername.getText().length());
                }
            }
        });

        fldEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                // Runs both when the field gains focus and when it loses it, lowercasing the
                // address each time.
                fldEmail.setText(fldEmail.getText().toString().toLowerCase());
            }
        });


    }

    /**
     * Wires the picture, gender, date and country buttons. Gender and country go through
     * selectOption, which writes the chosen label into the button text that both submit paths
     * later read.
     */
    private void bindClickListeners () {

        btnPicture.setOnClickListener(v -> selectPicture());

        btnGender.setOnClickListener(v -> selectOption(new String[]{getString(R.string.register_gender_male), getString(R.string.register_gender_female), getString(R.string.register_gender_other)}, getString(R.string.register_gender_title), btnGender));

        btnDate.setOnClickListener(v -> {
            // A new picker is created on each press and seeded through its arguments.
            DialogFragment newFragment = new DatePickerFragment();

            Bundle args = new Bundle();
            args.putInt("month", month);
            args.putInt("day", day);
            args.putInt("year", year);
            newFragment.setArguments(args);

            newFragment.show(getSupportFragmentManager(), "datePicker");
        });

        btnCountry.setOnClickListener(v -> selectOption(Constants.countries, getString(R.string.register_country_title), btnCountry));

    }

    /**
     * Called from onCropFinished. Shows the bitmap in both views at 110dp and sets hasChangedPic
     * so that submitting includes the picture.
     */
    private void loadPicture(Bitmap data) {

        scaledPicture = data;

        btnPicture.getLayoutParams().height = ImageUtils.dpToPx(mContext, 110);
        btnPicture.getLayoutParams().width = ImageUtils.dpToPx(mContext, 110);
        btnPicture.requestLayout();

        btnPicture.setImageBitmap(scaledPicture);
        squaredPicture.setImageBitmap(scaledPicture);

        hasChangedPic = true;

    }

    /**
     * Opens CropperDialog on the chosen image with this activity as listener. A finished crop
     * comes back through onCropFinished and a request for another image through reselect.
     */
    private void loadCropper (Uri data) {
        CropperDialog cropperDialog = new CropperDialog();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        cropperDialog.setImage(data);
        cropperDialog.setOnCropListener(this);
        cropperDialog.show(ft, CropperDialog.TAG);
    }

    /**
     * Asks any app that can return an image. The result arrives in onActivityResult under
     * IMAGE_REQUEST.
     */
    private void selectPicture() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.register_picture_title)), IMAGE_REQUEST);
    }

    /**
     * Bound to the on-screen back view so it behaves like the system back button.
     */
    @Override
    @OnClick(R.id.back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The terms, privacy and support handlers each open WebviewActivity with a url and a title
     * taken from string resources.
     */
    @OnClick(R.id.terms)
    public void showTerms() {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("url", getString(R.string.url_terms));
        intent.putExtra("title", getString(R.string.terms_title));
        startActivity(intent);
    }

    @OnClick(R.id.privacy_policy)
    public void showPrivacy() {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("url", getString(R.string.url_privacy));
        intent.putExtra("title", getString(R.string.privacy_title));
        startActivity(intent);
    }

    @OnClick(R.id.support)
    public void requestSupport() {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("url", getString(R.string.url_community_guidelines));
        intent.putExtra("title", getString(R.string.settings_community_guidelines));
        startActivity(intent);
    }

    /**
     * Shows a list dialog. The tapped item's text becomes btn's label, and that label is the
     * stored choice, so callers read the value back from the button.
     */
    public void selectOption(final String[] options, String title, final Button btn){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(options, (dialog, which) -> {
            dialog.dismiss();
            btn.setText(options[which]);
        });
        builder.show();
    }

    /**
     * Writes a date string into the date button, whose text both submit paths send as the birth
     * date.
     */
    public void selectDate(String date){
        btnDate.setText(date);
    }

    /**
     * Reached only after every validator passes. The update path allows an empty password; the
     * register path needs at least 6 characters.
     */
    public void onValidationSucceeded() {

        if (isUpdate) {

            // An empty password is sent as an empty string. One to five characters are rejected:
            // "abc" shows the toast and moves focus to the field.
            if ((fldPassword.getText().toString().length() > 0) && (fldPassword.getText().toString().length() < 6))
            {
                Toast.makeText(mContext, R.string.error_register_valid_pass, Toast.LENGTH_LONG).show();
                fldPassword.requestFocus();
            }
            else
            {
                // A label equal to the male label, ignoring case, gives "m", otherwise "f". Then a
                // match with the other label overrides it with "o". For example "Other" ends as
                // "o".
                String gender = "m";
                gender = btnGender.getText().toString().toLowerCase().equals(getString(R.string.register_gender_male).toLowerCase()) ? "m" : "f";
                gender = btnGender.getText().toString().toLowerCase().equals(getString(R.string.register_gender_other).toLowerCase()) ? "o" : gender;

                // Built only when a crop happened: a form part named "picture" with file name
                // "1.jpg" and type image/jpg, taken from the square view's bytes. Otherwise the
                // part is null.
                MultipartBody.Part bodyPart = hasChangedPic ?
                        MultipartBody.Part.createFormData("picture", "1.jpg",
                                RequestBody.create(MediaType.parse("image/jpg"), ImageUtils.getBytes(hasChangedPic ? squaredPicture : null))) : null;

                String date = btnDate.getText().toString();

                // The full name is split on single spaces. The first token goes as first name and
                // the second as last name, or empty. For "Ana Maria Diaz" that sends "Ana" and
                // "Maria".
                api.updateProfile(
                        fldUsername.getText().toString(),
                        fldPassword.getText().toString(),
                        fldName.getText().toString().split(" ")[0],
                        fldName.getText().toString().split(" ").length>1 ? fldName.getText().toString().split(" ")[1] : "",
                        date ,
                        bodyPart ,
                        gender,
                        btnCountry.getText().toString(),
                        register_bio.getText().toString(),
                        register_city.getText().toString(),
                        register_phone.getText().toString(),
                        fldEmail.getText().toString(),
                        "",
                        "",
                        "YOUR_API_SECRET",
                        "196",
                        user.getUser(),
                        user.getToken()
                ).enqueue(new Callback<UpdatedProfile>() {
                    @Override
                    public void onResponse(Call<UpdatedProfile> call, Response<UpdatedProfile> response) {
                        // A null body or one flagged as an error goes to the else branch.
                        UpdatedProfile profile = response.body();
                        if (profile != null && !profile.isError()) {

                            Analytics.trackEvent(getAnalytics(), Analytics.UPDATE_PROFILE_EVENT, "", fldUsername.getText().toString());

                            // A changed username, or one that cannot be compared because the
                            // profile did not load, ends the session. The user confirms a dialog,
                            // then is logged out.
                            if (userProfile == null || !profile.getProfile().getUsername().equals(userProfile.getUsername())) {
                                DialogUtils.actionDialog(RegisterActivity.this, getString(R.string.token_expired_header), getString(R.string.token_expired_message),
                                        getString(R.string.ok), () -> {
                                            logoutAction();

                                            return null;
                                        });
                            } else {
                                // Keeps the current token and rebuilds the stored user from the
                                // returned profile. "Ana Diaz" gives "Ana" and "Diaz"; a
                                // single-word name gives " " as last name.
                                String token = user.getToken();
                                String[] name = profile.getProfile().getFullName().split(" ");
                                LoggedInUser loggedUser = new LoggedInUser(String.valueOf(profile.getProfile().getUserId()), token, name.length > 0 ? name[0] : " ", name.length > 1 ? name[1] : " ",
                                        profile.getProfile().getPicture(), profile.getProfile().getUsername());
                                Hawk.put("logged_user", loggedUser);
                                // Since isUpdate is true here, this just finishes the activity.
                                postRegisterProcess(false);
                            }
                            Timber.v(String.valueOf(profile));
                        } else {

                            // Records the HTTP status message, not the body's message.
                            Analytics.trackFailureEvent(getAnalytics(), "RegisterActivity", "updateProfile", response.message());

                            // Shows the server's message when a body exists, otherwise a generic
                            // text.
                            DialogUtils.genericDialog(RegisterActivity.this, getString(R.string.error_title), (profile != null) ? profile.getMsg() : getString(R.string.error_something_weird));

                        }
                    }

                    @Override
                    public void onFailure(Call<UpdatedProfile> call, Throwable t) {
                        Timber.e(t);
                        Analytics.trackFailureEvent(getAnalytics(), "RegisterActivity", "updateProfile", t.getMessage());
                        DialogUtils.genericErrorDialog(RegisterActivity.this);
                    }
                });

            }

        }
        else
        {
            // Needs at least 6 characters, so "secret" passes and "short" does not. The gender
            // sent is "m" only when the button text is exactly "Male"; anything else sends "f".
            if (fldPassword.getText().length() > 5) {
                // Passes the cropped picture only when one was chosen, along with the API client
                // and this activity.
                LoginAndRegisterUtils.checkRegister(
                        fldUsername.getText().toString(),
                        fldName.getText().toString().split(" ")[0],
                        fldName.getText().toString().split(" ").length>1 ? fldName.getText().toString().split(" ")[1] : "",
                        fldPassword.getText().toString(),
                        fldEmail.getText().toString(),
                        hasChangedPic ? squaredPicture : null,
                        btnGender.getText().toString().equals("Male") ? "m" : "f",
                        btnDate.getText().toString(),
                        "",
                        "",
                        btnCountry.getText().toString(),
                        api,
                        RegisterActivity.this, false
                );
            } else {
                Toast.makeText(mContext, R.string.error_register_valid_pass, Toast.LENGTH_LONG).show();
                fldPassword.requestFocus();
            }
        }
    }

    /**
     * Only logs; this method adds no dialog and no focus change.
     */
    public void onValidationError() {
        Timber.v("onValidationError");
    }

    /**
     * Public and takes isSocial so other code can end the flow. Update mode just closes the
     * screen. Registration opens PostRegisterActivity with the new-task and clear-top flags,
     * passing isSocial, and then finishes.
     */
    public void postRegisterProcess(boolean isSocial){
        if (isUpdate) {
            finish();
        }
        else
        {
            Intent intent = new Intent(this, PostRegisterActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("isSocial", isSocial);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Each press registers a callback and then starts login with public_profile and email
     * permissions. On success a Graph "me" request fetches the listed fields, and its callback
     * shows loading and hands the JSON to postFacebookSSO. Cancel and error are only logged.
     */
    @OnClick(R.id.facebook_login)
    public void facebookLogin() {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(final LoginResult loginResult)
            {
                Timber.v("Facebook success");
                Timber.v("Getting profile info");
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        (object, response) -> {
                            showLoading();
                            Timber.v("Full profile");
                            LoginAndRegisterUtils.postFacebookSSO(RegisterActivity.this, object, api);
                        });
                Bundle parameters = new Bundle();
                // picture.width(512) asks Graph for a picture 512 pixels wide.
                parameters.putString("fields", "email,gender,age_range,locale,first_name,last_name,about,picture.width(512)");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Timber.w("Facebook cancel");
            }

            @Override
            public void onError(FacebookException error) {
                Timber.w("Facebook error");
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile","email"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so Facebook login results reach the callback. Those results never carry
        // IMAGE_REQUEST, so the check below skips them.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
        // Only open the cropper when an image was actually returned
        if (requestCode == IMAGE_REQUEST && data != null && data.getData() != null) {

            loadCropper(data.getData());

        }
    }

    @Override
    public void onCropFinished(Bitmap picture) {
        loadPicture(picture);
    }

    @Override
    public void reselect() {
        selectPicture();
    }

    /**
     * Sends a server logout with the stored push token. On success it clears all Hawk storage,
     * deletes the local user, opens SigningInActivity, logs out of Facebook, tracks the event and
     * finishes. On failure it only logs, so the user stays on this screen with the session still
     * stored.
     */
    public void logoutAction() {

        api.logout(Hawk.get("push_token")).enqueue(new Callback<ResponseBody>(

        ) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Hawk.deleteAll();
                DBHelper.getInstance(RegisterActivity.this).deleteUser();
                Intent intent = new Intent(RegisterActivity.this, SigningInActivity.class);
                startActivity(intent);

                LoginManager.getInstance().logOut();

                // The username is read from the view, which still holds its text after
                // Hawk.deleteAll.
                Analytics.trackEvent(getAnalytics(), Analytics.LOGOUT_EVENT, "username_change", fldUsername.getText().toString());
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);

            }
        });

    }
}
