/*
 * Shows one of several profile-related lists in a single RecyclerView, picked by the "type"
 * argument: followers or following users, followed stories, liked stories, announcements, joined
 * communities, last activity, writing contests, microfictions, reading lists, and the stories of
 * one reading list. onCreateView reads the arguments, sets the header and host toolbar, builds the
 * API clients, shows the loading indicator, and then either rebinds cached users or calls
 * fetchList. fetchList starts the request for that type; its callback stores the result in a field
 * and builds the matching adapter through bindList, which also hides the loading indicator.
 * Adapter click callbacks read those same fields back by position, so each field has to hold the
 * data behind the adapter currently on screen. onResume calls fetchList again, so the list is
 * reloaded whenever the fragment comes back into view.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.CommunityInfoActivity;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.PostDiscussionActivity;
import com.zenvatia.inkspired.activities.ProfileActivity;
import com.zenvatia.inkspired.activities.ReadingListActivity;
import com.zenvatia.inkspired.activities.StoryActivity;
import com.zenvatia.inkspired.adapters.ActivityAdapter;
import com.zenvatia.inkspired.adapters.LastActivityAdapter;
import com.zenvatia.inkspired.adapters.MyMicrofictionAdapter;
import com.zenvatia.inkspired.adapters.MyStoriesAdapter;
import com.zenvatia.inkspired.adapters.ReadingListAdapter;
import com.zenvatia.inkspired.adapters.UserListAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.api.MicrofictionApi;
import com.zenvatia.inkspired.data.models.followers.Followers;
import com.zenvatia.inkspired.data.models.followers.ListFollower;
import com.zenvatia.inkspired.data.models.microfiction.Datum;
import com.zenvatia.inkspired.data.models.microfiction.Feed;
import com.zenvatia.inkspired.data.models.profile.Category;
import com.zenvatia.inkspired.data.models.profile.Followed;
import com.zenvatia.inkspired.data.models.profile.ReadingListData;
import com.zenvatia.inkspired.data.models.profile.ReadingListItem;
import com.zenvatia.inkspired.data.models.profile.ReadingListStory;
import com.zenvatia.inkspired.data.models.profile.StoriesUpdate;
import com.zenvatia.inkspired.data.models.profile.activity.CommunitiesJoined;
import com.zenvatia.inkspired.data.models.profile.activity.Contest;
import com.zenvatia.inkspired.data.models.profile.activity.FollowedStory;
import com.zenvatia.inkspired.data.models.profile.activity.LastActivity;
import com.zenvatia.inkspired.data.models.profile.activity.LastUpdate;
import com.zenvatia.inkspired.data.models.profile.activity.LikedStory;
import com.zenvatia.inkspired.data.models.profile.activity.ProfileMeta;
import com.zenvatia.inkspired.ui.viewmodels.ProfileViewModel;
import com.zenvatia.inkspired.ui.views.SimpleDividerItemDecoration;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.LoggedInUser;
import com.zenvatia.inkspired.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements the click listener of all six adapters because the same RecyclerView shows whichever
 * adapter the current type needs. Each bind method registers this fragment as that adapter's
 * listener.
 */
