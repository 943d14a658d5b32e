/*
 * Shows one chapter as a series of gallery pages in a FlipView, with chapter data taken from the
 * local pocket table when the intent says offline, or otherwise from the chapter-text API.
 * onCreate reads the story and chapter ids from the intent, finds the chapter's position in the
 * passed id list, wires the buttons and calls loadChapter. loadChapter fills the chapter fields
 * that the options dialog, the review fragment and the save call later read. Flipping to the last
 * page shows the continue button, which fades in the review panel; from there the user can send a
 * review or move on, and goToNextChapter advances the index and reloads. Each flip fades the top
 * bar out, a tap brings it back, and touches are swallowed while the review panel is up.
 */
package com.zenvatia.inkspired.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.adapters.VisualReadingAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.db.AppDatabase;
import com.zenvatia.inkspired.data.db.Db;
import com.zenvatia.inkspired.data.db.PocketStory;
import com.zenvatia.inkspired.data.models.offline.ChapterText;
import com.zenvatia.inkspired.data.models.offline.Comment;
import com.zenvatia.inkspired.data.models.offline.Data;
import com.zenvatia.inkspired.fragments.PostCommentFragment;
import com.zenvatia.inkspired.fragments.SendReviewFragment;
import com.zenvatia.inkspired.ui.CommentsDialog;
import com.zenvatia.inkspired.utils.DialogUtils;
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

import se.emilsjolander.flipview.FlipView;

import timber.log.Timber;

public class VisualReadingActivity extends BaseActivity implements View.OnTouchListener, FlipView.OnFlipListener {

