/*
 * Builds and runs the settings screen inside the profile activity: a RecyclerView of setting rows
 * whose positions are mapped to actions by a switch in onSettingClicked. onCreateView fires three
 * Retrofit calls (notification state, current language and available languages) and then builds
 * the list and adapter, so the callbacks fill in the adapter and the fields notifStatus, language
 * and languages once replies arrive. Tapping a row opens a custom tab, the in-app WebviewActivity,
 * the writer app, an email chooser, a language picker or logout. The notification switch goes
 * through onSwitchChanged, which only calls the server when the new value differs from the last
 * one the server reported.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.login.LoginManager;
import com.orhanobut.hawk.Hawk;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.ProfileActivity;
import com.zenvatia.inkspired.activities.RegisterActivity;
import com.zenvatia.inkspired.activities.SigningInActivity;
import com.zenvatia.inkspired.activities.WebviewActivity;
import com.zenvatia.inkspired.adapters.SettingsAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.db.AppDatabase;
import com.zenvatia.inkspired.data.models.languages.Language;
import com.zenvatia.inkspired.data.models.languages.Languages;
import com.zenvatia.inkspired.data.models.languages.SingleLanguage;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.DBHelper;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.LoggedInUser;
import com.zenvatia.inkspired.utils.Setting;
import com.zenvatia.inkspired.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Row clicks and switch changes come from SettingsAdapter; onClick sends back navigation to the
 * host activity.
 */