public class UserListFragment
        extends BaseFragment
        implements UserListAdapter.OnItemClickListener, LastActivityAdapter.OnItemClickListener,
        MyStoriesAdapter.OnItemClickListener, ActivityAdapter.OnItemClickListener,
        MyMicrofictionAdapter.OnItemClickListener, ReadingListAdapter.OnItemClickListener {

    /**
     * Filled in by ButterKnife.bind in onCreateView and null before that call. Each bind method
     * swaps the adapter on this same view.
     */
    @BindView(R.id.user_list) RecyclerView userList;
    @BindView(R.id.user_list_back) ImageButton backBtn;
    @BindView(R.id.header_user_list) TextView header;

    /**
     * Set from the followers or following response. If it is already non-null when onCreateView
     * runs on the same fragment instance, the users are rebound without a new request.
     */
    List<ListFollower> usersList;
    /**
     * Given by the caller through setReadingList. The "readingList" type binds it with no network
     * call, and onReadingListClick reads the tapped entry from it by position.
     */
    List<ReadingListItem> readingList = new ArrayList<>();
    /**
     * Replaced by the getStoriesForReadingList response. onReadingListStoryClick indexes into it
     * with the adapter position.
     */
    List<ReadingListStory> readingListStories = new ArrayList<>();
    /**
     * Set only in the "last_activity" branch of observeChanges. onUpdatesClick reads story ids
     * from it by position.
     */
    private List<StoriesUpdate> storiesList;
    /**
     * Set either by converting the followed-stories response or from the view model in
     * observeChanges. onMyStoryClick and onCategoryClick both index into it.
     */
    private List<Followed> followedStoriesList;
    private List<Datum> myMicrofictions;

    String userId;
    private String username;
    /**
     * Selects the header, the request, the adapter and the options menu. A null value makes the
     * first switch in onCreateView throw, and that exception is swallowed by the surrounding
     * catch.
     */
    private String type;
    String headerTitle;
    /**
     * Read with getInt, which gives 0 when the argument is absent. Only the "readingListStories"
     * request uses it.
     */
    private int readingListId;
    private String readingListName;

    private Context mContext;
    private BaseActivity baseActivity;

    private InkspiredApi api;
    private MicrofictionApi microfictionApi;
    private ProfileViewModel model;

    private LastActivityAdapter strsAdapter;
    private UserListAdapter usrAdapter;
    private MyStoriesAdapter followedAdapter;
    private ActivityAdapter activityAdapter;
    /**
     * Body of the shared ProfileMeta response used by the liked stories, announcements,
     * communities, last activity and contest types. The click handlers pull the list that matches
     * the current type out of it by position.
     */
    private ProfileMeta profileMeta;
    private MyMicrofictionAdapter microfictionAdapter;
    private ReadingListAdapter readingListAdapter;

    private LoggedInUser user;
    /**
     * Becomes true only when the host is ProfileActivity and userId matches the logged-in user. It
     * picks the microfiction endpoint and is passed to MyMicrofictionAdapter.
     */
    private boolean isLoggedUser = false;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {

        View view;

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.user_list_fragment, container, false);
        // Any exception thrown during setup is ignored, and the inflated view is returned anyway.
        // That includes missing arguments, a host that is not a BaseActivity, or a null type.
        try
        {
            mContext = getActivity();

            // getArguments() must be non-null, because every key below is read from it without a
            // check.
            userId = getArguments().getString("userid");
            type = getArguments().getString("type");
            readingListId = getArguments().getInt("readingListId");
            readingListName = getArguments().getString("readingListName");
            username = getArguments().getString("username");
            // A type that is not listed here leaves headerTitle null, and that null is then passed
            // on to the toolbar.
            switch (type)
            {
                case "following":
                {
                    headerTitle = getResources().getString(R.string.following);
                    break;
                }
                case "followers":
                {
                    headerTitle = getResources().getString(R.string.followers);
                    break;
                }
                case "followed":
                {
                    headerTitle = getResources().getString(R.string.stories_followed);
                    break;
                }
                case "last_activity":
                {
                    headerTitle = getResources().getString(R.string.last_activity);
                    break;
                }
                case "liked_stories":
                {
                    headerTitle = getResources().getString(R.string.liked_stories);
                    break;
                }
                case "writing_contexts":
                {
                    headerTitle = getResources().getString(R.string.writing_contexts);
                    break;
                }
                case "announcements":
                {
                    headerTitle = getResources().getString(R.string.announcements);
                    break;
                }
                case "communities":
                {
                    headerTitle = getResources().getString(R.string.communities_joined);
                    break;
                }
                case "my_microfictions":
                {
                    headerTitle = getResources().getString(R.string.my_microfictions);
                    break;
                }
                case "readingList":
                {
                    headerTitle = getResources().getString(R.string.reading_list_title);
                    break;
                }
                case "readingListStories":
                {
                    // Uses the list's own name, which onReadingListClick passes as
                    // "readingListName".
                    headerTitle = readingListName;
                    break;
                }
            }


            // The host must extend BaseActivity, since its loading, analytics and back handling
            // are used throughout the class.
            baseActivity = (BaseActivity) getActivity();
            // Saves the previous fragment name before this fragment records itself as the current
            // one.
            baseActivity.pastFragmentName = baseActivity.fragmentName;
            baseActivity.fragmentName = "UserListFragment";
            // Must run before backBtn or userList is touched, because those fields stay null until
            // ButterKnife binds them.
            ButterKnife.bind(this, view);
            // Each known host type gets its toolbar title set and enables the options menu, so
            // onCreateOptionsMenu is called. Any other host only gets setTitle and no menu.
            if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).setTopBarVisibilityOptions(true, R.drawable.back_button,
                        false, 0, false, "",
                        false, headerTitle);
                setHasOptionsMenu(true);
            } else if (mContext instanceof ProfileActivity) {
                ((ProfileActivity) baseActivity).setToolbarTitle(headerTitle);
                // isLoggedUser is set only in this branch, and it is set before fetchList so the
                // microfiction branch sees the right value.
                isLoggedUser = userId.equals(HawkPlus.getLoggedInUser().getUser());
                setHasOptionsMenu(true);
            } else if (mContext instanceof ReadingListActivity) {
                ((ReadingListActivity) baseActivity).setToolbarTitle(headerTitle);
                setHasOptionsMenu(true);
            } else if (mContext instanceof StoryActivity) {
                ((StoryActivity) baseActivity).setToolbarTitle(headerTitle);
                setHasOptionsMenu(true);
            } else {
                baseActivity.setTitle(headerTitle);
            }
            // Both clients must exist before fetchList runs, because every request below goes
            // through one of them.
            api = InkspiredRest.inkspiredApi(baseActivity);
            microfictionApi = InkspiredRest.microfictionApi(baseActivity);

            // The indicator is hidden only in bindList. It stays visible until an adapter is
            // attached.
            baseActivity.showLoading();

            // The view model is scoped to the host activity, so other fragments in that activity
            // see the same ProfileViewModel.
            model = ViewModelProviders.of(baseActivity).get(ProfileViewModel.class);
            // Supplies the logged-in user id to UserListAdapter and to the ownership checks in
            // onCreateOptionsMenu.
            user = HawkPlus.getLoggedInUser();

            backBtn.setOnClickListener(v -> baseActivity.onBackPressed());

            // A retained usersList, from an earlier followers or following load, is shown again
            // without a request.
            if(usersList != null) {
                bindUserList();
            } else {
                fetchList();
            }
        }
        catch (Exception ignored){}

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after onCreateView, so the list is fetched again every time the fragment resumes.
        // Each response replaces the adapter with a new one.
        Timber.d("onResume " + type);
        try {
            fetchList();
        }
        catch (Exception ignored){}
    }

    /**
     * Must be called before the view is created for the "readingList" type to show anything. The
     * given list reference is stored as-is.
     */
    public void setReadingList(List<ReadingListItem> readingList){
        this.readingList = readingList;
    }

    /**
     * Chooses a request, or a direct bind, by type. Each callback stores its result and then calls
     * the matching bind method. An unknown type does nothing and leaves the loading indicator
     * visible.
     */
    private void fetchList(){
        switch (type)
        {
            case "following":
            case "followers":
            {

                Call<Followers> call;

                // Both endpoints return the same Followers model, so one callback serves both. It
                // picks the list that matches the type.
                if (type.equals("followers")) {
                    call = api.getFollowers(userId);
                } else {
                    call = api.getFollowing(userId);
                }

                call.enqueue(new Callback<Followers>() {
                    @Override
                    public void onResponse(Call<Followers> call, Response<Followers> response) {
                        Followers ftr = response.body();
                        // A null body, which Retrofit gives for unsuccessful responses, binds
                        // nothing.
                        if (ftr != null) {
                            if (type.equals("followers")) {
                                usersList = ftr.getListFollowers();
                            } else {
                                usersList = ftr.getListFollowing();
                            }
                            bindUserList();
                        }
                    }

                    @Override
                    public void onFailure(Call<Followers> call, Throwable t) {
                        // This failure is tracked under the label "getFollowers" whether followers
                        // or following was requested.
                        Analytics.trackFailureEvent(baseActivity.getAnalytics(),
                                "UserListFragment",
                                "getFollowers",
                                t.getMessage());
                        DialogUtils.genericErrorDialog(baseActivity);
                    }
                });
                break;
            }
            case "followed":
            {
                api.getFollowedStories(userId).enqueue(new Callback<ProfileMeta>() {
                    @Override
                    public void onResponse(Call<ProfileMeta> call, Response<ProfileMeta> response) {
                        ProfileMeta profile = response.body();
                        if( profile != null ) {
                            // Each FollowedStory's story information is copied into a Followed,
                            // the same model that observeChanges gets from the view model, so
                            // MyStoriesAdapter can show both. The (int) casts narrow the numeric
                            // fields.
                            List<FollowedStory> followedStories = profile.getFollowedStories();

                            List<Followed> followedList = new ArrayList<>();

                            for (int i = 0; i < followedStories.size(); i++) {
                                FollowedStory followedStory = followedStories.get(i);

                                Followed dFollowed = new Followed();

                                dFollowed.setAgerating(followedStory.getStoryInformation().getAgerating());

                                dFollowed.setAuthor(followedStory.getStoryInformation().getAuthor());

                                dFollowed.setCategories(followedStory.getStoryInformation().getCategories());

                                dFollowed.setCover(followedStory.getStoryInformation().getCover());

                                dFollowed.setDescription(followedStory.getStoryInformation().getDescription());

                                dFollowed.setId((int) followedStory.getStoryInformation().getId());

                                dFollowed.setNumberChapters((int) followedStory.getStoryInformation().getNumberChapters());

                                dFollowed.setNumberLikes((int) followedStory.getStoryInformation().getNumberLikes());

                                dFollowed.setStatus(followedStory.getStoryInformation().getStatus());

                                dFollowed.setStoryAverageReviews(followedStory.getStoryInformation().getStoryAverageReviews());

                                dFollowed.setSubtype((int) followedStory.getStoryInformation().getSubtype());

                                dFollowed.setTitle(followedStory.getStoryInformation().getTitle());

                                dFollowed.setType(followedStory.getStoryInformation().getType());

                                dFollowed.setTypeId((int) followedStory.getStoryInformation().getTypeId());

                                dFollowed.setViews((int) followedStory.getStoryInformation().getViews());

                                followedList.add(dFollowed);

                            }

                            // Stored so that onMyStoryClick and onCategoryClick can find the
                            // tapped story by adapter position.
                            followedStoriesList = new ArrayList<>(followedList);
                            bindFollowedStoriesList(followedStoriesList);

                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileMeta> call, Throwable t) {
                        // This failure reuses the "getFollowers" label.
                        Analytics.trackFailureEvent(baseActivity.getAnalytics(),
                                "UserListFragment",
                                "getFollowers",
                                t.getMessage());
                        DialogUtils.genericErrorDialog(baseActivity);

                    }
                });

                break;

            }
            case "readingList":{
                // No request is made here; whatever list setReadingList provided is bound, which
                // is empty by default.
                bindReadingList(readingList);
                break;
            }
            case "liked_stories":
            case "announcements":
            case "communities":
            case "last_activity":
            case "writing_contexts":
            {
                Call<ProfileMeta> call;
                // All five endpoints return ProfileMeta. Any case not listed falls through to
                // getLastActivity.
                switch (type)
                {
                    case "communities":
                    {
                        call = api.getCommunitiesJoined(userId);
                        break;
                    }
                    case "announcements":
                    {
                        call = api.getAnnouncements(userId);
                        break;
                    }
                    case "writing_contexts":
                    {
                        call = api.getParticipatingContests(userId);
                        break;
                    }
                    case "liked_stories":
                    {
                        call = api.getLikedStories(userId);
                        break;
                    }
                    case "last_activity":
                    default:
                    {
                        call = api.getLastActivity(userId);
                        break;
                    }
                }

                call.enqueue(new Callback<ProfileMeta>() {
                    @Override
                    public void onResponse(Call<ProfileMeta> call, Response<ProfileMeta> response) {
                        // The body is stored even when it is null. ActivityAdapter receives the
                        // type so it knows which part of profileMeta to display.
                        profileMeta = response.body();
                        bindActivityList();
                    }

                    @Override
                    public void onFailure(Call<ProfileMeta> call, Throwable t) {
                        // This label includes the type, so failures from each section can be told
                        // apart.
                        Analytics.trackFailureEvent(baseActivity.getAnalytics(),
                                "UserListFragment",
                                "profile " + type,
                                t.getMessage());
                        DialogUtils.genericErrorDialog(baseActivity);
                    }
                });
                break;
            }
            case "my_microfictions":
            {
                Call<Feed> call;
                // The owner's own microfictions use getMyMicrofictions with an empty argument.
                // Anyone else's are fetched by their user id.
                if(isLoggedUser){
                    call = microfictionApi.getMyMicrofictions("");
                } else {
                    call = microfictionApi.getMicrofictions(userId);
                }

                call.enqueue(new Callback<Feed>() {
                    @Override
                    public void onResponse(Call<Feed> call, Response<Feed> response) {
                        if (response.body() != null) {
                            // Kept for the click, edit and delete handlers, which read from it by
                            // position.
                            myMicrofictions = response.body().getData();
                            bindMicrofictionList();
                        }
                    }

                    @Override
                    public void onFailure(Call<Feed> call, Throwable t) {
                        Analytics.trackFailureEvent(baseActivity.getAnalytics(),
                                "UserListFragment",
                                "getMicrofictions",
                                t.getMessage());
                        DialogUtils.genericErrorDialog(baseActivity);
                    }
                });
                break;
            }
            case "readingListStories":{
                // Addressed by the owner's username and the list id from the arguments, not by
                // userId.
                api.getStoriesForReadingList(this.username, this.readingListId).enqueue(new Callback<ReadingListData>() {
                    @Override
                    public void onResponse(Call<ReadingListData> call, Response<ReadingListData> response) {
                        if( response.body() != null ) {
                            readingListStories = response.body().getReadingList().getReadingListStories();
                            // The adapter is attached through bindList first, and the listener is
                            // set on it afterwards.
                            activityAdapter = new ActivityAdapter(mContext, type, readingListStories);
                            bindList(activityAdapter);
                            activityAdapter.SetOnItemClickListener(UserListFragment.this);
                        }

                    }

                    @Override
                    public void onFailure(Call<ReadingListData> call, Throwable t) {
                        Timber.e(t);
                        Analytics.trackFailureEvent(baseActivity.getAnalytics(),
                                "UserListFragment",
                                "getStoriesForReadingList",
                                t.getMessage());
                        DialogUtils.genericErrorDialog(baseActivity);
                    }
                });
                break;
            }

        }
    }

    /**
     * Watches the activity-scoped user info with this fragment as the lifecycle owner. Only the
     * "last_activity" and "followed" types respond, binding from the view model's data instead of
     * a request.
     */
    private void observeChanges()
    {
        model.getUserInfo().observe(this, data -> {
            switch (type)
            {
                case "last_activity":
                {
                    storiesList = data.getStoriesUpdates();
                    bindStoriesList(storiesList);
                    break;
                }
                case "followed":
                {
                    followedStoriesList = data.getFollowed();
                    bindFollowedStoriesList(followedStoriesList);
                    break;
                }
            }
        });
    }

    private void bindUserList()
    {
        // Each call builds a new adapter over the current usersList, together with the logged-in
        // user.
        usrAdapter = new UserListAdapter(mContext, usersList, user);
        bindList(usrAdapter);
        userList.addItemDecoration(new SimpleDividerItemDecoration(mContext));
        usrAdapter.SetOnItemClickListener(this);
    }

    private void bindMicrofictionList(){
        // This adapter takes its data through submitList rather than through the constructor, so
        // the list is passed after it is attached.
        microfictionAdapter = new MyMicrofictionAdapter(mContext, isLoggedUser);
        bindList(microfictionAdapter);
        microfictionAdapter.SetOnItemClickListener(this);
        microfictionAdapter.submitList(myMicrofictions);
    }

    private void bindActivityList()
    {
        // The same constructor serves every activity-section type. The type string decides which
        // list of profileMeta the adapter shows.
        activityAdapter = new ActivityAdapter(mContext, type, profileMeta);
        bindList(activityAdapter);
        activityAdapter.SetOnItemClickListener(this);
    }

    private void bindStoriesList(List<StoriesUpdate> storiesList)
    {
        strsAdapter = new LastActivityAdapter(mContext, storiesList);
        bindList(strsAdapter);
        strsAdapter.SetOnItemClickListener(this);
    }

    private void bindFollowedStoriesList(List<Followed> storiesList)
    {
        // No stories list is passed as the second argument; the followed stories go in the third.
        followedAdapter = new MyStoriesAdapter(mContext, null, storiesList);
        bindList(followedAdapter);
        followedAdapter.SetOnItemClickListener(this);
    }

    /**
     * Shared final step of every bind. It replaces the adapter, sets a fresh vertical
     * LinearLayoutManager, and hides the loading indicator shown in onCreateView.
     */
    private void bindList(RecyclerView.Adapter adapter)
    {
        userList.setAdapter(adapter);
        userList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        userList.setLayoutManager(llm);
        baseActivity.hideLoading();
    }

    private void openStory(long storyId)
    {
        Intent storyActivityIntent = new Intent(baseActivity, StoryActivity.class);
        // StoryActivity receives the id as a String under "storyid", not as a long.
        storyActivityIntent.putExtra("storyid", String.valueOf(storyId));
        startActivity(storyActivityIntent);
    }

    private void bindReadingList(List<ReadingListItem> readingList){
        // Shows the entries of readingList. onReadingListClick then resolves a tap back to the
        // same list.
        readingListAdapter = new ReadingListAdapter(mContext, readingList);
        bindList(readingListAdapter);
        readingListAdapter.SetOnItemClickListener(this);
    }

    @Override
    public void onUserFollow(long userId, boolean followingback) {
        Call<ResponseBody> call;
        // followingback true sends unfollow and false sends follow. Neither path changes usersList
        // here.
        if(followingback){
            call = api.unfollowUser(String.valueOf(userId));
        } else {
            call = api.followUser(String.valueOf(userId));
        }

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Redraws every row once the server answers. A failure is only logged.
                UserListFragment.this.usrAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    @Override
    public void onProfileClick(long userId) {
        openProfile(userId);
    }

    private void openProfile(long userId){
        // Opens another user's profile inside the current container. isuser is false, so the
        // profile is not treated as the logged-in user's.
        ProfileFragment profileFragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString("userid", String.valueOf(userId));
        args.putBoolean("isuser", false);
        onReplaceTransaction(getView(), profileFragment, args);
    }

    @Override
    public void onUpdatesClick(int pos)
    {
        // storiesList is filled only through observeChanges. pos must be a valid index into it.
        long id = storiesList.get(pos).getStoryInformation().getId();
        openStory(id);
    }

    @Override
    public void onMyStoryClick(View v, int pos) {
        Followed followedStory = followedStoriesList.get(pos);
        // A null entry is ignored, so tapping it opens nothing.
        if (followedStory != null)
        {
            long id = followedStory.getId();
            openStory(id);
        }
    }

    @Override
    public void onCategoryClick(int pos) {
        // Opens the story's first category only. A story with an empty category list makes get(0)
        // throw.
        Category category = followedStoriesList.get(pos).getCategories().get(0);
        openCategory(category.getId(), category.getName());
    }

    public void openCategory(int category_id, String name) {
        FilteredListFragment fragment = new FilteredListFragment();
        Bundle args = new Bundle();
        // FilteredListFragment receives the category id as a String, a flag marking it as a
        // category, and the category name as its header.
        args.putString("id", String.valueOf(category_id));
        args.putBoolean("iscategory", true);
        args.putString("header", name);
        onReplaceTransaction(getView(), fragment, args);
    }

    @Override
    public void onLikedStoryClick(View v, int pos)
    {
        // Only valid for the "liked_stories" type, where profileMeta holds the liked stories.
        // Entries without story information are ignored.
        LikedStory likedStory = profileMeta.getLikedStories().get(pos);
        if (likedStory.getStoryInformation() != null)
        {
            long id = likedStory.getStoryInformation().getId();
            openStory(id);
        }
    }

    @Override
    public void onReadingListStoryClick(View v, int pos) {
        long id = readingListStories.get(pos).getId();
        openStory(id);
    }

    @Override
    public void onAnnouncementClick(View v, int pos)
    {
        // Announcements are stored as the last updates of profileMeta. Only those linked to a
        // story open anything.
        LastUpdate announcement = profileMeta.getLastUpdates().get(pos);
        if (announcement.getStory() != null)
        {
            long id = announcement.getStory().getId();
            openStory(id);
        }
    }

    @Override
    public void onLastActivityClick(View v, int pos)
    {
        // Story information takes precedence; the user's profile opens only when the entry has no
        // story.
        LastActivity lastActivity = profileMeta.getLastActivity().get(pos);
        if (lastActivity.getStoryInformation() != null)
        {
            long id = lastActivity.getStoryInformation().getId();
            openStory(id);
        } else if (lastActivity.getUser() != null) {
            openProfile(lastActivity.getUser().getUserId());
        }
    }


    @Override
    public void onCommunityClick(int pos)
    {
        CommunitiesJoined community = profileMeta.getCommunitiesJoined().get(pos);
        Intent joinedCommunityIntent = new Intent(baseActivity, CommunityInfoActivity.class);
        // The community id is passed as a String under "community_id".
        joinedCommunityIntent.putExtra("community_id", String.valueOf(community.getId()));
        baseActivity.startActivity(joinedCommunityIntent);
    }

    @Override
    public void onContestClick(int pos)
    {
        Contest contest = profileMeta.getContestsParticipating().get(pos);
        // A contest opens its URL in a custom tab rather than inside the app.
        UrlUtils.openCustomTab(baseActivity, contest.getUrl());
    }

    @Override
    public void onMicrofictionClick(View v, int pos) {
        Datum microfiction = myMicrofictions.get(pos);

        MicrofictionDetailFragment fragment = new MicrofictionDetailFragment();
        Bundle args = new Bundle();
        // The position goes along as "index", and "is_from_profile" marks that the detail screen
        // was opened from this list.
        args.putLong("id", microfiction.getId());
        args.putInt("index", pos);
        args.putBoolean("is_from_profile", true);
        onReplaceTransaction(getView(), fragment, args);
    }

    @Override
    public void onMicrofictionEditClick(View v, int pos) {
        // A position equal to the list size is moved back to the last item, before the list is
        // indexed. For example, with 3 items, pos 3 becomes 2.
        if(pos == myMicrofictions.size()){
            pos--;
        }

        long id = myMicrofictions.get(pos).getId();
        MicrofictionWriteFragment fragment = new MicrofictionWriteFragment();
        // The list item itself is handed to the editor. The "index" argument of -1 and "micro_id"
        // identify the microfiction being edited.
        fragment.setBasicMicroFictionInfo(myMicrofictions.get(pos));
        Bundle args = new Bundle();
        args.putBoolean("is_edit", true);
        args.putInt("index", -1);
        args.putLong("micro_id", id);
        onReplaceTransaction(getView(), fragment, args);
    }

    @Override
    public void onMicrofictionDeleteClick(View v, int pos) {
        // The deletion runs only if the user confirms the dialog.
        DialogUtils.confirmationDialog(mContext, getString(R.string.delete_microfiction_dialog_title), getString(R.string.delete_microfiction_dialog_text),
                getString(R.string.yes_sure), getString(R.string.no), () -> {
                    deleteMicrofiction(pos);
                    return null;
                });
    }

    private void deleteMicrofiction(int pos){
        // Once the server answers, the item at pos is removed from myMicrofictions and the adapter
        // animates its removal. pos must still point at the same item when the response arrives. A
        // failure is only logged.
        microfictionApi.deleteMicrofiction(myMicrofictions.get(pos).getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                myMicrofictions.remove(pos);
                microfictionAdapter.notifyItemRemoved(pos);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);
            }
        });
     }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Shows a dialog with only a title and a message; it creates no list itself.
            case R.id.action_create_reading_list:{
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(baseActivity);
                alertDialog.setTitle(getString(R.string.create_new_reading_list));
                alertDialog.setMessage(getString(R.string.create_new_reading_list_alert_msg));
                AlertDialog alert = alertDialog.create();
                alert.show();
                return true;
            }
            case R.id.action_write:{
                // Opens PostDiscussionActivity in announcement mode: the discussion and comment
                // flags are false and the announcement flag is true.
                Intent write = new Intent(mContext, PostDiscussionActivity.class);
                write.putExtra("isstartdiscussion", false);
                write.putExtra("isdiscussioncomment", false);
                write.putExtra("ispostannouncement", true);
                startActivity(write);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear();
        // The write menu appears only on the logged-in user's own announcements, and the
        // reading-list menu only on their own reading lists. Every other case gets the dummy menu.
        // menu.clear() first removes items that the host already added.
        if(this.type.equals("announcements") && this.userId.equals(user.getUser())){
            inflater.inflate(R.menu.menu_write, menu);
        } else if (this.type.equals("readingList") && this.userId.equals(user.getUser())) {
            inflater.inflate(R.menu.menu_reading_list, menu);
        } else {
            inflater.inflate(R.menu.menu_dummy, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onReadingListClick(int pos) {
        // Pushes a new instance of this fragment with type "readingListStories", passing the
        // tapped list's name, id and owner username, and carrying the same userId.
        UserListFragment userListFragment = new UserListFragment();
        Bundle args = new Bundle();
        args.putString("userid", userId);
        args.putString("type", "readingListStories");
        args.putString("readingListName", readingList.get(pos).getListName());
        args.putInt("readingListId", readingList.get(pos).getId());
        args.putString("username", readingList.get(pos).getOwnerUsername());
        onReplaceTransaction(getView(), userListFragment, args);
    }
}
