/*
 * Drives the onboarding screen shown after registration as a chain of steps in one RecyclerView:
 * an optional country choice, then a content language, then favourite categories. Each step swaps
 * the adapter and header text on the shared list, and a row tap sends the choice to the API, whose
 * response callback starts the next step. The boolean isCategories and the list categoriesToSend
 * hold the state between steps; onNext reads the flag to either fetch categories or submit the
 * selection. The flow ends by starting Splashscreen and finishing this activity.
 */
package com.zenvatia.inkspired.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.adapters.CategoriesAdapter;
import com.zenvatia.inkspired.adapters.CountriesAdapter;
import com.zenvatia.inkspired.adapters.LanguagesAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.db.AppDatabase;
import com.zenvatia.inkspired.data.models.Category;
import com.zenvatia.inkspired.data.models.languages.Language;
import com.zenvatia.inkspired.data.models.languages.Languages;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.Constants;
import com.zenvatia.inkspired.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PostRegisterActivity extends BaseActivity
        implements CategoriesAdapter.OnItemClickListener, LanguagesAdapter.OnItemClickListener,
        CountriesAdapter.OnItemClickListener {

    /**
     * Selected categories in tap order; onCategoryClick toggles by id, so an id appears at most
     * once.
     */
    Context mContext;
    List<Category> categoriesToSend = new ArrayList<>();

    @BindView(R.id.header_register)
    TextView txtHeader;

    @BindView(R.id.mainList)
    RecyclerView mainList;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.btnNext)
    Button btnNext;

    private List<Category> categories;
    private List<Language> languages;

    private AppDatabase appDatabase;
    private InkspiredApi api;
    private CategoriesAdapter catAdapter;

    /**
     * Mutable copy of Constants.countries; the positions reported by CountriesAdapter index into
     * this list.
     */
    private List<String> countries = new ArrayList<>(Arrays.asList(Constants.countries));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        setContentView(R.layout.post_register_activity);
        ButterKnife.bind(this);
        // The starting Intent must carry extras, since getExtras() returns null otherwise; a
        // missing "isSocial" key reads as false and skips the country step.
        boolean isSocial = getIntent().getExtras().getBoolean("isSocial");
        appDatabase = AppDatabase.getInstance(mContext);
        api = InkspiredRest.inkspiredApi(mContext);
        // Hidden during the country and language steps, which advance by tapping a row instead;
        // loadCategories shows it.
        btnNext.setVisibility(View.INVISIBLE);

        if (isSocial) {
            txtHeader.setText(R.string.title_choose_country);
            bindCountriesList();
        } else {
            loadLanguages();
        }
    }

    /**
     * False until a category list has loaded; onNext uses it to choose between fetching categories
     * and submitting the selection.
     */
    boolean isCategories = false;

    public void loadCategories() {
        // The spinner replaces the list while the request runs; every callback path below restores
        // the list.
        btnNext.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        mainList.setVisibility(View.GONE);
        txtHeader.setText(R.string.title_choose_category);
        api.getCategories("").enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                // Retrofit leaves the body null for non-success responses, so this also catches
                // server errors; isCategories stays false, so pressing Next calls loadCategories
                // again.
                if (response.body() == null) {
                    DialogUtils.genericErrorDialog(PostRegisterActivity.this);
                    progressBar.setVisibility((View.GONE));
                    mainList.setVisibility((View.VISIBLE));
                    return;
                }
                // Set only after a non-null body, so the next Next press submits the selection.
                isCategories = true;
                categories = response.body();


                // Caches the fetched categories in the local database before they are shown.
                appDatabase.categoryDao().insertAll(categories);

                bindCategoryList();
                progressBar.setVisibility((View.GONE));
                mainList.setVisibility((View.VISIBLE));
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                Analytics.trackFailureEvent(getAnalytics(), "PostRegisterActivity", "getCategories", t.getMessage());
                DialogUtils.genericErrorDialog(PostRegisterActivity.this);
                progressBar.setVisibility((View.GONE));
                mainList.setVisibility((View.VISIBLE));
            }
        });

    }


    private void bindCategoryList() {
        // Built only after categories is filled, so onCategoryClick positions index the same list
        // the adapter shows.
        catAdapter = new CategoriesAdapter(mContext, categories, true);

        mainList.setAdapter(catAdapter);
        mainList.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mainList.setLayoutManager(layoutManager);

        catAdapter.SetOnItemClickListener(this);
    }

    public void loadLanguages() {
        txtHeader.setText(R.string.title_content_language);
        api.getLanguages(null).enqueue(new Callback<Languages>() {
            @Override
            public void onResponse(Call<Languages> call, Response<Languages> response) {
                // On a null body the list keeps its previous adapter and languages stays as it
                // was.
                if (response.body() == null) {
                    DialogUtils.genericErrorDialog(PostRegisterActivity.this);
                    return;
                }
                languages = response.body().getLanguages();
                // Case-insensitive order by name, so "english" sorts after "Deutsch";
                // onLanguageClick relies on positions in this sorted list.
                Collections.sort(languages, (first, second) ->
                        first.getName().compareToIgnoreCase(second.getName()));

                bindLanguagesList();
            }

            @Override
            public void onFailure(Call<Languages> call, Throwable t) {
                Timber.e(t);
                Analytics.trackFailureEvent(getAnalytics(), "PostRegisterActivity", "getLanguages", t.getMessage());
                DialogUtils.genericErrorDialog(PostRegisterActivity.this);
            }
        });

    }

    private void bindLanguagesList() {
        LanguagesAdapter adapter = new LanguagesAdapter(mContext, languages);

        mainList.setAdapter(adapter);
        mainList.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mainList.setLayoutManager(layoutManager);

        adapter.SetOnItemClickListener(this);
    }

    public void sendCategories(String cats) {
        api.favoriteCategories(cats).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-null body means a success response; the selection is accepted and the flow
                // ends.
                if (response.body() != null) {
                    isCategories = false;
                    Intent splash = new Intent(PostRegisterActivity.this, Splashscreen.class);
                    startActivity(splash);
                    finish();
                } else {
                    DialogUtils.genericErrorDialogWithMessage(PostRegisterActivity.this, response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    @Override
    public void onLanguageClick(int position) {
        // onResponse runs for any HTTP status, so the flow moves on even when the server rejects
        // the language; onNext(null) with isCategories false starts the category step.
        api.setLanguage(languages.get(position).getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                onNext(null);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    @OnClick(R.id.btnNext)
    public void onNext(View view) {
        // Until categories have loaded, Next starts (or retries) loading them.
        if (!isCategories)
            loadCategories();
        else {
            Timber.v("%s", categoriesToSend);
            // Submitting with nothing selected skips the API call and ends the flow directly.
            if (categoriesToSend == null || categoriesToSend.size() == 0) {
                isCategories = false;
                Intent splash = new Intent(PostRegisterActivity.this, Splashscreen.class);
                startActivity(splash);
                finish();
            } else {
                // Joins ids with commas and no trailing separator, e.g. ids 3, 7 and 12 become
                // "3,7,12".
                String cats = "";

                for (int i = 0; i < categoriesToSend.size(); i++) {
                    if (i == 0)
                        cats += categoriesToSend.get(i).getId();
                    else cats += "," + categoriesToSend.get(i).getId();
                }
                sendCategories(cats);
            }
        }
    }


    @Override
    public void onCategoryClick(View view, int position) {
        Category cat = categories.get(position);

        Timber.v("Checkbox action! - %s", cat);

        // Looks for an entry with the same id; a match is removed and a miss is added, so a second
        // tap on a row deselects it.
        boolean isSelected = false;
        int catPos = 0;
        for (int i = 0; i < categoriesToSend.size(); i++)
            if (categoriesToSend.get(i).getId() == cat.getId()) {
                isSelected = true;
                catPos = i;
                break;
            }

        if (isSelected)
            categoriesToSend.remove(catPos);
        else categoriesToSend.add(cat);
        // The adapter gets the whole current selection after every change.
        catAdapter.setSelected(categoriesToSend);
    }

    private void bindCountriesList() {
        CountriesAdapter adapter = new CountriesAdapter(mContext, countries);

        mainList.setAdapter(adapter);
        mainList.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mainList.setLayoutManager(layoutManager);

        adapter.SetOnItemClickListener(this);
    }


    @Override
    public void onCountryClick(int position) {

        // Any HTTP response, success or error, moves on to the language step.
        api.setCountry(countries.get(position)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                loadLanguages();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);
            }
        });
    }
}
