/*
 * Screen for writing and posting a comment on a chapter, optionally as a reply to an existing
 * comment. onCreateView reads the chapter id, title, target avatar and comment id from the
 * arguments, records itself in the host BaseActivity's fragment name fields, binds views, and then
 * wires a live character counter, the keyboard and both avatars. postComment sends the text
 * through the authenticated InkspiredApi. On success it reloads the chapter when hosted in
 * ReadingExperienceActivity and goes back. On error it re-enables the post button. The keyboard
 * opened at creation is closed again in onDestroyView and after a response.
 */
package com.zenvatia.inkspired.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.abdularis.civ.AvatarImageView;
import com.orhanobut.hawk.Hawk;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.ReadingExperienceActivity;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.LoggedInUser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PostCommentFragment extends BaseFragment {
    @BindView(R.id.title_text) TextView headerTitle;
    @BindView(R.id.character_counter) TextView charCounter;
    @BindView(R.id.comment_to_post) EditText commentText;
    @BindView(R.id.arrow) TextView arrow;
    @BindView(R.id.post_button) Button postButton;
    @BindView(R.id.comment_from_user_picture) AvatarImageView fromUserPic;
    @BindView(R.id.comment_to_user_picture) AvatarImageView toUserPic;
    private BaseActivity baseActivity;

    /**
     * Only drives the remaining-count display; for example, 1050 typed characters show -50, and
     * nothing in this class blocks longer input.
     */
    private static final int CHARACTER_LIMIT = 1000;

    private String chapterId;
    String chapterTitle;
    private String toAvatar;
    /**
     * getInt yields 0 when "comment_id" is absent, and postComment treats 0 as "not a reply".
     */
    private int commentId;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Requires the fragment to be created with an arguments bundle; only "chapterId" and
        // "comment_id" reach the request.
        chapterId = getArguments().getString("chapterId");
        chapterTitle = getArguments().getString("chaptertitle");
        toAvatar = getArguments().getString("avatar");
        commentId = getArguments().getInt("comment_id");

        baseActivity = (BaseActivity) getActivity();
        // The current name is saved as the past name before being overwritten, so the activity
        // still knows which screen came before this one.
        baseActivity.pastFragmentName = baseActivity.fragmentName;
        baseActivity.fragmentName = "SendReviewFragment";

        View view = inflater.inflate(R.layout.add_comment_activity_layout, container, false);
        // Binding must precede every use of the annotated fields below, including the focus
        // request and the listener registration.
        ButterKnife.bind(this, view);

        // on start put the focus to edittext
        commentText.requestFocus();

        commentText.addTextChangedListener(
                new TextWatcher() {

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Shows characters left rather than used: typing 12 characters displays
                        // 988.
                        charCounter.setText(String.valueOf(CHARACTER_LIMIT - s.length()));
                    }

                    public void afterTextChanged(Editable s) {

                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }
                }
        );

        // Paired with closeKeyboard in onDestroyView and onResponse, so the keyboard is hidden
        // both when leaving the screen and after posting.
        baseActivity.showKeyboard();

        // The locally stored user under "logged_user" supplies the sender's own picture or,
        // without one, the name shown as text.
        LoggedInUser loggedInUser = Hawk.get("logged_user");
        if(!TextUtils.isEmpty(loggedInUser.getPicture())){
            GlideApp.with(baseActivity).load(loggedInUser.getPicture()).placeholder(R.drawable.empty_avatar).into(fromUserPic);
            // show the loaded image
            fromUserPic.setState(2);
        } else {
            fromUserPic.setText(String.valueOf(loggedInUser.getFullName()));
            // show the text
            fromUserPic.setState(1);
        }

        // Without a target avatar the whole sender-arrow-target strip is hidden, including the
        // sender picture set up just above.
        if (!TextUtils.isEmpty(toAvatar)) {
            GlideApp.with(baseActivity).load(toAvatar).placeholder(R.drawable.empty_avatar).into(toUserPic);
            toUserPic.setState(2);
        } else {
            fromUserPic.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
            toUserPic.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        baseActivity.closeKeyboard();
    }

    @OnClick(R.id.back_button)
    public void goBack(){
        baseActivity.onBackPressed();
    }

    @OnClick(R.id.post_button)
    public void postComment(){
        // Empty text returns without any request; whitespace-only text has a nonzero length and is
        // still sent.
        if (String.valueOf(commentText.getText()).length() == 0) return;

        // Disabled while the request is in flight so repeated taps cannot post duplicates; both
        // failure paths re-enable it.
        if (postButton != null)
            postButton.setEnabled(false);

        FragmentActivity activity = getActivity();

        InkspiredApi authAdapter = InkspiredRest.getAuthAdapter(activity, InkspiredApi.class);
        // The reply target is sent as text, e.g. 42 becomes "42", or as null when commentId is 0
        // for a top-level comment.
        authAdapter.postComment(chapterId, commentId!= 0 ? String.valueOf(commentId) : null, commentText.getText().toString()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseActivity.closeKeyboard();

                // Retrofit leaves the body null for non-2xx responses, so a present body is taken
                // as success.
                if (response.body() != null) {
                    // The chapter is reloaded before navigating back so the reading screen can
                    // show the new comment.
                    if (getActivity() instanceof ReadingExperienceActivity)
                        ((ReadingExperienceActivity) getActivity()).loadChapter();

                    baseActivity.onBackPressed();
                } else {
                    postButton.setEnabled(true);
                    // response.message() is the HTTP reason phrase, shown to the user in a generic
                    // error dialog.
                    DialogUtils.genericErrorDialogWithMessage(baseActivity, response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures are only logged; the user gets no dialog, just a
                // re-enabled button to retry.
                Timber.e(t);
                postButton.setEnabled(true);
            }
        });
    }
}
