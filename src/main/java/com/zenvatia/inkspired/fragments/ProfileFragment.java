/*
 * Shows one user's profile in a fragment. onCreate reads the userid, isuser and open_screen
 * arguments and adapts the host activity's header or options menu. initialize then either renders
 * a cached UserProfile from Hawk or fetches a fresh one with callProfile, and both paths end in
 * feedViews, the single routine that fills every view and pushes the data into the activity-scoped
 * ProfileViewModel. Counter rows, follower links and the reading-list row all lead to
 * openUserList, which swaps in a UserListFragment; story and category taps open StoryActivity or a
 * FilteredListFragment. The callbacks share state through userId, userInfo, storiesList,
 * readingList and isFollowing, and follow toggles change the button before their request is sent.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.CommunityInfoActivity;
import com.zenvatia.inkspired.activities.CopyLinkToClipboardActivity;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.ProfileActivity;
import com.zenvatia.inkspired.activities.StoryActivity;
import com.zenvatia.inkspired.adapters.MyStoriesAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.models.profile.Category;
import com.zenvatia.inkspired.data.models.profile.Data;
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
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements View.OnClickListener for views whose tags carry JSON, and
 * MyStoriesAdapter.OnItemClickListener so the stories list reports row and category taps back here
 * by position.
 */
public class ProfileFragment extends InkFragment implements View.OnClickListener, MyStoriesAdapter.OnItemClickListener
{

    /**
     * Overlay for the enlarged avatar; clickImageProfile fades it in from alpha 0 and
     * closeFullPicture resets it to alpha 0 and hides it.
     */
    @BindView(R.id.fullscreen_picture)
    ImageView fullSizePicture;

    @BindView(R.id.authorBio)
    TextView txtAuthorBio;

    @BindView(R.id.profile_city)
    TextView txtCity;

    @BindView(R.id.nr_following)
    TextView txtFollowing;

    @BindView(R.id.nr_followers)
    TextView txtFollowers;


    /**
     * Shows the count of stories this user follows, taken from getCounterFollowedStories.
     */
    @BindView(R.id.nr_followed)
    TextView txtFollowed;


    /**
     * Each info row below contains profile_subsection and subsection_counter text views, which
     * bindInfoRow fills; handleInfoRows hides a row when its counter is zero.
     */
    @BindView(R.id.my_microfictions)
    LinearLayout my_microfictions;

    @BindView(R.id.announcements)
    LinearLayout announcements;

    @BindView(R.id.communities)
    LinearLayout communities;


    @BindView(R.id.liked_stories)
    LinearLayout liked_stories;

    @BindView(R.id.reading_lists)
    LinearLayout readingLists;


    @BindView(R.id.writing_contexts)
    LinearLayout writing_contexts;


    @BindView(R.id.last_activity)
    LinearLayout last_activity;

    /**
     * Not bound by ButterKnife; setHeaderItemsTagsAndListeners takes it from MainActivity's
     * header, so it stays null under any other host.
     */
    TextView txtAuthorUsr;

    @BindView(R.id.user_profile_pic)
    AvatarImageView imgProfile;


    /**
     * Wraps the whole stories section; feedViews hides it when storiesList is empty.
     */
    @BindView(R.id.layout_stories)
    FrameLayout layoutStories;


    @BindView(R.id.numberMyStories)
    TextView txtNumStories;


    @BindView(R.id.swipe_profile)
    SwipeRefreshLayout swipe_profile;

    @BindView(R.id.main_profile_block)
    RelativeLayout layoutMainBlock;

    @BindView(R.id.my_stories_list)
    RecyclerView listMyStories;

    @BindView(R.id.btn_more_stories)
    Button btnMoreStories;

    @BindView(R.id.btn_following_user)
    Button btn_following_user;


    /**
     * Receives the user's full name in feedViews.
     */
    @BindView(R.id.textView6)
    TextView txtAuthorName;

    @BindView(R.id.verified_user)
    ImageView verified_user;

    /**
     * Header buttons borrowed from MainActivity in setHeaderItemsTagsAndListeners; they stay null
     * under other hosts.
     */
    Button btnShare;
    ImageButton btnBack;



    /**
     * Set only when the host is a MainActivity, so every use sits behind an instanceof check on
     * the host.
     */
    private MainActivity mainActivity;
    BaseActivity baseActivity;

