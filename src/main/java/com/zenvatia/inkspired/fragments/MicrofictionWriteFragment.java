/*
 * Screen for writing a new microfiction or editing an existing one. It holds a title, a text with
 * a live count of characters left out of 500, a language, hashtags and, when editing, a
 * publication status. initialize starts the language request, and only when that list arrives is
 * the language picker wired and, in edit mode, the story loaded from the shared view model, a
 * preloaded Datum or a single-item request, then written into the views by bindMicro. Submitting
 * checks the fields, calls the create or update endpoint and, on success, closes the screen and
 * posts a refresh event. In MainActivity the activity's top-bar button submits; in ProfileActivity
 * an options menu item does.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.abdularis.civ.AvatarImageView;
import com.google.android.material.snackbar.Snackbar;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.ProfileActivity;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.api.MicrofictionApi;
import com.zenvatia.inkspired.data.models.Generic;
import com.zenvatia.inkspired.data.models.languages.Language;
import com.zenvatia.inkspired.data.models.languages.Languages;
import com.zenvatia.inkspired.data.models.microfiction.Datum;
import com.zenvatia.inkspired.data.models.microfiction.Hashtag;
import com.zenvatia.inkspired.data.models.microfiction.single.Data;
import com.zenvatia.inkspired.data.models.microfiction.single.Single;
import com.zenvatia.inkspired.ui.viewmodels.MicrofictionViewModel;
import com.zenvatia.inkspired.ui.views.HashTagEditText;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.events.ForceRefreshEvent;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MicrofictionWriteFragment extends InkFragment {
    /**
     * Used only by the counter, which shows this limit minus the text length.
     */
    private static final int CHARACTER_LIMIT = 500;
    @BindView(R.id.microfiction_layout) LinearLayout layout;
    @BindView(R.id.add_hashtags_layout) LinearLayout hashtags_layout;
    @BindView(R.id.story_title) EditText title;
    @BindView(R.id.story_text) EditText text;
    @BindView(R.id.language) Button language;
    @BindView(R.id.charCount) TextView counter;
    @BindView(R.id.add_hashtags) Button add_hashtags;
    @BindView(R.id.micro_status) Button micro_status;
    @BindView(R.id.hashtag_input) HashTagEditText hashtags;
    @BindView(R.id.extra_padding) FrameLayout extra_padding;
    @BindView(R.id.avatar) AvatarImageView avatar;

    private Context mContext;
    private InkspiredApi api;
    private MicrofictionApi microfictionApi;
    /**
     * Language code of the story, set by the picker or by the loaded story; submitMicrofiction
     * refuses to send while it is null or empty.
     */
    private String languageFilter;
    /**
     * Server language list sorted by name; it stays null until the languages response arrives, and
     * both bindMicro and the picker read it.
     */
    private List<Language> languages;
    /**
     * Top-bar button taken from MainActivity; it stays null under any other host, which is why
     * submitMicrofiction checks it before every use.
     */
    private Button btnWrite;
    /**
     * Values copied from the story being edited, written into the views by bindMicro.
     */
    private List<Hashtag> mHashtags;
    private String mTitle;
    private String textContent;
    private String textLanguage;
    /**
     * Id of the story to edit, read from the arguments and then overwritten with the loaded
     * story's id; the update request sends it.
     */
    private long microfiction_id;
    private boolean isEdit;
    /**
     * Server status value (Published, Draft or Unpublished); the status popup changes it and the
     * update request sends it.
     */
    private String status;
    private String usrAvatar;
    private BaseActivity baseActivity;
    private MainActivity mainActivity;
    /**
     * Position of the story in the MicrofictionViewModel list; -1 means the story is taken from
     * basicMicroInfo or fetched by id instead.
     */
    private int index;
    /**
     * Optional preloaded story; when set, loadMicrofiction uses it instead of a network request.
     */
    private Datum basicMicroInfo;

    /**
     * Takes effect only if called before the languages response arrives, because loadMicrofiction
     * reads the field at that point, and only in edit mode with index -1.
     */
    public void setBasicMicroFictionInfo(Datum microInfo) {
        basicMicroInfo = microInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = getBaseActivity();
        mContext = getContext();

        // mainActivity is set only for a MainActivity host; the MainActivity branches below depend
        // on it.
        if (baseActivity instanceof MainActivity) mainActivity = (MainActivity) baseActivity;

        api = InkspiredRest.inkspiredApi(mContext);
        microfictionApi = InkspiredRest.microfictionApi(mContext);

        // Bundle getters return false and 0 for missing keys, so with no "is_edit" this is a new
        // story, and a missing "index" reads as 0, not -1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isEdit = bundle.getBoolean("is_edit");
            index = bundle.getInt("index");
            microfiction_id = bundle.getLong("micro_id");
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_microfiction_write;
    }

    @Override
    protected void initialize() {

        title.requestFocus();

        add_hashtags.setOnClickListener(v -> {
            // The button toggles the hashtag panel, and close_hashtags hides it.
            hashtags_layout.setVisibility(hashtags_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            hashtags_layout.requestFocus();
        });

        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the characters left and goes negative once the text passes the limit, e.g.
                // 503 characters show -3.
                int restChars = CHARACTER_LIMIT - charSequence.length();
                counter.setText(String.valueOf(restChars));

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

       // Starts the chain that ends in loadMicrofiction, so the story being edited is bound only
       // after the languages have arrived.
       loadLanguages();
       // The avatar is the logged-in user's picture; it is bound now and again in bindMicro.
       usrAvatar = HawkPlus.getLoggedInUser().getPicture();
       bindAvatar();

    }

    @Override
    public void onResume() {
        super.onResume();

        if (baseActivity instanceof MainActivity){
            mainActivity.setTopBarVisibilityOptions(true, R.drawable.back_button, false,
                    0, true, getString(R.string.post), false,
                    getString(R.string.new_microfiction));
            mainActivity.profileAvatarVisibility(false);
            mainActivity.disableAppBarScroll();
            extra_padding.setVisibility(View.VISIBLE);

            // Reuses the activity's share button as the submit button; its listener is set again
            // on each resume.
            btnWrite = mainActivity.getBtnShareCancel();

            mainActivity.getLeftButton().setOnClickListener(v -> mainActivity.onBackPressed());
            btnWrite.setOnClickListener(v -> submitMicrofiction());
        } else if (baseActivity instanceof ProfileActivity){
            // ProfileActivity hosts get the menu_update item instead, which onOptionsItemSelected
            // sends to submitMicrofiction.
            setHasOptionsMenu(true);
        }
        baseActivity.showKeyboard();

    }

    /**
     * Does nothing for a new story. Otherwise it takes the story from the MicrofictionViewModel
     * entry at index, else from basicMicroInfo, else from a request by microfiction_id; each
     * source fills the same fields and ends in bindMicro.
     */
    private void loadMicrofiction(){
        if (isEdit){

            if (index != -1){
                // Reads the list held by MainActivity's view model, so this branch expects a
                // MainActivity host.
                Datum microfiction = ViewModelProviders.of(mainActivity).get(MicrofictionViewModel.class).getMicrofiction(index);

                microfiction_id = microfiction.getId();
                textContent = microfiction.getTextContent();
                mTitle = microfiction.getTitle();
                textLanguage = microfiction.getTextLanguage();
                mHashtags = microfiction.getHashtags();
                status = microfiction.getStatus();

                bindMicro();
            } else {
                if (basicMicroInfo == null) {
                    // The loading indicator is hidden on every outcome: in the error branch and
                    // onFailure here, and by bindMicro on success.
                    baseActivity.showLoading();

                    microfictionApi.getSingleMicrofiction(microfiction_id).enqueue(new Callback<Single>() {
                        @Override
                        public void onResponse(Call<Single> call, Response<Single> response) {

                            // A missing body and an error body both stop here; only an error body
                            // carries a message to show.
                            if (response.body() == null || response.body().isError()) {
                                if (response.body() != null) {
                                    Timber.e(response.body().getMsg());
                                    DialogUtils.genericErrorDialogWithMessage(baseActivity, response.body().getMsg());
                                } else {
                                    DialogUtils.genericErrorDialog(baseActivity);
                                }
                                baseActivity.hideLoading();
                            } else {
                                Data microfiction = response.body().getData();
                                microfiction_id = microfiction.getInformation().getId();
                                // Text and language come from the first content entry only.
                                textContent = microfiction.getContent().get(0).getText();
                                mTitle = microfiction.getInformation().getTitle();
                                textLanguage = microfiction.getContent().get(0).getLanguage();
                                mHashtags = microfiction.getInformation().getHashtags();
                                status = microfiction.getInformation().getStatus();

                                bindMicro();

                                baseActivity.hideLoading();
                            }

                        }

                        @Override
                        public void onFailure(Call<Single> call, Throwable t) {
                            Timber.e(t);
                            DialogUtils.genericErrorDialog(baseActivity);
                            baseActivity.hideLoading();
                        }
                    });
                } else {
                    // Shown and then hidden at once, since bindMicro ends with hideLoading.
                    baseActivity.showLoading();

                    microfiction_id = basicMicroInfo.getId();
                    textContent = basicMicroInfo.getContent().get(0).getText();
                    mTitle = basicMicroInfo.getTitle();
                    textLanguage = basicMicroInfo.getContent().get(0).getLanguage();
                    mHashtags = basicMicroInfo.getHashtags();
                    status = basicMicroInfo.getStatus();

                    bindMicro();
                }
            }
        }
    }

    /**
     * Writes the loaded story into the views and switches the titles to edit wording. It appends
     * each stored hashtag to the tag field and labels the language button with the name whose code
     * matches, so languages must already be loaded; with no match the button keeps its text. The
     * status button appears only here, so new stories never show it.
     */
    private void bindMicro(){

        if (baseActivity instanceof MainActivity){
            mainActivity.setTopBarVisibilityOptions(true, R.drawable.back_button, false,
                    0, true, baseActivity.getString(R.string.update), false,
                    baseActivity.getString(R.string.edit_microfiction));
        } else if (mContext instanceof ProfileActivity){
            ((ProfileActivity)baseActivity).setToolbarTitle(getString(R.string.edit_microfiction));
        } else {
            baseActivity.setTitle(getString(R.string.edit_microfiction));
        }
        title.setText(mTitle);
        text.setText(textContent);

        micro_status.setVisibility(View.VISIBLE);
        // Shows the localized label for the server status value.
        micro_status.setText(getMicroStatusDictionaryKey(status));

        bindAvatar();
        languageFilter = textLanguage;

        for (int i = 0; i < mHashtags.size(); i++){
            hashtags.appendTag(mHashtags.get(i).getName());
        }

        for (int i = 0; i < languages.size(); i++){
            if (languageFilter.equals(languages.get(i).getLanguageCode())){
                language.setText(languages.get(i).getName());
            }
        }

        // The popup lists the three localized labels, and picking one maps it back to the server
        // value held in status, which the update sends.
        micro_status.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(baseActivity, micro_status);

            popupMenu.getMenu().add(getText(R.string.micro_status_published));
            popupMenu.getMenu().add(getText(R.string.micro_status_draft));
            popupMenu.getMenu().add(getText(R.string.micro_status_unpublished));

            popupMenu.setOnMenuItemClickListener(item -> {
                status = getMicroStatusValue(item.getTitle().toString());
                micro_status.setText(item.getTitle().toString());
                return true;
            });

            popupMenu.show();
        });

        baseActivity.hideLoading();
    }

    /**
     * Reverse of getMicroStatusDictionaryKey: the published and draft labels map to their values,
     * and any other text maps to Unpublished.
     */
    private String getMicroStatusValue(String value){
        if (value.contentEquals(getText(R.string.micro_status_published)))
            return "Published";
        else if (value.contentEquals(getText(R.string.micro_status_draft)))
            return "Draft";
        else
            return "Unpublished";
    }

    /**
     * Any value other than Published or Draft shows the unpublished label; value must be non-null
     * because equals is called on it.
     */
    private String getMicroStatusDictionaryKey(String value){
        if (value.equals("Published"))
            return getText(R.string.micro_status_published).toString();
        else if (value.equals("Draft"))
            return getText(R.string.micro_status_draft).toString();
        else
            return getText(R.string.micro_status_unpublished).toString();
    }

    private void bindAvatar(){

        // Glide shows empty_avatar until the picture has loaded.
        GlideApp.with(mContext)
                .load(usrAvatar)
                .placeholder(R.drawable.empty_avatar)
                .into(avatar);
    }

    /**
     * Fetches the languages with the "all" argument. With a body it sorts them by name ignoring
     * case, so "english" comes before "French", then wires the picker and loads the story being
     * edited. A null body or a failure shows an error and stops there, leaving languages null and
     * the picker with no listener.
     */
    public void loadLanguages() {
        api.getAllLanguages("all").enqueue(new Callback<Languages>() {
            @Override
            public void onResponse(Call<Languages> call, Response<Languages> response) {
                if (response.body() == null) {
                    DialogUtils.genericErrorDialog(baseActivity);
                    return;
                }
                languages = response.body().getLanguages();
                Collections.sort(languages, (l1, l2) -> l1.getName().compareToIgnoreCase(l2.getName()));
                setupLanguages();
                loadMicrofiction();
            }

            @Override
            public void onFailure(Call<Languages> call, Throwable t) {
                Timber.e(t);
                Analytics.trackFailureEvent(baseActivity.getAnalytics(), "MicrofictionWriteFragment", "getAllLanguages", t.getMessage());
                DialogUtils.genericErrorDialog(baseActivity);
            }
        });
    }

    /**
     * For a new story it lists the sorted names. Positions match one to one because values is
     * built from languages in the same order, so the chosen index gives both the label and the
     * code. When editing, it only shows a dialog saying the language can't be changed.
     */
    private void setupLanguages() {
        language.setOnClickListener(v -> {

            if (!isEdit){
                String[] values = new String[languages.size()];

                for (int i = 0; i < languages.size(); i++) {
                    values[i] = languages.get(i).getName();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                builder.setTitle("Microfiction language");
                builder.setItems(values, (dialog, item) -> {
                    dialog.dismiss();
                    language.setText(values[item]);
                    languageFilter = languages.get(item).getLanguageCode();
                });
                builder.show();
            } else {
                DialogUtils.actionDialog(baseActivity, getString(R.string.no_language_update_title),
                        getString(R.string.no_language_update_text), getString(R.string.ok), null);
            }

        });
    }

    @OnClick(R.id.close_hashtags)
    public void closeHashtags() {
        hashtags_layout.setVisibility(View.GONE);
    }

    /**
     * The button is disabled first so a second tap can't send twice; every check below and every
     * error path of the request turns it back on. Checks run text, title, then language, so only
     * the first missing field is reported.
     */
    private void submitMicrofiction() {

        if (btnWrite != null)
            btnWrite.setEnabled(false);

        if (TextUtils.isEmpty(text.getText())) {
            DialogUtils.genericDialog(baseActivity, mContext.getString(R.string.error_title), mContext.getString(R.string.microfiction_text_required));
            if (btnWrite != null) btnWrite.setEnabled(true);
            return;
        }

        if (TextUtils.isEmpty(title.getText())) {
            DialogUtils.genericDialog(baseActivity, mContext.getString(R.string.error_title), mContext.getString(R.string.microfiction_title_required));
            if (btnWrite != null) btnWrite.setEnabled(true);
            return;
        }

        if (TextUtils.isEmpty(languageFilter)) {
            DialogUtils.genericDialog(baseActivity, mContext.getString(R.string.error_title), mContext.getString(R.string.microfiction_language_required));
            if (btnWrite != null) btnWrite.setEnabled(true);
            return;
        }

        if (isEdit) {
            if (btnWrite != null)
                btnWrite.setText(R.string.updating);

            StringBuilder builder = new StringBuilder();

            // length() is the length of the tag field's text. If it is empty the hashtags
            // parameter is sent as null; otherwise it is a list built from getValues, e.g.
            // "['poem','night',]".
            if (hashtags.length() > 0) {
                builder.append('[');

                for (String value : hashtags.getValues()) {
                    builder.append("'");
                    builder.append(value);
                    builder.append("',");
                }

                builder.append(']');

            }

            // The status from the popup or from the loaded story is sent as is, with
            // microfiction_id naming the story.
            microfictionApi.updateMicrofiction(text.getText().toString(), title.getText().toString(), builder.length() > 0 ? builder.toString() : null,
                    languageFilter, status, null, microfiction_id)
                    .enqueue(new Callback<Generic>() {
                        @Override
                        public void onResponse(Call<Generic> call, Response<Generic> response) {

                            // Success needs both a body and a false error flag; otherwise the
                            // server message or the HTTP message is logged.
                            if (response.body() != null && !response.body().isError()){
                                Timber.d("Microfiction updated!");
                                showMsgAndClose(R.string.microfiction_updated);
                            } else {
                                Timber.e(response.body() != null ? response.body().getMsg() : response.message());
                                if (btnWrite != null) btnWrite.setEnabled(true);
                                DialogUtils.genericDialog(baseActivity, mContext.getString(R.string.error_title), mContext.getString(R.string.error_microfiction_publish));
                            }
                        }

                        @Override
                        public void onFailure(Call<Generic> call, Throwable t) {
                            Timber.e(t);
                            if (btnWrite != null) btnWrite.setEnabled(true);
                            DialogUtils.genericDialog(baseActivity, mContext.getString(R.string.error_title), mContext.getString(R.string.error_microfiction_publish));
                        }
                    });
        } else {
            if (btnWrite != null)
                btnWrite.setText(R.string.publishing);

            // New stories always send a list: "[]" with no tags, and "['poem','night',]" for tags
            // poem and night, with a comma after each item.
            StringBuilder builder = new StringBuilder();

            builder.append('[');

            for (String value : hashtags.getValues()) {
                builder.append("'");
                builder.append(value);
                builder.append("',");
            }

            builder.append(']');

            // New stories are always created as Published.
            microfictionApi.createMicrofiction(text.getText().toString(), title.getText().toString(), builder.toString(),
                    languageFilter, "Published", null)
                    .enqueue(new Callback<Generic>() {
                        @Override
                        public void onResponse(Call<Generic> call, Response<Generic> response) {

                            if (response.body() != null) {

                                if (!response.body().isError()) {
                                    Timber.d("Microfiction created!");
                                    showMsgAndClose(R.string.microfiction_created);
                                } else {
                                    if (btnWrite != null) btnWrite.setEnabled(true);
                                    Timber.e(response.body().getMsg());
                                    DialogUtils.genericDialog(baseActivity, mContext.getString(R.string.error_title), mContext.getString(R.string.error_microfiction_publish));
                                }
                            } else {
                                if (btnWrite != null) btnWrite.setEnabled(true);
                                DialogUtils.genericDialog(baseActivity, mContext.getString(R.string.error_title), mContext.getString(R.string.error_microfiction_publish));
                            }
                        }

                        @Override
                        public void onFailure(Call<Generic> call, Throwable t) {
                            Timber.e(t);

                            DialogUtils.genericDialog(baseActivity, mContext.getString(R.string.error_title), mContext.getString(R.string.error_microfiction_publish));
                            if (btnWrite != null) btnWrite.setEnabled(true);
                        }
                    });
        }

    }

    /**
     * The Snackbar is made before closeFragment while getView can still return the view. This runs
     * on success only; an error keeps the screen and its text. The posted event asks listening
     * screens to reload.
     */
    private void showMsgAndClose(int resourceId) {
        if (getView() != null) Snackbar.make(getView(), resourceId, Snackbar.LENGTH_LONG).show();

        getBaseActivity().closeKeyboard();
        closeFragment();
        EventBus.getDefault().post(new ForceRefreshEvent(true));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the menu_update item used by ProfileActivity hosts; other items go to the
        // superclass.
        if (item.getItemId() == R.id.action_update) {
            submitMicrofiction();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Hides the keyboard opened in onResume once the view is gone.
        baseActivity.closeKeyboard();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing drops the host's existing items, so only the update action shows.
        menu.clear();
        inflater.inflate(R.menu.menu_update, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
