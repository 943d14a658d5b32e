/*
 * Shows a paged list of stories and microfictions filtered by a category, subcategory or hashtag
 * id, with sort and language pickers. onCreateView reads the filter from its arguments or saved
 * state, requests page 0 and binds the list. loadPage chooses the endpoint, then either replaces
 * or extends the two result lists and pushes them into an activity-scoped view model, whose
 * observers feed the adapter. Scrolling near the end posts a FetchMore event, and fetchMore loads
 * nextPage unless the adapter is already loading. Changing the sort or the language resets paging
 * and reloads from page 0.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.ProfileActivity;
import com.zenvatia.inkspired.activities.StoryActivity;
import com.zenvatia.inkspired.adapters.EndlessScrollListener;
import com.zenvatia.inkspired.adapters.FilteredListAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.api.MicrofictionApi;
import com.zenvatia.inkspired.data.models.filter.Filtered;
import com.zenvatia.inkspired.data.models.filter.Microfiction;
import com.zenvatia.inkspired.data.models.filter.Story;
import com.zenvatia.inkspired.data.models.languages.Language;
import com.zenvatia.inkspired.data.models.languages.Languages;
import com.zenvatia.inkspired.ui.viewmodels.FilteredResultsViewModel;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.events.FetchMore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FilteredListFragment extends BaseFragment implements FilteredListAdapter.OnItemClickListener {

    @BindView(R.id.sort_by)
    Button sort_by;
    @BindView(R.id.language)
    Button language;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressLinearBar)
    ProgressBar progressLinearBar;
    /**
     * When false, id is a hashtag; isSubCategory only matters while this is true.
     */
    boolean isCategory = true;
    /**
     * Recomputed after every successful response: true when that page held no stories and no
     * microfictions, which stops fetchMore from asking for more.
     */
    boolean stopPaging = false;
    /**
     * While true, the next successful response replaces the lists instead of appending, even for a
     * page above 0; the sort menu sets it again.
     */
    boolean isFirstLoad = true;
    boolean isSubCategory = false;
    FilteredListAdapter adapter = null;
    /**
     * Sent to the server unchanged; the sort menu sets it to one of its fixed keys.
     */
    String sortBy = "default";
    /**
     * Holds the id of the picked language menu item, which is the language's own id; stays 0 until
     * a language is picked.
     */
    int languageFilter = 0;
    @BindView(R.id.filtered_user_list)
    RecyclerView filteredList;
    String id;
    String header;
    private FilteredResultsViewModel model;
    private List<Language> languages;
    private InkspiredApi api;
    private BaseActivity baseActivity;
    private int total;
    private List<Story> filteredStories = new ArrayList<>();
    private List<Microfiction> filteredMicros = new ArrayList<>();

    /**
     * Page 0 is requested directly by onCreateView and the pickers, so infinite scroll starts at
     * page 1; fetchMore increments this after each request.
     */
    private int nextPage = 1;
    private EndlessScrollListener scrollListener;

    private MicrofictionApi microfictionApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Saved state takes priority over the arguments, and the keys match onSaveInstanceState;
        // on a first creation the arguments must be set, because getArguments() is read without a
        // null check.
        if (savedInstanceState != null) {
            id = savedInstanceState.getString("id");
            isCategory = savedInstanceState.getBoolean("iscategory");
            isSubCategory = savedInstanceState.getBoolean("issubcategory");
            header = savedInstanceState.getString("header");
        } else {
            id = getArguments().getString("id");
            isCategory = getArguments().getBoolean("iscategory");
            isSubCategory = getArguments().getBoolean("issubcategory");
            header = getArguments().getString("header");
        }
        baseActivity = (BaseActivity) getActivity();
        baseActivity.pastFragmentName = baseActivity.fragmentName;
        baseActivity.fragmentName = "FilteredListFragment";
        View root = inflater.inflate(R.layout.filtered_list_fragment, container, false);
        ButterKnife.bind(this, root);

        // Scoped to the activity, so the model outlives this view and is the same instance for any
        // other fragment of the activity that asks for this class.
        model = ViewModelProviders.of(baseActivity).get(FilteredResultsViewModel.class);

        api = InkspiredRest.inkspiredApi(baseActivity);
        microfictionApi = InkspiredRest.microfictionApi(baseActivity);

        // Category titles show the header as is, and hashtag titles prefix it with "#"; only
        // ProfileActivity and StoryActivity hosts enable the options menu.
        if (baseActivity instanceof MainActivity) {
            ((MainActivity) baseActivity).setTopBarVisibilityOptions(true, R.drawable.back_button, false,
                    0, false, "", false, isCategory ? header : "#" + header);
            ((MainActivity) baseActivity).getLeftButton().setOnClickListener(v -> {
                baseActivity.onBackPressed();
            });
        } else if (baseActivity instanceof ProfileActivity) {
            ((ProfileActivity) baseActivity).setToolbarTitle(isCategory ? header : "#" + header);
            this.setHasOptionsMenu(true);
        } else if (baseActivity instanceof StoryActivity) {
            ((StoryActivity) baseActivity).setToolbarTitle(isCategory ? header : "#" + header);
            this.setHasOptionsMenu(true);
        }

        model.setId(id);

        progressBar.setVisibility(View.VISIBLE);
        // Requested before bindList runs, which is safe because Retrofit delivers enqueue
        // callbacks later on the main thread, after the adapter and scroll listener exist.
        loadPage(0);
        // Both observers push each new list into the adapter. The full-screen spinner hides once
        // the adapter holds at least one item, or when a page arrives empty.
        model.getFilteredStories().observe(getViewLifecycleOwner(), (stories) -> {
            if (adapter != null) adapter.addStories(stories);
            toggleLoading();
        });
        model.getFilteredMicros().observe(getViewLifecycleOwner(), (micros) -> {
            if (adapter != null) adapter.addMicros(micros);
            toggleLoading();
        });

        bindList();

        loadLanguages();

        sort_by.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(baseActivity, v);
            MenuInflater menuInflater = popup.getMenuInflater();
            menuInflater.inflate(R.menu.sort_by_meny, popup.getMenu());
            popup.setOnMenuItemClickListener(item -> {
                sort_by.setText(item.getTitle());
                switch (item.getItemId()) {
                    case R.id.new_additions:
                        sortBy = "new_additions";
                        break;
                    case R.id.normal:
                        sortBy = "default";
                        break;
                    case R.id.popularity:
                        sortBy = "popularity";
                        break;
                    case R.id.recent_updates:
                        sortBy = "recent_updates";
                        break;
                    case R.id.review_rating:
                        sortBy = "review_rating";
                        break;
                }
                // Clears both lists, marks the next response as a replacement and resets the
                // scroll listener so it can fire again from the top; the adapter is updated only
                // through the model observers.
                isFirstLoad = true;
                nextPage = 1;
                scrollListener.resetState();
                progressLinearBar.setVisibility(View.VISIBLE);
                filteredStories = new ArrayList<>();
                filteredMicros = new ArrayList<>();
                loadPage(0);
                return true;
            });
            popup.show();
        });

        return root;
    }

    /**
     * Does nothing while the adapter is empty; loadPage hides the spinner after an empty result.
     */
    private void toggleLoading() {
        if (adapter.getItemCount() > 0) {
            adapter.setLoading(false);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void setupLanguages() {
        language.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(baseActivity, language);
            // Each item's id is the language id and its order is the position in the name-sorted
            // list.
            for (int i = 0; i < languages.size(); i++) {
                popup.getMenu().add(Menu.NONE, languages.get(i).getId(), i, languages.get(i).getName());
            }
            popup.setOnMenuItemClickListener(item -> {
                language.setText(item.getTitle());
                languageFilter = item.getItemId();
                // The lists are not cleared here, but the page-0 response replaces them anyway,
                // because loadPage replaces whenever page is 0.
                nextPage = 1;
                scrollListener.resetState();
                progressLinearBar.setVisibility(View.VISIBLE);
                loadPage(0);
                return true;
            });
            popup.show();
        });
    }

    private void bindList() {
        // Starts from the field lists, which onDestroyView refreshed from the previous adapter if
        // a view existed before.
        adapter = new FilteredListAdapter(getActivity(), filteredStories, filteredMicros);
        filteredList.setAdapter(adapter);
        filteredList.setHasFixedSize(true);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(baseActivity);
        filteredList.setLayoutManager(mLinearLayoutManager);
        // The listener only posts an event; fetchMore decides whether a request is actually sent.
        filteredList.addOnScrollListener(scrollListener = new EndlessScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                EventBus.getDefault().post(new FetchMore());
            }
        });
        adapter.SetOnItemClickListener(this);
    }

    @Subscribe
    public void fetchMore(FetchMore event) {
        // Prevents overlapping requests and stops after an empty page. For example, with nextPage
        // 3 this loads page 3, marks the adapter loading and leaves nextPage at 4.
        if (!stopPaging && !adapter.isLoading()) {
            Timber.d("fetching more - page: " + nextPage);
            loadPage(nextPage);
            adapter.setLoading(true);
            nextPage++;
        }
    }

    /* This method is used to load data in the pagination logic.
     *  */
    public void loadPage(int page) {
        Call<Filtered> call = null;
        // Category with the subcategory flag set uses filterSubCategory, a plain category uses
        // filterCategory, and everything else uses filterHashtag, where isSubCategory is ignored.
        if (isCategory) {
            if (isSubCategory) {
                call = api.filterSubCategory(id, page, sortBy, languageFilter);
            } else {
                call = api.filterCategory(id, page, sortBy, languageFilter);
            }
        } else {
            call = api.filterHashtag(id, page, sortBy, languageFilter);
        }

        call.enqueue(new Callback<Filtered>() {
            @Override
            public void onResponse(Call<Filtered> call, Response<Filtered> response) {
                // A missing body or an error flag takes onFailure's path; the lists stay as they
                // are.
                if (response.body() == null || response.body().isError()) {
                    onFailure(call, new IOException(response.message()));
                } else {
                    // Page 0 or a first load replaces both lists with the response's lists.
                    // Otherwise the new items are appended to the same list objects and set on the
                    // model again so its observers fire.
                    if (isFirstLoad || page == 0) {
                        Timber.d("isFirstLoad");
                        isFirstLoad = false;
                        filteredStories = response.body().getStories();
                        model.setFilteredStories(filteredStories);
                        filteredMicros = response.body().getMicrofictions();
                        model.setFilteredMicros(filteredMicros);
                    } else {
                        Timber.d("appending");
                        filteredStories.addAll(response.body().getStories());
                        model.setFilteredStories(filteredStories);
                        filteredMicros.addAll(response.body().getMicrofictions());
                        model.setFilteredMicros(filteredMicros);
                    }


                    // Counts only this page's items. A page with 0 stories and 0 microfictions
                    // gives 0, which sets stopPaging.
                    total = response.body().getStories().size();
                    total += response.body().getMicrofictions().size();

                    stopPaging = total == 0;
                    adapter.notifyDataSetChanged();
                    Timber.d("nr stories " + filteredStories.size());
                    Timber.d("nr micros " + filteredMicros.size());
                    Timber.d("new total " + total);
                    // Only paged requests go through toggleLoading; both spinners are hidden below
                    // in every successful case.
                    if (page > 0) {
                        toggleLoading();
                    }
                    progressLinearBar.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Filtered> call, Throwable t) {
                Timber.e(t);
                Analytics.trackFailureEvent(baseActivity.getAnalytics(), "FilteredListFragment", "filterCategory", t.getMessage());
                DialogUtils.genericErrorDialog(baseActivity);
                adapter.setLoading(false);
                // Puts back the failed page so the next scroll retries it. For example, page 3
                // fails after fetchMore advanced nextPage to 4, and this sets it back to 3; page 0
                // leaves nextPage as is.
                if (page > 0) nextPage = page;
                // Resets the scroll listener so scrolling can trigger a new load after the
                // failure.
                scrollListener.resetState();
            }
        });
    }

    public void loadLanguages() {
        api.getContentLanguages(null).enqueue(new Callback<Languages>() {
            @Override
            public void onResponse(Call<Languages> call, Response<Languages> response) {
                if (response.body() == null || response.body().getContentLanguages() == null) {
                    Analytics.trackFailureEvent(baseActivity.getAnalytics(), "FilteredListFragment", "getContentLanguages", response.message());
                    DialogUtils.genericDialog(baseActivity, getString(R.string.error_title), getString(R.string.error_something_weird));
                    return;
                }
                languages = response.body().getContentLanguages();
                // Sorted case-insensitively by name; the language button only gets its click
                // listener after this succeeds, so until then tapping it does nothing.
                Collections.sort(languages, (l1, l2) -> l1.getName().compareToIgnoreCase(l2.getName()));
                setupLanguages();
            }

            @Override
            public void onFailure(Call<Languages> call, Throwable t) {
                Timber.e(t);
                Analytics.trackFailureEvent(baseActivity.getAnalytics(), "FilteredListFragment", "getContentLanguages", t.getMessage());
                DialogUtils.genericErrorDialog(baseActivity);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            // Keeps the adapter's current lists so that the next onCreateView's bindList starts
            // the new adapter with them.
            filteredStories = adapter.getStories();
            filteredMicros = adapter.getMicrofictions();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the filter identity is saved; the lists and paging state are not, so a recreated
        // fragment reloads from page 0.
        outState.putString("id", id);
        outState.putBoolean("iscategory", isCategory);
        outState.putBoolean("issubcategory", isSubCategory);
        outState.putString("header", header);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStoryClicked(int adapterPosition) {
        // The adapter position indexes filteredStories directly, so a position past its end is
        // ignored.
        if (!filteredStories.isEmpty() && adapterPosition < filteredStories.size()) {
            Story story = filteredStories.get(adapterPosition);
            Intent intent = new Intent(baseActivity, StoryActivity.class);
            intent.putExtra("storyid", String.valueOf(story.getStoryId()));
            startActivity(intent);
        }
    }

    @Override
    public void onMicrofictionClick(int position) {
        if (!filteredMicros.isEmpty() && position < filteredMicros.size()) {
            Microfiction micro = filteredMicros.get(position);
            // Passes the microfiction's id and its position in filteredMicros to the detail
            // fragment.
            MicrofictionDetailFragment fragment = new MicrofictionDetailFragment();
            Bundle args = new Bundle();
            args.putLong("id", micro.getInformation().getId());
            args.putInt("index", position);
            args.putBoolean("force_fetch", true);
            onReplaceTransaction(this.getView(), fragment, args);
        }
    }

    @Override
    public void onMicrofictionLikeClick(int position) {
        // The position indexes filteredMicros directly; the like is sent without any UI change,
        // and a failure is only logged.
        Microfiction micro = filteredMicros.get(position);
        microfictionApi.likeMicrofiction(micro.getInformation().getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                // if everything went well then we do nothing
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                Timber.e(t);
            }
        });
    }

    @Override
    public void onMicrofictionAuthorClick(View v, int position) {
        Microfiction micro = filteredMicros.get(position);
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString("userid", String.valueOf(micro.getAuthorProfile().getUserId()));
        args.putBoolean("isuser", false);
        onReplaceTransaction(this.getView(), fragment, args);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops whatever the host had in the menu before inflating menu_dummy; this only runs for
        // hosts where setHasOptionsMenu was called.
        menu.clear();
        inflater.inflate(R.menu.menu_dummy, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