    private MyStoriesAdapter storiesAdapter;
    private Context mContext;
    /**
     * Starts as the "userid" argument; feedViews overwrites it with the id of the loaded profile,
     * and follow calls and user lists use that value from then on.
     */
    String userId;

    /**
     * Mirrors the state of the follow button: feedViews sets it from the server's isIsFollowIt,
     * and userFollowing flips it locally.
     */
    boolean isFollowing;
    Data userInfo;

    private InkspiredApi api;
    boolean isUser = false;
    private String title;
    private String screen;
    private LoggedInUser user;
    /**
     * Holds the user's full story list and starts empty, so the size checks in feedViews and
     * bindList never see null.
     */
    List<Story> storiesList = new ArrayList<>();
    /**
     * Replaced by each callReadingList response and handed directly to UserListFragment when the
     * reading-list row is opened.
     */
    List<ReadingListItem> readingList = new ArrayList<>();

    /**
     * Obtained from the host activity, so other components scoped to that activity receive the
     * same instance and the userInfo that feedViews stores in it.
     */
    private ProfileViewModel model;

    /**
     * Runs before any view exists, so it only reads arguments, builds the authenticated API
     * adapter and sets up the header; it expects the arguments bundle to be present.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        baseActivity = getBaseActivity();

        mContext = getContext();
        userId = getArguments().getString("userid");
        isUser = getArguments().getBoolean("isuser");
        screen = getArguments().getString("open_screen");
        api = InkspiredRest.getAuthAdapter(mContext, InkspiredApi.class);

        // Paired with hideLoading in feedViews, which runs only after a profile has been rendered.
        baseActivity.showLoading();
        user = HawkPlus.getLoggedInUser();
         model = ViewModelProviders.of(baseActivity).get(ProfileViewModel.class);



        // MainActivity gets its shared top bar configured and its header buttons wired; the other
        // hosts instead get this fragment's share menu through setHasOptionsMenu, and
        // CommunityInfoActivity also has its toolbar shown.
        if( baseActivity instanceof MainActivity)
        {
            this.mainActivity = (MainActivity) baseActivity;

            mainActivity.setTopBarVisibilityOptions(true, R.drawable.back_button, false, 0, true, getString(R.string.share), false, "" );
            setHeaderItemsTagsAndListeners();
        }
        else if( baseActivity instanceof ProfileActivity )
        {
            setHasOptionsMenu(true);
        }
        else if( baseActivity instanceof StoryActivity )
        {
            setHasOptionsMenu(true);
        }
        else if( baseActivity instanceof CommunityInfoActivity )
        {
            ((CommunityInfoActivity) baseActivity).showToolbar();
            setHasOptionsMenu(true);
        }




    }



    /**
     * Loads cache-first from the Hawk key "profile/<userId>": a cached profile that HawkPlus does
     * not report as not recent is rendered at once, and otherwise callProfile fetches it. The
     * reading list is never cached and is always requested.
     */
    @Override
    protected void initialize() {

        UserProfile profile = Hawk.get("profile/" + userId);
        if (profile==null){
            callProfile(userId);
        }
        else{
            if (HawkPlus.isNotRecent("profile/" + userId)){
                callProfile(userId);
            }
            else{
                userInfo = profile.getData();
                feedViews();
            }

        }
        // A pull-to-refresh refetches both the profile and the reading list, ignoring the cache.
        swipe_profile.setOnRefreshListener(() -> {

                callProfile(userId);
                    callReadingList(userId);

        });

        MiscUtils.initSwipeContainer(swipe_profile);
        // The list named by open_screen is opened once; clearing screen stops a later initialize
        // on the same instance from opening it again.
        if(!TextUtils.isEmpty(screen)) {
            openUserList(screen);
            screen = "";
        }

        callReadingList(userId);

    }



