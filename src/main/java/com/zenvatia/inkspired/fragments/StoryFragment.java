/*
 * Shows the detail screen for one story whose id arrives in the fragment arguments. fetchStory
 * requests the story from the API, stores it in storyInfo and calls feedViews, which fills the
 * header views, the rating, the follow button and the related and more-stories rows, then builds
 * the active tab through setTabsContent. Two tabs share the tab_content container, chosen by the
 * isChapter flag: a chapter list whose tiles launch a reading activity, and an information list of
 * stats, hashtags, metadata tiles and a reviews entry. Most handlers read the storyInfo field when
 * tapped, so after a pull-to-refresh they act on the newest story. Profiles, filtered lists,
 * reviews, reading lists and other stories are opened through onReplaceTransaction with a Bundle
 * of arguments.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.CopyLinkToClipboardActivity;
import com.zenvatia.inkspired.activities.ReadingExperienceActivity;
import com.zenvatia.inkspired.activities.StoryActivity;
import com.zenvatia.inkspired.activities.VisualReadingActivity;
import com.zenvatia.inkspired.activities.WebviewActivity;
import com.zenvatia.inkspired.adapters.HorizontalStoryAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.models.stories.Chapter;
import com.zenvatia.inkspired.data.models.stories.Hashtag;
import com.zenvatia.inkspired.data.models.stories.Story;
import com.zenvatia.inkspired.data.models.stories.SubStory;
import com.zenvatia.inkspired.ui.viewmodels.StoryViewModel;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.ImageUtils;
import com.zenvatia.inkspired.utils.LoggedInUser;
import com.zenvatia.inkspired.utils.MiscUtils;
import com.zenvatia.inkspired.utils.NumberUtils;
import com.zenvatia.inkspired.utils.StringUtils;
import com.zenvatia.inkspired.utils.UrlUtils;
import com.zenvatia.inkspired.utils.events.TabChangeEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Besides showing a story, it is the click listener for the horizontal story rows, receiving the
 * tapped position and the row's type string in onStoryClick.
 */
public class StoryFragment extends InkFragment implements HorizontalStoryAdapter.OnItemClickListener {

    /**
     * These views are bound by ButterKnife.bind in onCreateView, so they stay null until the view
     * has been inflated.
     */
    @BindView(R.id.story_title)
    TextView txtTitle;
    @BindView(R.id.story_frequency)
    TextView txtFrequency;
    @BindView(R.id.story_author)
    TextView txtAuthor;
    @BindView(R.id.story_category)
    TextView txtCategory;
    @BindView(R.id.story_cover)
    ImageView imgCover;
    @BindView(R.id.img_author)
    AvatarImageView imgAuthor;
    @BindView(R.id.story_status)
    TextView txtStatus;
    @BindView(R.id.chapters)
    Button chaptersButton;
    @BindView(R.id.information)
    Button informationButton;
    @BindView(R.id.linearLayout)
    LinearLayout scrollView;
    @BindView(R.id.tab_content)
    LinearLayout tab_content;
    @BindView(R.id.imageView10)
    ImageView imgStar1;
    @BindView(R.id.imageView11)
    ImageView imgStar2;
    @BindView(R.id.imageView12)
    ImageView imgStar3;
    @BindView(R.id.imageView13)
    ImageView imgStar4;
    @BindView(R.id.imageView14)
    ImageView imgStar5;
    @BindView(R.id.related_stories)
    LinearLayout related_stories;
    @BindView(R.id.more_stories)
    LinearLayout more_stories;
    @BindView(R.id.zero_review)
    TextView zero_review;
    @BindView(R.id.story_type)
    TextView story_type;
    @BindView(R.id.story_subcategory)
    TextView story_subcategory;
    @BindView(R.id.follow_story)
    Button follow_story;
    @BindView(R.id.star_layout)
    RelativeLayout star_layout;
    @BindView(R.id.non_verfied_btn)
    Button non_verfied_btn;
    @BindView(R.id.swipeStoryContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.blur_background)
    ImageView blur_background;
    @BindView(R.id.fullSizeCover)
    ImageView fullSizeCover;

