/*
 * Builds the discovery home screen. On view creation it first acts on pending push notifications
 * stored in the local database and on deep-link flags set on the main activity, then wires the
 * activity's shared header and search field. It shows the cached discovery payload if there is
 * one, and otherwise fetches it from the network. fillDiscover splits the payload into featured,
 * recommended, may-like and contest lists and hands them to an activity-scoped SharedViewModel,
 * and the observers registered in observeChanges turn each list into a pager or horizontal rows.
 * Adapter click callbacks come back with positions that are looked up in this fragment's list
 * fields. A news banner and a remote flag that may launch a separate activity are fetched
 * alongside.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.CommunityInfoActivity;
import com.zenvatia.inkspired.activities.KrakenActivity;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.SearchResultsActivity;
import com.zenvatia.inkspired.activities.StoryActivity;
import com.zenvatia.inkspired.adapters.HorizontalContestsAdapter;
import com.zenvatia.inkspired.adapters.MainStoriesPagerAdapter;
import com.zenvatia.inkspired.adapters.StoriesGridAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.api.NewsApi;
import com.zenvatia.inkspired.data.db.AppDatabase;
import com.zenvatia.inkspired.data.db.FcmNotification;
import com.zenvatia.inkspired.data.models.Kraken;
import com.zenvatia.inkspired.data.models.discovery.Data;
import com.zenvatia.inkspired.data.models.discovery.Discovery;
import com.zenvatia.inkspired.data.models.discovery.FeaturedStory;
import com.zenvatia.inkspired.data.models.discovery.Story;
import com.zenvatia.inkspired.data.models.discovery.TimelineStory;
import com.zenvatia.inkspired.data.models.news.News;
import com.zenvatia.inkspired.data.models.profile.activity.Contest;
import com.zenvatia.inkspired.ui.viewmodels.SharedViewModel;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.LoggedInUser;
import com.zenvatia.inkspired.utils.MiscUtils;
import com.zenvatia.inkspired.utils.UrlUtils;
import com.zenvatia.inkspired.utils.events.CloseSearchEvent;
import com.zenvatia.inkspired.utils.events.TabChangeEvent;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class DiscoverFragment extends BaseFragment implements
        MainStoriesPagerAdapter.OnItemClickListener,
        StoriesGridAdapter.OnItemClickListener,
        HorizontalContestsAdapter.OnItemClickListener
{

    /**
     * Latest discovery payload, from the cache or the network. It stays null until one of them
     * succeeds, and onResume checks for null to decide whether to load again.
     */
    private Data discoverInfo = null;
    private NewsApi newsApi;
    private InkspiredApi api;
    private AppDatabase appDatabase;
    /**
     * The four list fields are set in fillDiscover from the same payload the adapters are built
     * from, so the click callbacks can turn adapter positions back into items.
     */
    private List<FeaturedStory> featuredStories;
    private List<TimelineStory> timelineStories;
    private List<Story> storiesMayLike;
    private List<Contest> contests;
    /**
     * Obtained with the activity as scope, so it is the same instance that other fragments of
     * MainActivity see.
     */
    private SharedViewModel model;

    @BindView(R.id.scrollView3)
    NestedScrollView scroller;
    @BindView(R.id.layout_discover_stories)
    LinearLayout layoutDiscover;
    @BindView(R.id.swipe_refresh_discover)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.featured_pager)
    ViewPager viewPager;

    @BindView(R.id.featured_stories)
    RelativeLayout mainTile;

    @BindView(R.id.connection_layout)
    LinearLayout connection_layout;

    @BindView(R.id.news_layout) LinearLayout news_layout;
    @BindView(R.id.news_text) TextView news_text;

    /**
     * Holds the same object as baseActivity, cast to MainActivity in onCreateView.
     */
    private MainActivity mainActivity;

    private BaseActivity baseActivity;

    //region Header Items
    RelativeLayout layoutSearch;
    Button btnCancelSearch;
    ImageButton btnCategories;
    ImageButton btnSearch;
    EditText fldSearch;
    /**
     * The container passed to onCreateView. It is used only as the layout-params parent when rows
     * are inflated without attaching.
     */
    ViewGroup parent;
    //endregion

    public static DiscoverFragment newInstance() {
        // The retained instance keeps its fields, including discoverInfo, across configuration
        // changes, so a new view can be filled without reloading.
        DiscoverFragment discoverFragment = new DiscoverFragment();
        discoverFragment.setRetainInstance(true);
        return discoverFragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The fragment name held before this one is moved into pastFragmentName, and only then is
        // this fragment's name recorded.
        baseActivity = (BaseActivity) getActivity();
        baseActivity.pastFragmentName = baseActivity.fragmentName;
        baseActivity.fragmentName = "DiscoverFragment";


        View view = inflater.inflate(R.layout.discover_fragment, container, false);
        ButterKnife.bind(this, view);

        parent = container;

        mainActivity = (MainActivity) baseActivity ;

        setHeaderItemsTagsAndListeners();

        // Uses the activity, not the fragment, as ViewModel owner, so the lists survive the view
        // being recreated.
        model = ViewModelProviders.of(mainActivity).get(SharedViewModel.class);

        appDatabase = AppDatabase.getInstance(mainActivity);
        // Each stored notification is routed by its target screen name and then deleted, so it is
        // handled once. A name matching no case is deleted without navigating.
        appDatabase.fcmnotificationDao().getAll().observe(getViewLifecycleOwner(), new Observer<List<FcmNotification>>() {
            @Override
            public void onChanged(List<FcmNotification> notifications) {
                if (notifications != null) {
                    for(FcmNotification n : notifications) {
                        String fragmentname = n.getFragment();
                        Intent i;

                        switch (fragmentname) {
                            case "ProfileFragment":
                                ProfileFragment profileFragment = new ProfileFragment();
                                Bundle b = new Bundle();
                                b.putString("userid", n.getItem_id());
                                b.putString("open_screen", n.getSubItem());
                                b.putBoolean("isuser", false);
                                onReplaceTransaction(mainActivity.getContainer().getId(), profileFragment, b);
                                break;
                            case "CommunityInfoFragment":
                                i = new Intent(mainActivity, CommunityInfoActivity.class);
                                // The community id is sent as text; String.valueOf on a String
                                // returns the same text, or "null" if it is null.
                                i.putExtra("community_id", String.valueOf(n.getItem_id()));
                                mainActivity.startActivity(i);
                                break;
                            case "CommunityDiscussionFragment":
                                i = new Intent(mainActivity, CommunityInfoActivity.class);
                                i.putExtra("community_id", String.valueOf(n.getItem_id()));
                                i.putExtra("community_discussion_id", String.valueOf(n.getSubItem()));
                                mainActivity.startActivity(i);
                                break;
                            case "MicrofictionDetailFragment":
                                MicrofictionDetailFragment microfictionFragment = new MicrofictionDetailFragment();
                                Bundle bb = new Bundle();
                                // The item id must be numeric text, because Long.parseLong throws
                                // NumberFormatException otherwise.
                                bb.putLong("id", Long.parseLong(n.getItem_id()));
                                onReplaceTransaction(mainActivity.getContainer().getId(), microfictionFragment, bb);
                                break;
                        }

                        appDatabase.fcmnotificationDao().delete(n);

                    }
                }
            }
        });

        // Deep-link flags are consumed once: after navigating, they are reset so a later view
        // creation does not open the same screen again.
        if(mainActivity.openUserOnDeepLink) {
            ProfileFragment fragment = new ProfileFragment();
            Bundle b = new Bundle();
            b.putString("userid", mainActivity.userNameToOpen);
            b.putBoolean("isuser", false);
            onReplaceTransaction(mainActivity.getContainer().getId(), fragment, b);

            mainActivity.openUserOnDeepLink = false;
            mainActivity.userNameToOpen = "";
        }

        if(mainActivity.openMicrofictionOnDeepLink) {
            MicrofictionDetailFragment fragment = new MicrofictionDetailFragment();
            Bundle b = new Bundle();
            // microfiction_id must hold numeric text for Long.parseLong to succeed.
            b.putLong("id", Long.parseLong(mainActivity.microfiction_id));
            onReplaceTransaction(mainActivity.getContainer().getId(), fragment, b);

            mainActivity.openMicrofictionOnDeepLink = false;
            mainActivity.microfiction_id ="";
        }

        api = InkspiredRest.inkspiredApi(baseActivity);
        newsApi = InkspiredRest.newsApi(baseActivity);

        // Only the keyboard's search action is consumed. Returning true stops further handling,
        // and any other action returns false so the default behaviour runs.
        fldSearch.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean handled = false;
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            Timber.v("Search!!! %s", v.getText().toString());
                            baseActivity.showLoading();
                            //Analytics for search string
                            Analytics.trackSearchQuery(getAnalytics(), fldSearch.getText().toString());

                            // The current field text is passed as the query; an empty field still
                            // opens the results screen.
                            Intent i = new Intent(mainActivity, SearchResultsActivity.class);
                            i.putExtra("searchstring", fldSearch.getText().toString());
                            DiscoverFragment.this.startActivity(i);
                            //Analytics for search string
                            Analytics.trackSearchQuery(getAnalytics(), fldSearch.getText().toString());
                            //When done with work
                            handled = true;
                            // After results are launched, the search header is collapsed and the
                            // tabs are shown again via TabChangeEvent(true).
                            mainActivity.closingSearch();
                            EventBus.getDefault().post(new TabChangeEvent(true));
                            baseActivity.hideLoading();
                        }
                        return handled;
                    }
                });

        // The loading overlay is hidden in fillDiscover, either from the cache path or after a
        // successful network load, or when the network load fails.
        baseActivity.showLoading();
        // Fills the screen from the cache if it can, otherwise from the network.
        loadNoCategory();

        // Pull-to-refresh always goes to the network. Passing false skips the overlay, since the
        // swipe spinner is shown instead and is stopped in both callbacks of loadDiscover.
        swipeRefreshLayout.setOnRefreshListener(() -> loadDiscover(false));
        MiscUtils.initSwipeContainer(swipeRefreshLayout);

        // The banner is made visible only when the response carries data.
        loadNews();

        //region LiveData EventBus

        observeChanges();
        //endregion

        /*
        Verify if release the Kraken is enabled
         */
        api.releaseTheKrakenFlag("kraken").enqueue(new Callback<Kraken>() {
            @Override
            public void onResponse(Call<Kraken> call, Response<Kraken> response) {
                // The flag arrives as an untyped map value and is unboxed to boolean. When true,
                // the other activity is started with CLEAR_TOP and NEW_TASK flags.
                if(response.body() != null) {
                    boolean show = (Boolean) response.body().getData().get("RELEASE_THE_MOBILE_KRAKEN");
                    if (show) {
                        Intent i = new Intent(baseActivity, KrakenActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        DiscoverFragment.this.startActivity(i);
                    }
                }
            }

            @Override
            public void onFailure(Call<Kraken> call, Throwable t) {
                // A failed flag request is only logged and the app carries on normally.
                Timber.e(t);
            }
        });

        return view;
    }

    /**
     * Requests the current news item. A non-null data block makes the banner visible with the
     * mobile message; setSelected(true) lets a marquee-style TextView start scrolling.
     */
    private void loadNews() {
        newsApi.getNews(null).enqueue(new Callback<News>() {
            @Override
            public void onResponse(Call<News> call, Response<News> response) {
                if(response.body() != null) {
                    if(response.body().getData() != null) {
                        com.zenvatia.inkspired.data.models.news.Data news = response.body().getData();
                        news_layout.setVisibility(View.VISIBLE);
                        news_text.setText(news.getMobileMessage());
                        news_text.setSelected(true);

                        // Tapping the banner opens the news URL in a browser and reports it as
                        // read, which hides the banner.
                        news_layout.setOnClickListener( v -> {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(news.getUrl()));
                            startActivity(browserIntent);
                            readNews(news.getId());
                        });

                    }
                }
            }
            @Override
            public void onFailure(Call<News> call, Throwable t) {
                    Timber.e(t);
                    // Only a failure whose message is exactly "No Connectivity" shows the offline
                    // layout; any other failure is only logged.
                    if("No Connectivity".equals(t.getMessage())) {
                        connection_layout.setVisibility(View.VISIBLE);
                    }
            }
        });
    }

    /**
     * Reports the item as read for the "android" platform. Retrofit calls onResponse for any HTTP
     * reply, error codes included, so the banner is hidden whenever the server answers at all.
     */
    private void readNews(int id) {
        newsApi.readNews(id, "android").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                news_layout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);
                if("No Connectivity".equals(t.getMessage())) {
                    connection_layout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Observers are tied to the view lifecycle, so they are removed with the view. LiveData hands
     * its latest value to a newly active observer, so a recreated view is rebuilt from the lists
     * the shared model already holds.
     */
    private void observeChanges() {
        //region Stories may like
        model.getStoriesMayLike().observe(
                getViewLifecycleOwner(),
                databaseStories -> addHorizontalStoryMayLikeTile(databaseStories));
        //endregion

        //region Recommended STORIES
        model.getRecommendedStories().observe(
                getViewLifecycleOwner(),
                timelineStories -> {
                    // One row per timeline entry. The index c goes into the adapter so
                    // onStoryClick can find the same entry in timelineStories.
                    for (int c = 0; c < timelineStories.size(); c++) {
                        TimelineStory ts = timelineStories.get(c);
                        addHorizontalStoryTile(c, ts);
                    }
                });
        //endregion

        //region Featured STORIES
        model.getFeaturedStories().observe(
                getViewLifecycleOwner(),
                featuredStories -> {
                    // A new pager adapter is built on every emission, and this fragment is set as
                    // its click listener.
                    MainStoriesPagerAdapter adapter = new MainStoriesPagerAdapter(
                            mainActivity,
                            featuredStories);
                    viewPager.setAdapter(adapter);
                    adapter.SetOnItemClickListener(this);

                    RadioGroup radioGroup = mainTile.findViewById(R.id.radioGroup);
                    int count = featuredStories.size();
                    AppCompatRadioButton[] radioButton = new AppCompatRadioButton[count];
                    radioGroup.setOrientation(LinearLayout.HORIZONTAL);
                    // Removes indicator dots from an earlier emission, walking backwards so
                    // removing a child does not shift the indexes still to be visited. Children
                    // that are not radio buttons are kept.
                    int cc= radioGroup.getChildCount();
                    //Remove the radio buttons left from a previous load
                    if(cc>0) {
                        for (int c=cc-1; c>=0; c--) {
                            View x = radioGroup.getChildAt(c);
                            if(x instanceof AppCompatRadioButton)
                                radioGroup.removeViewAt(c);
                        }
                    }
                    // One dot per featured story; with three stories, three radio buttons are
                    // added.
                    for (int i = 0; i < count; i++){
                        radioButton[i]= new AppCompatRadioButton(mainActivity);
                        radioButton[i].setButtonDrawable(R.drawable.radio_selector);
                        radioGroup.addView(radioButton[i]) ;
                    }
                    // fillDiscover only sets the featured list when it is non-empty, so index 0
                    // exists on that path.
                    radioButton[0].setChecked(true);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset,
                                                   int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Keeps the dots in step with the pager: selecting page 2 checks the
                            // group's third child.
                            radioGroup.check(radioGroup.getChildAt(position).getId());

                        }
                    });
                });
        //endregion

        //region Contests
        model.getContests().observe(
                getViewLifecycleOwner(),
                contestList-> {
                    addContests(contestList);
                });
        //endregion
    }

    /*
        adds a horizontal tile with the list of active Contests
     */
    private void addContests(List<Contest> contests) {
        //region Guard clauses
        if (contests == null) {
            return;
        }
        //endregion

        if (contests.size() > 0) {
            LinearLayout ll = null;


            LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            ll = (LinearLayout) inflater.inflate(R.layout.horizontal_list_block, parent, false);
            TextView category_title = ll.findViewById(R.id.discover_block_title);
            category_title.setText(R.string.writing_contexts);

            RecyclerView rv;
            rv = ll.findViewById(R.id.stories);
            HorizontalContestsAdapter adapter;
            // onContestClick uses the adapter position to index the contests field, which
            // fillDiscover sets from the same payload.
            adapter = new HorizontalContestsAdapter(contests, mainActivity);
            LinearLayoutManager storiesLayoutmanager = new LinearLayoutManager(mainActivity, RecyclerView.HORIZONTAL, false);
            rv.setLayoutManager(storiesLayoutmanager);
            adapter.SetOnItemClickListener(this);
            rv.setAdapter(adapter);
            rv.setHasFixedSize(true);

            layoutDiscover.addView(ll);
        }
    }

    /**
     * Tries the payload stored under "discovery" first. A null result, or a stored value that is
     * not a Data and so throws ClassCastException, falls back to a network load.
     */
    private void loadNoCategory() {
        try {
            Data data = Hawk.get("discovery");
            if (data != null) {
                discoverInfo = data;
                // The cached payload is shown as it is and the network is not contacted; fresh
                // data arrives only through pull-to-refresh or a later load.
                fillDiscover(discoverInfo);
            } else {
                loadDiscover(false);
            }

        }catch (ClassCastException e) {
            Timber.e(e);
            loadDiscover(false);
        }
    }


    // region HTTPCalls
    public void  loadDiscover( boolean clean)
    {

        // Tabs are shown before the request starts. With clean set, the loading overlay is shown
        // too; within this class every call passes false.
        EventBus.getDefault().post(new TabChangeEvent(true));
        if(clean)
            baseActivity.showLoading();

        api.getHomeStories(null).enqueue(new Callback<Discovery>() {
            @Override
            public void onResponse(Call<Discovery> call, Response<Discovery> response) {
                // A body with the error flag set is treated like a missing body: the server
                // message, or a fixed fallback, is logged and shown in a dialog.
                if(response.body() != null && !response.body().isError()) {
                    // On success the payload is kept in the field, the shared model and the
                    // "discovery" cache entry, and is then drawn.
                    discoverInfo = response.body().getData();
                    model.setDiscovery(discoverInfo);
                    HawkPlus.put("discovery", response.body().getData(), false);
                    fillDiscover(discoverInfo);
                    // The premium flag from the payload is written into the stored logged-in user
                    // and passed to the activity, so both agree with the server.
                    LoggedInUser loggedUser = HawkPlus.getLoggedInUser();
                    loggedUser.setPremium(discoverInfo.getUserIsPremium());
                    Hawk.put("logged_user", loggedUser);

                    mainActivity.setUserPremium(discoverInfo.getUserIsPremium());

                } else {
                    String message = (response.body() == null) ? "Load discover error" : response.body().getMsg();
                    Timber.w(message);
                    DialogUtils.genericErrorDialogWithMessage(baseActivity, message);
                    baseActivity.hideLoading();
                }
                // Stops the swipe spinner on both branches of the response.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<Discovery> call, Throwable t) {
                Timber.e(t);
                if("No Connectivity".equals(t.getMessage())) {
                    connection_layout.setVisibility(View.VISIBLE);
                }
                // A network failure hides the overlay and stops the spinner, and leaves whatever
                // rows are already on screen.
                baseActivity.hideLoading();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    // endregion

    // region helper methods

    public void fillDiscover(Data discoverInfo) {
        // Existing rows are removed first, so each fill rebuilds the list rather than adding
        // duplicates. With no featured stories only the tile is hidden, and neither the
        // featuredStories field nor the model's featured value is changed.
        layoutDiscover.removeAllViews();
        if (discoverInfo.getFeaturedStories().size() > 0) {
            mainTile.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            featuredStories = discoverInfo.getFeaturedStories();
            model.setFeaturedStories(featuredStories);
        } else {
            mainTile.setVisibility(View.GONE);
        }

        //Recommended stories
        timelineStories = discoverInfo.getTimelineStories();
        model.setRecommendedStories(timelineStories);

        //Stories may like
        storiesMayLike = discoverInfo.getStoriesYouMayLike();
        model.setStoriesMayLike(storiesMayLike);

        //Contests
        contests = discoverInfo.getContests();
        model.setContests(contests);

        // Ends the overlay started in onCreateView or by loadDiscover(true).
        baseActivity.hideLoading();
    }

    /**
     * Adds nothing for a null or empty list. Otherwise it adds a row whose adapter gets the index
     * -1, which onStoryClick reads as "look in storiesMayLike".
     */
    private void addHorizontalStoryMayLikeTile(List<Story> sms) {
        //region Guard clauses
        if (sms == null) {
            return;
        }
        //endregion

        if (sms.size() > 0) {
            LinearLayout ll = null;


            LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            ll = (LinearLayout) inflater.inflate(R.layout.horizontal_list_block, parent, false);
            TextView category_title = ll.findViewById(R.id.discover_block_title);
            category_title.setText(getString(R.string.stories_may_like));

            RecyclerView rv;
            rv = ll.findViewById(R.id.stories);
            StoriesGridAdapter sgadapter = new StoriesGridAdapter(
                    -1,
                    sms,
                    mainActivity);
            LinearLayoutManager storiesLayoutmanager = new LinearLayoutManager(mainActivity, RecyclerView.HORIZONTAL, false);
            rv.setLayoutManager(storiesLayoutmanager);
            sgadapter.SetOnItemClickListener(this);
            rv.setAdapter(sgadapter);
            rv.setHasFixedSize(true);

            layoutDiscover.addView(ll);
        }
    }

    /**
     * A null entry is skipped. A row is added only when the entry has at least one story, and its
     * adapter gets timelineIndex to pass back on click.
     */
    private void addHorizontalStoryTile(int timelineIndex, TimelineStory timelineStory) {
        //region Guard clauses
        if (timelineStory == null) {
            return;
        }
        //endregion

        List<Story> stories = timelineStory.getStories();
        if (stories.size() > 0) {
            LinearLayout ll = null;


            LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            ll = (LinearLayout) inflater.inflate(R.layout.horizontal_list_block, parent, false);
            TextView category_title = ll.findViewById(R.id.discover_block_title);

            // A category id of 0 marks the general new-stories row, which has a plain title. Any
            // other id gets a "new releases" title with the category name, and tapping it opens
            // that category.
            if (timelineStory.getCategoryId() != 0) {
                category_title.setText(getString(R.string.new_releases)+ " " + timelineStory.getCategoryName());
                category_title.setOnClickListener(view ->
                        openCategory(timelineStory.getCategoryId(),timelineStory.getCategoryName() ));
            } else
                category_title.setText(getString(R.string.new_stories));

            RecyclerView rv;
            rv = ll.findViewById(R.id.stories);
            StoriesGridAdapter sgadapter = new StoriesGridAdapter(
                    timelineIndex,
                    stories,
                    mainActivity);
            LinearLayoutManager storiesLayoutmanager = new LinearLayoutManager(mainActivity, RecyclerView.HORIZONTAL, false);
            rv.setLayoutManager(storiesLayoutmanager);
            sgadapter.SetOnItemClickListener(this);
            rv.setAdapter(sgadapter);
            rv.setHasFixedSize(true);

            layoutDiscover.addView(ll);
        }
    }

    /**
     * Opens the category list screen, passing the id as text along with the header name.
     */
    public void openCategory(int cat_id,String categoryName ) {
        FilteredListFragment fragment = new FilteredListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(cat_id));
        bundle.putBoolean("iscategory", true);
        bundle.putString("header", categoryName);
        onReplaceTransaction(mainActivity.getContainer().getId(), fragment, bundle);
    }

    /**
     * Replaces the content with the category chooser and hides the tabs; closeSearch and the
     * search action post TabChangeEvent(true) to show them again.
     */
    private void openCategoryDrawer() {

        ChangeCategoryFragment c = new ChangeCategoryFragment();

        onReplaceTransaction(mainActivity.getContainer().getId(), c, null);

        //hide tabs
        EventBus.getDefault().post(new TabChangeEvent(false));
    }

    /**
     * Switches the shared header into search mode: the search bar and cancel button appear, the
     * category and search buttons hide, and the field gets focus.
     */
    private void openSearch() {
        mainActivity.openingSearch();

        layoutSearch.setVisibility(View.VISIBLE);
        btnCategories.setVisibility(View.GONE);
        btnCancelSearch.setVisibility(View.VISIBLE);
        btnCancelSearch.setText(R.string.cancel);
        btnSearch.setVisibility(View.GONE);

        // Don't forget to focus the fld
        fldSearch.requestFocus();
    }

    /**
     * Runs when a CloseSearchEvent reaches this subscriber. It undoes openSearch, clears the query
     * and shows the tabs again.
     */
    @Subscribe
    public void closeSearch(CloseSearchEvent e) {
        EventBus.getDefault().post(new TabChangeEvent(true));
        mainActivity.closingSearch();
        fldSearch.setText("");
        layoutSearch.setVisibility(View.GONE);
        btnSearch.setVisibility(View.VISIBLE);
        btnCategories.setVisibility(View.VISIBLE);
        btnCancelSearch.setVisibility(View.INVISIBLE);

    }

    /**
     * The header views belong to MainActivity. Setting their listeners again on each view creation
     * makes them call this fragment. The field is set to show a search action key, which the
     * editor listener in onCreateView handles.
     */
    public void setHeaderItemsTagsAndListeners() {
        layoutSearch = mainActivity.getLayoutSearch();
        btnCancelSearch = mainActivity.getBtnShareCancel();
        btnCategories = mainActivity.getCategoriesBtn();
        btnSearch = mainActivity.getRightButton();
        btnSearch.setVisibility(View.VISIBLE);
        btnCategories.setVisibility(View.VISIBLE);
        fldSearch = mainActivity.getFldSearch();
        fldSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        btnCategories.setOnClickListener(view -> openCategoryDrawer());

        btnSearch.setOnClickListener(view -> openSearch());
    }


    //endregion

    //region Adapts listeners
    @Override
    public void onFeaturedStoryClick(View view, int position) {
        // The position indexes featuredStories, the same list the pager adapter was built from in
        // fillDiscover.
        FeaturedStory featuredStory = featuredStories.get(position);
        openStory(String.valueOf(featuredStory.getId()));
    }

    private void openStory(String story_id) {
        Intent i = new Intent(mainActivity, StoryActivity.class);
        i.putExtra("storyid", story_id);
        mainActivity.startActivity(i);
    }

    @Override
    public void onCategoryClick(View view, int position) {
        // Opens the first category of the featured story, so the story needs at least one
        // category.
        FeaturedStory featuredStory = featuredStories.get(position);

        FilteredListFragment fragment = new FilteredListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(featuredStory.getCategories().get(0).getId()));
        bundle.putBoolean("iscategory", true);
        bundle.putString("header", featuredStory.getCategories().get(0).getName());
        onReplaceTransaction(mainActivity.getContainer().getId(), fragment, bundle);
    }

    @Override
    public void onStoryClick(View view, int timelineIndex, int storyIndex) {
        Story timelineStory;
        // An index of -1 comes from the may-like row. Any other value picks a timeline entry and
        // then a story inside it; for example (1, 3) is the fourth story of the second timeline
        // row.
        if (timelineIndex == -1) {
            timelineStory = storiesMayLike.get(storyIndex);
        } else {
            TimelineStory ms = timelineStories.get(timelineIndex);
            timelineStory = ms.getStories().get(storyIndex);
        }
        String story_id = String.valueOf(timelineStory.getStoryId());
        openStory(story_id);

    }



    /**
     * Called from the contests adapter's listener. Like openCategory, but it also marks the target
     * as not a subcategory.
     */
    @Override
    public void onCategoryClick(int category_id,String category_name) {

        FilteredListFragment fragment = new FilteredListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(category_id));
        bundle.putBoolean("iscategory", true);
        bundle.putBoolean("issubcategory", false);
        bundle.putString("header", category_name);
        onReplaceTransaction(mainActivity.getContainer().getId(), fragment, bundle);
    }

    /*
          Open the url that belongs to the Contest in a Custom Tab
       */
    @Override
    public void onContestClick(int position) {
        // An empty contest URL falls back to the default contests address from resources before
        // the custom tab opens.
        String url = contests.get(position).getUrl();
        if(url.length() == 0) {
            url = getString(R.string.contests_default_url);
        }
        UrlUtils.openCustomTab(baseActivity, url);
    }

    //endregion

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Nothing extra is saved; the retained instance keeps its own fields.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loads again only while no payload is held. Once a cached or fetched payload is stored,
        // returning to the screen does not refetch.
        if(discoverInfo == null)
            loadNoCategory();
    }
}