    /**
     * Bolds only the characters of first. For example, first "12 " and second "followers" give "12
     * followers" with "12 " bold, including its trailing space.
     */
    private void makeFirstWordBoldInTextView(TextView textView, String first, String second) {
        Spannable boldText = new SpannableString(first+second);
        boldText.setSpan(new CustomTypefaceSpan("open_sans_bold", Typeface.create("open_sans_bold", Typeface.BOLD)), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(boldText);
    }

    /**
     * Called from initialize for a cached profile and from callProfile's onResponse, and it needs
     * the bound views to exist. userId is reset first so that every later click uses the loaded
     * profile's own id.
     */
    public void feedViews() {

        userId = String.valueOf(userInfo.getProfile().getUserId());

        // si tiene historias, las asigna
        if(userInfo.getMystories() != null && userInfo.getMystories().getStories().size() > 0) {
            // When the profile has no stories, storiesList keeps its previous contents.
            storiesList = userInfo.getMystories().getStories();
        }


        // es que ya estoy siguiendo el usuario?
        isFollowing = userInfo.isIsFollowIt();


        // Stores the profile in the shared view model so other components scoped to the same
        // activity can read it.
        model.setUserInfo(userInfo);

        // esta verificado el usuario?
        if(userInfo.isVerified()){
            verified_user.setVisibility(View.VISIBLE);
        }



        // esta es mi cuenta?
        if(user != null) {
            // Compares the logged-in user's id string with the profile id. On the user's own
            // profile the follow button is hidden and MY_USER_EVENT is logged; on anyone else's
            // profile USER_EVENT is logged and the button is styled. With no logged-in user,
            // neither happens.
            if(user.getUser().equals(String.valueOf(userInfo.getProfile().getUserId()))){
                btn_following_user.setVisibility(View.GONE);
                Analytics.trackEvent(getAnalytics(), Analytics.MY_USER_EVENT, String.valueOf(userInfo.getProfile().getUserId()), userInfo.getProfile().getFullName());
            }
            else
            {
                Analytics.trackEvent(getAnalytics(), Analytics.USER_EVENT, String.valueOf(userInfo.getProfile().getUserId()), userInfo.getProfile().getFullName());

                // la sigo?
                if (isFollowing){

                    // Only the "following" look is applied here; when not following, the button
                    // keeps the look it already has.
                    btn_following_user.setBackgroundResource(R.drawable.following_button_back);
                    btn_following_user.setTextColor(Color.BLACK);
                    btn_following_user.setText(mContext.getString(R.string.following));
                    setFollowing( true);
                }
                else
                    {

                    setFollowing( false);
                }
            }
        }

        // terminó de cargar el perfil

        baseActivity.hideLoading();

        // No está realizando la animación de refresh
        swipe_profile.setRefreshing(false);

        // Carga los datos de las view
        txtAuthorName.setText(userInfo.getProfile().getFullName() );
        // City "Lima" and country "Peru" give "Lima, Peru"; an empty city gives just "Peru".
        String strCity = !userInfo.getProfile().getCity().equals("") ? userInfo.getProfile().getCity() + ", " : "";
        String txtLocation = strCity + userInfo.getProfile().getCountry() ;
        txtCity.setText(txtLocation);

        // With 12 followers the view reads "12 followers", with "12 " bold; each label is
        // lowercased first.
        makeFirstWordBoldInTextView(txtFollowers, userInfo.getFollowers() + " ", mContext.getString(R.string.followers).toLowerCase());
        makeFirstWordBoldInTextView(txtFollowing, userInfo.getFollowings() + " ", mContext.getString(R.string.following).toLowerCase());
        makeFirstWordBoldInTextView(txtFollowed, userInfo.getCounterFollowedStories() + " ", mContext.getString(R.string.stories_followed).toLowerCase());

        // An empty bio hides the bio view instead of showing a blank line.
        if(userInfo.getProfile().getBio().length() > 0){
            txtAuthorBio.setText(userInfo.getProfile().getBio());
        }else{
            txtAuthorBio.setVisibility(View.GONE);
        }
        // Counts the full story list, not only the up to three stories that bindList displays.
        txtNumStories.setText(storiesList.size()+"");

        // si la imagen del usuario tiene más de cero caracteres
        if (userInfo.getProfile().getPicture().length() > 0 && isAdded())
        {

            // The picture is loaded only while the fragment is added; otherwise the initials
            // branch runs. Glide is given the application context.
            GlideApp.with(baseActivity.getApplicationContext())
                    .load(userInfo.getProfile().getPicture())
                    .placeholder(R.drawable.empty_avatar)
                    .into(imgProfile);
            // muestra la imagen
            imgProfile.setState(2);
        }
        else
        {
            // Builds up to two initials from the first two words of the name. Double spaces are
            // collapsed first so that, for example, "Ana  López" still splits into two words and
            // gives "AL". Letters keep the case they have in the name.
            String[] arrUserName = userInfo.getProfile().getFullName().replace("  "," ").split(" ");
            String strFullUserName = "";
            if (arrUserName.length > 0 && !arrUserName[0].isEmpty()) {
                strFullUserName += arrUserName[0].charAt(0);
            }
            if (arrUserName.length > 1 && !arrUserName[1].isEmpty()) {
                strFullUserName += arrUserName[1].charAt(0) + "";
            }
            imgProfile.setText(strFullUserName);
            // muestra las iniciales
            imgProfile.setState(1);

        }
        // With no stories, the whole stories section is hidden.
        if (storiesList.size()==0){
            layoutStories.setVisibility(View.GONE);
        }



        // The username gets an "@" prefix, so "writer" becomes "@writer" (7 characters) and is
        // kept whole; titles longer than 15 characters are passed to StringUtils.ellipsize with a
        // limit of 28.
        title = "@" + userInfo.getProfile().getUsername();
        if( title.length() > 15)
            title = StringUtils.ellipsize(title, 28);


        // si es la activity principal
        if( baseActivity instanceof MainActivity ) {
            if(txtAuthorUsr != null) txtAuthorUsr.setText(title == null ? "" : title);

            mainActivity.setUserNameHeaderTxt(title == null ? "" : title);
        }
        else if( baseActivity instanceof ProfileActivity )
        {
            // le pasa el valor
            ((ProfileActivity) baseActivity).setToolbarTitle(title);
        }
        else if( baseActivity instanceof StoryActivity )
        {
            // le pasa el valor
            ((StoryActivity) baseActivity).setToolbarTitle(title);
        }
        else if( baseActivity instanceof CommunityInfoActivity )
        {
            // le pasa el valor
            ((CommunityInfoActivity) baseActivity).setToolbarTitle(title);
        }
        else
        {
            baseActivity.setTitle(title);
        }


        // The story list and info rows are bound last, after all header fields are set.
        bindList(storiesList);
        handleInfoRows();
    }

    /**
     * Each counter row is shown only when its counter is positive, and its path string becomes the
     * list type passed to openUserList. The last_activity row is always bound, even with zero
     * updates, which requires getStoriesUpdates() to return a list.
     */
    private void  handleInfoRows()
    {
        if (userInfo.getCounterMyMicrofictions() > 0) {
            bindInfoRow(my_microfictions, mContext.getString(R.string.my_microfictions), userInfo.getCounterMyMicrofictions(), "my_microfictions");
        } else {
            my_microfictions.setVisibility(View.GONE);
        }

        if (userInfo.getCounterAnnouncements()> 0) {
            bindInfoRow(announcements, mContext.getString(R.string.announcements), userInfo.getCounterAnnouncements(), "announcements");
        } else {
            announcements.setVisibility(View.GONE);
        }


        if (userInfo.getCounterCommunities()> 0) {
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



        bindInfoRow(last_activity, mContext.getString(R.string.last_activity), userInfo.getStoriesUpdates().size(), "last_activity");


    }

    /**
     * Fills the row's header and counter text views. A tap opens a UserListFragment whose "type"
     * argument is path; binding the row again replaces the previous listener.
     */
    private void  bindInfoRow(LinearLayout layout, String header, int counter, String path)
    {
        TextView txt = layout.findViewById(R.id.profile_subsection);
        TextView txtCounter = layout.findViewById(R.id.subsection_counter);

        txt.setText(header);
        txtCounter.setText(String.valueOf(counter));

        layout.setOnClickListener(v -> {

            openUserList(path);

        });


    }

    /**
     * Shows at most three stories. For 5 stories, the first 3 are shown through a subList view and
     * the more button is made visible. Because the adapter always shows a prefix of storiesList,
     * adapter positions index storiesList directly. A new adapter is created on every call.
     */
    private void bindList(List<Story> storiesList) {
        if(storiesList.size() > 0) {
            List<Story> data;
            if(storiesList.size() > 3) {
                btnMoreStories.setVisibility(View.VISIBLE);
                data = storiesList.subList(0, 3);
            }
            else {
                btnMoreStories.setVisibility(View.GONE);
                data = storiesList;
            }
            storiesAdapter = new MyStoriesAdapter(mContext, data, null);
            LinearLayoutManager llm = new LinearLayoutManager(mContext);
            listMyStories.setLayoutManager(llm);
            storiesAdapter.SetOnItemClickListener(this);
            listMyStories.setAdapter(storiesAdapter);
            listMyStories.setHasFixedSize(true);
            listMyStories.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives the existing adapter the full list and hides the button. It does nothing if bindList
     * never created an adapter, which happens when the user has no stories.
     */
    @OnClick(R.id.btn_more_stories)
    public void showMoreStories() {
        if(storiesAdapter != null) {
            storiesAdapter.updateList(storiesList);
            storiesAdapter.notifyDataSetChanged();
            btnMoreStories.setVisibility(View.GONE);
        }
    }


    /**
     * Undoes clickImageProfile: the alpha goes back to 0 so the next fade starts from transparent,
     * TabChangeEvent(true) is posted as the counterpart of the false posted on open, and
     * MainActivity's top menu is restored.
     */
    @OnClick(R.id.fullscreen_picture)
    public void closeFullPicture()
    {

        fullSizePicture.setAlpha(0f);
        fullSizePicture.setVisibility(View.GONE);

        EventBus.getDefault().post(new TabChangeEvent(true));

        if (mainActivity instanceof MainActivity)
        {
            mainActivity.setTopMenuVisibility(true);
        }
    }


    /**
     * Dispatches on the view id and a JSONObject tag. user_follow views carry user.followingback
     * and user.profile.user_id; the flag in the tag is flipped, the icon is swapped, and a follow
     * or unfollow request is sent. Tags with a "tag" key open a category FilteredListFragment
     * built from data.id and data.name. Any other tagged view opens StoryActivity using the tag's
     * id.
     */
    @Override
    public void onClick(View v)
    {
        // si hizó clic en seguir
        if (v.getId() == R.id.user_follow)
        {
            Call  call = null;
            try {
                if (((JSONObject) v.getTag()).getJSONObject("user").getBoolean("followingback"))
                {

                    ((JSONObject) v.getTag()).getJSONObject("user").put("followingback", false);
                    ((ImageView)v).setImageResource(R.drawable.to_follow_button_list);
                    call = api.unfollowUser("" + ((JSONObject) v.getTag()).getJSONObject("user").getJSONObject("profile").get("user_id"));

                }
                else
                {
                    ((JSONObject) v.getTag()).getJSONObject("user").put("followingback", true);
                    ((ImageView)v).setImageResource(R.drawable.following_button_list);
                    call = api.followUser("" + ((JSONObject) v.getTag()).getJSONObject("user").getJSONObject("profile").get("user_id"));

                }

            } catch (JSONException e) {
                e.printStackTrace();
                Timber.e(e);
            }

            userFollowAction(call);
        }

         else if(((JSONObject) v.getTag()).has("tag")){
            try {
                FilteredListFragment filteredList = new FilteredListFragment();
                Bundle args = new Bundle();
                args.putString("id",((JSONObject) v.getTag()).getJSONObject("data").getString("id"));
                args.putBoolean("iscategory", true);
                args.putString("header", ((JSONObject) v.getTag()).getJSONObject("data").getString("name"));
                onReplaceTransaction(getView(), filteredList, args);

            } catch (JSONException e) {
                e.printStackTrace();
                Timber.e(e);
            }
        }
        else if(v.getTag()!= null)
        {
            Intent nextIntent = null;
            try {
                nextIntent = new Intent(baseActivity, StoryActivity.class);
                nextIntent.putExtra("storyid", ((JSONObject) v.getTag()).getString("id"));
                startActivity(nextIntent);
            } catch (JSONException e) {
                e.printStackTrace();
                Timber.e(e);
            }

        }
    }

    /**
     * The link is recommend_you_link plus the username, and the message puts the full name between
     * recommend_you and recommend_you_2 before appending the link. The chooser also lists
     * CopyLinkToClipboardActivity as an extra first target, with the link as its data URI.
     */
    private void shareProfile() {
        String link = getString(R.string.recommend_you_link) + userInfo.getProfile().getUsername();
        String text = getString(R.string.recommend_you) + userInfo.getProfile().getFullName()+ getString(R.string.recommend_you_2)+ link;

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text );
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent copyLinkIntent = new Intent(baseActivity, CopyLinkToClipboardActivity.class);
        copyLinkIntent.setData(Uri.parse(link));

        Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_author));
        shareIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{copyLinkIntent});

        startActivity(shareIntent);
    }


