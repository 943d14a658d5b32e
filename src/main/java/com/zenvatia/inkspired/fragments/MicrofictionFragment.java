/*
 * Shows a scrolling feed of microfiction items and handles taps on an item, its like button and
 * its author. Each refresh (first display, pull-to-refresh, a change of the radio toggle, or a
 * ForceRefreshEvent) goes through fetchFeed. fetchFeed sends the current filter fields to the API
 * and hands the returned items to an activity-scoped view model. The list and the empty-state view
 * only change by observing that view model. onCheckedChanged writes feed_type, language_id and
 * exclude_language_id, and fetchFeed reads them. fetchFeed depends on api from onCreate and on the
 * view model and layout manager set up in initialize.
 */
package com.zenvatia.inkspired.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pixplicity.easyprefs.library.Prefs;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.adapters.MicrofictionAdapter;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.api.MicrofictionApi;
import com.zenvatia.inkspired.data.models.microfiction.Datum;
import com.zenvatia.inkspired.data.models.microfiction.Feed;
import com.zenvatia.inkspired.ui.viewmodels.MicrofictionViewModel;
import com.zenvatia.inkspired.utils.events.ForceRefreshEvent;

import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MicrofictionFragment extends InkFragment implements RadioGroup.OnCheckedChangeListener, MicrofictionAdapter.OnItemClickListener {

    private MicrofictionAdapter adapter;
    private MicrofictionApi api;
    String feed_type = "all";
    /**
     * Read once, when the fragment object is constructed, with "en" as the default, so a later
     * change to the stored preference does not reach an existing instance.
     */
    String languageCode = Prefs.getString("language", "en");
    /**
     * Starts equal to languageCode with no exclusion, matching the "all" toggle, so the first
     * fetch before any toggle change asks for the user's own language.
     */
    String language_id = languageCode;
    String exclude_language_id = null;
    @BindView(R.id.microfiction_list) RecyclerView list;
    @BindView(R.id.toggle) RadioGroup toggle;
    @BindView(R.id.all) RadioButton mainToggleButton;
    @BindView(R.id.noMicrofictions) FrameLayout noMicrofictions;
    @BindView(R.id.swipe_microfictions) SwipeRefreshLayout swipeContainer;
    private MainActivity mainActivity;
    private MicrofictionViewModel viewModel;

    public static MicrofictionFragment newInstance() {
        return new MicrofictionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) getBaseActivity();
        api = InkspiredRest.microfictionApi(mainActivity);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_microfiction;
    }

    @Override
    protected void initialize() {
        toggle.setOnCheckedChangeListener(this);
        // Scoping the view model to the activity rather than the fragment keeps the fetched list
        // alive across this fragment's view being torn down and rebuilt.
        viewModel = ViewModelProviders.of(mainActivity).get(MicrofictionViewModel.class);
        bindList();
        // This must follow the view model assignment and bindList, because the response callback
        // uses viewModel and casts the list's layout manager.
        fetchFeed();
        Locale loc = new Locale(languageCode);
        String languageName = loc.getDisplayLanguage(loc);
        // Upper-cases the first character and lower-cases the rest, so Locale("fr") displayed in
        // French, "français", becomes "Français" on the toggle button.
        languageName = languageName.substring(0, 1).toUpperCase() + languageName.substring(1).toLowerCase();
        mainToggleButton.setText(languageName);
        swipeContainer.setOnRefreshListener(this::fetchFeed);
    }

    private void bindList() {
        adapter = new MicrofictionAdapter(mainActivity);
        // Every emitted list both feeds the adapter and decides whether the empty placeholder or
        // the list is shown.
        viewModel.getMicrofictions().observe(this, (list) -> {
            adapter.submitList(list);
            toggleEmpty(list);
        });
        list.setAdapter(adapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mainActivity);
        list.setLayoutManager(mLayoutManager);
        list.setHasFixedSize(true);
        adapter.SetOnItemClickListener(this);
    }

    /**
     * A null or empty list hides the whole swipe container, so pull-to-refresh is not reachable
     * while the placeholder is showing.
     */
    public void toggleEmpty(List<Datum> list) {
        if (list == null || list.size() < 1) {
            noMicrofictions.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
        } else {
            noMicrofictions.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void forceRefresh(ForceRefreshEvent event) {
        // Only feed_type is reset. The language filters and the checked radio button stay as they
        // were, so after "following" (both filters null) this fetches "all" with no language
        // filter.
        feed_type = "all";
        fetchFeed();
    }

    private void fetchFeed() {
        // The list fades out over 300 ms. Every callback branch below fades it back over 600 ms,
        // so an empty or failed response never leaves it invisible.
        list.animate().alpha(0.0f).setDuration(300);
        api.getMicrofictionFeed(feed_type, languageCode, null, language_id, exclude_language_id).enqueue(new Callback<Feed>() {
            @Override
            public void onResponse(Call<Feed> call, Response<Feed> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses. In that case the
                // current items are kept and only the spinner and fade are undone.
                if (response.body() == null) {
                    swipeContainer.setRefreshing(false);
                    list.animate().alpha(1.0f).setDuration(600);
                    return;
                }
                viewModel.setList(response.body().getData());
                swipeContainer.setRefreshing(false);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) list.getLayoutManager());
                // Jumps back to the first item so a refreshed feed is shown from its top.
                layoutManager.smoothScrollToPosition(list, null, 0);
                list.animate().alpha(1.0f).setDuration(600);
            }

            @Override
            public void onFailure(Call<Feed> call, Throwable t) {
                Timber.e(t);
                swipeContainer.setRefreshing(false);
                list.animate().alpha(1.0f).setDuration(600);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Both filters are cleared first, so each case sets only its own. "all" filters by
        // languageCode, "following" sends neither, and "other_languages" excludes languageCode.
        language_id = null;
        exclude_language_id = null;
        switch (checkedId) {
            case R.id.all:
                feed_type = "all";
                language_id = languageCode;
                break;
            case R.id.following:
                feed_type = "following";
                break;
            case R.id.other_languages:
                feed_type = "all";
                exclude_language_id = languageCode;
                break;
        }
        fetchFeed();
    }

    @Override
    public void onMicrofictionClick(View v, int position) {
        Datum microfiction = adapter.getItemAtPos(position);
        MicrofictionDetailFragment fragment = new MicrofictionDetailFragment();
        Bundle args = new Bundle();
        // The detail screen receives the item's id and its list position as "id" and "index".
        args.putLong("id", microfiction.getId());
        args.putInt("index", position);
        onReplaceTransaction(mainActivity.getContainer().getId(), fragment, args);
    }

    @Override
    public void onMicrofictionLikeClick(View v, int position) {
        Datum microfiction = adapter.getItemAtPos(position);
        // The same call is made whether or not the item is already liked. A successful response
        // inverts the local flag and redraws that row, while a failure is only logged and leaves
        // the row unchanged.
        api.likeMicrofiction(microfiction.getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                microfiction.setLikedByMe(!microfiction.isLikedByMe());
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    @Override
    public void onMicrofictionAuthorClick(View v, int position) {
        Datum microfiction = adapter.getItemAtPos(position);
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        // The profile screen takes the author's id as a string, and "isuser" false marks it as
        // someone else's profile.
        args.putString("userid", String.valueOf(microfiction.getAuthor().getUserId()));
        args.putBoolean("isuser", false);
        onReplaceTransaction(mainActivity.getContainer().getId(), fragment, args);
    }
}
