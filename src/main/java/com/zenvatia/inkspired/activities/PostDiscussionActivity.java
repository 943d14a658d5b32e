/*
 * Lets the user write and send one of three kinds of post, chosen by intent flags: a community
 * announcement, a new discussion with a title, or a comment or reply in an existing discussion.
 * onCreate reads the extras, adjusts the layout and character limit for the chosen mode, starts
 * loading the user's published stories and fills in both avatars. fetchMyStories fills
 * storiesList, which onChooseStory and selectStory turn into a picker whose choice is kept in
 * selectedStory. onPost reads that choice when it builds the request for whichever mode is active.
 */
package com.zenvatia.inkspired.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.abdularis.civ.AvatarImageView;
import com.orhanobut.hawk.Hawk;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.api.CommunitiesApi;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.models.communities.DataStories;
import com.zenvatia.inkspired.data.models.communities.StoryInformation;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.LoggedInUser;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * This class manages the posting of comment in the discussions components
 **/

public class PostDiscussionActivity extends BaseActivity {

    @BindView(R.id.back_button)
    ImageButton backButton;
    @BindView(R.id.post_button)
    Button postButton;
    @BindView(R.id.title_text)
    TextView headerTitle;
    @BindView(R.id.character_counter)
    TextView charCounter;
    @BindView(R.id.comment_to_post)
    EditText commentText;
    @BindView(R.id.comment_from_user_picture)
    AvatarImageView fromUserPic;
    @BindView(R.id.comment_to_user_picture)
    AvatarImageView toUserPic;
    @BindView(R.id.users_layout)
    LinearLayout usersLayout;
    @BindView(R.id.discussion_title_layout)
    LinearLayout discussionTitleLayout;
    @BindView(R.id.discussion_title_edittext)
    EditText discussionTitle;
    @BindView(R.id.choose_story_button)
    Button chooseStoryButton;

    /**
     * Intent extras read once in onCreate; the three mode flags decide which request onPost sends.
     */
    String fromUserPicUrl;
    String toUserPicUrl;
    String fromUserInitialsString;
    String toUserInitialsString;
    String functionalityId;
    boolean isPostAnnouncement;
    boolean isStartDiscussion;
    boolean isDiscussionComment;
    boolean isModerator;

    /**
     * Shown as remaining characters by the counter; lowered to 300 for announcements before any
     * text is typed.
     */
    int char_limit = 1000;
    /**
     * Id of the comment being replied to; 0 means a top-level comment, and onPost then sends null
     * instead.
     */
    private int replyComment = 0;

    private InkspiredApi api;
    private CommunitiesApi communitiesApi;
    /**
     * Stays null until the stories request returns a body, so every reader checks for null first.
     */
    private List<StoryInformation> storiesList;
    /**
     * Null means no story is attached, and onPost then sends an empty story id.
     */
    private StoryInformation selectedStory;

