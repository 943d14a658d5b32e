/*
 * Shows one chapter of a story and lets the reader move through the story's chapter list, like,
 * comment on, review, save, search and share it. onCreate reads the intent extras, finds the
 * chapter's position in chapterIds, wires the buttons and calls loadChapter. loadChapter reads the
 * chapter from the local saved-story table when offline, or fetches it from the API otherwise;
 * both paths fill the shared chapter fields and end in loadWebview, which renders the HTML with
 * the reader's font, size and colours kept in Prefs. goToNextChapter advances numChapter and
 * repeats that load. On the last chapter the continue button shows whether the story is completed,
 * using a Hawk-cached Story or fetchStory. Review and comment forms replace the fragment in
 * frame_review, and the scroll listener shows reading progress as a percentage.
 */
package com.zenvatia.inkspired.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.orhanobut.hawk.Hawk;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.adapters.ChapterCommentsAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.db.AppDatabase;
import com.zenvatia.inkspired.data.db.Db;
import com.zenvatia.inkspired.data.db.PocketDao;
import com.zenvatia.inkspired.data.db.PocketStory;
import com.zenvatia.inkspired.data.models.offline.ChapterText;
import com.zenvatia.inkspired.data.models.offline.Comment;
import com.zenvatia.inkspired.data.models.offline.Data;
import com.zenvatia.inkspired.data.models.stories.Story;
import com.zenvatia.inkspired.fragments.PostCommentFragment;
import com.zenvatia.inkspired.fragments.SendReviewFragment;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.GlideImageGetter;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.LoggedInUser;
import com.zenvatia.inkspired.utils.NetworkUtils;
import com.zenvatia.inkspired.utils.StringUtils;
import com.zenvatia.inkspired.utils.TimeAgo;
import com.zenvatia.inkspired.utils.TimeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Also acts as the scroll listener for the chapter view, its touch listener and the comment list's
 * click listener. Each of these is registered in onCreate or loadComments.
 */
public class ReadingExperienceActivity extends BaseActivity implements ViewTreeObserver.OnScrollChangedListener, View.OnTouchListener, ChapterCommentsAdapter.OnItemClickListener {

    @BindView(R.id.frame_review)
    FrameLayout reviewFrame;
    @BindView(R.id.review_layout_reading)
    RelativeLayout layoutReview;
    /**
     * Index of the current chapter within chapterIds. It stays 0 when the chapter is not in the
     * list or the list is null.
     */
    int numChapter = 0;
    /**
     * Set while the review overlay is shown after the continue button; onTouch swallows touches on
     * the scroller while it is true.
     */
    boolean isReviewOpen=false;
    /**
     * Local like state for the current chapter. fetchChapter sets it from the server, and the like
     * button flips it.
     */
    boolean isLoved = false;
    private boolean isBlog;

    @BindView(R.id.text)
    TextView text;

