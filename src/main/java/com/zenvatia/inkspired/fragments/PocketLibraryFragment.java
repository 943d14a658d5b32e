/*
 * Shows the signed-in user's pocket library: followed stories, recently seen stories, new stories,
 * new updates, offline pocket items, and the user's reading lists, with a radio toggle to switch
 * between them. onCreateView uses the "pocketlibrary" library cached in Hawk when it is recent
 * enough, and otherwise fetches it from the API. It fetches reading lists separately. feedViews
 * fills one horizontal RecyclerView per section, then toggleEmpty decides what the checked tab
 * shows. The `pocket` and `readingList` fields are shared by the fill methods, toggleEmpty and the
 * click handlers, which index into them by adapter position. When the network call fails, the
 * fragment falls back to pocket rows observed from the local database.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.ReadingExperienceActivity;
import com.zenvatia.inkspired.activities.ReadingListActivity;
import com.zenvatia.inkspired.activities.SearchResultsActivity;
import com.zenvatia.inkspired.activities.StoryActivity;
import com.zenvatia.inkspired.activities.VisualReadingActivity;
import com.zenvatia.inkspired.adapters.FollowedStoriesAdapter;
import com.zenvatia.inkspired.adapters.LoveStoriesAdapter;
import com.zenvatia.inkspired.adapters.NewUpdateAdapter;
import com.zenvatia.inkspired.adapters.PocketAdapter;
import com.zenvatia.inkspired.adapters.ReadingListAdapter;
import com.zenvatia.inkspired.adapters.RecentStoriesAdapter;
import com.zenvatia.inkspired.adapters.StoryAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.db.AppDatabase;
import com.zenvatia.inkspired.data.db.Db;
import com.zenvatia.inkspired.data.models.pocketlibrary.FollowedStory;
import com.zenvatia.inkspired.data.models.pocketlibrary.LoveStory;
import com.zenvatia.inkspired.data.models.pocketlibrary.NewStory;
import com.zenvatia.inkspired.data.models.pocketlibrary.NewUpdate;
import com.zenvatia.inkspired.data.models.pocketlibrary.Pocket;
import com.zenvatia.inkspired.data.models.pocketlibrary.PocketLibrary;
import com.zenvatia.inkspired.data.models.profile.ReadingList;
import com.zenvatia.inkspired.data.models.profile.ReadingListItem;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.LoggedInUser;
import com.zenvatia.inkspired.utils.MiscUtils;
import com.zenvatia.inkspired.utils.events.CloseSearchEvent;
import com.zenvatia.inkspired.utils.events.TabChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Each section adapter reports clicks back to this fragment through the listener interfaces it
 * implements, and the toggle's checked changes come back here too.
 */
