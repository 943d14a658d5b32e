/*
 * Runs the sign-in screen: a username/password form plus Twitter and Facebook sign-in, each ending
 * in a LoginAndRegisterUtils call. onCreate binds the views, creates the Twitter and Facebook
 * clients and installs the field validation, whose listener on the submit button calls
 * onValidationSucceeded once the username is present. The social flows start an SDK activity whose
 * result must come back through onActivityResult to the same callbackManager and
 * mTwitterAuthClient created in onCreate. The api field is shared and swapped: the social paths
 * set it to the upload adapter and the form path to the plain adapter, just before each one uses
 * it.
 */
package com.zenvatia.inkspired.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.models.Username;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.LoginAndRegisterUtils;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class LoginActivity extends BaseActivity {


    /**
     * Holds the Facebook callback registered in facebookLogin; onActivityResult must pass results
     * to this same instance or that callback never fires.
     */
    private CallbackManager callbackManager;

    @BindView(R.id.social_picture) ImageView socialPicPlaceholder;
    @BindView(R.id.username) EditText usernameField;
    @BindView(R.id.password) EditText passwordField;
    @BindView(R.id.btnSubmit) Button btn_submit;
    /**
     * Reassigned by each login path before use, so its value between calls depends on which button
     * was pressed last.
     */
    private InkspiredApi api;

    /**
     * Created once in onCreate; the instance that called authorize must also receive
     * onActivityResult for the Twitter callback to run.
     */
    private TwitterAuthClient mTwitterAuthClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // Binding must come before the validation init below, which reads usernameField and
        // btn_submit; those stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        mTwitterAuthClient = new TwitterAuthClient();
        callbackManager = CallbackManager.Factory.create();

        // Pressing Done on the keyboard in the password field acts like tapping submit, so it goes
        // through whatever click listener the button holds at that moment.
        passwordField.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == EditorInfo.IME_ACTION_DONE) {
                btn_submit.performClick();
                return true;
            }
            return false;
        });

        api = InkspiredRest.getAdapter(InkspiredApi.class);

        // Runs after ButterKnife.bind because it calls setOnClickListener on btn_submit, which
        // replaces the listener bind attached; a tap then runs the username check and calls
        // onValidationSucceeded instead of reaching onSubmit.
        LoginActivityFieldsValidation.init(this);
    }

    /**
     * Close activity
     *
     * @param view Clicked view
     */
    @OnClick(R.id.btnBack)
    public void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Logs the submit click; the login itself runs after the field validation succeeds.
     *
     * @param view Clicked view
     */

    @OnClick(R.id.btnSubmit)
    public void onSubmit(View view) {
        Timber.v("Login action");

    }

    /**
     * Called by the validation listener only after the username passes its required check; the
     * password length is enforced here. A five-character password such as abc12 gets a field error
     * and no request is sent, while six or more characters start the login.
     */
    public void onValidationSucceeded() {

        final int MIN_LENGTH = 6;

        if (passwordField.getText().toString().length() < MIN_LENGTH) {
            passwordField.setError(getString(R.string.password_6_chars));
        } else {
            // Restores the plain adapter, since a Twitter or Facebook attempt may have left the
            // upload adapter in api.
            api = InkspiredRest.getAdapter(InkspiredApi.class);
            showLoading();
            // Only trailing whitespace is stripped from the username, so "alice  " becomes "alice"
            // while leading spaces stay; the password is sent as typed. The literal "None" fills
            // the positions where the Twitter path passes the user id and auth token.
            LoginAndRegisterUtils.loginProcess(usernameField.getText().toString().replaceAll("\\s+$", ""),
                    passwordField.getText().toString(), "None", "login form", "None", api, this);
        }
    }

    /**
     * Opens Forgot screen
     *
     * @param view Forgot textView
     */
    @OnClick(R.id.btn_forgot)
    public void onForgot(View view) {
        Timber.v("Forgot password action");

        Intent intent = new Intent(LoginActivity.this, WebviewActivity.class);
        // The page opens in WebviewActivity, which receives its address and title through the url
        // and title extras.
        intent.putExtra("url", "https://www.storyapp.example/en/password/recovery/");
        intent.putExtra("title", getString(R.string.title_forgot_password));
        startActivity(intent);

    }


    /**
     * Login with Twitter account after a confirmation dialog
     */
    @OnClick(R.id.twitter_login)
    public void twitterLogin(){
        // Switches the shared api to the upload adapter; the username lookup below uses whatever
        // api holds when the Twitter result arrives.
        api = InkspiredRest.uploadApi(this);
        DialogUtils.confirmationDialog(this, getString(R.string.login_twitter),
                getString(R.string.login_twitter_dialog_message),
                getString(R.string.done), getString(R.string.not_yet), () -> {
                    // Authorization starts only after the user confirms the dialog, and its result
                    // returns through onActivityResult.
                    mTwitterAuthClient.authorize(LoginActivity.this, new Callback<TwitterSession>() {
                        @Override
                        public void success(Result<TwitterSession> result) {
                            TwitterSession session = result.data;
                            showLoading();
                            // Asks the backend which username is linked to this Twitter user id;
                            // enqueue is asynchronous, so the debug log after this call runs
                            // before the response arrives.
                            api.getUsernameByTwitUsr(session.getUserId()).enqueue(new retrofit2
                                    .Callback<Username>() {
                                @Override
                                public void onResponse(Call<Username> call, Response<Username>
                                        response) {
                                    Username username = response.body();
                                    Timber.v("Twitter validation");
                                    hideLoading();
                                    // A non-error reply means the account exists. The login then
                                    // uses a password built from the Twitter user id between fixed
                                    // prefix and suffix text, and passes the id as a string and
                                    // the session token where the form path passes None.
                                    if(!username.isError()){
                                        LoginAndRegisterUtils.loginProcess(username.getUsername(),
                                                "<TWITTER_PASSWORD_PREFIX>" + session.getUserId()
                                                        + "<TWITTER_PASSWORD_SUFFIX>",
                                                session.getUserId() + "", "twitter", session.getAuthToken().token,
                                                api, LoginActivity.this);
                                    }else{
                                        // An error reply is treated as an unregistered account;
                                        // confirming the dialog opens the register screen.
                                        Timber.v("User is not registered");
                                        DialogUtils.actionDialog(LoginActivity.this, getString(R.string.login_twitter),
                                                getString(R.string.not_registered_twitter),
                                                getString(R.string.ok), () -> {
                                                    goToRegister();
                                                    return null;
                                                });
                                    }
                                }

                                @Override
                                public void onFailure(Call<Username> call, Throwable t) {
                                    // Hides the loading indicator shown in success so a failed
                                    // request does not leave it on screen.
                                    hideLoading();
                                    Timber.e(t);
                                }
                            });

                            Timber.d(String.valueOf(session.getUserId()));
                        }

                        @Override
                        public void failure(TwitterException e) {
                            // No loading indicator has been shown yet on this path, so only the
                            // error is logged.
                            Timber.e(e);
                        }
                    });
                    return null;
                });
    }

    /**
     * Login with Facebook account, requesting the profile and email permissions
     */
    @OnClick(R.id.facebook_login)
    public void facebookLogin() {
        api = InkspiredRest.uploadApi(this);
        // Registers a new callback on the shared callbackManager on each tap, before the login
        // starts, so the result delivered through onActivityResult reaches it.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        Timber.v("Facebook success");
                        Timber.v("Getting profile info");
                        // After login, a profile request is made with the returned access token;
                        // its callback runs when the response arrives and hands the returned JSON
                        // object to postFacebookSSO.
                        GraphRequest
                                request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                                (object, response) -> {
                                    showLoading();
                                    Timber.v("Full profile");
                                    LoginAndRegisterUtils.postFacebookSSO(LoginActivity.this, object, api);
                                });
                        Bundle parameters = new Bundle();
                        // Limits the profile to these fields; picture.width(512) asks for the
                        // picture at 512 pixels wide.
                        parameters.putString("fields",
                                "email,gender,age_range,locale,first_name,last_name,about,birthday,picture.width(512)");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        Timber.w("Facebook cancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Timber.w("Facebook error");
                    }
                });

        // Starts the Facebook login activity with the profile and email permissions; the outcome
        // comes back through onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList
                ("public_profile", "email"));
    }

    /**
     * Open Register screen
     */
    public void goToRegister(){
        Timber.v("Open Register activity");
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("is_update", false);
        startActivity(intent);
    }

    /**
     * Interacts with Twitter and Facebook Callbacks
     *
     * @param requestCode Code
     * @param resultCode  Result
     * @param data        Data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to both SDK clients; forwarding to both lets whichever of Facebook or
        // Twitter started the activity receive its result.
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
    }
}