    @BindView(R.id.btn_like_chapter)
    ImageView btnLike;
    @BindView(R.id.progress_reading)
    ProgressBar loading;
    @BindView(R.id.scrollview_reading)
    NestedScrollView scroller;
    @BindView(R.id.reading_progress)
    TextView progress;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.chapter_title)
    TextView chapter_title;
    @BindView(R.id.reading_app_bar)
    AppBarLayout appbar;
    @BindView(R.id.read_next)
    TextView txtLater;

    @BindView(R.id.next_chapter)
    Button btnContinue;
    @BindView(R.id.btn_goto_review)
    TextView txtReview;
    @BindView(R.id.btn_comment_chapter)
    Button btnCommentChapter;
    @BindView(R.id.reading_time_passed)
    TextView time_passed;
    @BindView(R.id.comments_number)
    TextView numComments;
    @BindView(R.id.chapter_comments)
    RecyclerView chapter_comments;



    private Context mContext;

    private LoggedInUser user;
    private AppDatabase appDatabase;
    private InkspiredApi api;
    /**
     * Holds the last touch action seen by onTouch while the review overlay is closed.
     */
    int pastEvent = MotionEvent.ACTION_MOVE;

    /**
     * Reading preferences are read once, when the activity is constructed: white background, black
     * text, the dante font and size 18 unless saved otherwise. changeColors, the font dialog and
     * the font size methods write them back.
     */
    int backgroundColor = Prefs.getInt("reading_background", Color.rgb(255, 255, 255));
    int textColor = Prefs.getInt("reading_text",Color.rgb(0,0,0));
    String fontType = Prefs.getString("reading_font","dante");
    int textSize = Prefs.getInt("reading_font_size",18);


    /**
     * chapterId is kept as a string so it can be compared with the string entries of chapterIds
     * and sent to the API.
     */
    String chapterId, storyId, storyName, coverUrl, chapterName, chapterContent, lastUpdate, readingTime, rateNumber;
    private String authorPicture;
    long likes, commentCount;
    int subtype;
    private int type_id, authorId;
    /**
     * Ordered chapter ids from the intent. goToNextChapter walks it by numChapter.
     */
    ArrayList<String> chapterIds;
    /**
     * isOfflineReading selects the local database in loadChapter. isSavedStory decides whether the
     * options menu offers saving or deleting the chapter offline.
     */
    boolean isOfflineReading = false, isSavedStory = false;
    private boolean open_comment;
    /**
     * Top-level comments only, once parseReplyComments has nested the replies. onCommentReplyClick
     * indexes into this list.
     */
    private List<Comment> comments;
    private ChapterCommentsAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reading_experience);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);


        ButterKnife.bind(this);

        // Only the spinner is visible until loadWebview finishes rendering the chapter and swaps
        // the two views.
        loading.setVisibility(View.VISIBLE);
        scroller.setVisibility(View.GONE);

        //get the current user
        user = HawkPlus.getLoggedInUser();
        mContext = this;
        appDatabase = AppDatabase.getInstance(this);
        api = InkspiredRest.inkspiredApi(mContext);

        if (getIntent().getExtras() != null) {
            isOfflineReading = getIntent().getBooleanExtra("isOffline", false);
            // The chapter id comes in as an int extra and becomes a string here. A missing extra
            // gives "0".
            chapterId = String.valueOf(getIntent().getIntExtra("chapterId", 0));
            chapterIds = getIntent().getStringArrayListExtra("chapters");
            coverUrl = getIntent().getStringExtra("cover");
            authorPicture = getIntent().getStringExtra("author_picture");
            authorId = getIntent().getIntExtra("author_id",0);
            storyId = getIntent().getStringExtra("storyId");
            storyName = getIntent().getStringExtra("storyName");
            open_comment = getIntent().getBooleanExtra("open_comment",false);
            subtype = getIntent().getIntExtra("subtype",0);
            type_id = getIntent().getIntExtra("type_id",0);
        } else {
            // intent has no extras
            Analytics.trackFailureEvent(getAnalytics(), "ReadingExperienceActivity", "onCreate", "noextras");
            // Without extras every id field stays null. The error dialog is shown, but setup still
            // continues below.
            DialogUtils.genericErrorDialog(this);
        }
        // Having no network forces offline reading even if the intent asked for online reading, so
        // loadChapter tries the local table first.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            isOfflineReading = true;
        }
        // Finds the position of chapterId in the list. If the id appears more than once, the last
        // match wins. Example: ids [10, 11, 12] and chapterId "11" give numChapter 1.
        if (chapterIds != null) {
            for (int i = 0; i < chapterIds.size(); i++) {
                if (chapterId.equals(chapterIds.get(i))) {
                    numChapter = i;
                }
            }
        }
        // Scroll changes drive the percentage shown in onScrollChanged. The touch listener lets
        // the review overlay block scrolling.
        scroller.getViewTreeObserver().addOnScrollChangedListener(this);
        scroller.setVerticalScrollBarEnabled(false);
        scroller.setOnTouchListener(this);
        bindButtons();

        // The first load happens after bindButtons so the buttons already have their listeners and
        // texts when content arrives.
        loadChapter();
    }

    /**
     * Sets up the button labels and click handlers, and starts the story status check when the
     * current chapter is the last one. It relies on type_id, subtype, authorId, chapterIds and
     * numChapter being set from the intent first.
     */
    private void bindButtons() {
        // Type 1 with subtype 3 is handled as a blog. The buttons then step to the previous post
        // instead of the next chapter, and the share link uses the blog form.
        if (type_id == 1 && subtype == 3) {
            isBlog=true;
        }
        btnContinue.setText(getText(isBlog?R.string.previous_post:R.string.next_chapter));
        txtLater.setText(getText(isBlog?R.string.goto_previous_post:R.string.goto_next_chapter));
        btnContinue.setOnClickListener(view -> {
            // The author of the chapter goes straight to the next chapter. Any other reader first
            // sees the review overlay fading in over 500 ms, with the progress label hidden. The
            // overlay's txtReview and txtLater then open the review form or continue.
            if (user.getUser().equals(String.valueOf(authorId))) {
                goToNextChapter();
            } else {
                layoutReview.setVisibility(View.VISIBLE);
                layoutReview.animate().alpha(1f).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();
                isReviewOpen = true;
                progress.setVisibility(View.INVISIBLE);
            }
        });
        // Subtype 3 hides the "go to review" text whatever the type is.
        if (subtype == 3) {
            txtReview.setVisibility(View.INVISIBLE);
        }
        txtReview.setOnClickListener(view -> openReview());
        txtLater.setOnClickListener(view -> goToNextChapter());
        // The like toggle updates the icon and isLoved before the request is sent. The callbacks
        // only log, so a failed request leaves the icon in its new state.
        btnLike.setOnClickListener(view -> {
            Call<ResponseBody> call;
            if (isLoved) {
                call = api.unloveChapter(chapterId);
                btnLike.setImageResource(R.drawable.like_icon);
            } else {
                call = api.loveChapter(chapterId);
                btnLike.setImageResource(R.drawable.like_icon_selected);
            }
            isLoved = !isLoved;
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        Timber.v(response.body() != null ? response.body().string() : "Error on button like");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Timber.e(t);
                }
            });

        });
        btnCommentChapter.setOnClickListener(view -> openComment(null));

        // The status check is needed only where the continue button ends the story: on the last
        // chapter of the list, or when there is no list at all. goToNextChapter repeats the check
        // when it reaches the last chapter.
        if (chapterIds != null) {
            if (numChapter == chapterIds.size() - 1) {
                checkStoryStatus();
            }
        }
        else{
            checkStoryStatus();
        }
    }

    /**
     * Advances to the next chapter in chapterIds and reloads it. Past the end of the list, or
     * without a list, it leaves the screen through onBackPressed. The review overlay is hidden and
     * reset to alpha 0 first, so the next fade-in starts from transparent. Example: with 3 ids and
     * numChapter 2, the increment gives 3, which is not below 3, so the activity goes back.
     */
    public void goToNextChapter() {
        setProgressVisible();
        layoutReview.setVisibility(View.GONE);
        layoutReview.setAlpha(0f);
        isReviewOpen=false;
        numChapter++;
        if (chapterIds != null && numChapter < chapterIds.size()) {
            chapterId = chapterIds.get(numChapter);
            // Jumps to the top before the new text loads, so the reader does not land mid-page.
            scroller.scrollTo(0, 0);
            loadChapter();
            if (numChapter == chapterIds.size() - 1) {
                checkStoryStatus();
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Uses the Story cached under "story/" plus storyId when it looks valid. Otherwise, when it is
     * missing, flagged as an error or has id 0, it fetches the story, and fetchStory updates the
     * button after caching it.
     */
    private void checkStoryStatus() {
        Story story = Hawk.get("story/" + storyId);
        if (story == null || story.isError() || story.getId() == 0) {
            fetchStory();
        } else {
            changeNextChapterButtonOnLastChapter(story);
        }
    }

    /**
     * Turns the continue button into a plain red end label, with "no thanks" as the secondary
     * text. A story with status "Completed" shows the end text. Any other status shows "to be
     * continued", plus the update frequency when one is set.
     */
    private void changeNextChapterButtonOnLastChapter(Story story) {
        if (story.getStatus().equals("Completed")) {
            btnContinue.setText(R.string.the_end);
            btnContinue.setBackgroundResource(0);
            btnContinue.setTextColor(getResources().getColor(R.color.red));
            txtLater.setText(R.string.no_thanks);
        } else {
            String txt = mContext.getString(R.string.to_be_continued);
            if (!TextUtils.isEmpty(story.getUpdateFrequency())) {
                // The frequency text is turned into a resource name by slugging it and replacing
                // hyphens with underscores. The localized string is then looked up by that name.
                String str = StringUtils.getStringResourceByName(StringUtils.stringToSlug(story.getUpdateFrequency()).replace("-", "_"), mContext);
                txt += "\n" + mContext.getString(R.string.new_chapter_every) + " " + str;
            }
            btnContinue.setText(txt);
            btnContinue.setBackgroundResource(0);
            btnContinue.setTextColor(getResources().getColor(R.color.red));
            txtLater.setText(R.string.no_thanks);
        }
    }

    /**
     * Opens the review form in frame_review with the cover, story id, chapter title and chapter
     * id. The app bar is collapsed and the progress label hidden so the form gets the screen.
     */
    private void openReview() {
        SendReviewFragment sendReviewFragment = new SendReviewFragment();
        Bundle args = new Bundle();
        args.putString("coverurl", coverUrl);
        args.putString("storyid", storyId);
        args.putString("chaptertitle", chapterName);
        args.putString("chapterId", chapterId);
        sendReviewFragment.setArguments(args);
        sendReviewFragment.setRetainInstance(true);
        onReplaceTransaction(R.id.frame_review, sendReviewFragment);
        reviewFrame.setVisibility(View.VISIBLE);
        appbar.setExpanded(false);
        progress.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the comment form in the same frame as the review form. A null comment posts a new
     * top-level comment: id 0, with the author picture as avatar. A given comment makes the form a
     * reply, using that comment's id and avatar.
     */
    private void openComment(Comment comm) {
        PostCommentFragment fragment=new PostCommentFragment();
        Bundle args=new Bundle();
        args.putString("chapterId",chapterId);
        args.putString("chaptertitle",chapterName);
        args.putInt("comment_id",comm!=null?comm.getId():0);
        args.putString("avatar",comm!=null?comm.getUserAvatar():authorPicture);
        fragment.setArguments(args);
        fragment.setRetainInstance(true);
        onReplaceTransaction(R.id.frame_review,fragment);
        reviewFrame.setVisibility(View.VISIBLE);
        appbar.setExpanded(false);
        progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_options) {
            // The author's list has no "send review" entry and is one shorter. delta records that
            // shift so both lists can share one switch.
            int delta = 0;
            String[] details;
            if (user.getUser().equals(String.valueOf(authorId))) {
                details = new String[7];
                details[0] = getString(R.string.RE_options_information);
                details[1] = getString(R.string.RE_options_text_font);
                details[2] = getString(R.string.RE_options_font_size);
                details[3] = getString(R.string.RE_options_reading_background);
                details[4] = isSavedStory?getString(R.string.RE_options_delete_offline):getString(R.string.RE_options_save_offline);
                details[5] = getString(R.string.RE_options_search);
                details[6] = getString(R.string.RE_details_share_title);
                delta=1;
            } else {
                details = new String[8];
                details[0] = getString(R.string.RE_options_information);
                details[1] = getString(R.string.RE_options_send_review);
                details[2] = getString(R.string.RE_options_text_font);
                details[3] = getString(R.string.RE_options_font_size);
                details[4] = getString(R.string.RE_options_reading_background);
                details[5] = isSavedStory?getString(R.string.RE_options_delete_offline):getString(R.string.RE_options_save_offline);
                details[6] = getString(R.string.RE_options_search);
                details[7] = getString(R.string.RE_details_share_title);
            }

            final int finalDelta = delta;
            AlertDialog.Builder optionsDialog = new AlertDialog.Builder(this);
            optionsDialog.setTitle(R.string.RE_options);
            optionsDialog.setItems(details, (di, index) -> {
                // the author has no "send review" entry, so later entries are shifted by one
                switch (index > 0 ? index + finalDelta : index) {
                    case 0:
                        // Builds the information text from the fields filled by loadChapter or
                        // fetchChapter. Before a chapter has loaded these may still be null or 0.
                        String info = getString(R.string.RE_details_information_1) + " " + readingTime + "\n\n" + getString(R.string.RE_details_information_2) + " " + lastUpdate + "\n\n" + getString(R.string.RE_details_information_3) + " " + likes + "\n\n" + getString(R.string.RE_details_information_4) + " " + rateNumber;
                        DialogUtils.genericDialog(this,chapterName,info);
                        break;
                    case 1:
                        openReview();
                        break;
                    case 2:
                        // Font choice
                        String[] fontList = {getString(R.string.RE_details_font_dante), getString(R.string.RE_details_font_droid), getString(R.string.RE_details_font_georgia), getString(R.string.RE_details_font_libre)};
                        AlertDialog.Builder fontDialog = new AlertDialog.Builder(ReadingExperienceActivity.this);
                        fontDialog.setTitle(R.string.RE_details_font_title);
                        // The chosen font is saved and the chapter is re-rendered from
                        // chapterContent. Any search highlight from an earlier render is dropped.
                        fontDialog.setItems(fontList, (dialog, which) -> {
                            switch (which) {
                                case 0:
                                    fontType = "dante";
                                    break;
                                case 1:
                                    fontType = "droid";
                                    break;
                                case 2:
                                    fontType = "georgia";
                                    break;
                                case 3:
                                    fontType = "libre";
                                    break;
                                default:
                                    break;
                            }
                            Prefs.putString("reading_font", fontType);
                            loadWebview(chapterContent);
                        });
                        fontDialog.show();
                        break;
                    case 3:
                        // Font size
                        Dialog sizeDialog = new Dialog(ReadingExperienceActivity.this);
                        sizeDialog.setContentView(R.layout.reading_size_tile);
                        sizeDialog.setTitle(R.string.RE_details_font_size);
                        ImageView increase = sizeDialog.findViewById(R.id.increase_font);
                        increase.setOnClickListener(view -> {
                            increaseFont();
                            sizeDialog.dismiss();
                        });
                        ImageView decrease = sizeDialog.findViewById(R.id.decrease_font);
                        decrease.setOnClickListener(view -> {
                            decreaseFont();
                            sizeDialog.dismiss();
                        });
                        sizeDialog.show();
                        break;
                    case 4:
                        Dialog backDialog = new Dialog(ReadingExperienceActivity.this);
                        backDialog.setContentView(R.layout.reading_background_tile);
                        backDialog.setTitle(R.string.RE_details_background);
                        LinearLayout whiteBack = backDialog.findViewById(R.id.whiteBack);
                        LinearLayout sephiaBack = backDialog.findViewById(R.id.sephiaBack);
                        LinearLayout blackBack = backDialog.findViewById(R.id.blackBack);
                        // Each background choice sets a matching text colour. changeColors applies
                        // both and saves them for later renders and later sessions.
                        whiteBack.setOnClickListener(view -> {
                            Timber.v("White background");
                            backgroundColor = Color.rgb(255, 255, 255);
                            textColor = Color.rgb(0, 0, 0);
                            changeColors();
                            backDialog.dismiss();
                        });
                        sephiaBack.setOnClickListener(view -> {
                            Timber.v("Sephia background");
                            backgroundColor = Color.rgb(255, 246, 221);
                            textColor = Color.rgb(53, 29, 10);
                            changeColors();
                            backDialog.dismiss();
                        });
                        blackBack.setOnClickListener(view -> {
                            Timber.v("Black background");
                            backgroundColor = Color.rgb(37, 50, 56);
                            textColor = Color.rgb(255, 255, 255);
                            changeColors();
                            backDialog.dismiss();
                        });
                        backDialog.show();
                        break;
                    // Toggles offline storage. Both calls change isSavedStory only after their
                    // server call returns.
                    case 5:
                        if (isSavedStory) {
                            deletePocketStory();
                        } else {
                            savePocketStory();
                        }
                        break;
                    case 6:
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Insert text");
                        final EditText input = new EditText(this);
                        input.setInputType(InputType.TYPE_CLASS_TEXT);
                        builder.setView(input);
                        builder.setPositiveButton(R.string.RE_details_search_button, (dialog, which) -> {
                            String searchText = input.getText().toString();
                            Timber.v(searchText);
                            // Wraps every exact, case-sensitive occurrence of the search text in a
                            // yellow span. Only the rendered copy changes; chapterContent keeps
                            // the unmarked text.
                            String chapter = chapterContent.replace(searchText,"<span style='background-color: #FFFF00'>"+searchText+"</span>");
                            Timber.v(chapter);
                            loadWebview(chapter);
                        });
                        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
                        builder.show();
                        break;
                    case 7:
                        // Builds the chapter share link from the story id, the slugged story name
                        // and the chapter id. Blogs use the post form of the link instead.
                        String shareUrl = "https://storyshelf.example/story/"+storyId+"/chapter/"+stringToSlug(storyName)+"-"+chapterId;
                        if (isBlog) {
                            shareUrl = "https://storyshelf.example/es/blog/"+storyId+"/post/"+chapterId+"/"+stringToSlug(storyName);
                        }
                        String msg = "Hey! I want to recommend you \""+ storyName + "\" on Storyshelf! "+ shareUrl;
                        Intent share =new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT,msg);
                        //copy to clipboard
                        Intent copyReceiver = new Intent(this, CopyLinkToClipboardActivity.class);
                        copyReceiver.setData(Uri.parse(shareUrl));
                        Intent chooser = Intent.createChooser(share,getString(R.string.RE_details_share_title));
                        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { copyReceiver });
                        startActivity(chooser);
                        break;
                }
                di.dismiss();
            });
            optionsDialog.show();
            return true;
        } else if (itemId == android.R.id.home) {
            // The toolbar's up button behaves like back: it closes an open review or comment
            // fragment before leaving the activity.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                super.onBackPressed();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reading, menu);
        return true;
    }

    /**
     * Applies the current colours to the scroller, progress label, title and text, then saves them
     * to Prefs. loadWebview calls it on every render, so saved colours also apply to newly loaded
     * chapters.
     */
    private void changeColors() {
        scroller.setBackgroundColor(backgroundColor);
        progress.setTextColor(textColor);
        chapter_title.setTextColor(textColor);
        text.setTextColor(textColor);

        Prefs.putInt("reading_background",backgroundColor);
        Prefs.putInt("reading_text",textColor);
    }

    /**
     * Offline, it reads the chapter from the local saved-story table by chapterId and falls back
     * to the API when no row exists. Online, it always fetches. The offline path has no comments,
     * so the comment count shows 0, and isSavedStory is true because the row exists.
     */
    public void loadChapter() {
        if (isOfflineReading) {
            PocketStory story = this.appDatabase.pocketDao().findByChapterId(chapterId);
            if (story != null) {
                chapterName = story.getTitleChapter();
                // The story name is preferred as the toolbar title. The chapter name is used only
                // when the intent carried no story name.
                if (storyName != null)
                    toolbar_title.setText(storyName);
                else
                    toolbar_title.setText(chapterName);
                chapterContent = story.getContent();
                lastUpdate = story.getLastUpdate();
                readingTime = story.getReadingTime();
                likes = story.getLikes();
                rateNumber = story.getRateNumber();
                time_passed.setText(new TimeAgo(mContext).timeAgo(story.getLastUpdate()));
                numComments.setText(getResources().getString(R.string.num_comments, 0));
                isSavedStory = true;
                loadWebview(chapterContent);
            } else {
                fetchChapter();
            }
        } else {
            fetchChapter();
        }
    }

    /**
     * Requests the chapter and its comments from the API, then fills the chapter fields, nests the
     * comment replies and renders the text. An error response that carries content shows that
     * content as the message and goes back on OK. Other empty or error responses show a connection
     * error dialog.
     */
    private void fetchChapter() {
        Timber.d(chapterId);
        api.getChapterText(chapterId, "Mobile Android").enqueue(new Callback<ChapterText>() {
            @Override
            public void onResponse(Call<ChapterText> call, Response<ChapterText> response) {

                if (response.body() != null && !response.body().isError()) {
                    final Data data = response.body().getData();
                    chapterName = data.getInfoChapter().getTitleChapter();
                    if (storyName != null) {
                        toolbar_title.setText(storyName);
                    } else {
                        toolbar_title.setText(chapterName);
                    }
                    chapterContent = data.getInfoChapter().getContent();
                    lastUpdate = data.getInfoChapter().getLastUpdate();
                    readingTime = data.getInfoChapter().getReadingTime();
                    likes = data.getInfoChapter().getLikes();
                    comments = data.getComments();
                    rateNumber = String.valueOf(data.getInfoChapter().getReviewsAverage());
                    chapter_title.setText(chapterName);
                    time_passed.setText(new TimeAgo(mContext).timeAgo(data.getInfoChapter().getLastUpdate()));
                    numComments.setText(getResources().getString(R.string.num_comments, data.getInfoChapter().getNumberComments()));
                    commentCount = data.getInfoChapter().getNumberComments();
                    // Replies must be nested before loadComments hands the list to the adapter, so
                    // only top-level comments reach the list.
                    if (comments!=null)
                        parseReplyComments(comments);
                    loadComments();

                    // A missing or zero average is turned into readable text here, after the
                    // number was converted to a string. Example: an average of 0 becomes "0.0" and
                    // is replaced.
                    if (rateNumber.equals("0.0") || rateNumber.equals("null")) {
                        rateNumber = "Not rated yet";
                    }
                    loadWebview(chapterContent);
                    isLoved = data.isUserlikes();
                    if (isLoved) {
                        btnLike.setImageResource(R.drawable.like_icon_selected);
                    } else {
                        btnLike.setImageResource(R.drawable.like_icon);
                    }

                    // Whether the chapter is already saved offline is read from the local table.
                    // This sets the save/delete entry in the options menu.
                    PocketStory story = appDatabase.pocketDao().findByChapterId(chapterId);
                    isSavedStory = story != null;
                    Db.savePocketLibraryStories(api,appDatabase);
                    // Scrolls to the top after rendering, so a chapter reached by goToNextChapter
                    // starts at its beginning.
                    scroller.scrollTo(0,0);
                } else if (response.body() != null && response.body().isError()
                        && response.body().getData() != null && !TextUtils.isEmpty(response.body().getData().getInfoChapter().getContent())) {
                    DialogUtils.actionDialog(ReadingExperienceActivity.this,ReadingExperienceActivity.this.getString(R.string.error_title), response.body().getData().getInfoChapter().getContent(),"Ok",()->{
                        onBackPressed();
                        return null;
                    });
                } else {
                    DialogUtils.genericDialog(ReadingExperienceActivity.this, getString(R.string.error_title), getString(R.string.connection_error));
                }
            }

            @Override
            public void onFailure(Call<ChapterText> call, Throwable t) {
                // On a network failure the spinner is hidden and an error dialog is shown; the
                // scroller stays hidden.
                Timber.e(t);
                loading.setVisibility(View.GONE);
                DialogUtils.genericDialog(ReadingExperienceActivity.this, getString(R.string.error_title), getString(R.string.error_loading_chapter));
            }
        });
    }

    /**
     * Nests each reply under its parent and removes it from the top-level list. getComment() holds
     * the parent id, and 0 marks a top-level comment. The loop runs from the end, so removing
     * index i does not shift entries not yet visited. A reply is attached to every comment whose
     * id matches and is removed even when no parent is found. Example: [A(id 1), B(id 2, parent
     * 1)] becomes [A] with child B.
     */
    private void parseReplyComments(List<Comment> comments) {
        for (int i=comments.size()-1;i>=0;i--){
            if (comments.get(i).getComment()!=0){
                for (int j=0;j<comments.size();j++){
                    if (comments.get(j).getId()==comments.get(i).getComment()){
                        comments.get(j).appendChildren(comments.get(i));
                    }
                }
                comments.remove(i);
            }
        }

    }

    /**
     * A new adapter is built on each load and replaces the old one. The activity registers itself
     * for the comment clicks.
     */
    private void loadComments() {
        adapter = new ChapterCommentsAdapter(mContext);
        adapter.submitList(comments);
        chapter_comments.setAdapter(adapter);
        chapter_comments.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        chapter_comments.setLayoutManager(layoutManager);
        adapter.SetOnItemClickListener(this);

        if (open_comment)
            scroller.scrollTo(chapter_comments.getScrollX(),chapter_comments.getScrollY());
    }

    /**
     * Renders chapter HTML into the TextView, applies font, colours and size from the current
     * fields, then replaces the spinner with the text. It is called with the chapter content or
     * with a search-highlighted copy of it.
     */
    public void loadWebview(String mainContent) {
        // remove the inline styles
        String contentFixed = replaceBetweenWithoutRegex(mainContent,"style=\"","\"",true,true,"");

        // From API 24 the compact mode is used with an image getter that loads images through
        // Glide. Older versions use the plain conversion without an image getter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            text.setText(Html.fromHtml(contentFixed, Html.FROM_HTML_MODE_COMPACT, new GlideImageGetter(getApplicationContext(),text), null));
        else
            text.setText(Html.fromHtml(contentFixed));

        Typeface tf;
        // Maps the saved font key to a bundled font. An unknown key falls back to the default
        // typeface.
        switch (fontType) {
            case "dante":
                tf = ResourcesCompat.getFont(this, R.font.dante);
                break;
            case "droid":
                tf = ResourcesCompat.getFont(this, R.font.droid_serif);
                break;
            case "georgia":
                tf = ResourcesCompat.getFont(this, R.font.georgia);
                break;
            case "libre":
                tf = ResourcesCompat.getFont(this, R.font.libre);
                break;
            default:
                tf = Typeface.DEFAULT;
        }
        changeColors();
        text.setTypeface(tf);
        text.setTextSize(textSize);
        loading.setVisibility(View.GONE);
        scroller.setVisibility(View.VISIBLE);
    }

    /**
     * Pre-increment applies the new size at once, in scaled pixels, and the same value is saved
     * for later chapters and sessions.
     */
    void increaseFont() {
        text.setTextSize(++textSize);
        Prefs.putInt("reading_font_size",textSize);
    }

    void decreaseFont() {
        text.setTextSize(--textSize);
        Prefs.putInt("reading_font_size",textSize);
    }

    /**
     * Asks the server whether the chapter may be saved for offline reading. If allowed, a
     * PocketStory row is stored with the chapter fields currently held. If not, the server's msg
     * is shown with an offer to open the premium plans page. A body that is not valid JSON is only
     * printed.
     */
    public void savePocketStory() {
        api.savePocketLibrary(chapterId, TimeUtils.getFixedDate(lastUpdate)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    Timber.e(response.message());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getBoolean("can_save")) {
                        if (storyId != null && chapterId != null) {
                            PocketDao pocket = appDatabase.pocketDao();
                            // The story and chapter ids must be numeric strings: Long.valueOf
                            // throws NumberFormatException on anything else.
                            pocket.insert(new PocketStory(Long.valueOf(storyId), Long.valueOf(chapterId), chapterName, lastUpdate, chapterContent, "", "", coverUrl, readingTime, likes, rateNumber));
                            isSavedStory = true;
                            DialogUtils.actionDialog(ReadingExperienceActivity.this,
                                    getText(R.string.save_for_offline_reading_title).toString(),
                                    getText(R.string.save_for_offline_reading_text).toString(),
                                    getText(R.string.ok).toString(), null);
                        } else {
                            // When either id is missing, nothing is inserted and the HTTP message
                            // is shown instead.
                            DialogUtils.genericErrorDialogWithMessage(ReadingExperienceActivity.this, response.message());
                        }
                    }else {
                        DialogUtils.confirmationDialog(ReadingExperienceActivity.this,getString(R.string.error_oops),jsonObject.getString("msg"),getString(R.string.see_premium_plans),getString(R.string.close),()->{
                            openUrl(getString(R.string.see_premium_plans),getString(R.string.url_premium_plans));
                            return null;
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    /**
     * Opens the in-app web view with the given URL and title.
     */
    public void openUrl(String title, String url) {
        Intent intent=new Intent(this,WebviewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        startActivity(intent);
    }

    /**
     * The local row is deleted on any server response, including error status codes, because
     * Retrofit reports those through onResponse. Only a network failure keeps the row.
     */
    public void deletePocketStory() {
        api.removeFromPocketLibrary(chapterId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                appDatabase.pocketDao().deleteByChapterId(chapterId);
                isSavedStory = false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    public void setProgressVisible() {
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces each span that runs from inAntes to the next inDespues with newText. The two flags
     * decide whether the markers themselves are removed. Null input returns an empty string, and a
     * start marker with no end marker after it stops the loop. Example: <p style="a">x</p>, with
     * both markers consumed and empty newText, becomes <p >x</p>.
     */
    public static String replaceBetweenWithoutRegex(String bigText, String inAntes,
                                                    String inDespues,
                                                    boolean consumeAntes, boolean consumeDespues,
                                                    String newText) {
        if (bigText == null) return "";
        int antes = bigText.indexOf(inAntes);
        while (antes != -1) {
            // The end marker is searched for only after the start marker, so the opening quote of
            // style=" is not taken as the closing one.
            int despues = bigText.indexOf(inDespues, antes + inAntes.length());
            if (despues == -1) break; //Nothing more to replace

            String desdeInclusive;
            if (consumeAntes) desdeInclusive = bigText.substring(0, antes);
            else desdeInclusive = bigText.substring(0, antes + inAntes.length());

            String despuesLimpio;
            if (consumeDespues) despuesLimpio = bigText.substring(despues + inDespues.length());
            else despuesLimpio = bigText.substring(despues);

            bigText = desdeInclusive + newText + despuesLimpio;

            // The next search starts past the replacement. With empty newText and a one-character
            // end marker it resumes two characters after the old start position.
            antes = bigText.indexOf(inAntes, antes + newText.length() + inDespues.length() + 1);
        }
        return bigText;
    }

    /**
     * Collapses each pair of spaces into one, turns spaces into hyphens and lowercases the result.
     * Example: "My  Story" becomes "my-story". A null name gives an empty string.
     */
    public String stringToSlug(String text) {
        if (text == null) return "";
        return text.replace("  ", " ").replace(" ", "-").toLowerCase();
    }

    /**
     * Fetches the story and, when it is valid, caches it under the same Hawk key that
     * checkStoryStatus reads, then relabels the continue button. Failures are only logged, so the
     * button keeps its normal label.
     */
    public void fetchStory() {
        api.getStoryObj(storyId,"Mobile Android").enqueue(new Callback<Story>() {
            @Override
            public void onResponse(Call<Story> call, Response<Story> response) {
                Story story = response.body();
                if (story != null && !story.isError()) {
                    HawkPlus.put("story/"+storyId,story,false);
                    changeNextChapterButtonOnLastChapter(story);
                }
            }

            @Override
            public void onFailure(Call<Story> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    @Override
    public void onCommentClick(int position) {
    }

    /**
     * The position refers to the top-level comments list left by parseReplyComments. The chosen
     * comment becomes the parent of the reply.
     */
    @Override
    public void onCommentReplyClick(int position) {
        openComment(comments.get(position));
    }

    /**
     * Back first closes an open review or comment fragment. Only an empty back stack leaves the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Progress is the bottom edge of the visible area as a percentage of the content height.
     * Example: content 2000 px, viewport 500 px and scroll 0 give 25%; scroll 1500 gives 100%. A
     * zero height is raised to 1 to avoid dividing by zero.
     */
    @Override
    public void onScrollChanged() {
        int scrollViewHeight = scroller.getChildAt(0).getHeight();
        if (scrollViewHeight == 0) {
            scrollViewHeight = 1;
        }
        int scrollY = scroller.getScrollY();
        int currentPx = scrollY + scroller.getHeight();
        int progressInt = (currentPx * 100) / scrollViewHeight;
        progress.setText(progressInt + "%");
    }
    /**
     * Returning true consumes the touch, so the scroller cannot move while the review overlay is
     * open. Returning false lets normal scrolling go on.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // if review layout is visible, drain out pending scroll events
        if (isReviewOpen) {
            return true;
        }
        // else, keep track of events
        pastEvent = event.getAction();
        return false;
    }
}