public class PocketLibraryFragment extends BaseFragment implements PocketAdapter.OnItemClickListener,
        FollowedStoriesAdapter.OnItemClickListener, LoveStoriesAdapter.OnItemClickListener,
        StoryAdapter.OnItemClickListener, NewUpdateAdapter.OnItemClickListener,
        RecentStoriesAdapter.OnItemClickListener,
        RadioGroup.OnCheckedChangeListener, ReadingListAdapter.OnItemClickListener {

    /**
     * Each section pairs a count TextView, which shows "(n)", with a RecyclerView. These fields
     * stay null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.textView23)
    TextView numFollowing;

    @BindView(R.id.list_followed_stories)
    RecyclerView listFollowing;

    @BindView(R.id.textView67)
    TextView numLike;

    @BindView(R.id.list_loved_stories)
    RecyclerView listLike;

    @BindView(R.id.textView71)
    TextView numNew;

    @BindView(R.id.list_new_stories)
    RecyclerView listNew;

    @BindView(R.id.nr_new_upds)
    TextView numNewUpds;

    @BindView(R.id.list_new_updates)
    RecyclerView listNewUpdates;

    @BindView(R.id.textView69)
    TextView numPocket;

    @BindView(R.id.list_pocket)
    RecyclerView listPocket;

    /**
     * The fill methods and toggleEmpty both set these section containers to VISIBLE or GONE.
     * toggleEmpty runs last, so its choice wins.
     */
    @BindView(R.id.relativeLayout200)
    LinearLayout layoutFollowing;

    @BindView(R.id.relativeLayout201)
    LinearLayout layoutLike;

    @BindView(R.id.relativeLayout203)
    LinearLayout layoutNew;

    @BindView(R.id.new_updates)
    LinearLayout layoutNewUpdates;

    @BindView(R.id.offline_pocket_reading)
    LinearLayout layoutPocket;

    @BindView(R.id.layout_recent)
    LinearLayout layoutRecent;

    @BindView(R.id.swipe_pocket_library)
    SwipeRefreshLayout swipeContainer;

    @BindView(R.id.recently_nr)
    TextView recently_nr;

    @BindView(R.id.list_recent_stories)
    RecyclerView listRecent;

    @BindView(R.id.pocket_toggle)
    RadioGroup toggle;

    @BindView(R.id.pocket_toggle_reading_lists)
    RadioButton readingListToggleButton;

    /**
     * When the checked tab has nothing to show, this layout is shown in place of main_layout and
     * readingListList.
     */
    @BindView(R.id.noActivity)
    LinearLayout noActivity;

    @BindView(R.id.main_layout)
    LinearLayout main_layout;
    /**
     * Starts as an empty list, so toggleEmpty's size check works before the reading list request
     * returns. A successful response replaces it, and onReadingListClick indexes it by adapter
     * position.
     */
    List<ReadingListItem> readingList = new ArrayList<>();

    /**
     * The library currently on screen. It stays null until it comes from Hawk, the network or the
     * offline database. Click handlers index its lists by adapter position, so it must be the same
     * object the adapters were built from.
     */
    private PocketLibrary pocket;
    private InkspiredApi api;
    private LoggedInUser user;
    private AppDatabase appDatabase;
    private ReadingListAdapter readingListAdapter;
    @BindView(R.id.reading_list_list)
    RecyclerView readingListList;

    private Context mContext;
    /**
     * These search widgets belong to MainActivity's bar and are fetched in onCreateView, so this
     * fragment and the activity change the same views.
     */
    MainActivity mainActivity;
    RelativeLayout layoutSearch;
    Button btnCancelSearch;
    EditText fldSearch;
    ImageButton btnSearch;


    private ImageButton btnCategories;

    /**
     * setRetainInstance(true) keeps this instance and its fields across activity recreation,
     * although onCreateView still runs again and rebinds the views.
     */
    public static PocketLibraryFragment newInstance() {
        PocketLibraryFragment fragment = new PocketLibraryFragment();
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast requires the host to be MainActivity. Any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) getActivity();
        mContext = getContext();
        // The previous name is saved before it is overwritten, so MainActivity keeps both values.
        mainActivity.pastFragmentName = mainActivity.fragmentName;
        mainActivity.fragmentName = "PocketLibraryFragment";
        View view = inflater.inflate(R.layout.pocket_library_fragment, container, false);

        ButterKnife.bind(this, view);

        api = InkspiredRest.inkspiredApi(mContext);
        appDatabase = AppDatabase.getInstance(mContext);

        // Restores the last chosen tab. currentPocketLibraryPosition is 0, 1 or 2, matching the
        // toggle's child order as written by toggleEmpty. The checked-change listener is attached
        // later, so this call does not trigger toggleEmpty before any data exists.
        toggle.check(toggle.getChildAt(mainActivity.currentPocketLibraryPosition).getId());

        pocket = Hawk.get("pocketlibrary");


        // With no cached library, the fragment fetches it and also passes the api and database to
        // Db.savePocketLibraryStories. With a stale cache, it only refetches and leaves the cached
        // copy unrendered. With a recent cache, it renders the cache directly.
        if (pocket == null) {
            callPocketLibrary(view);
            Db.savePocketLibraryStories(api, appDatabase);
        } else {
            if (HawkPlus.isNotRecent("pocketlibrary"))
                callPocketLibrary(view);
            else
                feedViews();
        }

        // callReadingList parses the user id string with Integer.parseInt, so an id that is not
        // numeric throws NumberFormatException.
        user = HawkPlus.getLoggedInUser();
        callReadingList(user.getUser());

        // Pull-to-refresh reloads both sources. Only the pocket library callbacks stop the
        // spinner.
        swipeContainer.setOnRefreshListener(() -> {
            callPocketLibrary(view);
            callReadingList(user.getUser());
        });

        toggle.setOnCheckedChangeListener(this);
        MiscUtils.initSwipeContainer(swipeContainer);
        layoutSearch = mainActivity.getLayoutSearch();
        btnCancelSearch = mainActivity.getBtnShareCancel();
        btnCategories = mainActivity.getCategoriesBtn();
        btnSearch = mainActivity.getRightButton();

        btnSearch.setVisibility(View.VISIBLE);

        fldSearch = mainActivity.getFldSearch();
        fldSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // Tapping the search button opens MainActivity's search bar rather than searching
        // directly.
        btnSearch.setOnClickListener(v -> openSearch());

        // Only the IME search action is handled, and returning true consumes it. The query goes to
        // SearchResultsActivity under "searchstring". startActivity returns at once, so
        // hideLoading follows straight after. Any other action returns false and gets the default
        // handling.
        fldSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Timber.v("Search!!! %s", v.getText().toString());
                mainActivity.showLoading();
                Analytics.trackSearchQuery(getAnalytics(), fldSearch.getText().toString());
                Intent intent = new Intent(mainActivity, SearchResultsActivity.class);
                intent.putExtra("searchstring", fldSearch.getText().toString());
                startActivity(intent);
                mainActivity.closingSearch();
                EventBus.getDefault().post(new TabChangeEvent(true));
                mainActivity.hideLoading();
                return true;
            }
            return false;
        });
        return view;
    }

    public void toggleEmpty() {
        try {
            switch (toggle.getCheckedRadioButtonId()) {
                case R.id.pocket_toggle_following:
                    mainActivity.currentPocketLibraryPosition = 0;
                    layoutPocket.setVisibility(View.GONE);
                    // Only a list that is present and empty hides its section here. A null list
                    // counts as content and is set VISIBLE.
                    layoutFollowing.setVisibility(isPresentAndEmpty(pocket.getFollowedStories()) ? View.GONE : View.VISIBLE);
                    layoutRecent.setVisibility(isPresentAndEmpty(pocket.getRecentlySeen()) ? View.GONE : View.VISIBLE);
                    layoutNew.setVisibility(isPresentAndEmpty(pocket.getNewStories()) ? View.GONE : View.VISIBLE);
                    layoutNewUpdates.setVisibility(isPresentAndEmpty(pocket.getNewUpdates()) ? View.GONE : View.VISIBLE);
                    // The empty state requires followed stories, new stories and new updates all
                    // to be empty, and recently seen stories are ignored. For example, with 0
                    // followed, 0 new, 0 updates and 3 recent, noActivity is shown and main_layout
                    // is hidden.
                    if (pocket != null && pocket.getFollowedStories().size() < 1 && pocket.getNewStories().size() < 1 && pocket.getNewUpdates().size() < 1) {
                        noActivity.setVisibility(View.VISIBLE);
                        main_layout.setVisibility(View.GONE);
                        readingListList.setVisibility(View.GONE);
                    } else {
                        noActivity.setVisibility(View.GONE);
                        main_layout.setVisibility(View.VISIBLE);
                        readingListList.setVisibility(View.GONE);
                    }
                    break;
                // The reading lists tab always hides main_layout. It shows readingListList, or
                // noActivity while readingList is still empty, including before callReadingList
                // succeeds.
                case R.id.pocket_toggle_reading_lists:
                    mainActivity.currentPocketLibraryPosition = 1;
                    if (readingList.size() < 1) {
                        noActivity.setVisibility(View.VISIBLE);
                        main_layout.setVisibility(View.GONE);
                        readingListList.setVisibility(View.GONE);
                    } else {
                        noActivity.setVisibility(View.GONE);
                        main_layout.setVisibility(View.GONE);
                        readingListList.setVisibility(View.VISIBLE);
                    }
                    break;
                // The offline tab leaves only the pocket section inside main_layout. When pocket
                // is null the condition is false, so main_layout is shown rather than noActivity.
                case R.id.pocket_toggle_offline:
                    mainActivity.currentPocketLibraryPosition = 2;
                    layoutPocket.setVisibility(View.VISIBLE);
                    layoutFollowing.setVisibility(View.GONE);
                    layoutRecent.setVisibility(View.GONE);
                    layoutNew.setVisibility(View.GONE);
                    layoutNewUpdates.setVisibility(View.GONE);
                    if (pocket != null && pocket.getPocket().size() < 1) {
                        noActivity.setVisibility(View.VISIBLE);
                        main_layout.setVisibility(View.GONE);
                        readingListList.setVisibility(View.GONE);
                    } else {
                        noActivity.setVisibility(View.GONE);
                        main_layout.setVisibility(View.VISIBLE);
                        readingListList.setVisibility(View.GONE);
                    }
                    break;
            }
        } catch (NullPointerException e) {
            noActivity.setVisibility(View.GONE);
            main_layout.setVisibility(View.VISIBLE);
            readingListList.setVisibility(View.GONE);
        }


    }

    // True when the list exists but is empty
    private boolean isPresentAndEmpty(List itemList) {
        return itemList != null && itemList.size() < 1;
    }

    /**
     * Swaps the search button for a cancel button and shows the bar. requestFocus puts the cursor
     * in the query field.
     */
    private void openSearch() {
        mainActivity.openingSearch();
        layoutSearch.setVisibility(View.VISIBLE);
        btnCategories.setVisibility(View.GONE);
        btnCancelSearch.setVisibility(View.VISIBLE);
        btnCancelSearch.setText(R.string.cancel);
        btnSearch.setVisibility(View.GONE);
        fldSearch.requestFocus();
    }

    /**
     * EventBus calls this for each CloseSearchEvent while the fragment is a registered subscriber.
     * It reverses openSearch and posts the same TabChangeEvent as a completed search. Cancel is
     * set INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    @Subscribe
    public void closeSearch(CloseSearchEvent event) {
        EventBus.getDefault().post(new TabChangeEvent(true));
        mainActivity.closingSearch();
        layoutSearch.setVisibility(View.GONE);
        btnSearch.setVisibility(View.VISIBLE);
        btnCategories.setVisibility(View.VISIBLE);
        btnCancelSearch.setVisibility(View.INVISIBLE);
    }

    /**
     * Requires pocket to be non-null. The loved-stories section is always hidden here, and
     * toggleEmpty then overrides section visibility for the checked tab.
     */
    public void feedViews() {

        fillFollowedStories(layoutFollowing, numFollowing, listFollowing, pocket.getFollowedStories());
        fillRecentStories(layoutRecent, recently_nr, listRecent, pocket.getRecentlySeen());
        layoutLike.setVisibility(View.GONE);
        fillPocket(layoutPocket, numPocket, listPocket, pocket.getPocket());
        fillNewStories(layoutNew, numNew, listNew, pocket.getNewStories());
        fillNewUpdates(layoutNewUpdates, numNewUpds, listNewUpdates, pocket.getNewUpdates());
        toggleEmpty();

    }

    /**
     * Every fill method follows this pattern. A non-empty list gets a "(n)" count, a fresh adapter
     * on a horizontal LinearLayoutManager and this fragment as click listener. For example, 3
     * stories show "(3)". A null or empty list hides the section.
     */
    private void fillRecentStories(LinearLayout layoutRecent, TextView number, RecyclerView list, List<NewStory> recentlySeen) {
        if ((recentlySeen != null && recentlySeen.size() > 0)) {
            number.setText("(" + recentlySeen.size() + ")");
            RecentStoriesAdapter adapter = new RecentStoriesAdapter(recentlySeen, mContext);
            list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(adapter);
            adapter.SetOnItemClickListener(this);
            layoutRecent.setVisibility(View.VISIBLE);
        } else {
            layoutRecent.setVisibility(View.GONE);
        }
    }


    private void fillFollowedStories(LinearLayout layoutFollowing, TextView number, RecyclerView list, List<FollowedStory> followedStories) {

        if (followedStories != null && followedStories.size() > 0) {
            number.setText("(" + followedStories.size() + ")");
            FollowedStoriesAdapter adapter = new FollowedStoriesAdapter(followedStories, mContext);
            list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(adapter);
            adapter.SetOnItemClickListener(this);
            layoutFollowing.setVisibility(View.VISIBLE);
        } else {
            layoutFollowing.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other fill methods, this one has no null check, so loveStories must be non-null.
     */
    private void fillLikedStories(LinearLayout layoutLike, TextView number, RecyclerView list, List<LoveStory> loveStories) {
        if (loveStories.size() > 0) {
            number.setText("(" + loveStories.size() + ")");
            LoveStoriesAdapter adapter = new LoveStoriesAdapter(loveStories, mContext);
            list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(adapter);
            adapter.SetOnItemClickListener(this);
            layoutLike.setVisibility(View.VISIBLE);
        } else {
            layoutLike.setVisibility(View.GONE);
        }
    }

    private void fillNewStories(LinearLayout layoutNew, TextView number, RecyclerView list, List<NewStory> newStories) {
        if (newStories != null && newStories.size() > 0) {
            number.setText("(" + newStories.size() + ")");
            StoryAdapter adapter = new StoryAdapter(newStories, mContext);
            list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(adapter);
            adapter.SetOnItemClickListener(this);
            layoutNew.setVisibility(View.VISIBLE);
        } else {
            layoutNew.setVisibility(View.GONE);
        }
    }

    /**
     * It toggles whichever layout it is passed, and feedViews passes layoutNewUpdates.
     */
    private void fillNewUpdates(LinearLayout layoutNew, TextView number, RecyclerView list, List<NewUpdate> newUpdates) {
        if (newUpdates != null && newUpdates.size() > 0) {
            number.setText("(" + newUpdates.size() + ")");
            NewUpdateAdapter adapter = new NewUpdateAdapter(newUpdates, mContext);
            list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(adapter);
            adapter.SetOnItemClickListener(this);
            layoutNew.setVisibility(View.VISIBLE);
        } else {
            layoutNew.setVisibility(View.GONE);
        }
    }

    /**
     * Inside this method, the parameter `pocket` shadows the field and refers to the list of
     * pocket items.
     */
    private void fillPocket(LinearLayout layoutPocket, TextView number, RecyclerView list, List<Pocket> pocket) {
        if (pocket != null && pocket.size() > 0) {
            number.setText("(" + pocket.size() + ")");
            PocketAdapter adapter = new PocketAdapter(pocket, mContext);
            list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(adapter);
            adapter.SetOnItemClickListener(this);
            layoutPocket.setVisibility(View.VISIBLE);
        } else {
            layoutPocket.setVisibility(View.GONE);
        }
    }

    /**
     * Observes all local pocket rows with this fragment as lifecycle owner, so every change while
     * the fragment is active rebuilds the list and calls feedViews again. Only id, cover, chapter
     * title, title and chapter id are copied, so type and author keep Pocket's defaults.
     */
    public void feedViewsOffline() {
        appDatabase.pocketDao().getAll().observe(this, list -> {
            List<Pocket> pockets = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Pocket pocket = new Pocket();
                pocket.setId(list.get(i).getStoryId());
                pocket.setCover(list.get(i).getStoryCover());
                pocket.setChapterTitle(list.get(i).getTitleChapter());
                pocket.setTitle(list.get(i).getStoryName());
                pocket.setChapterId(list.get(i).getChapterId());
                pockets.add(pocket);
            }
            // The loop's `pocket` variable is out of scope here, so this refers to the field. An
            // empty library is created only when none exists yet, and it receives just the pocket
            // list.
            if (pocket == null) pocket = new PocketLibrary();
            pocket.setPocket(pockets);
            feedViews();
        });
    }

    /**
     * Does nothing unless HawkPlus has a logged-in user. In that case neither callback runs, and
     * the refresh spinner is not stopped here.
     */
    public void callPocketLibrary(final View v) {

        if (HawkPlus.getLoggedInUser() != null) {


            // Retrofit gives a null body for non-2xx responses, so those responses reach the
            // generic error dialog branch.
            api.getPocketLibrary(null).enqueue(new Callback<PocketLibrary>() {
                @Override
                public void onResponse(Call<PocketLibrary> call, Response<PocketLibrary> response) {
                    // Only a library without the error flag replaces the one shown earlier, so
                    // later clicks and toggleEmpty keep working with the shown lists.
                    if (response.body() != null && !response.body().isError()) {
                        pocket = response.body();
                        HawkPlus.put("pocketlibrary", response.body(), false);
                        feedViews();

                    } else if (response.body() != null) {
                        DialogUtils.genericErrorDialogWithMessage(mainActivity, response.body().getMsg());
                    } else {
                        DialogUtils.genericErrorDialog(mainActivity);
                    }

                    // The spinner is stopped in every response branch, including both error
                    // dialogs.
                    swipeContainer.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<PocketLibrary> call, Throwable t) {
                    Timber.e(t);
                    Analytics.trackFailureEvent(mainActivity.getAnalytics(), "PocketLibraryFragment", "getPocketLibrary", t.getMessage());
                    DialogUtils.genericErrorDialog(mainActivity);
                    // After a network failure, the error dialog is shown and the pocket section is
                    // then rebuilt from the local database.
                    feedViewsOffline();
                    swipeContainer.setRefreshing(false);
                }
            });
        }


    }

    /**
     * The user id must parse as an int, and the second argument is passed as 0. A null body is
     * silently ignored, while a network failure shows the generic error dialog.
     */
    public void callReadingList(String userId) {
        api.getReadingListForUser(Integer.parseInt(userId), 0).enqueue(new Callback<ReadingList>() {
            @Override
            public void onResponse(Call<ReadingList> call, Response<ReadingList> readingListResponse) {
                if (!(readingListResponse.body() == null)) {
                    readingList = readingListResponse.body().getReadingList();
                    // Each success builds a new adapter over the new list on a vertical
                    // LinearLayoutManager. toggleEmpty then re-evaluates the reading lists tab.
                    readingListAdapter = new ReadingListAdapter(mContext, readingList);
                    readingListList.setAdapter(readingListAdapter);
                    readingListList.setHasFixedSize(true);
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    readingListList.setLayoutManager(manager);
                    readingListAdapter.SetOnItemClickListener(PocketLibraryFragment.this);
                    toggleEmpty();
                }
            }

            @Override
            public void onFailure(Call<ReadingList> call, Throwable t) {
                Timber.e(t);
                Analytics.trackFailureEvent(mainActivity.getAnalytics(), "PocketLibraryFragment", "getReadingListForUser", t.getMessage());
                DialogUtils.genericErrorDialog(mainActivity);
            }
        });
    }

    /**
     * Items of type 2 open VisualReadingActivity, and every other type opens
     * ReadingExperienceActivity. The chapter id is cast to int for "chapterId" and also sent as a
     * one-element string list. For example, chapter 57 gives chapters ["57"]. Without an author,
     * the picture is "" and the id is 0.
     */
    @Override
    public void onPocketClick(View view, int position) {
        // The local variable shadows the field, so `this.pocket` is needed to reach the library.
        Pocket pocket = this.pocket.getPocket().get(position);
        Intent intent;
        if (pocket.getType() == 2) {
            intent = new Intent(getActivity(), VisualReadingActivity.class);
        } else {
            intent = new Intent(getActivity(), ReadingExperienceActivity.class);
        }
        intent.putExtra("chapterId", (int) pocket.getChapterId());
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(pocket.getChapterId()));
        intent.putExtra("isOffline", true);
        intent.putExtra("chapters", list);
        intent.putExtra("storyId", String.valueOf(pocket.getId()));
        intent.putExtra("cover", pocket.getCover());
        intent.putExtra("author_picture", pocket.getAuthor() != null ? pocket.getAuthor().getPicture() : "");
        intent.putExtra("author_id", pocket.getAuthor() != null ? (int) pocket.getAuthor().getUserId() : 0);
        startActivity(intent);
    }

    /**
     * Like the other story click handlers, this indexes the current library list by adapter
     * position. That holds because feedViews rebuilds the adapters whenever pocket is replaced.
     */
    @Override
    public void onFollowedStoryClick(View view, int position) {
        FollowedStory story = this.pocket.getFollowedStories().get(position);
        openStory(story.getId());
    }

    @Override
    public void onLoveStoryClick(View view, int position) {
        // Reads the loved-stories list, although feedViews always hides that section.
        LoveStory story = this.pocket.getLoveStories().get(position);
        openStory(story.getId());
    }

    @Override
    public void onNewStoryClick(View view, int position) {
        NewStory story = this.pocket.getNewStories().get(position);
        openStory(story.getId());
    }

    /**
     * Sends the id as a string under "storyid", in lowercase, unlike the "storyId" key in
     * onPocketClick.
     */
    private void openStory(long id) {
        Intent intent = new Intent(mainActivity, StoryActivity.class);
        intent.putExtra("storyid", String.valueOf(id));
        startActivity(intent);
    }

    @Override
    public void onNewUpdateClick(View view, int position) {
        NewUpdate story = this.pocket.getNewUpdates().get(position);
        openStory(story.getId());
    }

    @Override
    public void onRecentStoryClick(View view, int position) {
        NewStory story = this.pocket.getRecentlySeen().get(position);
        openStory(story.getId());
    }

    /**
     * Each tab switch re-runs toggleEmpty, which also stores the position that onCreateView
     * restores.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        toggleEmpty();
    }

    /**
     * position indexes readingList, the same list the current adapter was built from. The list's
     * id, name and owner username travel as extras alongside the signed-in user's id.
     */
    @Override
    public void onReadingListClick(int position) {
        Intent intent = new Intent(mainActivity, ReadingListActivity.class);
        intent.putExtra("userid", user.getUser());
        intent.putExtra("type", "readingListStories");
        intent.putExtra("readingListName", readingList.get(position).getListName());
        intent.putExtra("readingListId", readingList.get(position).getId());
        intent.putExtra("username", readingList.get(position).getOwnerUsername());
        startActivity(intent);
    }
}
