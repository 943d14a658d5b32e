/*
 * Shows one microfiction piece with its author, like state, hashtags and threaded comments, and
 * sends taps on these to the profile, hashtag list, edit, comment and reply screens. onCreate
 * reads the id and flags from the arguments and starts fetchMicrofiction when no Datum is held or
 * force_fetch is set. onResume repeats that check, but the isFetching flag stops it while a
 * request is still pending. A successful fetch binds the header through bindView(Data) and then
 * chains fetchComments, which nests replies under their parents before handing the list to the
 * adapter. The is_from_profile flag decides whether follow-on screens replace this fragment's own
 * view or the main activity's container.
 */
package com.zenvatia.inkspired.fragments;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.adapters.MicrofictionCommentsAdapter;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.api.MicrofictionApi;
import com.zenvatia.inkspired.data.models.microfiction.Datum;
import com.zenvatia.inkspired.data.models.microfiction.Hashtag;
import com.zenvatia.inkspired.data.models.microfiction.comments.Comment;
import com.zenvatia.inkspired.data.models.microfiction.comments.MicroComments;
import com.zenvatia.inkspired.data.models.microfiction.single.Data;
import com.zenvatia.inkspired.data.models.microfiction.single.Single;
import com.zenvatia.inkspired.ui.viewmodels.MicrofictionViewModel;
import com.zenvatia.inkspired.ui.views.CircledImageView;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.LoggedInUser;
import com.zenvatia.inkspired.utils.TimeAgo;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MicrofictionDetailFragment extends InkFragment implements MicrofictionCommentsAdapter.OnItemClickListener {
    @BindView(R.id.microfiction_text)
    TextView text;
    @BindView(R.id.microfiction_hashtags)
    TextView hashtags;
    @BindView(R.id.microfiction_time_passed)
    TextView time_passed;
    @BindView(R.id.microfiction_like)
    ImageView like;
    @BindView(R.id.microfiction_likes)
    TextView likes;
    @BindView(R.id.microfiction_username)
    TextView username;
    @BindView(R.id.microfiction_avatar)
    CircledImageView avatar;
    @BindView(R.id.comments_number)
    TextView numComments;
    @BindView(R.id.microfiction_edit)
    Button edit;
    @BindView(R.id.microfiction_comments)
    RecyclerView comments;
    @BindView(R.id.progress_comments)
    ProgressBar progress_comments;
    /**
     * Comment button taken from the main activity's top bar; it stays null when the host is not
     * MainActivity, which bindMain and bindView(Data) check before using it.
     */
    private Button btnWrite;
    /**
     * Microfiction id from the arguments; it stays 0 when there are none, and it is the fallback
     * id wherever microfiction is null.
     */
    private long id = 0;
    private MicrofictionApi api;
    private BaseActivity baseActivity;
    private MainActivity mainActivity;
    private MicrofictionCommentsAdapter adapter;
    /**
     * When set, initialize binds from it directly, and its id and author take priority over the
     * fetched fields in openProfile, likeStory and createComment.
     */
    private Datum microfiction;
    /**
     * isLiked mirrors the shown like icon so likeStory knows which way to flip it; isFetching is
     * true from the start of fetchMicrofiction until its callback runs.
     */
    private boolean isLiked, force_fetch, isFetching;
    private LoggedInUser loggedUser;
    private MicrofictionViewModel viewModel;
    private int index;
    /**
     * Author details saved by bindAuthor, so openProfile and createComment can still work from
     * fetched Data when microfiction is null.
     */
    private String authorName, authorPicUrl;
    private long authorId;
    /**
     * Top-level comments left after parseReplyComments; onCommentReplyClick indexes into this list
     * by adapter position.
     */
    private List<Comment> commentList;
    private boolean is_from_profile = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The assignment inside the test keeps baseActivity for any host, but mainActivity is set
        // only for MainActivity and stays null otherwise.
        if ((baseActivity = getBaseActivity()) instanceof MainActivity) {
            mainActivity = (MainActivity) baseActivity;
        }
        api = InkspiredRest.microfictionApi(baseActivity);
        // Scoped to the activity, so the same view model instance is shared with other fragments
        // of that activity.
        viewModel = ViewModelProviders.of(baseActivity).get(MicrofictionViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to 0 or false, so a bundle without "id" fetches id 0.
            id = bundle.getLong("id");
            index = getArguments().getInt("index");
            force_fetch = getArguments().getBoolean("force_fetch", false);
            is_from_profile = getArguments().getBoolean("is_from_profile", false);
        }
        loggedUser = HawkPlus.getLoggedInUser();
        if (microfiction == null || force_fetch) {
            fetchMicrofiction(id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFetching) {
            return;
        }

        if (microfiction == null || force_fetch) {
            fetchMicrofiction(id);
        }
    }

    /**
     * Sets isFetching before enqueueing, and both callbacks clear it so a later onResume can
     * retry. A body without the error flag binds the header and then loads comments, using the id
     * from the response rather than the argument. An error body, or no body at all, shows a dialog
     * whose close action goes back.
     */
    private void fetchMicrofiction(long id) {
        isFetching = true;
        api.getSingleMicrofiction(id)
                .enqueue(new Callback<Single>() {
                    @Override
                    public void onResponse(Call<Single> call, Response<Single> response) {
                        isFetching = false;
                        if (response.body() != null && !response.body().isError()) {
                            Data data = response.body().getData();
                            bindView(data);
                            fetchComments(data.getInformation().getId());
                        } else {
                            // Retrofit gives no body for an unsuccessful HTTP status, so that case
                            // uses the generic connection error text instead of the server
                            // message.
                            Timber.w(response.body() != null ? response.body().getMsg() : getString(R.string.connection_error));
                            DialogUtils.actionDialog(mainActivity,
                                    getString(R.string.error_oops),
                                    response.body() != null ? response.body().getMsg() : getString(R.string.connection_error),
                                    getString(R.string.close),
                                    () -> {
                                        mainActivity.onBackPressed();
                                        return null;
                                    });
                        }
                    }

                    @Override
                    public void onFailure(Call<Single> call, Throwable t) {
                        // A network failure is only logged, so no dialog appears and the views
                        // stay unbound.
                        Timber.e(t);
                        isFetching = false;
                    }
                });
    }

    @Override
    protected void initialize() {
        if (baseActivity instanceof MainActivity) {
            mainActivity.setTopBarVisibilityOptions(true, R.drawable.back_button, false, 0, true, getString(R.string.comment), false, "Microfiction");
            mainActivity.profileAvatarVisibility(false);
            btnWrite = mainActivity.getBtnShareCancel();
            btnWrite.setEnabled(false);
            btnWrite.setOnClickListener(view -> createComment());
            mainActivity.getLeftButton().setOnClickListener(view -> mainActivity.onBackPressed());
        }
        if (microfiction != null) {
            bindView(microfiction);
            fetchComments((int) microfiction.getId());
        }
    }

    /**
     * The progress bar shows for the whole request and is hidden on every outcome. An error body
     * leaves the previous list and the count untouched.
     */
    private void fetchComments(int id) {
        progress_comments.setVisibility(View.VISIBLE);
        api.listMicrofictionComments(id)
                .enqueue(new Callback<MicroComments>() {
                    @Override
                    public void onResponse(Call<MicroComments> call, Response<MicroComments> response) {
                        if (response.body() != null && !response.body().isError()) {
                            commentList = response.body().getComments();
                            // A null list skips nesting, and bindComments then shows a count of 0.
                            if (commentList != null) {
                                parseReplyComments(commentList);
                            }
                            bindComments(commentList);
                        }
                        progress_comments.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<MicroComments> call, Throwable t) {
                        Timber.e(t);
                        progress_comments.setVisibility(View.GONE);
                    }
                });
    }

    // Moves replies under their parent comment and removes them from the top level
    private void parseReplyComments(List<Comment> list) {
        // Walks backwards so that removing index i never shifts an entry not yet visited. Example:
        // [A(id 1, parent 0), B(id 2, parent 1)]; at i=1, B is appended to A and removed; at i=0,
        // A is top level and stays, leaving [A with child B]. A reply is removed from the top
        // level even when no entry has its parent id.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getComment() != 0) {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getId() == list.get(i).getComment()) {
                        list.get(j).appendChildren(list.get(i));
                    }
                }
                list.remove(i);
            }
        }
    }

    private void bindComments(List<Comment> microfictionList) {
        // A new adapter is created on every load instead of the old one being updated.
        adapter = new MicrofictionCommentsAdapter(baseActivity);
        adapter.submitList(microfictionList);
        comments.setAdapter(adapter);
        comments.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(baseActivity);
        comments.setLayoutManager(llm);
        adapter.SetOnItemClickListener(this);
        Resources res = baseActivity.getResources();
        // Overwrites the 0 set by bindMain; it counts only top-level comments, because replies
        // were already nested by parseReplyComments.
        numComments.setText(res.getString(R.string.num_comments, microfictionList != null ? microfictionList.size() : 0));
    }


    /**
     * Binds from a single-fetch response. isLiked is set together with the icon so likeStory flips
     * from the state on screen. The title goes into the top bar only when initialize has set it up
     * (btnWrite non-null) and the activity is not finishing.
     */
    private void bindView(Data data) {
        isLiked = data.isLikedByMe();
        bindMain(data.getInformation().getPublishedDate(), data.isLikedByMe(), data.getInformation().getLikesCount());
        // Only the first content element is shown.
        bindContent(data.getContent().get(0).getText());
        bindHashtags(data.getInformation().getHashtags());
        bindAuthor(data.getAuthorProfile().getUserId(), data.getAuthorProfile().getFullName(), data.getAuthorProfile().getPicture());
        if (btnWrite != null && !mainActivity.isFinishing()) {
            mainActivity.setTopBarVisibilityOptions(true, R.drawable.back_button, false, 0, true, mainActivity.getString(R.string.comment), false, data.getInformation().getTitle());
        }
    }

    private void bindContent(String text) {
        this.text.setText(text);
    }

    /**
     * Datum variant called from initialize; unlike bindView(Data), it sets the top bar title
     * through mainActivity without checking btnWrite.
     */
    private void bindView(Datum microfiction) {
        bindHashtags(microfiction.getHashtags());
        isLiked = microfiction.isLikedByMe();
        bindAuthor(microfiction.getAuthor().getUserId(), microfiction.getAuthor().getFullName(), microfiction.getAuthor().getPicture());
        bindMain(microfiction.getPublishedDate(), microfiction.isLikedByMe(), microfiction.getLikesCount());
        bindContent(microfiction.getTextContent());
        mainActivity.setTopBarVisibilityOptions(true, R.drawable.back_button, false, 0, true, getString(R.string.comment), false, microfiction.getTitle());
    }

    /**
     * Enables the comment button now that there is content, and resets the comment count to 0
     * until fetchComments replaces it.
     */
    private void bindMain(String publishedDate, boolean likedByMe, long likesCount) {
        if (btnWrite != null) {
            btnWrite.setEnabled(true);
        }
        Resources res = baseActivity.getResources();
        numComments.setText(res.getString(R.string.num_comments, 0));
        likes.setText(res.getString(R.string.num_likes, likesCount));
        // TimeAgo turns the published date string into relative text for the view's context.
        time_passed.setText(new TimeAgo(time_passed.getContext()).timeAgo(publishedDate));
        if (likedByMe) {
            like.setImageResource(R.drawable.like_icon_selected);
        } else {
            like.setImageResource(R.drawable.like_icon);
        }
    }

    private void bindHashtags(List<Hashtag> hashtagsList) {
        // An empty list hides the hashtag line entirely.
        if (hashtagsList.size() > 0) {
            StringBuilder tagsText = new StringBuilder();
            for (int i = 0; i < hashtagsList.size(); i++) {
                Hashtag hash = hashtagsList.get(i);
                // Each tag becomes "#name" plus a trailing space; for tags "sea" and "moon" the
                // text is "#sea #moon ".
                tagsText.append("#").append(hash.getName()).append(" ");
            }
            SpannableString spannableString = new SpannableString(tagsText);
            for (int i = 0; i < hashtagsList.size(); i++) {
                Hashtag hash = hashtagsList.get(i);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Timber.d("open %s", hash.getId());
                        openHashtags(hash);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Links are drawn in the hashtags color with no underline instead of the
                        // default link style.
                        ds.setColor(getResources().getColor(R.color.hashtags));
                        ds.setUnderlineText(false);
                    }
                };
                // The span starts at the first occurrence of "#name" and covers the '#' plus the
                // name. For "moon" in "#sea #moon ", that is start 5 and end 5 + 4 + 1 = 10.
                int startIndexOfLink = tagsText.indexOf("#" + hash.getName());
                spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + hash.getName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // A transparent highlight hides the tap highlight, and LinkMovementMethod is what lets
            // the ClickableSpans receive taps.
            hashtags.setHighlightColor(Color.TRANSPARENT);
            hashtags.setMovementMethod(LinkMovementMethod.getInstance());
            hashtags.setText(spannableString, TextView.BufferType.SPANNABLE);
            hashtags.setVisibility(View.VISIBLE);
        } else {
            hashtags.setVisibility(View.GONE);
        }
    }


    /**
     * Saves the author fields for later navigation and loads the avatar, with a placeholder while
     * loading. The edit button is shown only when the author id, as a string, equals the logged-in
     * user's value. Edit opens the write fragment with is_edit, index -1 and micro_id.
     */
    private void bindAuthor(long userId, String fullName, String picture) {
        authorId = userId;
        authorName = fullName;
        authorPicUrl = picture;
        GlideApp.with(baseActivity).load(picture).dontAnimate().placeholder(R.drawable.empty_avatar).into(avatar);
        if (String.valueOf(userId).equals(loggedUser.getUser())) {
            edit.setVisibility(View.VISIBLE);
            edit.setOnClickListener(view -> {
                MicrofictionWriteFragment microfictionWriteFragment = new MicrofictionWriteFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_edit", true);
                // From a profile, the write screen replaces this fragment's view; otherwise it
                // goes into the main container and also gets the held Datum.
                if (is_from_profile) {
                    bundle.putInt("index", -1);
                    bundle.putLong("micro_id", id);
                    onReplaceTransaction(getView(), microfictionWriteFragment, bundle);
                } else {
                    microfictionWriteFragment.setBasicMicroFictionInfo(microfiction);
                    bundle.putInt("index", -1);
                    bundle.putLong("micro_id", id);
                    onReplaceTransaction(mainActivity.getContainer().getId(), microfictionWriteFragment, bundle);
                }
            });
        } else {
            edit.setVisibility(View.GONE);
        }
        username.setText(fullName);
    }

    @OnClick({R.id.microfiction_avatar, R.id.microfiction_username})
    public void openProfile() {
        // Does nothing until a Datum is held or bindAuthor has stored a non-zero author id.
        if (microfiction == null && authorId == 0) {
            return;
        }
        ProfileFragment profileFragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        // The held Datum's author wins over the fetched authorId when both exist.
        bundle.putString("userid", String.valueOf(microfiction != null ? microfiction.getAuthor().getUserId() : authorId));
        bundle.putBoolean("isuser", false);
        onReplaceTransaction(getView(), profileFragment, bundle);
    }

    @OnClick(R.id.microfiction_like)
    public void likeStory() {
        // Uses the held Datum's id when present, else the argument id; any successful HTTP
        // response toggles the icon.
        api.likeMicrofiction(microfiction != null ? microfiction.getId() : id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The icon flips once the server has taken the like; the likes count text is not
                // changed.
                if (!response.isSuccessful()) {
                    return;
                }
                if (!isLiked) {
                    like.setImageResource(R.drawable.like_icon_selected);
                    isLiked = true;
                } else {
                    like.setImageResource(R.drawable.like_icon);
                    isLiked = false;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    private void openHashtags(Hashtag hash) {
        FilteredListFragment filteredListFragment = new FilteredListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(hash.getId()));
        bundle.putBoolean("iscategory", false);
        bundle.putString("header", hash.getName());
        // Same target choice as the edit button: this fragment's view when opened from a profile,
        // otherwise the main container.
        if (is_from_profile) {
            onReplaceTransaction(getView(), filteredListFragment, bundle);
        } else {
            onReplaceTransaction(mainActivity.getContainer().getId(), filteredListFragment, bundle);
        }
    }

    /**
     * Passes comment_id 0 here, while onCommentReplyClick passes the id of the comment being
     * answered. This path always uses the main container, whatever is_from_profile says.
     */
    private void createComment() {
        MicrofictionCommentFragment commentFragment = new MicrofictionCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", microfiction != null ? microfiction.getId() : id);
        bundle.putString("touseravatarurl", microfiction != null ? microfiction.getAuthor().getPicture() : authorPicUrl);
        bundle.putString("touserName", microfiction != null ? microfiction.getAuthor().getFullName() : authorName);
        bundle.putLong("comment_id", 0);
        onReplaceTransaction(mainActivity.getContainer().getId(), commentFragment, bundle);
    }

    @Override
    public void onCommentReplyClick(int position) {
        Timber.d("onCommentReplyClick");
        Comment comment = commentList.get(position);
        Timber.d(comment.toString());
        if (comment != null) {
            MicrofictionCommentFragment commentFragment = new MicrofictionCommentFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("id", microfiction != null ? microfiction.getId() : id);
            bundle.putString("touseravatarurl", comment.getUserAvatar());
            bundle.putString("touserName", comment.getUser().getFullName());
            bundle.putLong("comment_id", comment.getId());
            if (is_from_profile) {
                onReplaceTransaction(getView(), commentFragment, bundle);
            } else {
                onReplaceTransaction(mainActivity.getContainer().getId(), commentFragment, bundle);
            }
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_microfiction_detail;
    }


}