public class SettingsFragment extends BaseFragment implements SettingsAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.settings_list)
    RecyclerView settingsList;

    /**
     * Same object as baseActivity, cast once so the toolbar title can be set.
     */
    private ProfileActivity profileActivity;
    private BaseActivity baseActivity;
    SettingsAdapter adapter;
    /**
     * "1" or "0" mirroring the server's notification flag; null until the status call answers.
     */
    private String notifStatus;
    /**
     * Current language from getLanguage or from a successful pick; the FAQ link reads its code.
     */
    private Language language;
    private LoggedInUser user;
    private InkspiredApi api;
    /**
     * Only languages with translations available, in server order; dialog indices map straight
     * into this list.
     */
    private List<Language> languages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a BaseActivity and, a few lines below, a ProfileActivity, or the casts
        // throw ClassCastException.
        baseActivity = (BaseActivity) getActivity();
        // Saves the previous fragment name before overwriting it, so the activity can tell where
        // it came from.
        baseActivity.pastFragmentName = baseActivity.fragmentName;
        baseActivity.fragmentName = "SettingsFragment";
        profileActivity = (ProfileActivity) baseActivity;
        // onCreate runs first and turns the menu off, so this call leaves it on.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.settings_fragment, container, false);
        ButterKnife.bind(this, rootView);
        profileActivity.setToolbarTitle(getString(R.string.settings));
        api = InkspiredRest.inkspiredApi(baseActivity);
        // Read before getSettingsList, which needs it to decide whether the premium row is shown.
        user = HawkPlus.getLoggedInUser();


        // Each callback below touches adapter, which is only assigned further down; they rely on
        // being delivered after this method has returned.
        api.checkNotificationsStatus(null).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // Maps the JSON boolean to the same "1"/"0" strings that onSwitchChanged
                        // compares against.
                        notifStatus = "1";
                        if(!jsonObject.getBoolean("status")){
                            notifStatus = "0";
                        }
                        // Marks the switch state as known and sets it, so the row shows the
                        // server's value.
                        adapter.setNotificationChecked(true);
                        adapter.setNotificationsOn(jsonObject.getBoolean("status"));
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null body also covers non-2xx replies; the HTTP reason phrase is shown to
                    // the user.
                    DialogUtils.genericErrorDialogWithMessage(baseActivity, response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e(t);
            }
        });



        api.getLanguage(null).enqueue(new Callback<SingleLanguage>() {
            @Override
            public void onResponse(Call<SingleLanguage> call, Response<SingleLanguage> response) {
                try {
                    SingleLanguage languagesObject = response.body();
                    // Skips both a missing body and a body flagged as an error.
                    if (languagesObject != null && !languagesObject.isError()) {
                        language = languagesObject.getLanguage();
                        // An empty name leaves the row's language label untouched, but the code is
                        // still saved.
                        if (!language.getName().isEmpty()) {
                            adapter.setLanguage(language.getName());
                        }
                        // Cached so the FAQ link can still find a language code when the language
                        // field is null.
                        Prefs.putString("language", language.getLanguageCode());
                        adapter.notifyDataSetChanged();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SingleLanguage> call, Throwable t) {
                Timber.e(t);
            }
        });
        api.getLanguages(null).enqueue(new Callback<Languages>() {
            @Override
            public void onResponse(Call<Languages> call, Response<Languages> response) {
                try {
                    Languages languagesObject = response.body();

                    // A null body or list throws NullPointerException, which is caught, so the
                    // picker may stay empty or hold only the entries added before the failure.
                    for(int i = 0; i < languagesObject.getLanguages().size(); i++) {
                        if (languagesObject.getLanguages().get(i).isTranslationAvailable())
                            languages.add(languagesObject.getLanguages().get(i));
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Languages> call, Throwable t) {
                Timber.e(t);
            }
        });

        // Row order here sets the position numbers handled in onSettingClicked.
        List<Setting> list = getSettingsList();

        adapter = new SettingsAdapter(baseActivity, list);
        settingsList.setAdapter(adapter);
        settingsList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseActivity);
        settingsList.setLayoutManager(layoutManager);
        // Clicks are delivered to onSettingClicked and onSwitchChanged on this fragment.
        adapter.SetOnItemClickListener(this);

        return rootView;
    }

    /**
     * Produces 37 rows, or 36 for premium users, with the version row last when the package lookup
     * succeeds. Rows built with extra boolean flags (community, company, other products, support,
     * the blank one and the version) have no action in the switch. Neither does notifications at
     * position 3, which is driven by its switch instead.
     */
    private List<Setting> getSettingsList() {
        List<Setting> list = new ArrayList<>();
        list.add(new Setting(baseActivity.getString(R.string.settings_rewards_credits), true));
        list.add(new Setting(baseActivity.getString(R.string.settings_edit)));
        list.add(new Setting(baseActivity.getString(R.string.settings_language), true));
        list.add(new Setting(baseActivity.getString(R.string.settings_notifications), false, true));
        list.add(new Setting(baseActivity.getString(R.string.settings_dashboard)));
        // This row sits at position 5; leaving it out shifts every later row up by one, which
        // onSettingClicked undoes.
        if(!user.isPremium())
            list.add(new Setting(baseActivity.getString(R.string.settings_writer_premium)));
        list.add(new Setting(baseActivity.getString(R.string.settings_community), true, false));
        list.add(new Setting(baseActivity.getString(R.string.settings_writing_contests)));
        list.add(new Setting(baseActivity.getString(R.string.settings_ambassador)));
        list.add(new Setting(baseActivity.getString(R.string.settings_writing_tips)));
        list.add(new Setting(baseActivity.getString(R.string.settings_verified_stories)));
        list.add(new Setting(baseActivity.getString(R.string.settings_facebook_groups)));
        list.add(new Setting(baseActivity.getString(R.string.settings_company), true, false));
        list.add(new Setting(baseActivity.getString(R.string.settings_about_inkspired)));
        list.add(new Setting(baseActivity.getString(R.string.settings_authors)));
        list.add(new Setting(baseActivity.getString(R.string.settings_blog)));
        list.add(new Setting(baseActivity.getString(R.string.settings_careers)));
        list.add(new Setting(baseActivity.getString(R.string.settings_rewards_program)));
        list.add(new Setting(baseActivity.getString(R.string.settings_news)));
        list.add(new Setting(baseActivity.getString(R.string.settings_other_products), true, false));
        list.add(new Setting(baseActivity.getString(R.string.settings_goto_inkspired)));
        list.add(new Setting(baseActivity.getString(R.string.settings_inkspired_writer)));
        list.add(new Setting(baseActivity.getString(R.string.the_authors_cup)));
        list.add(new Setting(baseActivity.getString(R.string.settings_self_publishing)));
        list.add(new Setting(baseActivity.getString(R.string.settings_online_academy)));
        list.add(new Setting(baseActivity.getString(R.string.settings_make_money_stories)));
        list.add(new Setting(baseActivity.getString(R.string.settings_support), true, false));
        list.add(new Setting(baseActivity.getString(R.string.settings_community_guidelines)));
        list.add(new Setting(baseActivity.getString(R.string.become_a_translator)));
        list.add(new Setting(baseActivity.getString(R.string.advertisement_sponsored_content)));
        list.add(new Setting(baseActivity.getString(R.string.settings_faqs)));
        list.add(new Setting(baseActivity.getString(R.string.terms_title)));
        list.add(new Setting(baseActivity.getString(R.string.privacy_title)));
        list.add(new Setting(baseActivity.getString(R.string.settings_contact_us)));
        // Blank-labelled row at position 34, just above logout at 35.
        list.add(new Setting("", true, false));
        list.add(new Setting(baseActivity.getString(R.string.settings_logout)));

        // version
        try {
            // The app looking up its own package name should always be found; if not, the version
            // row is left out.
            PackageInfo pInfo = baseActivity.getPackageManager().getPackageInfo(baseActivity.getPackageName(), 0);
            // versionName is formatted into the inkspired_version string resource.
            String version = baseActivity.getString(R.string.inkspired_version, pInfo.versionName);
            list.add(new Setting(version, true, false));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Reset here and set again in onCreateView, which runs later in the lifecycle.
        setHasOptionsMenu(false);
    }

    public Language getLanguage() {
        return language;
    }

    /**
     * Tries the app's own URI scheme first. With no app handling it, startActivity throws
     * ActivityNotFoundException, which the catch turns into a Play Store page instead.
     */
    public void goToWriterApp() {
        Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("inkspiredwriter://"));
        try {
            startActivity(launchIntent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.inkspiredwriter"));
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        // Any view that registers this fragment as its click listener behaves like the back
        // button.
        getActivity().onBackPressed();
    }

    /**
     * Positions match the full list from getSettingsList. Example for a premium user: the
     * displayed row 5 (community) becomes 6, which has no case, and the displayed row 34 (logout)
     * becomes 35.
     */
    @Override
    public void onSettingClicked(View view, int position) {
        // Premium users have no "writer premium" row, so later rows shift by one
        if (position >= 5 && user.isPremium())
            position += 1;
        // Re-read from Hawk so the contact and logout cases use the latest stored user.
        LoggedInUser user = HawkPlus.getLoggedInUser();
        switch (position) {
            case 0: // rewards credits
                UrlUtils.openCustomTab(baseActivity, getString(R.string.url_rewards_credits));
                break;
            case 1: // edit profile
                Intent signUp = new Intent(getActivity(), RegisterActivity.class);
                signUp.putExtra("is_update", true);
                startActivity(signUp);
                break;
            case 2: // language
                // If getLanguages has not answered yet this array is empty and the dialog shows no
                // choices.
                final String[] languagesArray = new String[languages.size()];

                for(int i =0; i < languages.size(); i++ ) {
                    languagesArray[i] = languages.get(i).getName();
                }

                AlertDialog.Builder builderSingle = new AlertDialog.Builder(baseActivity);
                builderSingle.setTitle(R.string.RE_options);
                // which indexes languagesArray, which is built in the same order as languages, so
                // languages.get(which) is the tapped entry.
                builderSingle.setItems(languagesArray, (dialog, which) -> {
                    api.setLanguage(languages.get(which).getId()).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // The fragment's language, the adapter label and the cached code
                            // change only after the server call returns.
                            language = languages.get(which);
                            adapter.setLanguage(language.getName());
                            Prefs.putString("language", language.getLanguageCode());
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Timber.e(t);
                        }
                    });
                });
                builderSingle.show();
                break;
            case 4: // Dashboard
                goToWriterApp();
                break;
            case 5: // Writer premium
                UrlUtils.openCustomTab(baseActivity, getString(R.string.url_writer_premium));
                break;
            case 7: // Writing contests
                UrlUtils.openCustomTab(baseActivity, getString(R.string.url_writing_contests));
                break;
            case 8: // Ambassadors
                UrlUtils.openCustomTab(baseActivity, getString(R.string.url_ambassador));
                break;
            case 9: // Writing tips
                // openUrl loads the page in the in-app WebviewActivity, while openCustomTab (used
                // for other rows) hands it to UrlUtils.
                openUrl(getString(R.string.settings_writing_tips), getString(R.string.url_writing_tips));
                break;
            case 10: // Verified stories
                openUrl(getString(R.string.settings_verified_stories), getString(R.string.url_verified_stories));
                break;
            case 11: // Facebook groups
                openUrl(getString(R.string.settings_facebook_groups), getString(R.string.url_facebook_groups));
                break;
            case 13: // about inkspired
                openUrl(getString(R.string.about_inkspired), getString(R.string.url_about));
                break;
            case 14: // Authors
                goToWriterApp();
                break;
            case 15: // Blog
                openUrl(getString(R.string.settings_blog), getString(R.string.url_blog));
                break;
            case 16: // settings_careers
                openUrl(getString(R.string.settings_careers), getString(R.string.url_careers));
                break;
            case 17: // rewards program
                UrlUtils.openCustomTab(baseActivity, getString(R.string.url_rewards_program));
                break;
            case 18: // news
                openUrl(getString(R.string.news), getString(R.string.url_news));
                break;
            case 20: // go to Inkspired
                UrlUtils.openCustomTab(baseActivity, getString(R.string.url_inkspired));
                break;
            case 21: // inkspired writer
                UrlUtils.openCustomTab(baseActivity, getString(R.string.url_inkspired_writer));
                break;
            case 22: // The authors cup
                UrlUtils.openCustomTab(baseActivity, getString(R.string.url_the_authors_cup));
                break;
            case 23: // Self publishing
                UrlUtils.openCustomTab(baseActivity, getString(R.string.url_self_publishing));
                break;
            case 24: // online academy
                UrlUtils.openCustomTab(baseActivity, getString(R.string.url_online_academy));
                break;
            case 25: // make money
                UrlUtils.openCustomTab(baseActivity, getString(R.string.url_make_money));
                break;
            case 27: // Community guidelines
                UrlUtils.openCustomTab(baseActivity, getString(R.string.url_community_guidelines));
                break;
            case 28: // Become a translator
                openUrl(getString(R.string.become_a_translator), getString(R.string.url_become_a_translator));
                break;
            case 29: // Advertisement and sponsored content
                openUrl(getString(R.string.advertisement_sponsored_content), getString(R.string.url_advertisement));
                break;
            case 30: // settings_faqs
                // Fills url_feedback_support with the current language code, else the cached one,
                // else "en".
                openUrl(getString(R.string.faqs), getString(R.string.url_feedback_support, language != null ? language.getLanguageCode() : Prefs.getString("language", "en")));
                break;
            case 31: // settings_terms
                openUrl(getString(R.string.terms_title), getString(R.string.url_terms));
                break;
            case 32: // settings_privacy
                openUrl(getString(R.string.privacy_title), getString(R.string.url_privacy));
                break;
            case 33: // Contact us
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The rfc822 type makes the chooser offer email apps rather than every share
                // target.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.feedback_email)});
                // Subject is the feedback prefix, the full name and the user value in "#( )"; for
                // full name "Ana Ruiz" and user "42" it ends "Ana Ruiz #(42)".
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject) + " " + user.getFullName() + " #(" + user.getUser() +")");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                startActivity(Intent.createChooser(emailIntent, getString(R.string.feedback_and_support)));
                break;
            case 35: // Log out
                // The push token is sent so the server can drop it; local data is cleared only
                // after a reply arrives, and a failure keeps the user signed in and shows an
                // error.
                api.logout(Hawk.get("push_token")).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Wipes all Hawk storage, then the Room tables and the DBHelper user
                        // record, before opening the sign-in screen.
                        Hawk.deleteAll();
                        AppDatabase.getInstance(baseActivity).clearAllTables();
                        DBHelper.getInstance(baseActivity).deleteUser();
                        Intent intent = new Intent(baseActivity, SigningInActivity.class);
                        // Together these flags start sign-in as a fresh task and clear the
                        // existing back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        baseActivity.startActivity(intent);
                        LoginManager.getInstance().logOut();
                        // user was read before Hawk.deleteAll, so its username is still available
                        // here.
                        Analytics.trackEvent(getAnalytics(), Analytics.LOGOUT_EVENT, "normal_logout", user.getUsername());
                        baseActivity.finish();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Analytics.trackFailureEvent(baseActivity.getAnalytics(), "SettingsFragment", "logout", t.getMessage());
                        DialogUtils.genericErrorDialog(baseActivity);
                    }
                });
                break;
        }
    }

    /**
     * status uses the "1"/"0" form; when notifStatus is still null, any value is sent.
     */
    @Override
    public void onSwitchChanged(final String status) {

        if (!status.equals(notifStatus)) {
            api.setNotificationsStatus(status).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() == null) {
                        return;
                    }
                    // This local shadows the field, so the field is set through
                    // SettingsFragment.this below.
                    final String notifStatus = response.body().toString();
                    Timber.d(notifStatus);
                    // Records the value that was requested, not one parsed from the reply, so a
                    // repeat of the same value is skipped.
                    SettingsFragment.this.notifStatus = status;
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Timber.e(t);
                }
            });
        }
    }

    /**
     * Passes url and title as extras for WebviewActivity to show.
     */
    public void openUrl(String title, String url) {
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops items added by the activity or other fragments and shows only menu_dummy.
        menu.clear();
        inflater.inflate(R.menu.menu_dummy, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