    /**
     * Reads every extra through getExtras(), so the activity must be started with a bundle. The
     * mode setup runs before the counter listener is attached, so the listener sees the final
     * char_limit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_comment_activity_layout);
        ButterKnife.bind(this);

        // Get data from the bundle
        fromUserPicUrl = getIntent().getExtras().getString("fromuserpicture");
        toUserPicUrl = getIntent().getExtras().getString("touserpicture");
        fromUserInitialsString = getIntent().getExtras().getString("fromuserinitials");
        toUserInitialsString = getIntent().getExtras().getString("touserinitials");
        functionalityId = getIntent().getExtras().getString("iddiscussion");
        replyComment = getIntent().getExtras().getInt("reply_comment");
        isPostAnnouncement = getIntent().getExtras().getBoolean("ispostannouncement");
        isStartDiscussion = getIntent().getExtras().getBoolean("isstartdiscussion");
        isDiscussionComment = getIntent().getExtras().getBoolean("isdiscussioncomment");
        isModerator = getIntent().getExtras().getBoolean("ismoderator");

        api = InkspiredRest.getAuthAdapter(this, InkspiredApi.class);
        communitiesApi = InkspiredRest.communitiesApi(this);

        if (isStartDiscussion) {
            setUpStartDiscussionLayout();
        }

        // This runs after setUpStartDiscussionLayout, so if both flags are set, the 300 filter
        // here replaces the one set there.
        if (isPostAnnouncement) {
            chooseStoryButton.setVisibility(View.VISIBLE);
            usersLayout.setVisibility(View.GONE);
            headerTitle.setText(getString(R.string.new_announcement));
            postButton.setText(getString(R.string.post));
            char_limit = 300;
            setTextMaxLength(300);
        }

        fetchMyStories();

        // Start listener to keep count of characters for comments and discussions
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Shows how many characters remain, for example 1000 - 25 = 975. Moderators get no
            // updates, which matches the counter being hidden for them when they start a
            // discussion.
            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {
                if (!isModerator)
                charCounter.setText(String.format("%d", char_limit - chars.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Opens the keyboard on entry; onDestroy closes it again.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        // The signed-in user is read from Hawk storage under "logged_user", and the code assumes
        // it is present.
        LoggedInUser loggedInUser = Hawk.get("logged_user");

        // Avatar state 2 shows the loaded image, state 1 shows the initials
        if (!TextUtils.isEmpty(loggedInUser.getPicture())) {
            GlideApp.with(PostDiscussionActivity.this).load(loggedInUser.getPicture()).placeholder(R.drawable.empty_avatar).into(fromUserPic);
            fromUserPic.setState(2);
        } else {
            // With no picture, the avatar shows text built from the full name rather than the
            // fromUserInitialsString extra.
            fromUserPic.setText(String.valueOf(loggedInUser.getFullName()));
            fromUserPic.setState(1);
        }

        if (!TextUtils.isEmpty(toUserPicUrl)) {
            GlideApp.with(PostDiscussionActivity.this).load(toUserPicUrl).placeholder(R.drawable.empty_avatar).into(toUserPic);
            toUserPic.setState(2);
        } else {
            toUserPic.setText(toUserInitialsString);
            toUserPic.setState(1);
        }
    }

    /**
     * This method sets up the layout for the the StartDiscussion view.
     */
    public void setUpStartDiscussionLayout() {
        // Shows the title field and the story picker, and hides the avatar row. The hint switches
        // to the announcement text when isPostAnnouncement is also set.
        discussionTitleLayout.setVisibility(View.VISIBLE);
        chooseStoryButton.setVisibility(View.VISIBLE);
        usersLayout.setVisibility(View.GONE);
        headerTitle.setText(getString(R.string.new_discussion_header));
        postButton.setText(getString(R.string.new_discussion_create));
        commentText.setHint(getString(isPostAnnouncement ? R.string.write_your_announcement : R.string.new_discussion_topic_placeholder));
        // Moderators get a 10000-character filter and no counter; everyone else gets char_limit,
        // which is still 1000 at this point in onCreate.
        if (isModerator) {
            setTextMaxLength(10000);
            charCounter.setVisibility(View.GONE);
        } else {
            setTextMaxLength(char_limit);
        }
    }

    /**
     * This method sets the max number of characters allowed for an editText
     */
    private void setTextMaxLength(int charLimit) {
        // setFilters replaces any earlier filter array, so the last call decides the limit.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(charLimit);
        commentText.setFilters(filters);
    }

