/*
 * Runs a combined search for the 'searchstring' argument and shows stories, users, hashtags and
 * microfictions in one adapter, inside a SearchResultsActivity host. The first search starts in
 * onCreateView and later ones start from the keyboard search action on the host's search field.
 * Each response replaces results and pushes it into the adapter built by bindList, and a dialog
 * reports when all four result lists are empty. Row callbacks read from results by position and
 * open a story screen, a profile, a hashtag-filtered list or a microfiction detail, or send a
 * like.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.SearchResultsActivity;
import com.zenvatia.inkspired.activities.StoryActivity;
import com.zenvatia.inkspired.adapters.SearchResultsAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.api.MicrofictionApi;
import com.zenvatia.inkspired.data.models.results.ListHash;
import com.zenvatia.inkspired.data.models.results.ListMicrofiction;
import com.zenvatia.inkspired.data.models.results.ListStory;
import com.zenvatia.inkspired.data.models.results.ListUser;
import com.zenvatia.inkspired.data.models.results.Results;
import com.zenvatia.inkspired.data.models.results.SearchResults;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.LoggedInUser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SearchResultsFragment extends BaseFragment implements SearchResultsAdapter.OnItemClickListener {
    private InkspiredApi api;
    private MicrofictionApi microfictionApi;
    private BaseActivity baseActivity;

    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.query_string) TextView query_string;
    @BindView(R.id.search_results) RecyclerView searchList;
    SearchResultsAdapter adapter;
    String searchString;
    EditText fldSearch;
    /**
     * Latest search results; null until the first successful response and kept when the view is
     * rebuilt, which the empty check in onCreateView relies on.
     */
    private Results results;

    SearchResultsActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        searchString = getArguments().getString("searchstring");
        // The host must be a SearchResultsActivity; both fields point at the same activity.
        mainActivity = (SearchResultsActivity) getActivity();
        baseActivity = (BaseActivity) getActivity();
        mainActivity.pastFragmentName = mainActivity.fragmentName;
        mainActivity.fragmentName = "SearchResultsFragment";
        View v = inflater.inflate(R.layout.search_results_fragment,container,false);
        ButterKnife.bind(this,v);
        // Searches go through the authenticated adapter, while likes use the separate microfiction
        // API.
        api = InkspiredRest.getAuthAdapter(mainActivity, InkspiredApi.class);
        microfictionApi = InkspiredRest.microfictionApi(mainActivity);
        fldSearch = mainActivity.getFldSearch();

        // Starting the request before bindList works because Retrofit on Android posts the
        // callback to the main thread, which runs it only after this method returns and the
        // adapter exists.
        executeSearch(searchString);

        baseActivity.closeKeyboard();

        fldSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        fldSearch.setText(searchString);

        // Returning true for every action consumes it, even when no search starts.
        fldSearch.setOnEditorActionListener( (TextView tv, int actionId, KeyEvent event)->{
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                executeSearch(tv.getText().toString());
            }

            return true;
        });

        // On a first creation results is still null, so the adapter is built with null until the
        // response arrives.
        bindList();

        // True only when the view is rebuilt with earlier results that were all empty; a first
        // creation skips it because results is null.
        if( results!= null
            && results.getListStories().size() ==0
            && results.getListUser().size() ==0
            && results.getListMicrofictions().size() ==0
            && results.getListHash().size() ==0
        ){
            noContentModal();
        }

        return v;
    }

    private void bindList() {
        adapter = new SearchResultsAdapter(getActivity(), results);
        searchList.setAdapter(adapter);
        searchList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        searchList.setLayoutManager(manager);
        adapter.SetOnItemClickListener(this);
    }

    private void executeSearch(String txtSearch) {
        Timber.v("Search!!! %s", txtSearch);
        progressBar.setVisibility(View.VISIBLE);
        // The list is hidden while loading; every callback path shows it again.
        searchList.setVisibility(View.GONE);
        // Every @ and # is removed before the query is tracked and sent, so '@ana#poem' becomes
        // 'anapoem'.
        if(txtSearch.contains("@")){
            txtSearch = txtSearch.replaceAll("@", "");
        }
        if(txtSearch.contains("#")){
            txtSearch = txtSearch.replaceAll("#", "");
        }

        Analytics.trackSearchQuery(getAnalytics(),txtSearch);

        api.doSearch(txtSearch).enqueue(new Callback<SearchResults>() {
            @Override
            public void onResponse(Call<SearchResults> call, Response<SearchResults> response) {
                if (response.body() != null) {
                    if (!response.body().isError()) {
                        results = response.body().getResults();
                        // The existing adapter is given the new results instead of being rebuilt.
                        adapter.passResults(results);
                        adapter.notifyDataSetChanged();
                        if( results.getListStories().size() ==0
                            && results.getListUser().size() ==0
                            && results.getListMicrofictions().size() ==0
                            && results.getListHash().size() ==0
                        ){
                            noContentModal();
                        }
                    }
                    else
                        DialogUtils.genericDialog(mainActivity, getString(R.string.error_title), response.body().getMsg());
                }
                else
                {
                    // A reply without a body is shown as a connection error.
                    DialogUtils.genericDialog(baseActivity, getString(R.string.error_title), getString(R.string.connection_error));
                }

                mainActivity.closeKeyboard();
                progressBar.setVisibility(View.GONE);
                searchList.setVisibility(View.VISIBLE);
            }
            @Override
            public void onFailure(Call<SearchResults> call, Throwable t) {
                DialogUtils.genericErrorDialog(mainActivity);
                Analytics.trackFailureEvent(baseActivity.getAnalytics(), "SearchResultsFragment", "doSearch", t.getMessage());
                progressBar.setVisibility(View.GONE);
                searchList.setVisibility(View.VISIBLE);
                mainActivity.closeKeyboard();
            }
        });
    }

    public void noContentModal(){
        DialogUtils.genericDialog(baseActivity, baseActivity.getString(R.string.error_oops), baseActivity.getString(R.string.no_search_stories));
    }

    @Override
    public void onStoryClicked(View view, int position) {
        // Story clicks are ignored until results exist; the other row callbacks read results
        // without this check.
        if(results == null) return;
        ListStory story = results.getListStories().get(position);

        mainActivity.closeKeyboard();
        Intent intent = new Intent(mainActivity, StoryActivity.class);
        // The story id is sent as a string extra named storyid.
        intent.putExtra("storyid", String.valueOf(story.getStoryId()));

        startActivity(intent);
    }

    @Override
    public void onUserClicked(View view, int position) {
        ListUser user = results.getListUser().get(position);
        Timber.v("User click");
        ProfileFragment profileFragment = new ProfileFragment();
        LoggedInUser logUser = HawkPlus.getLoggedInUser();
        // Marks the profile as the reader's own when the ids match as strings; for example, user
        // id 42 gives '42', which equals a stored '42'.
        boolean isUser = String.valueOf(user.getUserId() ).equals(logUser.getUser());

        Bundle args = new Bundle();
        args.putString("userid", String.valueOf(user.getUserId()));
        args.putBoolean("isuser", isUser);

        mainActivity.closeKeyboard();
        onReplaceTransaction(getView(), profileFragment, args);
    }

    @Override
    public void onHashtagClicked(View view, int position) {
        ListHash hash = results.getListHash().get(position);
        FilteredListFragment filteredListFragment = new FilteredListFragment();

        Bundle args = new Bundle();
        args.putString("id", String.valueOf(hash.getIdHash()));
        // Opens the hashtag as a filtered list, not a category, with the tag's name as header.
        args.putBoolean("iscategory", false);
        args.putString("header", hash.getName());

        mainActivity.closeKeyboard();
        onReplaceTransaction(getView(), filteredListFragment, args);
    }

    @Override
    public void onMicrofictionClick(View view, int position) {
        ListMicrofiction microfiction = results.getListMicrofictions().get(position);
        MicrofictionDetailFragment microfictionDetailFragment = new MicrofictionDetailFragment();
        //Send Microfiction ID and its position
        Bundle args = new Bundle();
        args.putLong("id", microfiction.getInformation().getId());
        // The row position is passed alongside the id as index.
        args.putInt("index", position);
        onReplaceTransaction(getView(), microfictionDetailFragment, args);
    }

    @Override
    public void onMicrofictionLikeClick(int position) {
        ListMicrofiction microfiction = results.getListMicrofictions().get(position);
        // Sends the like with the microfiction's id; the callback only logs failures.
        microfictionApi.likeMicrofiction(microfiction.getInformation().getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {}

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    @Override
    public void onMicrofictionAuthorClick(View view, int position) {
        ListMicrofiction microfiction = results.getListMicrofictions().get(position);
        Timber.v("User click");
        ProfileFragment profileFragment = new ProfileFragment();
        LoggedInUser logUser = HawkPlus.getLoggedInUser();
        // Same own-profile test as onUserClicked, but with the microfiction author's id.
        boolean isUser = String.valueOf(microfiction.getAuthorProfile().getUserId()).equals(logUser.getUser());

        Bundle args = new Bundle();
        args.putString("userid", String.valueOf(microfiction.getAuthorProfile().getUserId()));
        args.putBoolean("isuser", isUser);

        mainActivity.closeKeyboard();
        onReplaceTransaction(getView(), profileFragment, args);
    }
}