    /**
     * Clears the menu before inflating, so only menu_share's items appear while this fragment adds
     * the menu.
     */
    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater){

        menu.clear();
        inflater.inflate(R.menu.menu_share, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Only action_share is handled here; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.action_share:{
                shareProfile();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Runs asynchronously. A response with a body is cached in Hawk under the same key that
     * initialize reads, and then rendered through feedViews; a response without a body is ignored.
     * On failure, the error is logged to analytics and a generic error dialog is shown.
     */
    public void callProfile(String userId)
    {

        Call<UserProfile> call = api.getUserProfile(userId);

        call.enqueue(new Callback<UserProfile>() {


            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {

                if(response.body() != null)
                {

                    HawkPlus.put("profile/" + userId, response.body(), false);
                    userInfo =  response.body().getData();
                    feedViews();

                }

            }

            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
                Timber.e(t);



                // registro en el logger de eventos
                Analytics.trackFailureEvent(baseActivity.getAnalytics(), "ProfileFragment", "getUserProfile", t.getMessage());

                DialogUtils.genericErrorDialog(baseActivity);

            }
        });



        }


        /**
         * Sends a follow or unfollow request without waiting for it. Callers have already changed
         * the UI, the response is ignored and a failure is only logged, so the UI is never rolled
         * back.
         */
        public void userFollowAction(Call<ResponseBody> call){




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



    /**
     * userId must parse as an int, or Integer.parseInt throws before any request is made. The
     * reading-list row is shown with the list size when the list is non-empty and hidden
     * otherwise; a failure shows the same error dialog as callProfile.
     */
    public void callReadingList(String userId)
    {

        Call<ReadingList> call = api.getReadingListForUser(Integer.parseInt(userId),0);

        call.enqueue(new Callback<ReadingList>() {


            @Override
            public void onResponse(Call<ReadingList> call, Response<ReadingList> response) {

                Log.v("CALL READINGLIST!",userId);
                if(response.body() != null)
                {



                    readingList = response.body().getReadingList();


                    if (readingList != null && readingList.size()>0) {
                        bindInfoRow(readingLists, mContext.getString(R.string.reading_list_title), readingList.size(), "readingList");
                    } else {
                        readingLists.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onFailure(Call<ReadingList> call, Throwable t) {
                Timber.e(t);


                // registro en el logger de eventos
                Analytics.trackFailureEvent(baseActivity.getAnalytics(), "ProfileFragment", "getReadingListForUser", t.getMessage());

                DialogUtils.genericErrorDialog(baseActivity);

            }
        });



    }




    /**
     * Only records the flag; the button's look is set by feedViews and userFollowing.
     */
    public void setFollowing( boolean following) {
        isFollowing = following;

    }



    public String getUserId() {
        return userId;
    }

    /**
     * Takes MainActivity's header views: share calls shareProfile and back calls the activity's
     * onBackPressed. The size check looks at whatever text the header holds at this point in
     * onCreate, which is before feedViews sets this profile's title.
     */
    public void setHeaderItemsTagsAndListeners()
    {

        txtAuthorUsr = mainActivity.getTxtMainTitle();

        btnShare = mainActivity.getBtnShareCancel();
        btnBack = mainActivity.getLeftButton();

        if(btnShare != null)
        {
            btnShare.setOnClickListener((View v) -> {
                shareProfile();
            });
        }

        if(btnBack != null)
        {
            btnBack.setOnClickListener((View v) -> {
                baseActivity.onBackPressed();
            });
        }

        if(txtAuthorUsr != null && txtAuthorUsr.getText().length() > 15) {

            txtAuthorUsr.setTextSize(19f);
        }

    }


    /**
     * Uses the same "storyid" string extra as the story branch in onClick.
     */
    private void openStory(long storyid){

        Intent i = new Intent(getActivity(), StoryActivity.class);
        i.putExtra("storyid", String.valueOf(storyid));
        startActivity(i);

    }

    /**
     * Shows getPicture() from userInfo itself, not the profile picture used in feedViews, and
     * falls back to empty_avatar when it is empty. The overlay then fades from its current alpha
     * to 1 over 1000 ms with deceleration. It expects userInfo to be loaded already.
     */
    @OnClick(R.id.user_profile_pic)
    public void clickImageProfile(View v)
    {
        if (userInfo.getPicture().length() > 0)
        {
            GlideApp.with(baseActivity)
                    .load(userInfo.getPicture())
                    .placeholder(R.drawable.loading_image)
                    .into(fullSizePicture);
        }
        else
            {
            GlideApp.with(baseActivity)
                    .load(R.drawable.empty_avatar)
                    .into(fullSizePicture);
        }
        EventBus.getDefault().post(new TabChangeEvent(false));

        fullSizePicture.setVisibility(View.VISIBLE);
            fullSizePicture.animate()
                .alpha( 1f)
                .setDuration( 1000 )
                .setInterpolator( new DecelerateInterpolator() )
                .start();

        if (mainActivity instanceof MainActivity){

            mainActivity.setTopMenuVisibility(false);
        }
    }

    /**
     * Opens the followers list only when the count in the profile's nested followers object is
     * positive.
     */
    @OnClick(R.id.nr_followers)
    public void layoutFollowers(View v)
    {

        if (userInfo.getProfile().getFollowers().getCount() > 0) {

            openUserList("followers");
        }
    }

    /**
     * Opens the following list only when the count in the profile's nested followings object is
     * positive.
     */
    @OnClick(R.id.nr_following)
    public void layoutFollowing(View v)
    {
        if (userInfo.getProfile().getFollowings().getCount() > 0)
        {
            openUserList("following");
        }
    }

    @OnClick(R.id.nr_followed)
    public void layoutFollowed(View v)
    {
        // Opens the followed-stories list only when the same counter shown in txtFollowed is
        // positive.
        if (userInfo.getCounterFollowedStories() > 0)
        {
            openUserList("followed");
        }
    }


    /**
     * The user id and list type travel as arguments. The reading list is handed over directly,
     * because UserListFragment receives it through setReadingList rather than fetching it.
     */
    private void  openUserList(String listType)
    {
        UserListFragment userListFragment = new UserListFragment();
        if (listType == "readingList") {
            userListFragment.setReadingList(readingList);
        }


        Bundle args = new Bundle();
        args.putString("userid", userId);
        args.putString("type", listType);

        onReplaceTransaction(getView(), userListFragment, args);
    }

    /**
     * Toggles optimistically. For example, when isFollowing is true, the button switches to the
     * follow style with white text, unfollowUser is sent and the flag becomes false.
     */
    @OnClick(R.id.btn_following_user)
    public void userFollowing(View v)
    {


        Call  call = null;
        if (isFollowing)
        {
            btn_following_user.setBackgroundResource(R.drawable.follow_button_back);
            btn_following_user.setTextColor(Color.WHITE);
            btn_following_user.setText(getString(R.string.follow));
            call = api.unfollowUser(userId);
        }
        else
            {

            btn_following_user.setBackgroundResource(R.drawable.following_button_back);
            btn_following_user.setTextColor(Color.BLACK);
            btn_following_user.setText(getString(R.string.following));

            call = api.followUser(userId);
        }

        isFollowing = !isFollowing;
        userFollowAction(call);


    }

    /**
     * The position maps straight into storiesList because the adapter only ever shows a prefix of
     * it.
     */
    @Override
    public void onMyStoryClick(View v, int position) {

        openStory( storiesList.get(position).getId());


    }

    /**
     * Opens the story's first category, so the story needs at least one category.
     */
    @Override
    public void onCategoryClick(int position) {
        Category category = storiesList.get(position).getCategories().get(0);

        openCategory(category.getId(), category.getName());

    }

    /**
     * Builds the same arguments as the category branch of onClick: the id as a string, iscategory
     * set to true, and the title as the header.
     */
    public void openCategory(int catId, String title){

        FilteredListFragment filterFrag = new FilteredListFragment();
        Bundle args = new Bundle();
        args.putString("id", String.valueOf(catId));
        args.putBoolean("iscategory", true);
        args.putString("header", title);
        onReplaceTransaction(getView(), filterFrag, args);
    }


    /**
     * The layout resource this fragment supplies to InkFragment.
     */
    @Override
    protected int getFragmentLayout()
    {

        return R.layout.user_profile_fragment;
    }


}