    @BindView(R.id.frame_review)
    FrameLayout reviewFrame;
    @BindView(R.id.visual_top_bar)
    RelativeLayout topBar;
    @BindView(R.id.flip_view)
    FlipView flipView;
    @BindView(R.id.btn_back_reading)
    Button btnBack;
    @BindView(R.id.btn_options)
    Button btnOptions;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.read_next)
    TextView txtLater;
    @BindView(R.id.btn_like_chapter)
    ImageView btnLike;
    @BindView(R.id.reading_comments_nr)
    TextView numComments;
    @BindView(R.id.reading_time_passed)
    TextView time_passed;
    @BindView(R.id.btn_goto_review)
    Button btnReview;
    @BindView(R.id.review_layout_reading)
    RelativeLayout layoutReview;
    @BindView(R.id.chapter_actions)
    LinearLayout chapter_actions;
    @BindView(R.id.progress)
    TextView progress;

    /**
     * Id of the chapter on screen, kept as a string so it can be compared with the chapterIds
     * entries and passed to the API calls; goToNextChapter replaces it before each reload.
     */
    String chapterId;
    /**
     * Chapter fields filled by loadChapter from either source; the options dialog, the review
     * fragment and savePocketStory read them, so they hold nothing useful until the first load has
     * completed.
     */
    String chapterName;
    String chapterContent;
    /**
     * True while the review panel is shown; onTouch then consumes every touch, so the flip view
     * can't be paged underneath the panel.
     */
    boolean isReviewOpen = false;
    private Context mContext;
    /**
     * Mirrors the like state: set from the response in loadChapter and flipped locally on each
     * like click before the request returns.
     */
    boolean isLoved = false;
    boolean isOfflineReading = false;
    /**
     * Chooses between the save and delete entries in the options dialog; set by the save and
     * delete callbacks and reset to false on each online load.
     */
    boolean isSavedStory = false;
    /**
     * Ordered chapter ids from the intent; when null, goToNextChapter closes the screen instead of
     * advancing.
     */
    ArrayList<String> chapterIds;
    /**
     * Index of chapterId inside chapterIds; stays at its default 0 when the id isn't found.
     */
    int numChapter;
    String storyId;
    String storyName;
    String coverUrl;
    String lastUpdate;
    String readingTime;
    /**
     * Average rating as text, or a readable placeholder when the API reports 0.0 or null.
     */
    String rateNumber;

    int subtype;

    long commentCount;
    long likes;
    /**
     * Last MotionEvent action seen by onTouch. It starts at ACTION_MOVE so that the very first
     * ACTION_UP does not count as the end of a tap.
     */
    int pastEvent = MotionEvent.ACTION_MOVE;
    /**
     * Page count of the current gallery; the progress label and the last-page check in
     * onFlippedToPage both depend on it.
     */
    int numGalleryPages = 0;

    private InkspiredApi api;
    private AppDatabase appDatabase;
    private VisualReadingAdapter adapter;
    private List<Comment> comments;


    /**
     * Bound to both the comment button and the count label. Hands the list from the last online
     * load to a fresh CommentsDialog; an offline load leaves this list as it was.
     */
    @OnClick({R.id.btn_comment_chapter, R.id.reading_comments_nr})
    void openComments() {
        CommentsDialog commentsDialog = new CommentsDialog();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        commentsDialog.setComments(comments);
        commentsDialog.show(fragmentTransaction, CommentsDialog.TAG);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visual_reading);
        // Binding must happen before any annotated view field is used below.
        ButterKnife.bind(this);
        mContext = this;
        appDatabase = AppDatabase.getInstance(this);
        // Authenticated adapter used for every chapter, like and pocket request in this class.
        api = InkspiredRest.getAuthAdapter(mContext, InkspiredApi.class);

        isOfflineReading = getIntent().getBooleanExtra("isOffline", false);
        // The id arrives as an int extra and is stored as a string so it can match the string ids
        // in chapterIds; a missing extra gives "0".
        chapterId = String.valueOf(getIntent().getIntExtra("chapterId", 0));
        chapterIds = getIntent().getStringArrayListExtra("chapters");
        coverUrl = getIntent().getStringExtra("cover");
        storyId = getIntent().getStringExtra("storyId");
        storyName = getIntent().getStringExtra("storyName");
        subtype = getIntent().getIntExtra("subtype", 0);


        // Find the position of the current chapter in the chapter list
        for (int i = 0; chapterIds != null && i < chapterIds.size(); i++) {
            // There is no break, so with duplicate ids the last match wins.
            if (chapterId.equals(chapterIds.get(i))) {
                numChapter = i;
            }
        }


        btnBack.setOnClickListener(v -> {
            onBackPressed();
        });

        btnOptions.setOnClickListener(v -> {
            openOptionsDialog();
        });

        btnReview.setOnClickListener(v -> {
            sendingReview();
        });

        // Fades the review panel in from the alpha 0 that goToNextChapter leaves it at, and sets
        // isReviewOpen so onTouch starts swallowing touches.
        btnContinue.setOnClickListener(v -> {
            layoutReview.setVisibility(View.VISIBLE);
            layoutReview.animate().alpha(1f).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();
            isReviewOpen = true;
            progress.setVisibility(View.INVISIBLE);

        });

        // The read-next label skips the review and advances straight to the next chapter.
        txtLater.setOnClickListener(v -> {
            goToNextChapter();
        });

        // Icon and isLoved change before the request is sent, choosing unlove or love from the
        // current state; the callbacks only log the response body or the error.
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
                        // string() reads the whole body, which is why IOException is caught.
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

        // The activity takes raw touches for tap detection and flip events for the progress label
        // and continue button.
        flipView.setOnTouchListener(this);
        flipView.setOnFlipListener(this);

        loadChapter();

    }

    private void openOptionsDialog() {
        // Item order matters: the switch maps index 0 to the information dialog, 1 to save or
        // delete according to isSavedStory, and 2 to sharing.
        String[] items = {getString(R.string.RE_options_information),
                isSavedStory ? getString(R.string.RE_options_delete_offline) :
                        getString(R.string.RE_options_save_offline),
                getString(R.string.RE_details_share_title)};
        AlertDialog.Builder optionsDialog = new AlertDialog.Builder(this);
        optionsDialog.setTitle(R.string.RE_options);
        optionsDialog.setItems(items, (dialogInterface, i) -> {
            switch (i) {
                case 0:
                    // Built from the fields loadChapter filled; before a load finishes these print
                    // as null or 0.
                    DialogUtils.genericDialog(this, chapterName,
                            getString(R.string.RE_details_information_1) + " " + readingTime + "\n\n" +
                                    getString(R.string.RE_details_information_2) + " " + lastUpdate + "\n\n" +
                                    getString(R.string.RE_details_information_3) + " " + likes + "\n\n" +
                                    getString(R.string.RE_details_information_4) + " " + rateNumber);
                    break;
                case 1:
                    if (isSavedStory)
                        deletePocketStory();
                    else
                        savePocketStory();
                    break;
                case 2:
                    // The link is built from storyId and a slug of storyName; for example, "My
                    // Story" becomes "my-story".
                    String referralURL = "https://storyshelf.example/story/" +
                            storyId + "/" + stringToSlug(storyName);
                    String shareMessage = "Hey! I want to recommend you \"" + storyName + "\" on Inkspired!";
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + referralURL);
                    // The chooser gets an extra first target that opens
                    // CopyLinkToClipboardActivity with the link as its data.
                    Intent copyLinkIntent = new Intent(this, CopyLinkToClipboardActivity.class);
                    copyLinkIntent.setData(Uri.parse(referralURL));
                    Intent[] initialIntents = {copyLinkIntent};
                    Intent intent = Intent.createChooser(sendIntent, getString(R.string.RE_details_share_title));
                    intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents);
                    this.startActivity(intent);
            }
            dialogInterface.dismiss();
        });
        optionsDialog.show();
    }

    private void sendingReview() {
        // Loads a review form for this chapter into the review frame and hides the options button
        // and progress label behind it.
        SendReviewFragment reviewFragment = new SendReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("coverurl", coverUrl);
        bundle.putString("storyid", storyId);
        bundle.putString("chaptertitle", chapterName);
        bundle.putString("chapterId", chapterId);
        reviewFragment.setArguments(bundle);
        // A retained instance keeps the fragment across configuration changes.
        reviewFragment.setRetainInstance(true);
        onReplaceTransaction(R.id.frame_review, reviewFragment);
        reviewFrame.setVisibility(View.VISIBLE);
        btnOptions.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns false except while the review is open, so the FlipView still gets swipes; returning
     * true there consumes the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (isReviewOpen) {
            return true;
        }

        // A tap (down followed by up) brings the hidden top bar back
        if (v instanceof FlipView || v instanceof WebView) {
            // A tap counts only when ACTION_UP directly follows ACTION_DOWN; any ACTION_MOVE in
            // between overwrites pastEvent, so a swipe never brings the bar back.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (pastEvent == MotionEvent.ACTION_DOWN) {
                    // Skips the animation when the bar is already fully shown.
                    if (topBar.getAlpha() != 1f) {
                        topBar.animate().alpha(1f).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();

                    }
                }
            }
        }
        // Recorded after the check so each event is compared with the one before it.
        pastEvent = event.getAction();
        return false;
    }


    /**
     * Offline it reads the stored row synchronously; online it fills the fields when the response
     * arrives. Only the online path sets comments, the like state, the comment count and the
     * gallery adapter.
     */
    public void loadChapter() {
        if (isOfflineReading) {
            PocketStory story = appDatabase.pocketDao().findByChapterId(chapterId);
            chapterName = story.getTitleChapter();
            chapterContent = story.getContent();
            lastUpdate = story.getLastUpdate();
            readingTime = story.getReadingTime();
            likes = story.getLikes();
            rateNumber = story.getRateNumber();

            time_passed.setText(new TimeAgo(mContext).timeAgo(story.getLastUpdate()));
            // Offline chapters carry no comments, so the count label shows 0.
            numComments.setText(getResources().getString(R.string.num_comments, 0));

        } else {
            Timber.d(chapterId);
            api.getChapterText(chapterId, "Mobile Android").enqueue(new Callback<ChapterText>() {
                @Override
                public void onResponse(Call<ChapterText> call, Response<ChapterText> response) {
                    // A missing body or data returns without touching the UI, so the previous
                    // chapter's fields and pages stay in place.
                    if (response.body() == null || response.body().getData() == null) {
                        Timber.e(response.message());
                        return;
                    }
                    Data data = response.body().getData();
                    chapterName = data.getInfoChapter().getTitleChapter();
                    chapterContent = data.getInfoChapter().getContent();
                    lastUpdate = data.getInfoChapter().getLastUpdate();
                    readingTime = data.getInfoChapter().getReadingTime();
                    likes = data.getInfoChapter().getLikes();
                    rateNumber = String.valueOf(data.getInfoChapter().getReviewsAverage());
                    commentCount = data.getInfoChapter().getNumberComments();
                    comments = data.getComments();
                    // String.valueOf renders a zero average as "0.0" and a null one as "null";
                    // both are replaced by the placeholder text.
                    if (rateNumber.equals("0.0") || rateNumber.equals("null")) {
                        rateNumber = "Not rated yet";
                    }
                    // An empty gallery keeps the previous adapter and page count.
                    if (data.getInfoChapter().getGallery().size() > 0) {
                        numGalleryPages = data.getInfoChapter().getGallery().size();
                        Timber.i("new slides "+numGalleryPages);
                        adapter = new VisualReadingAdapter(VisualReadingActivity.this, 0,
                                data.getInfoChapter().getGallery());
                        flipView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // The label starts at page 1 of the new count, for example "1/12" for
                        // twelve slides.
                        progress.setText("1/"+numGalleryPages);
                    }
                    isLoved = data.isUserlikes();
                    if (isLoved) {
                        btnLike.setImageResource(R.drawable.like_icon_selected);
                    } else {
                        btnLike.setImageResource(R.drawable.like_icon);
                    }

                    time_passed.setText(new TimeAgo(mContext).timeAgo(data.getInfoChapter().getLastUpdate()));
                    numComments.setText(getResources().getString(R.string.num_comments, commentCount));
                    // Each online load resets this, so the options dialog offers saving until a
                    // save succeeds.
                    isSavedStory = false;
                    Db.savePocketLibraryStories(api, appDatabase);

                }

                @Override
                public void onFailure(Call<ChapterText> call, Throwable t) {
                    Timber.e(t);
                }
            });
        }
    }

    /**
     * Moves to the next id in chapterIds and leaves the screen once past the last one, or at once
     * when no list was passed (as from a notification). The review panel is reset to hidden and
     * alpha 0 so the next fade-in starts from transparent. Arriving at the last chapter relabels
     * the continue button as the end.
     */
    public void goToNextChapter() {
        setProgressVisible();
        layoutReview.setVisibility(View.GONE);
        layoutReview.setAlpha(0f);
        isReviewOpen = false;
        // Example: with three ids and numChapter 1, this becomes 2, loads the third id and
        // relabels the button; the next call reaches 3 and leaves.
        numChapter++;
        if (chapterIds != null && numChapter < chapterIds.size()) {
            chapterId = chapterIds.get(numChapter);
            loadChapter();
            if (numChapter == chapterIds.size() - 1) {
                btnContinue.setText(R.string.the_end);
                // Resource id 0 removes the button's background.
                btnContinue.setBackgroundResource(0);
                btnContinue.setTextColor(getResources().getColor(R.color.red));
            }
        } else {
            onBackPressed();
        }
    }

    public void savePocketStory() {
        // Sends lastUpdate through TimeUtils.getFixedDate. The reply is a JSON string whose
        // can_save flag decides between inserting a local PocketStory row and showing the
        // pocket-full dialog.
        api.savePocketLibrary(chapterId, TimeUtils.getFixedDate(lastUpdate)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    Timber.e(response.message());
                    return;
                }
                try {
                    JSONObject responseObject = new JSONObject(response.body());

                    // getBoolean throws JSONException if the key is absent, which the catch below
                    // handles.
                    if (responseObject.getBoolean("can_save")) {

                        // Long.valueOf needs numeric storyId and chapterId; the two empty strings
                        // fill constructor slots this screen leaves blank.
                        appDatabase.pocketDao().insert(new PocketStory(Long.valueOf(storyId),
                                Long.valueOf(chapterId), chapterName, lastUpdate,
                                chapterContent, "",
                                "", coverUrl,
                                readingTime, likes,rateNumber));
                        isSavedStory = true;

                    } else {

                        DialogUtils.genericDialog(VisualReadingActivity.this,
                                getString(R.string.error_oops), getString(R.string.error_pocket_full));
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

    public void deletePocketStory() {
        api.removeFromPocketLibrary(chapterId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Runs for any HTTP response, whatever its status; only onFailure keeps the local
                // row.
                appDatabase.pocketDao().deleteByChapterId(chapterId);
                isSavedStory = false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    /**
     * Undoes the hiding that the review and comment panels apply to the progress label.
     */
    public void setProgressVisible() {
        progress.setVisibility(View.VISIBLE);
    }

    private void openComment(int comm_id) {
        // Loads a comment form into the same review frame, passing comm_id as comment_id and an
        // empty avatar.
        PostCommentFragment postCommentFragment = new PostCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chapterId", chapterId);
        bundle.putString("chaptertitle", chapterName);
        bundle.putInt("comment_id", comm_id);
        bundle.putString("avatar", "");
        postCommentFragment.setArguments(bundle);
        postCommentFragment.setRetainInstance(true);
        onReplaceTransaction(R.id.frame_review, postCommentFragment);
        reviewFrame.setVisibility(View.VISIBLE);
        progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFlippedToPage(FlipView v, int position, long id) {
        if (topBar.getAlpha() == 1f) {
            topBar.animate().alpha(0f).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();
        }
        progress.setText((position+1)+"/"+numGalleryPages);
        if ((position+1) == numGalleryPages) {
            Timber.d("reached end");
            btnContinue.setVisibility(View.VISIBLE);
        } else {
            btnContinue.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Collapses pairs of spaces once, then turns spaces into hyphens and lowercases; three spaces
     * in a row still end up as two hyphens.
     */
    public String stringToSlug(String string) {
        String title;
        title = string.replace("  ", " ");
        title = title.replace(" ", "-").toLowerCase();
        return title;
    }

    /**
     * Public wrapper, the only way code outside this class can reach openComment.
     */
    public void openCommentFromDialog(int comm_id) {
        openComment(comm_id);
    }
}
