/*
 * Shows the logged-in user's own profile: avatar, name, city, bio, follow counters, the first
 * stories and a set of counted rows that open further lists. initialize renders a recent cached
 * UserProfile from Hawk under "profile/" plus userId, or fetches a fresh one through callProfile.
 * Both paths end in feedViews, which fills every section and sets the toolbar title. The reading
 * list is fetched separately and fills only its own row, and swipe-to-refresh repeats both
 * fetches. Row, counter, story and menu clicks replace the content of fragment_parent with a list,
 * category or settings fragment, reading the shared userInfo and storiesList.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.abdularis.civ.AvatarImageView;
import com.orhanobut.hawk.Hawk;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.ProfileActivity;
import com.zenvatia.inkspired.activities.StoryActivity;
import com.zenvatia.inkspired.adapters.MyStoriesAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.models.profile.Category;
import com.zenvatia.inkspired.data.models.profile.Data;
import com.zenvatia.inkspired.data.models.profile.Followed;
import com.zenvatia.inkspired.data.models.profile.ReadingList;
import com.zenvatia.inkspired.data.models.profile.ReadingListItem;
import com.zenvatia.inkspired.data.models.profile.Story;
import com.zenvatia.inkspired.data.models.profile.UserProfile;
import com.zenvatia.inkspired.ui.viewmodels.ProfileViewModel;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.CustomTypefaceSpan;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.LoggedInUser;
import com.zenvatia.inkspired.utils.MiscUtils;
import com.zenvatia.inkspired.utils.StringUtils;
import com.zenvatia.inkspired.utils.events.TabChangeEvent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class UserProfileFragment extends InkFragment implements MyStoriesAdapter.OnItemClickListener {

    /**
     * Cast in onCreate, so the host activity must be a ProfileActivity or onCreate throws
     * ClassCastException.
     */
    ProfileActivity baseActivity;
    @BindView(R.id.user_profile_pic)
    AvatarImageView  imgProfile;
    @BindView(R.id.authorBio)
    TextView txtAuthorBio;
    @BindView(R.id.main_profile_block)
    RelativeLayout layoutMainBlock;
    @BindView(R.id.numberMyStories)
    TextView    txtNumStories;
    @BindView(R.id.nr_followers)
    TextView    txtFollowers;
    @BindView(R.id.nr_following)
    TextView    txtFollowing;
    @BindView(R.id.nr_followed)
    TextView    txtFollowed;
    @BindView(R.id.btn_following_user)
    Button btn_following_user;
    @BindView(R.id.btn_more_stories)
    Button btnMoreStories;
    @BindView(R.id.textView6)
    TextView txtAuthorName;
    @BindView(R.id.fullscreen_picture)
    ImageView fullSizePicture;
    @BindView(R.id.verified_user)
    ImageView verified_user;
    @BindView(R.id.profile_city)
    TextView   txtCity;
    @BindView(R.id.my_stories_list)
    RecyclerView      listMyStories;
    /**
     * Created only by bindList when there is at least one story, so showMoreStories checks it for
     * null.
     */
    private MyStoriesAdapter    storiesAdapter;
    @BindView(R.id.progressProfile)
    ProgressBar progressProfile;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.layout_stories)
    FrameLayout layoutStories;
    @BindView(R.id.announcements)
    LinearLayout  announcements;
    @BindView(R.id.communities)
    LinearLayout  communities;
    @BindView(R.id.liked_stories)
    LinearLayout  liked_stories;
    @BindView(R.id.writing_contexts)
    LinearLayout  writing_contexts;
    @BindView(R.id.my_microfictions)
    LinearLayout  my_microfictions;
    @BindView(R.id.reading_lists)
    LinearLayout  readingLists;
    @BindView(R.id.last_activity)
    LinearLayout  last_activity;
    @BindView(R.id.manage_stories)
    LinearLayout  manage_stories;
    private              String         title;
    /**
     * Null until a cached or fetched profile arrives. The click handlers dereference it without a
     * check, so they depend on a profile already being rendered.
     */
    Data userInfo;
    private Context mContext;
    /**
     * Always the logged-in user's id. It also forms the cache key and is parsed as an int for the
     * reading-list call.
     */
    String userId;
    private InkspiredApi api;
    private LoggedInUser user;
    boolean isFollowing;
    boolean isUser = false;
    @BindView(R.id.swipe_profile)
    SwipeRefreshLayout swipe_profile;
    private ProfileViewModel model;
    /**
     * A "settings_rewards" value forces a profile fetch and then opens Settings. It is set to null
     * after the first response, so the jump happens only once.
     */
    private String openScreen = "";

    /**
     * The lists start empty so size() and get() calls are valid before any profile arrives.
     */
    List<Story> storiesList   = new ArrayList<>();
    List<Followed> followedList   = new ArrayList<>();
    List<ReadingListItem> readingList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getString returns null when the key is absent, which is why the later checks on
        // openScreen test for null first.
        if (getArguments() != null) { openScreen = getArguments().getString("open_screen"); }
        baseActivity = (ProfileActivity) getBaseActivity();
        setHasOptionsMenu(true);
        mContext = getContext();
        api = InkspiredRest.getAuthAdapter(mContext, InkspiredApi.class);
        user = HawkPlus.getLoggedInUser();
        // Scoped to the activity, so other fragments in ProfileActivity share this
        // ProfileViewModel and see the userInfo that feedViews stores.
        model = ViewModelProviders.of(baseActivity).get(ProfileViewModel.class);
        userId = user.getUser();
        isUser = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reapplied on resume because another fragment may have changed the shared
        // toolbar while this one was away.
        if (!TextUtils.isEmpty(title)) {
            baseActivity.setToolbarTitle(title);
        }
    }

    public String getTitle() {
        return title;
    }


    @Override
    protected int getFragmentLayout() {
        return R.layout.user_profile_fragment;
    }

    @Override
    protected void initialize() {
        // The follow button stays hidden because the profile shown is the viewer's own.
        btn_following_user.setVisibility(View.GONE);
        // Hawk.get returns null when nothing is stored under this key.
        UserProfile my_profile = Hawk.get("profile/" + userId);
        // The spinner stays up until feedViews runs after a cached or fetched profile, or the
        // fetch fails.
        toggleEmpty(true);
        // A missing or stale cache triggers a fetch without rendering the old data first, so the
        // spinner stays until the response arrives. A recent cache renders immediately with no
        // request, but if its data is null nothing renders and the spinner stays up.
        if (my_profile == null) {
            callProfile(userId);
        } else {
            if (HawkPlus.isNotRecent("profile/" + userId)) {
                callProfile(userId);
            } else {
                userInfo = my_profile.getData();
                if (userInfo != null) { feedViews(); }
            }
        }
        // The reading list is requested on every initialize, whether or not the profile came from
        // the cache.
        callReadingList(userId);

        swipe_profile.setOnRefreshListener(() -> {
            callProfile(userId);
            callReadingList(userId);
        });
        MiscUtils.initSwipeContainer(swipe_profile);
        fullSizePicture.setOnClickListener(v -> {
            closeFullPicture();
        });
        if (!TextUtils.isEmpty(title)) {
            baseActivity.setToolbarTitle(title);
        }
        // This fetch can overlap one started above. Whichever response arrives first opens
        // Settings and clears openScreen.
        if (openScreen != null && openScreen.equals("settings_rewards")) {callProfile(userId);}
    }

    /**
     * Shows either the spinner or the content block, never both.
     */
    private void toggleEmpty(boolean isEmpty) {
        if (isEmpty) {
            progressProfile.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            progressProfile.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bolds characters 0 to text_one.length() of the joined text. For example, "12 " plus
     * "followers" gives "12 followers" with "12 " in bold.
     */
    private void makeFirstWordBoldInTextView(TextView textView, String text_one, String text_two) {
        Spannable input = new SpannableString(text_one + text_two);
        input.setSpan(new CustomTypefaceSpan("open_sans_bold", Typeface.create("open_sans_bold", Typeface.BOLD)), 0,text_one.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(input);
    }

    public void feedViews() {
        if (userInfo != null) {
            // storiesList is replaced only when the profile has stories; otherwise it keeps its
            // earlier value.
            if (userInfo.getMystories() != null && userInfo.getMystories().getStories().size() > 0) {
                storiesList = userInfo.getMystories().getStories();
            }
            if (userInfo.getFollowed() != null) {
                followedList = userInfo.getFollowed();
            }
            // Publishing userInfo to the shared view model lets sibling fragments read the same
            // profile without fetching it again.
            model.setUserInfo(userInfo);
            if (userInfo.isVerified()) {
                verified_user.setVisibility(View.VISIBLE);
            }
            if (user != null) {
                // Every render resets isFollowing to false.
                setFollowing(false);
                layoutMainBlock.setVisibility(View.VISIBLE);
            }
            toggleEmpty(false);
            Analytics.trackEvent(getAnalytics(),Analytics.MY_USER_EVENT, String.valueOf(userInfo.getProfile().getUserId()),userInfo.getProfile().getFullName());
            swipe_profile.setRefreshing(false);
            // One run of double spaces collapses to one space before splitting on spaces. "Ana
            // María López" becomes ["Ana","María","López"] and displays as "Ana <b>María</b>";
            // words after the second are not shown.
            String[] fullname = userInfo.getProfile().getFullName().replace("  ", " " ).split(" ");
            txtAuthorName.setText(Html.fromHtml(fullname[0] +( fullname.length > 1 ? " <b>"+fullname[1]+"</b>" : "")));
            String city = "";
            // With city "Lima" and country "Peru" this gives "Lima, Peru"; with an empty city it
            // gives just "Peru".
            if (!userInfo.getProfile().getCity().equals("") ) {
                city = userInfo.getProfile().getCity() + ", ";
            }
            city = city + userInfo.getProfile().getCountry();

            txtCity.setText(city);

            makeFirstWordBoldInTextView(txtFollowers, userInfo.getFollowers() + " ", mContext.getString(R.string.followers).toLowerCase());
            makeFirstWordBoldInTextView(txtFollowing, userInfo.getFollowings() + " ", mContext.getString(R.string.following).toLowerCase());
            makeFirstWordBoldInTextView(txtFollowed, userInfo.getCounterFollowedStories() + " ", mContext.getString(R.string.stories_followed).toLowerCase());

            if (userInfo.getProfile().getBio().length() > 0) {
                txtAuthorBio.setText(userInfo.getProfile().getBio());
            } else {
                txtAuthorBio.setVisibility(View.GONE);
            }

            // The count is the full list size, even though bindList shows at most three stories.
            txtNumStories.setText("" + storiesList.size());
            // The image load is skipped when the host activity is finishing, and the initials are
            // shown instead.
            if( userInfo.getProfile().getPicture().length() > 0 && !baseActivity.isFinishing()){
                GlideApp.with(baseActivity)
                        .load(userInfo.getProfile().getPicture())
                        .placeholder(R.drawable.empty_avatar)
                        .into(imgProfile);
                // 2: show the loaded image
                imgProfile.setState(2);
            } else {
                // Builds initials from the first two name parts: "Ana María" gives "AM", and "Ana"
                // gives "A".
                imgProfile.setText((fullname.length > 0 && !fullname[0].isEmpty() ? fullname[0].charAt(0) + "" : "") + (fullname.length > 1 && !fullname[1].isEmpty() ? fullname[1].charAt(0) : ""));
                // 1: show the initials text
                imgProfile.setState(1);
            }

            if(user.isPremium())
                imgProfile.setStrokeColor(ContextCompat.getColor(baseActivity, R.color.light_green));

            if (storiesList.size() == 0) {
                layoutStories.setVisibility(View.GONE);
            }
            // Titles longer than 15 characters are passed through StringUtils.ellipsize with 28;
            // shorter titles are used as they are.
            title = "@" + userInfo.getProfile().getUsername();
            if (title.length() > 15) {
                title = StringUtils.ellipsize(title,28);
            }
            baseActivity.setToolbarTitle(title);
            bindList(storiesList);
            handleInfoRows();
        }
    }

    /**
     * The manage-stories row always shows, with -1 as its counter. Announcements and last activity
     * always show, even at zero. Microfictions, communities, liked stories and contests are hidden
     * when their counter is zero.
     */
    private void handleInfoRows() {
        manage_stories.setVisibility(View.VISIBLE);
        bindInfoRow(manage_stories, mContext.getString(R.string.manage_publish_stories), -1, "manage_stories");
        if (userInfo.getCounterMyMicrofictions() > 0) {
            bindInfoRow(my_microfictions, mContext.getString(R.string.my_microfictions), userInfo.getCounterMyMicrofictions(), "my_microfictions");
        } else {
            my_microfictions.setVisibility(View.GONE);
        }
        bindInfoRow(announcements, mContext.getString(R.string.announcements), userInfo.getCounterAnnouncements(), "announcements");
        if (userInfo.getCounterCommunities() > 0) {
            bindInfoRow(communities, mContext.getString(R.string.communities_header_title), userInfo.getCounterCommunities(), "communities");
        } else {
            communities.setVisibility(View.GONE);
        }
        if (userInfo.getCounterLikedStories() > 0) {
            bindInfoRow(liked_stories, mContext.getString(R.string.liked_stories), userInfo.getCounterLikedStories(), "liked_stories");
        } else {
            liked_stories.setVisibility(View.GONE);
        }
        if (userInfo.getCounterContests() > 0) {
            bindInfoRow(writing_contexts, mContext.getString(R.string.writing_contexts), userInfo.getCounterContests(), "writing_contexts");
        } else {
            writing_contexts.setVisibility(View.GONE);
        }
        // The counter here is the number of story updates in the profile.
        bindInfoRow(last_activity, mContext.getString(R.string.last_activity), userInfo.getStoriesUpdates().size(), "last_activity");

    }

    /**
     * Each row layout must contain the profile_subsection and subsection_counter views. The tag
     * becomes the "type" passed to UserListFragment.
     */
    private void bindInfoRow(LinearLayout element, String text, int counter, String tag) {
        TextView label = element.findViewById(R.id.profile_subsection);
        TextView counterText = element.findViewById(R.id.subsection_counter);
        label.setText(text);

        // A negative counter marks the row that opens the writer app instead of a list
        if (counter < 0) {
            label.setTypeface(null, Typeface.BOLD);
            counterText.setText("");
            element.setOnClickListener(view -> { goToWriterApp(); });
        } else {
            counterText.setText(String.valueOf(counter));
            element.setOnClickListener(view -> { openUserList(tag); });
        }

    }

    /**
     * startActivity throws when no installed app handles the custom scheme, and the catch then
     * opens the store listing in a browser instead.
     */
    public void goToWriterApp() {
        Intent viewIntent =
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("inkspiredwriter://"));
        try {
            startActivity(viewIntent);
        }catch(Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.inkspiredwriter")));
        }
    }

    /**
     * An empty list does nothing here; feedViews has already hidden layoutStories in that case.
     */
    private void bindList(List<Story> storiesList) {
        if (storiesList.size() > 0) {
            List<Story> storiesListAux;
            if (storiesList.size() > 3) {
                btnMoreStories.setVisibility(View.VISIBLE);
                // With 5 stories, items 0 to 2 are shown and the more-stories button appears.
                // subList is a view backed by storiesList.
                storiesListAux = storiesList.subList(0, 3);
            } else {
                btnMoreStories.setVisibility(View.GONE);
                storiesListAux = storiesList;
            }
            // A new adapter is built on every render, so a refresh replaces the old one along with
            // its click listener.
            storiesAdapter = new MyStoriesAdapter(baseActivity, storiesListAux, null);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(baseActivity);
            listMyStories.setLayoutManager(mLayoutManager);
            storiesAdapter.SetOnItemClickListener(this);
            listMyStories.setAdapter(storiesAdapter);
            listMyStories.setHasFixedSize(true);
            listMyStories.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the adapter to the full storiesList. This works only after bindList has created the
     * adapter.
     */
    @OnClick(R.id.btn_more_stories)
    public void showMoreStories() {
        if (storiesAdapter != null) {
            storiesAdapter.updateList(storiesList);
            storiesAdapter.notifyDataSetChanged();
            btnMoreStories.setVisibility(View.GONE);
        }
    }

    /**
     * Resetting alpha to 0 lets the next open fade in from transparent. TabChangeEvent(true) pairs
     * with the false posted when the picture opens.
     */
    @OnClick(R.id.fullscreen_picture)
    public void closeFullPicture() {
        fullSizePicture.setAlpha(0f);
        fullSizePicture.setVisibility(View.GONE);
        EventBus.getDefault().post(new TabChangeEvent(true));
    }

    /**
     * Fetches, caches and renders the profile. A null body skips rendering, but the
     * settings_rewards jump still runs, once.
     */
    public void callProfile(String userId) {
        // Retrofit on Android delivers these callbacks on the main thread, so they update views
        // directly.
        api.getUserProfile(userId).enqueue(new Callback<UserProfile>() {
            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                if (response.body() != null) {
                    // The response is cached before rendering, so a later initialize within the
                    // recency window can skip the network.
                    HawkPlus.put("profile/" + userId, response.body(), false);
                    userInfo = response.body().getData();
                    feedViews();
                } else {
                    // After a null body only the spinner is hidden. The content stays hidden
                    // unless an earlier render had shown it.
                    DialogUtils.genericErrorDialog(baseActivity);
                    swipe_profile.setRefreshing(false);
                    progressProfile.setVisibility(View.GONE);
                }
                if (openScreen != null && openScreen.equals("settings_rewards")) {
                    openScreen = null;
                    SettingsFragment settingsFragment = new SettingsFragment();
                    onReplaceTransaction(R.id.fragment_parent, settingsFragment, null);
                }
            }

            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
                Timber.e(t);
                Analytics.trackFailureEvent(baseActivity.getAnalytics(), "UserProfileFragment", "getUserProfile", t.getMessage());
                DialogUtils.genericErrorDialog(baseActivity);
                swipe_profile.setRefreshing(false);
                progressProfile.setVisibility(View.GONE);
            }
        });
    }

    /**
     * userId is parsed with Integer.parseInt, so a non-numeric id throws before any request is
     * made.
     */
    public void callReadingList(String userId) {
        api.getReadingListForUser(Integer.parseInt(userId),0).enqueue(new Callback<ReadingList>() {
            @Override
            public void onResponse(Call<ReadingList> call, Response<ReadingList> response) {
                if (response.body() != null) {
                    readingList = response.body().getReadingList();
                    // A null body leaves the row as it was, while a null or empty list hides it.
                    if (  readingList == null || readingList.size() <= 0) {
                        readingLists.setVisibility(View.GONE);
                    } else {
                        // The "readingList" tag makes openUserList hand the fetched list to
                        // UserListFragment.
                        bindInfoRow(readingLists, mContext.getString(R.string.reading_list_title), readingList.size(), "readingList");
                    }
                }
            }

            @Override
            public void onFailure(Call<ReadingList> call, Throwable t) {
                Timber.e(t);
                Analytics.trackFailureEvent(baseActivity.getAnalytics(), "UserProfileFragment", "getReadingListForUser", t.getMessage());
                DialogUtils.genericErrorDialog(baseActivity);
            }
        });

    }


    /**
     * The button has already changed state before this call, and the response is ignored. A
     * failure is only logged, so the button is not switched back.
     */
    public void userFollowAction(Call<ResponseBody> call) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    public String getUserId() {
        return userId;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    private void openStory(long storyId) {
        Intent intent = new Intent(baseActivity, StoryActivity.class);
        intent.putExtra("storyid", String.valueOf(storyId));
        startActivity(intent);
    }

    /**
     * Loads userInfo.getPicture() into the full-size overlay, or the empty avatar when it is
     * blank. The overlay then fades to full opacity over 1000 ms, and TabChangeEvent(false) is
     * posted.
     */
    @OnClick(R.id.user_profile_pic)
    public void clickImageProfile(View view) {
        if (userInfo.getPicture().length() > 0) {
            GlideApp.with(baseActivity)
                    .load(userInfo.getPicture())
                    .placeholder(R.drawable.loading_image)
                    .into(fullSizePicture);
        } else {
            GlideApp.with(baseActivity)
                    .load(R.drawable.empty_avatar)
                    .into(fullSizePicture);
        }
        EventBus.getDefault().post(new TabChangeEvent(false));
        fullSizePicture.setVisibility(View.VISIBLE);
        fullSizePicture.animate()
                .alpha(1f)
                .setDuration(1000)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    @OnClick(R.id.layout_followers)
    public void layoutFollowers(View view) {
        // Gated on the profile's follower count object, which is not the getFollowers value shown
        // in the label.
        if (userInfo.getProfile().getFollowers().getCount() > 0) {
            openUserList("followers");
        }
    }

    @OnClick(R.id.layout_following)
    public void layoutFollowing(View view) {
        if (userInfo.getProfile().getFollowings().getCount() > 0) {
            openUserList("following");
        }
    }

    @OnClick(R.id.layout_followed)
    public void layoutFollowed(View view) {
        if (userInfo.getCounterFollowedStories() > 0) {
            openUserList("followed");
        }
    }
    /**
     * Only the reading-list row, whose tag is the same literal used in callReadingList, hands over
     * the fetched list. Every other type is identified only by the bundle's "type".
     */
    private void openUserList(String type) {
        UserListFragment userListFragment  = new UserListFragment();
        if (type == "readingList") { userListFragment.setReadingList(readingList);}
        Bundle bundle = new Bundle();
        bundle.putString("username", userInfo.getProfile().getUsername());
        bundle.putString("userid", userId);
        bundle.putString("type", type);
        onReplaceTransaction(R.id.fragment_parent, userListFragment, bundle);
    }

    /**
     * The button's look and isFollowing flip before the request is sent. Follow or unfollow is
     * chosen from the state before the flip.
     */
    @OnClick(R.id.btn_following_user)
    public void userFollowing(View w) {
        Call<ResponseBody> callAction;
        if (isFollowing) {
            btn_following_user.setBackgroundResource(R.drawable.follow_button_back);
            btn_following_user.setTextColor(Color.WHITE);
            btn_following_user.setText(getString(R.string.follow));
            callAction = api.unfollowUser(userId);
        } else {
            btn_following_user.setBackgroundResource(R.drawable.following_button_back);
            btn_following_user.setTextColor(Color.BLACK);
            btn_following_user.setText(getString(R.string.following));
            callAction = api.followUser(userId);
        }
        isFollowing = !isFollowing;
        userFollowAction(callAction);
    }

    /**
     * The position indexes storiesList directly. This works because the adapter shows either its
     * first three items or all of them, so positions line up.
     */
    @Override
    public void onMyStoryClick(View v, int position) {
        openStory(storiesList.get(position).getId());
    }

    @Override
    public void onCategoryClick(int position) {
        // Opens the story's first category and expects at least one to be present.
        Category mCategory = storiesList.get(position).getCategories().get(0);
        openCategory(mCategory.getId(), mCategory.getName());
    }

    public void openCategory(int id, String catName) {
        FilteredListFragment listFragment = new FilteredListFragment();
        Bundle args = new Bundle();
        args.putString("id", String.valueOf(id));
        args.putBoolean("iscategory", true);
        args.putString("header", catName);
        onReplaceTransaction(R.id.fragment_parent, listFragment, args);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                SettingsFragment settingsFragment = new SettingsFragment();
                onReplaceTransaction(R.id.fragment_parent, settingsFragment, null);
                // The settings item is hidden after opening Settings; it comes back when the menu
                // is rebuilt in onCreateOptionsMenu.
                item.setVisible(false);
                return true;
            case R.id.action_writer:
                goToWriterApp();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first stops items from the activity or an earlier inflation from appearing
        // twice.
        menu.clear();
        inflater.inflate(R.menu.menu_profile, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

}