    /**
     * Selected tab, true for chapters and false for information; it survives refreshes, so
     * feedViews restores whichever tab was last chosen.
     */
    boolean isChapter = true;
    /**
     * Set from the loaded story in feedViews and passed on to the reviews screen and to the
     * reading activities as the cover extra.
     */
    String coverUrl;
    /**
     * Null until the first successful fetch; openProfile returns early while it is null, since its
     * click binding exists before any data arrives.
     */
    Story storyInfo;
    String storyId;
    /**
     * Tracks the follow button state; followStory picks the follow or unfollow request from its
     * current value and then flips it.
     */
    boolean isFollowing = false;
    private InkspiredApi api;
    private BaseActivity baseActivity;
    private StoryActivity mainActivity;
    private LoggedInUser user;
    private StoryViewModel viewModel;
    /**
     * When true, feedViews opens the reviews screen once after data loads and then clears it, so
     * later refreshes do not open it again.
     */
    private boolean openReview;
    /**
     * Set in feedViews only for a written story (type 1) with blog subtype 3; it selects the share
     * URL path.
     */
    private boolean isBlog;
    /**
     * True when the logged-in user wrote the story; passed to the reviews screen as isAuthor.
     */
    private boolean isAuthor = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments is dereferenced directly, so this fragment must be created with an
        // arguments Bundle holding at least storyid.
        storyId = getArguments().getString("storyid");
        openReview = getArguments().getBoolean("open_review");
        // The host must be a StoryActivity, since the same activity object is cast both to
        // BaseActivity and to StoryActivity.
        baseActivity = (BaseActivity) getActivity();
        mainActivity = (StoryActivity)baseActivity;
        // Records the previous and current fragment names on the host activity before this screen
        // becomes current.
        baseActivity.pastFragmentName = baseActivity.fragmentName;
        baseActivity.fragmentName = "StoryFragment";
        View v = inflater.inflate(R.layout.story_fragment, container, false);
        ButterKnife.bind(this, v);
        setHasOptionsMenu(true);
        api = InkspiredRest.inkspiredApi(baseActivity);
        // The view model is scoped to the host activity, so the setStory call in feedViews shares
        // the story with any other fragment of that activity that reads this model.
        viewModel = ViewModelProviders.of(mainActivity).get(StoryViewModel.class);
        user = HawkPlus.getLoggedInUser();
        // This loading indicator is hidden in each branch of the fetchStory callbacks and again at
        // the start of feedViews.
        baseActivity.showLoading();
        // The arguments are replaced with a Bundle carrying only the story id, so open_review
        // reads as false if the view is created again and reviews are not reopened.
        Bundle b = new Bundle();
        b.putString("storyid", storyId);
        setArguments(b);
        return v;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.story_fragment;
    }

    /**
     * Wires the full-size cover overlay and pull-to-refresh, and starts the first fetch; the
     * refresh listener reuses fetchStory, so a refresh repeats the whole load-and-render path.
     */
    @Override
    protected void initialize() {
        // Tapping the overlay hides it and resets its alpha to 0, so the next fade-in starts from
        // fully transparent; it posts TabChangeEvent(true), the counterpart of the false posted
        // when the overlay opens.
        fullSizeCover.setOnClickListener(v -> {
            fullSizeCover.setAlpha(0f);
            fullSizeCover.setVisibility(View.GONE);
            EventBus.getDefault().post(new TabChangeEvent(true));
        });
        fetchStory();
        swipeContainer.setOnRefreshListener(this::fetchStory);
        MiscUtils.initSwipeContainer(swipeContainer);
    }

    /**
     * Renders storyInfo into every view. It runs after each successful fetch, so all listeners are
     * reassigned and the tab container is cleared before being rebuilt; returning early while the
     * activity is finishing avoids touching a screen that is going away.
     */
    public void feedViews() {
        if (baseActivity.isFinishing()) {
            return;
        }
        baseActivity.hideLoading();
        mainActivity.setToolbarTitle(storyInfo.getTitle());
        viewModel.setStory(storyInfo);
        Analytics.trackEvent(getAnalytics(), Analytics.STORY_EVENT,
                String.valueOf(storyInfo.getId()), storyInfo.getTitle());

        // A non-empty cover URL is loaded into the overlay with the default book image as
        // placeholder; an empty one loads the default image itself. The overlay is then made
        // visible and faded to alpha 1 over 1000 ms.
        imgCover.setOnClickListener(v -> {
            if (storyInfo.getCoverPicture().length() > 0) {
                GlideApp.with(baseActivity)
                        .load(storyInfo.getCoverPicture())
                        .placeholder(R.drawable.no_bookimage_default)
                        .into(fullSizeCover);
            } else {
                GlideApp.with(baseActivity)
                        .load(R.drawable.no_bookimage_default)
                        .into(fullSizeCover);
            }
            EventBus.getDefault().post(new TabChangeEvent(false));
            fullSizeCover.setVisibility(View.VISIBLE);
            fullSizeCover.animate().alpha(1f).setDuration(1000).setInterpolator(new DecelerateInterpolator()).start();
        });
        // Expects at least one category; only the first is shown, and tapping it opens a filtered
        // list with iscategory true and issubcategory false.
        txtCategory.setText(storyInfo.getCategories().get(0).getName());
        txtCategory.setOnClickListener(v -> {
            FilteredListFragment f = new FilteredListFragment();
            Bundle b = new Bundle();
            b.putString("id", String.valueOf(storyInfo.getCategories().get(0).getId()));
            b.putBoolean("iscategory", true);
            b.putBoolean("issubcategory",false);
            b.putString("header", storyInfo.getCategories().get(0).getName());
            onReplaceTransaction(getView(), f, b);
        });
        // The subcategory label stays hidden unless the story has one; tapping it opens the same
        // filtered list with issubcategory true.
        if (storyInfo.getSubCategories().size() > 0) {
            story_subcategory.setVisibility(View.VISIBLE);
            story_subcategory.setText(storyInfo.getSubCategories().get(0).getName());
            story_subcategory.setOnClickListener(v -> {
                FilteredListFragment f = new FilteredListFragment();
                Bundle b = new Bundle();
                b.putString("id", String.valueOf(storyInfo.getSubCategories().get(0).getId()));
                b.putBoolean("iscategory", true);
                b.putBoolean("issubcategory",true);
                b.putString("header", storyInfo.getSubCategories().get(0).getName());
                onReplaceTransaction(getView(), f, b);
            });
        }
        txtAuthor.setText(storyInfo.getAuthorProfile().getFullName());
        // With a picture URL the avatar loads it with a placeholder and is put in state 2; without
        // one the author's full name is passed as text and state 1 is set.
        if (!TextUtils.isEmpty(storyInfo.getAuthorProfile().getPicture())) {
            GlideApp.with(baseActivity.getApplicationContext()).load(storyInfo.getAuthorProfile().getPicture()).placeholder(R.drawable.empty_avatar).into(imgAuthor);
            imgAuthor.setState(2);
        } else {
            imgAuthor.setText(String.valueOf(storyInfo.getAuthorProfile().getFullName()));
            imgAuthor.setState(1);
        }
        //Cover Story
        coverUrl = storyInfo.getCoverPicture();
        // The cover is loaded only for a non-empty URL; otherwise imgCover keeps its layout image
        // and no blurred background is made.
        if (coverUrl.length() > 0) {
            GlideApp.with(baseActivity)
                    .load(coverUrl)
                    .placeholder(R.drawable.no_bookimage_default)
                    .centerCrop()
                    .transform(new RoundedCorners(10))
                    .listener(new RequestListener<Drawable>() {
                        // Returning true reports the failure as handled, so Glide does not pass
                        // the failure on to the target.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return true;
                        }

                        // Returning true stops Glide from setting the drawable on imgCover itself,
                        // which is why the listener sets it and then derives the blurred
                        // background from the same drawable.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imgCover.setImageDrawable(resource);
                            blurBack(resource);
                            return true;
                        }
                    })
                    .into(imgCover);
        }
        // Unverified stories show a button that opens the verified-stories help page in a custom
        // tab.
        if (!storyInfo.isVerified()) {
            non_verfied_btn.setVisibility(View.VISIBLE);
            non_verfied_btn.setOnClickListener((v) -> UrlUtils.openCustomTab(baseActivity, getString(R.string.url_verified_stories)));
        }
        //StoryType: 1 written, 2 visual, 3 micro; written subtypes: 1 chapters, 2 short, 3 blog
        int type = storyInfo.getTypeId();
        // Written stories map subtypes 1 to 3 to localized labels; any other subtype, and any type
        // other than 1 to 3, falls back to the raw type text from the server.
        int subType = storyInfo.getSubtype();
        if (type == 1) {
            switch (subType) {
                case 1:
                    story_type.setText(baseActivity.getString(R.string.novel_with_chapters_type));
                    break;
                case 2:
                    story_type.setText(baseActivity.getString(R.string.short_story_type));
                    break;
                case 3:
                    story_type.setText(baseActivity.getString(R.string.blog_story_type));
                    break;
                default:
                    story_type.setText(storyInfo.getType());
            }
        } else {
            if (type == 2) {
                story_type.setText(getString(R.string.visual_story_type));
            } else if (type == 3) {
                story_type.setText(getString(R.string.micro_story_type));
            } else {
                story_type.setText(storyInfo.getType());
            }
        }

        txtTitle.setText(storyInfo.getTitle());
        // The frequency text is slugged, hyphens become underscores, and the result is looked up
        // as a string resource name; a slug every-week would be looked up as every_week. A null
        // frequency hides the line.
        if (storyInfo.getUpdateFrequency() != null) {
            String frequency = StringUtils.stringToSlug(storyInfo.getUpdateFrequency()).replace("-", "_");
            String frequencyKeyValue = StringUtils.getStringResourceByName(frequency, baseActivity);
            txtFrequency.setText("- " + baseActivity.getApplicationContext().getString(R.string.new_chapter_every) + " " + frequencyKeyValue);

        } else {
            txtFrequency.setVisibility(View.GONE);
        }

        // The button text is the chapter count, a space, then the singular chapters label, so 5
        // chapters gives "5 " followed by that label.
        String chapters = " " + baseActivity.getApplicationContext().getText(R.string.chapters_tab_singular);
        chaptersButton.setText(storyInfo.getNumberChapters() + chapters);
        // Only the exact status Completed gets the green bold completed text; any other non-null
        // status shows in-progress, and a null status leaves the view untouched.
        if (storyInfo.getStatus() != null) {
            if (storyInfo.getStatus().equals("Completed")) {
                txtStatus.setText(getString(R.string.story_completed));
                txtStatus.setTextColor(ContextCompat.getColor(mainActivity, R.color.mild_green));
                txtStatus.setTypeface(txtStatus.getTypeface(), Typeface.BOLD);
            } else {
                txtStatus.setText(getString(R.string.in_progress));
            }
        }
        //Star Rating
        double rating = storyInfo.getRating();
        // A rating of exactly 0 hides the stars and shows the zero-review text instead; both paths
        // open the reviews screen on tap.
        if (rating != 0) {
            ImageUtils.setStarRating(rating, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5, true);
            star_layout.setOnClickListener(v -> {
                openReviews();
            });
        } else {
            star_layout.setVisibility(View.GONE);
            zero_review.setVisibility(View.VISIBLE);
            zero_review.setOnClickListener(v -> {
                openReviews();
            });
        }
        //Follow Story
        if (storyInfo.getAuthorProfile().getUserId() != Integer.parseInt(user.getUser())) {
            // The logged-in user's id is held as a string and parsed for comparison with the
            // author's numeric id. Other users get a follow button, styled as following when the
            // server says so; the author gets no button and isAuthor is set.
            follow_story.setOnClickListener(this::followStory);
            if (storyInfo.isFollowingStory()) {
                follow_story.setBackgroundResource(R.drawable.following_story);
                follow_story.setText(getString(R.string.following_story));
                isFollowing = true;
            }
        } else {
            follow_story.setVisibility(View.GONE);
            isAuthor = true;
        }

        //SetTabs
        if (isChapter) {
            // Only background and text colour are set here; the bold or normal typeface is applied
            // by switchTab when a tab is tapped.
            chaptersButton.setBackgroundResource(R.drawable.story_tab_selected);
            chaptersButton.setTextColor(Color.BLACK);
            informationButton.setBackgroundResource(R.drawable.story_tab_unselected);
            informationButton.setTextColor(ContextCompat.getColor(baseActivity, R.color.light_grey));
        } else {
            informationButton.setBackgroundResource(R.drawable.story_tab_selected);
            informationButton.setTextColor(Color.BLACK);
            chaptersButton.setBackgroundResource(R.drawable.story_tab_unselected);
            chaptersButton.setTextColor(ContextCompat.getColor(baseActivity, R.color.light_grey));
        }
        chaptersButton.setOnClickListener(v -> {
            switchTab(true);
        });
        informationButton.setOnClickListener(v -> {
            switchTab(false);
        });
        // Clearing first keeps a refresh from appending a second copy of the tab tiles.
        tab_content.removeAllViews();
        setTabsContent(tab_content);

        //Related stories and more stories
        if (storyInfo.getRelatedStories().size() > 0) {
            // Both rows share addStoriesBlock; the type strings given here come back through
            // onStoryClick to tell the rows apart.
            addStoriesBlock(related_stories, storyInfo.getRelatedStories(), "related_stories", R.string.related_stories);
        }
        if (storyInfo.getMoreStories().size() > 0) {
            addStoriesBlock(more_stories, storyInfo.getMoreStories(), "more_stories", R.string.more_stories);
        }
        if (storyInfo.getTypeId() == 1 && storyInfo.getSubtype() == 3) {
            isBlog = true;
        }
        // Runs after the views are filled because openReviews reads storyInfo and coverUrl.
        if (openReview) {
            openReviews();
            openReview = false;
        }
    }

    /**
     * The blur source is the given drawable converted to a bitmap; with null it falls back to the
     * bitmap already in imgCover, which must then be a BitmapDrawable.
     */
    private void blurBack(Drawable resource) {
        Bitmap bmp = resource != null ? ImageUtils.drawableToBitmap(resource) : (((BitmapDrawable) imgCover.getDrawable()).getBitmap());
        Bitmap newImg = ImageUtils.fastblur(bmp, 1, 150);
        blur_background.setImageBitmap(newImg);
    }

    /**
     * Fills one story row: shows the block, sets its header and the number of stories, and
     * attaches a horizontal adapter whose clicks return to onStoryClick with the type string.
     */
    private void addStoriesBlock(LinearLayout relatedStories, List<SubStory> subStories, String type, int header_title_id) {
        relatedStories.setVisibility(View.VISIBLE);
        TextView header = relatedStories.findViewById(R.id.header_story);
        TextView numStories = relatedStories.findViewById(R.id.num_stories);
        header.setText(getString(header_title_id));
        numStories.setText(subStories.size() + "");
        RecyclerView rv = relatedStories.findViewById(R.id.horizontal_recycler_view);
        HorizontalStoryAdapter adapter = new HorizontalStoryAdapter(subStories, type, baseActivity);
        adapter.setmItemClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        // setHasFixedSize lets the RecyclerView skip recomputing its own size when the adapter
        // content changes.
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
    }

    /**
     * Bound to both the author name and the author picture; opens the author's profile with isuser
     * false.
     */
    @OnClick({R.id.story_author, R.id.img_author})
    public void openProfile() {
        if (storyInfo == null) {
            return;
        }
        ProfileFragment f = new ProfileFragment();
        Bundle b = new Bundle();
        b.putString("userid", String.valueOf(storyInfo.getAuthorProfile().getUserId()));
        b.putBoolean("isuser", false);
        onReplaceTransaction(getView(), f, b);
    }

    /**
     * Opens a filtered list for one hashtag, marked with iscategory false so the id is not read as
     * a category.
     */
    private void openHashtags(Hashtag obj) {
        FilteredListFragment f = new FilteredListFragment();
        Bundle b = new Bundle();
        b.putString("id", String.valueOf(obj.getId()));
        b.putBoolean("iscategory", false);
        b.putString("header", obj.getName());
        onReplaceTransaction(getView(), f, b);
    }

    /**
     * The button and isFollowing change before the request is sent, choosing unfollow when
     * currently following and follow otherwise. The response is not read and a failure is only
     * logged, so the shown state stays as toggled.
     */
    private void followStory(View view) {
        Call<ResponseBody> call;
        if (isFollowing) {
            view.setBackgroundResource(R.drawable.follow_story);
            ((Button) view).setText(getString(R.string.follow_story));
            call = api.unfollowStory(storyId);
        } else {
            view.setBackgroundResource(R.drawable.following_story);
            ((Button) view).setText(getString(R.string.following_story));
            call = api.followStory(storyId);
        }
        isFollowing = !isFollowing;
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
     * Stores the chosen tab, restyles both buttons with the selected one bold, and rebuilds the
     * tab content from storyInfo, so a story must already be loaded.
     */
    public void switchTab(boolean isChapters) {
        isChapter = isChapters;
        if (isChapters) {
            chaptersButton.setBackgroundResource(R.drawable.story_tab_selected);
            chaptersButton.setTextColor(Color.BLACK);
            chaptersButton.setTypeface(txtStatus.getTypeface(), Typeface.BOLD);
            informationButton.setTypeface(txtStatus.getTypeface(), Typeface.NORMAL);
            informationButton.setBackgroundResource(R.drawable.story_tab_unselected);
            informationButton.setTextColor(ContextCompat.getColor(baseActivity, R.color.light_grey));
        } else {
            informationButton.setBackgroundResource(R.drawable.story_tab_selected);
            informationButton.setTextColor(Color.BLACK);
            informationButton.setTypeface(txtStatus.getTypeface(), Typeface.BOLD);
            chaptersButton.setTypeface(txtStatus.getTypeface(), Typeface.NORMAL);
            chaptersButton.setBackgroundResource(R.drawable.story_tab_unselected);
            chaptersButton.setTextColor(ContextCompat.getColor(baseActivity, R.color.light_grey));
        }
        int state = storyInfo.getAuthorProfile().getUserId() != Integer.parseInt(user.getUser()) ? 3 : 2;
        Timber.d("%s", state);
        // As in feedViews, the container is emptied before rebuilding so tiles are not duplicated.
        tab_content.removeAllViews();
        setTabsContent(tab_content);
    }

    /**
     * Builds the tiles for the current tab into content. The chapter tab adds a description tile,
     * then one tile per chapter; the information tab adds counters, hashtags, optional metadata
     * tiles, likes and a reviews entry.
     */
    public void setTabsContent(LinearLayout content) {
        if (isChapter) {
            // For blog subtype 3 a reversed copy is built for display, while storyInfo's own list
            // keeps the server order and the click handlers map back into it.
            List<Chapter> chapters = storyInfo.getChapter();
            if (storyInfo.getSubtype() == 3) {
                //We need to reverse the list for Blog story type
                List<Chapter> reversedChapters = new ArrayList<>();
                for (int i = chapters.size() - 1; i >= 0; --i) {
                    reversedChapters.add(chapters.get(i));
                }
                chapters = reversedChapters;
            }
            final List<Chapter> finalChapters = chapters;
            // The loop runs size + 1 times because position 0 is the description tile; chapter
            // tiles use positions 1 to size and read chapters.get(i - 1).
            for (int i = 0; i < chapters.size() + 1; i++) {
                final int index = i;
                if (i == 0) {
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(mainActivity).inflate(R.layout.description_tile, content, false);
                    ((TextView)layout.findViewById(R.id.description_content)).setText(storyInfo.getDescription());
                    content.addView(layout);
                } else {
                    // Labels count down for blogs and up otherwise. With 4 blog chapters, position
                    // 1 shows number 4 with the last chapter of the server list, and position 4
                    // shows number 1 with the first.
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(mainActivity).inflate(R.layout.chapter_tile, content, false);
                    ((TextView) layout.findViewById(R.id.chapter_name)).setText(
                            ((storyInfo.getSubtype() == 3) ? ""+(finalChapters.size() + 1 - i) : ""+i) +
                                    ".- " + chapters.get(i - 1).getTitleChapter());
                    // Visual stories (type 2) open the visual reader; every other type opens the
                    // text reader.
                    layout.setOnClickListener(v -> {
                        Intent intent;
                        if (storyInfo.getTypeId() == 2) {
                            intent = new Intent(mainActivity, VisualReadingActivity.class);
                        } else {
                            intent = new Intent(mainActivity, ReadingExperienceActivity.class);
                        }
                        List<Chapter> list = storyInfo.getChapter();

                        // Maps the tapped position back to the server-order list: with 4 blog
                        // chapters, position 1 gives 4 + 1 - 1 - 1 = 3, the last element, matching
                        // the tile's label; otherwise position i gives element i - 1.
                        if (storyInfo.getSubtype() == 3) {
                            intent.putExtra("chapterId", list.get(finalChapters.size() + 1 - index - 1).getId());
                        } else {
                            intent.putExtra("chapterId", list.get(index - 1).getId());
                        }
                        intent.putExtra("subtype", storyInfo.getSubtype());
                        intent.putExtra("type_id", storyInfo.getTypeId());
                        ArrayList<String> chapterIds = new ArrayList<>();
                        // The chapter id list is passed in display order, newest first for blogs,
                        // so the reader's ordering matches the list the user saw.
                        if (storyInfo.getSubtype() == 3) {
                            //We need to reverse the list for Blog story type
                            for (int k = list.size(); k > 0; --k) {
                                // k runs from size down to 1, so list.get(k - 1) covers every
                                // index from last to first.
                                chapterIds.add(String.valueOf(list.get(k - 1).getId()));
                            }

                        } else {
                            for (int k = 0; k < list.size(); ++k) {
                                chapterIds.add(String.valueOf(list.get(k).getId()));
                            }
                        }
                        intent.putExtra("isOffline", false);
                        intent.putExtra("chapters", chapterIds);
                        intent.putExtra("storyId", storyId);
                        intent.putExtra("cover", coverUrl);
                        intent.putExtra("author_picture", storyInfo.getAuthorProfile().getPicture());
                        intent.putExtra("author_id", storyInfo.getAuthorProfile().getUserId());
                        intent.putExtra("storyName", storyInfo.getTitle());
                        startActivity(intent);
                    });
                    content.addView(layout);
                }
            }
        } else {
            // The information tab starts with follower and view counts, both formatted through
            // NumberUtils.adjustThousands.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(mainActivity).inflate(R.layout.story_views, content, false);
            TextView followers = layout.findViewById(R.id.nr_followers);
            TextView views = layout.findViewById(R.id.nr_views);
            followers.setText(NumberUtils.adjustThousands(storyInfo.getNumberFollowers()));
            views.setText(NumberUtils.adjustThousands(storyInfo.getViews()));
            content.addView(layout);

            //Add hashtags, three per row
            int hashtagsCount = storyInfo.getHashtags().size();
            // Hashtags fill rows of three. With 7 hashtags there are ceil(7 / 3.0) = 3 rows; the
            // third row shows index 6 and marks its other two slots INVISIBLE, which unlike GONE
            // keeps their space in the row.
            if (hashtagsCount > 0) {
                int rowsCount = (int) Math.ceil(hashtagsCount / 3.0);
                LinearLayout layoutPadding = new LinearLayout(mainActivity);
                layoutPadding.setOrientation(LinearLayout.VERTICAL);
                layoutPadding.setPadding(0, 10, 0, 0);
                layoutPadding.setBackgroundColor(Color.WHITE);
                for (int i = 0; i < rowsCount; i++) {
                    LinearLayout hashtagsLayout = (LinearLayout) LayoutInflater.from(mainActivity).inflate(R.layout.hashtags_tile, content, false);
                    TextView hashtag1 = hashtagsLayout.findViewById(R.id.textView36);
                    // The row number is copied into a final local so each lambda keeps its own;
                    // the hashtag itself is re-read from storyInfo at click time.
                    final int index = i;
                    if (i * 3 < hashtagsCount) {
                        hashtag1.setText("#" + storyInfo.getHashtags().get(i * 3).getName());
                        hashtag1.setOnClickListener(v -> {
                            openHashtags(storyInfo.getHashtags().get(index * 3));
                        });
                    } else {
                        hashtag1.setVisibility(View.INVISIBLE);
                    }

                    TextView hashtag2 = hashtagsLayout.findViewById(R.id.textView37);
                    if (i * 3 + 1 < hashtagsCount) {
                        hashtag2.setText("#" + storyInfo.getHashtags().get(i * 3 + 1).getName());
                        hashtag2.setOnClickListener(v -> {
                            openHashtags(storyInfo.getHashtags().get(index * 3 + 1));
                        });
                    } else {
                        hashtag2.setVisibility(View.INVISIBLE);
                    }
                    TextView hashtag3 = hashtagsLayout.findViewById(R.id.textView38);
                    if (i * 3 + 2 < hashtagsCount) {
                        hashtag3.setText("#" + storyInfo.getHashtags().get(i * 3 + 2).getName());
                        hashtag3.setOnClickListener(v -> {
                            openHashtags(storyInfo.getHashtags().get(index * 3 + 2));
                        });
                    } else {
                        hashtag3.setVisibility(View.INVISIBLE);
                    }
                    // The padding belongs to the container, so on the last row it is reset with
                    // extra bottom space below the whole block.
                    if (i == rowsCount - 1) {
                        layoutPadding.setPadding(0, 10, 0, 25);
                    }
                    layoutPadding.addView(hashtagsLayout);
                }
                content.addView(layoutPadding);
                // A 2-pixel light grey strip is added after the hashtag block as a divider.
                RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.MATCH_PARENT, 2);
                RelativeLayout view = new RelativeLayout(mainActivity);
                view.setLayoutParams(parameters);
                view.setBackgroundColor(Color.rgb(238, 238, 238));
                content.addView(view);
            }
            FrameLayout headerLayout = (FrameLayout) LayoutInflater.from(mainActivity).inflate(R.layout.accent_header, content, false);
            ((TextView) headerLayout.findViewById(R.id.accent_header_title)).setText(R.string.more_info);
            content.addView(headerLayout);

            //Add number of chapters and progress
            LinearLayout storyInfoChapters = (LinearLayout) LayoutInflater.from(mainActivity).inflate(R.layout.story_info_tile, content, false);
            ((TextView) storyInfoChapters.findViewById(R.id.story_info_title)).setText(getString(storyInfo.getChapter().size() == 1 ? R.string.chapter : R.string.chapters));
            ((TextView) storyInfoChapters.findViewById(R.id.story_info_content)).setText(storyInfo.getChapter().size() + " " + getString(R.string.chapters_of) + " " + (storyInfo.getExpectedChaptersNumber() != 0 ? storyInfo.getExpectedChaptersNumber() : "0"));
            // The chapter tile reads like "3 of 10": the loaded chapter count, then the expected
            // count, shown as 0 when that is 0. The title is singular only for exactly one
            // chapter.
            storyInfoChapters.findViewById(R.id.story_info_arrow).setVisibility(View.GONE);
            content.addView(storyInfoChapters);

            //Add copyright notice if story has it
            if (storyInfo.getCopyright() != null) {
                LinearLayout storyInfoCopyright = (LinearLayout) LayoutInflater.from(mainActivity).inflate(R.layout.story_info_tile, content, false);
                ((TextView) storyInfoCopyright.findViewById(R.id.story_info_title)).setText(getString(R.string.copyright));
                ((TextView) storyInfoCopyright.findViewById(R.id.story_info_content)).setText(storyInfo.getCopyright());
                storyInfoCopyright.findViewById(R.id.story_info_arrow).setVisibility(View.VISIBLE);
                storyInfoCopyright.setOnClickListener(v -> {
                    final AlertDialog.Builder ad = new AlertDialog.Builder(mainActivity);
                    ad.setTitle(getString(R.string.copyright));
                    ad.setMessage(storyInfo.getCopyright());
                    ad.create().show();
                });
                content.addView(storyInfoCopyright);
            }

            //Add age rating if story has it
            if (storyInfo.getAgerating() != null) {
                LinearLayout storyInfoAgeRating = (LinearLayout) LayoutInflater.from(mainActivity).inflate(R.layout.story_info_tile, content, false);
                ((TextView) storyInfoAgeRating.findViewById(R.id.story_info_title)).setText(getString(R.string.age_rating));
                ((TextView) storyInfoAgeRating.findViewById(R.id.story_info_content)).setText(storyInfo.getAgerating());
                storyInfoAgeRating.findViewById(R.id.story_info_arrow).setVisibility(View.VISIBLE);
                storyInfoAgeRating.setOnClickListener(v -> {
                    final AlertDialog.Builder ad = new AlertDialog.Builder(mainActivity);
                    ad.setTitle(getString(R.string.age_rating));
                    ad.setMessage(storyInfo.getAgerating());
                    ad.create().show();
                });
                content.addView(storyInfoAgeRating);
            }

            if (storyInfo.getPublishedDate() != null) {
                LinearLayout storyInfoPublishedDate = (LinearLayout) LayoutInflater.from(mainActivity).inflate(R.layout.story_info_tile, content, false);
                ((TextView) storyInfoPublishedDate.findViewById(R.id.story_info_title)).setText(getString(R.string.published_date));
                // Only the part before the first space is parsed as year-month-day, then
                // reformatted with the full month name in the device locale; if parsing fails the
                // tile is not added, because addView sits inside the try.
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
                try {
                    Date fecha = parser.parse(storyInfo.getPublishedDate().split(" ")[0]);
                    ((TextView) storyInfoPublishedDate.findViewById(R.id.story_info_content)).setText(formatter.format(fecha));
                    storyInfoPublishedDate.findViewById(R.id.story_info_arrow).setVisibility(View.GONE);
                    content.addView(storyInfoPublishedDate);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
            }


            // The last entry of the update list is used, and only the text after its first comma
            // is shown.
            if (storyInfo.getLastUpdates() != null) {
                LinearLayout storyInfoLastUpdate = (LinearLayout) LayoutInflater.from(mainActivity).inflate(R.layout.story_info_tile, content, false);
                ((TextView) storyInfoLastUpdate.findViewById(R.id.story_info_title)).setText(getString(R.string.last_update));
                TextView lastUpdateText = storyInfoLastUpdate.findViewById(R.id.story_info_content);
                int index = storyInfo.getLastUpdates().size()-1;
                lastUpdateText.setText(storyInfo.getLastUpdates().get(index).getDateUpdate().split(",")[1]);
                storyInfoLastUpdate.findViewById(R.id.story_info_arrow).setVisibility(View.GONE);
                content.addView(storyInfoLastUpdate);
            }

            //Add website if story has it
            if (storyInfo.getWebsiteUrl() != null && storyInfo.getWebsiteUrl().length() > 0) {
                // The website tile text is coloured blue; the click re-reads the URL and opens it
                // in a custom tab only if it is non-empty.
                LinearLayout storyInfoWebsite = (LinearLayout) LayoutInflater.from(mainActivity).inflate(R.layout.story_info_tile, content, false);
                ((TextView) storyInfoWebsite.findViewById(R.id.story_info_title)).setText(getString(R.string.website));
                TextView websiteText = storyInfoWebsite.findViewById(R.id.story_info_content);
                websiteText.setText(storyInfo.getWebsiteUrl());
                websiteText.setTextColor(Color.rgb(0, 128, 255));
                storyInfoWebsite.findViewById(R.id.story_info_arrow).setVisibility(View.VISIBLE);
                storyInfoWebsite.setOnClickListener(v -> {
                    if (!storyInfo.getWebsiteUrl().isEmpty()) {
                        UrlUtils.openCustomTab(mainActivity, storyInfo.getWebsiteUrl());
                    }
                });
                content.addView(storyInfoWebsite);
            }

            //Add publisher notice if story has
            if (storyInfo.getPublisherName() != null && storyInfo.getPublisherName().length() > 0) {
                // The publisher, reading-time and language tiles appear only when their value is
                // present, and none of them is clickable.
                LinearLayout storyInfoPublisher = (LinearLayout) LayoutInflater.from(mainActivity).inflate(R.layout.story_info_tile, content, false);
                ((TextView) storyInfoPublisher.findViewById(R.id.story_info_title)).setText(getString(R.string.publisher));
                ((TextView) storyInfoPublisher.findViewById(R.id.story_info_content)).setText(storyInfo.getPublisherName());
                storyInfoPublisher.findViewById(R.id.story_info_arrow).setVisibility(View.GONE);
                content.addView(storyInfoPublisher);
            }

            //Add reading time if story has it
            if (storyInfo.getReadingTime() != null) {
                LinearLayout storyInfoReadingTime = (LinearLayout) LayoutInflater.from(mainActivity).inflate(R.layout.story_info_tile, content, false);
                ((TextView) storyInfoReadingTime.findViewById(R.id.story_info_title)).setText(getString(R.string.reading_time));
                ((TextView) storyInfoReadingTime.findViewById(R.id.story_info_content)).setText(storyInfo.getReadingTime());
                storyInfoReadingTime.findViewById(R.id.story_info_arrow).setVisibility(View.GONE);
                content.addView(storyInfoReadingTime);
            }

            //Add language if story has it
            if (storyInfo.getLanguage() != null) {
                LinearLayout storyInfoLang = (LinearLayout) LayoutInflater.from(mainActivity).inflate(R.layout.story_info_tile, content, false);
                ((TextView) storyInfoLang.findViewById(R.id.story_info_title)).setText(getString(R.string.language));
                ((TextView) storyInfoLang.findViewById(R.id.story_info_content)).setText(storyInfo.getLanguage());
                storyInfoLang.findViewById(R.id.story_info_arrow).setVisibility(View.GONE);
                content.addView(storyInfoLang);
            }

            //Add Likes
            LinearLayout storyInfoLikes = (LinearLayout) LayoutInflater.from(mainActivity).inflate(R.layout.story_info_tile, content, false);
            ((TextView) storyInfoLikes.findViewById(R.id.story_info_title)).setText(R.string.total_likes);
            ((TextView) storyInfoLikes.findViewById(R.id.story_info_content)).setText(String.valueOf(storyInfo.getNumberLikes()));
            // The likes tile is added for every story in this tab, including a count of 0.
            storyInfoLikes.findViewById(R.id.story_info_arrow).setVisibility(View.GONE);
            content.addView(storyInfoLikes);

            //Add Reviews, except for blogs
            if (storyInfo.getSubtype() != 3) {
                // Only subtype 3 is tested here, while isBlog also requires type 1. The tile shows
                // the review count and the same rating in small stars, and opens the reviews
                // screen on tap.
                LinearLayout reviewsLayout = (LinearLayout) LayoutInflater.from(mainActivity).inflate(R.layout.reviews_tile, content, false);
                ((TextView) reviewsLayout.findViewById(R.id.accent_header_title)).setText(R.string.reviews_header);
                ((TextView) reviewsLayout.findViewById(R.id.nr_reviews)).setText(storyInfo.getStoryReviews().size() + " " + getString(R.string.reviews_min));
                ImageUtils.setStarRating(storyInfo.getRating(),
                        reviewsLayout.findViewById(R.id.imageView10),
                        reviewsLayout.findViewById(R.id.imageView11),
                        reviewsLayout.findViewById(R.id.imageView12),
                        reviewsLayout.findViewById(R.id.imageView13),
                        reviewsLayout.findViewById(R.id.imageView14),
                        false);
                reviewsLayout.setOnClickListener(v -> {
                    openReviews();
                });
                content.addView(reviewsLayout);
            }
        }
    }

    /**
     * Opens the reviews screen; the chapter list is handed over through setChapters, while the
     * cover, story id, author flag and rating go in the Bundle, the rating as a string.
     */
    private void openReviews() {
        ChapterReviewsFragment f = new ChapterReviewsFragment();
        f.setChapters(storyInfo.getChapter());
        Bundle b = new Bundle();
        b.putString("coverurl", coverUrl);
        b.putString("storyid", storyId);
        b.putBoolean("isAuthor", isAuthor);
        b.putString("rating", String.valueOf(storyInfo.getRating()));
        onReplaceTransaction(getView(), f, b);
    }

    /**
     * Shared by the first load and pull-to-refresh; each callback path stops the refresh spinner
     * and hides the loading indicator before anything else is shown.
     */
    public void fetchStory() {
        api.getStoryObj(storyId, "Mobile Android")
                .enqueue(new Callback<Story>() {
                    @Override
                    public void onResponse(Call<Story> call, Response<Story> response) {
                        // Retrofit returns a null body for a non-2xx response, which is shown as a
                        // connection error. A body flagged isError carries the server's own
                        // message. Only a story without the error flag replaces the one shown.
                        swipeContainer.setRefreshing(false);
                        baseActivity.hideLoading();
                        if (response.body() != null) {
                            if (response.body().isError()) {
                                DialogUtils.genericDialog(baseActivity, "Error", response.body().getMsg());
                            } else {
                                storyInfo = response.body();
                                feedViews();
                            }
                        } else {
                            DialogUtils.genericDialog(baseActivity, getString(R.string.error_title), getString(R.string.connection_error));
                        }

                    }

                    @Override
                    public void onFailure(Call<Story> call, Throwable t) {
                        // Network failures are logged, reported to analytics under the call name
                        // getStoryObj, and shown in a generic error dialog; storyInfo keeps its
                        // previous value.
                        Timber.e(t);
                        Analytics.trackFailureEvent(baseActivity.getAnalytics(), "StoryFragment", "getStoryObj", t.getMessage());
                        swipeContainer.setRefreshing(false);
                        baseActivity.hideLoading();
                        DialogUtils.genericErrorDialog(baseActivity);
                    }
                });
    }

    /**
     * type decides the source list: "more_stories" picks from the more-stories list and any other
     * value from related stories, matching the strings given to addStoriesBlock. A new
     * StoryFragment is opened with only the story id.
     */
    @Override
    public void onStoryClick(int index, String type) {
        SubStory story = type.equals("more_stories") ?
                storyInfo.getMoreStories().get(index) :
                storyInfo.getRelatedStories().get(index);
        StoryFragment f = new StoryFragment();
        Bundle b = new Bundle();
        b.putString("storyid", String.valueOf(story.getId()));
        onReplaceTransaction(getView(), f, b);
    }

    /**
     * Inflates the options menu; setHasOptionsMenu in onCreateView is what makes this callback
     * run.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_options, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * The options item opens a dialog whose three entries are matched by position: 0 shares, 1
     * reports, 2 adds to a reading list. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_options:
                String[] options = {getString(R.string.share), getString(R.string.report_story), getString(R.string.add_to_reading_list)};
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setTitle(R.string.RE_options);
                builder.setItems(options, (di, which) -> {
                    switch (which) {
                        case 0:
                            // Blogs use the blog path instead of the story path; both end in the
                            // slug of the title.
                            String url = "https://getinkspired.com/story/"+storyId+"/"+StringUtils.stringToSlug(storyInfo.getTitle());
                            if (isBlog) {
                                url = "https://getinkspired.com/es/blog/"+storyId+"/"+StringUtils.stringToSlug(storyInfo.getTitle());
                            }
                            String text = (getString(R.string.share_story_1) + storyInfo.getTitle() +
                                    getString(R.string.share_story_2) + " " + url);
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, text);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The chooser gets an extra entry placed first: an activity that
                            // receives the story URL as its data Uri, offered beside the apps that
                            // accept the plain-text share.
                            Intent copyIntent = new Intent(baseActivity, CopyLinkToClipboardActivity.class);
                            Uri uri = Uri.parse(url);
                            copyIntent.setData(uri);
                            Intent chooserIntent = Intent.createChooser(intent, getString(R.string.share_chapter));
                            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{copyIntent});
                            startActivity(chooserIntent);
                            break;
                        case 1:
                            // The report page URL is built from a string resource filled with the
                            // story id and the logged-in user's id, and shown in the in-app web
                            // view.
                            openUrl(getString(R.string.report_story), getString(R.string.url_report_story, storyId, user.getUser()));
                            break;
                        case 2:
                            ReadingListFragment f = new ReadingListFragment();
                            Bundle b = new Bundle();
                            // The story id arrives as a string and is parsed here, so it must be
                            // numeric for the reading-list screen.
                            b.putInt("story_id",Integer.parseInt(storyId));
                            onReplaceTransaction(getView(), f, b);
                            break;
                    }
                    di.dismiss();
                });
                builder.show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the in-app web view with the given URL and title as extras.
     */
    public void openUrl(String title, String url) {
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

}