    /**
     * This method calls an endpoint to get a list of user's published stories
     */
    private void fetchMyStories() {
        // The request runs asynchronously and nothing waits for it. Tapping the story button
        // before it returns shows the no-stories dialog, because storiesList is still null.
        api.getMyPublishedStories(null).enqueue(new Callback<DataStories>() {
            @Override
            public void onResponse(Call<DataStories> call, Response<DataStories> response) {
                // A null body, such as from an error response, leaves storiesList null and the
                // button visible.
                if (response.body() == null) {
                    Timber.e(response.message());
                    return;
                }
                storiesList = response.body().getStories();
                // With no published stories there is nothing to attach, so the picker button is
                // hidden.
                if (storiesList.isEmpty())
                    chooseStoryButton.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<DataStories> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    /**
     * This method sets an alert dialog with user's story titles to choose from
     */
    public void selectStory(final String[] items) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.select_story_title));
        // Item 0 is the empty entry built by onChooseStory and clears the choice. Other indexes
        // are shifted by one into storiesList, so with stories [A, B] the items are ["", A, B] and
        // tapping index 2 selects B.
        builder.setItems(items, (di, i) -> {
            di.dismiss();
            if (i == 0) {
                chooseStoryButton.setText(getString(R.string.select_story_button));
                selectedStory = null;
            } else {
                chooseStoryButton.setText(storiesList.get(i - 1).getTitle());
                selectedStory = storiesList.get(i - 1);
            }
        });
        builder.show();
    }

    @OnClick(R.id.back_button)
    public void onClickClose(View view) {
        // Only starting a discussion asks for confirmation before leaving; the other modes close
        // at once.
        if (isStartDiscussion)
            DialogUtils.confirmationDialog(this, getString(R.string.new_discussion_back_dialog_title), getString(R.string.new_discussion_back_dialog_text), getString(R.string.yes), getString(R.string.no), () -> {
                onBackPressed();
                return null;
            });
        else
            this.onBackPressed();
    }

    /**
     * this method makes the API call for posting the comment/discussion and handles the error/success scenarios
     */
    @OnClick(R.id.post_button)
    public void onPost(View view) {
        // The button is disabled to block a second submit while a request is pending. Each
        // validation or network failure path turns it back on, and success leaves it off while the
        // screen closes.
        postButton.setEnabled(false);
        if (TextUtils.isEmpty(commentText.getText())) {
            DialogUtils.genericDialog(this, isStartDiscussion ? getString(R.string.new_discussion_error_dialog_title) : getString(R.string.post_comment_error_dialog_title), isStartDiscussion ? getString(R.string.new_discussion_topic_error_dialog_text) : getString(R.string.post_comment_error_dialog_text));
            postButton.setEnabled(true);
        } else {
            if (isPostAnnouncement) {
                // The selected story id is sent as a string, and as "" when none is chosen.
                api.postAnnouncement(commentText.getText().toString(), selectedStory != null ? selectedStory.getId() + "" : "").enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (!response.isSuccessful()) {
                            Timber.e(response.message());
                            postButton.setEnabled(true);
                            return;
                        }
                        // A successful announcement closes the screen directly, without the
                        // success dialog the other two modes show.
                        onBackPressed();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Timber.e(t);
                        postButton.setEnabled(true);
                    }
                });
            } else if (isStartDiscussion) {
                // A new discussion also needs a non-empty title; the body text was already checked
                // above.
                if (discussionTitle.getText().length() > 0) {
                    communitiesApi.createDiscussion(functionalityId, commentText.getText().toString(), discussionTitle.getText().toString(), selectedStory != null ? selectedStory.getId() + "" : "").enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (!response.isSuccessful()) {
                                Timber.e(response.message());
                                postButton.setEnabled(true);
                                return;
                            }
                            // The screen closes only after the user confirms the success dialog.
                            DialogUtils.actionDialog(PostDiscussionActivity.this, getString(R.string.success_dialog_title), getString(R.string.new_discussion_success_dialog_text), getString(R.string.ok), () -> {
                                PostDiscussionActivity.this.onBackPressed();
                                return null;
                            });
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Timber.e(t);
                            postButton.setEnabled(true);
                        }
                    });
                } else {
                    DialogUtils.genericDialog(this, getString(R.string.new_discussion_error_dialog_title), getString(R.string.new_discussion_title_error_dialog_text));
                    postButton.setEnabled(true);
                }
            } else {
                // Used for every case where neither the announcement nor the start-discussion flag
                // is set; replyComment decides whether the post is a reply.
                communitiesApi.postCommunityGroupDiscussionComment(functionalityId, commentText.getText().toString(), replyComment != 0 ? String.valueOf(replyComment) : null).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (!response.isSuccessful()) {
                            Timber.e(response.message());
                            postButton.setEnabled(true);
                            return;
                        }
                        DialogUtils.actionDialog(PostDiscussionActivity.this, getString(R.string.success_dialog_title), getString(R.string.post_comment_success_dialog_text), getString(R.string.ok), () -> {
                            PostDiscussionActivity.this.onBackPressed();
                            return null;
                        });
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Timber.e(t);
                        postButton.setEnabled(true);
                    }
                });
            }
        }
    }

    @OnClick(R.id.choose_story_button)
    public void onChooseStory(View view) {
        // The picker list has one more slot than there are stories, because slot 0 is an empty "no
        // story" entry that selectStory treats as clearing the choice.
        if (storiesList != null && storiesList.size() > 0) {
            String[] items = new String[storiesList.size() + 1];
            for (int i = 0; i < storiesList.size() + 1; i++) {
                if (i == 0) items[i] = "";
                else items[i] = storiesList.get(i - 1).getTitle();
            }
            selectStory(items);
        } else
            DialogUtils.genericDialog(this, getString(R.string.new_discussion_stories_dialog_title), getString(R.string.new_discussion_stories_dialog_text));
    }

    /**
     * Closes the soft keyboard that onCreate forced open.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        closeKeyboard();
    }
}
