/*
 * Lets the user write a comment on a microfiction, or a reply to an existing comment, and posts it
 * to the server. onCreate reads the microfiction id, the recipient's avatar URL and name, and an
 * optional comment id from the arguments, and builds the API client. initialize sets up the host
 * activity's bar, the character counter and both avatars. submitComment runs from MainActivity's
 * shared button or from ProfileActivity's options menu. A commentId of zero sends a new top-level
 * comment and any other value sends a reply. A successful post shows a snackbar and closes the
 * fragment.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.abdularis.civ.AvatarImageView;
import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.hawk.Hawk;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.ProfileActivity;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.api.MicrofictionApi;
import com.zenvatia.inkspired.utils.LoggedInUser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MicrofictionCommentFragment extends InkFragment {

    /**
     * The counter shows this number minus the current text length.
     */
    private static final int CHARACTER_LIMIT = 1000;

    private BaseActivity baseActivity;
    /**
     * Set only when the host is MainActivity, so every use of it sits behind an instanceof check.
     */
    private MainActivity mainActivity;

    private Context mContext;

    private long id;
    /**
     * Zero for a top-level comment; otherwise it holds the id of the comment being answered.
     */
    private long commentId;

    private Button btnWrite;
    private MicrofictionApi api;

    @BindView(R.id.comment)
    EditText comment;

    @BindView(R.id.microfiction_layout)
    LinearLayout layout;

    @BindView(R.id.charCount)
    TextView counter;

    @BindView(R.id.comment_from_user_picture)
    AvatarImageView fromUserPic;

    @BindView(R.id.comment_to_user_picture)
    AvatarImageView toUserPic;

    String toUserPicUrl;
    String toUserName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = getBaseActivity();
        if (baseActivity instanceof MainActivity) {
            mainActivity = (MainActivity) baseActivity;
        }

        mContext = this.getContext();
        api = InkspiredRest.microfictionApi(mContext);

        Bundle bundle = getArguments();
        // Missing keys read as 0 for the longs and null for the strings. Without arguments, the
        // screen therefore posts a top-level comment for id 0 and has no recipient picture.
        if (bundle != null) {
            id = bundle.getLong("id");
            toUserPicUrl = bundle.getString("touseravatarurl");
            toUserName = bundle.getString("touserName");
            commentId = bundle.getLong("comment_id");
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_microfiction_comment;
    }

    @Override
    protected void initialize() {
        if (baseActivity instanceof MainActivity) {
            // The header text switches between comment and reply according to commentId, the same
            // test that submitComment uses.
            mainActivity.setTopBarVisibilityOptions(true, R.drawable.back_button, false, 0, true, getString(R.string.post), false, commentId == 0 ? getString(R.string.post_comment_header) : getString(R.string.post_reply_header));
            mainActivity.profileAvatarVisibility(false);
            mainActivity.disableAppBarScroll();
            mainActivity.showKeyboard();
            // Only MainActivity supplies a shared post button. Under ProfileActivity btnWrite
            // stays null and posting goes through the options menu, hence the null checks in
            // submitComment.
            btnWrite = mainActivity.getBtnShareCancel();
            btnWrite.setOnClickListener(view -> submitComment());
            // The left bar button goes back through the activity's own back handling.
            mainActivity.getLeftButton().setOnClickListener(view -> mainActivity.onBackPressed());
        }  else if (baseActivity instanceof ProfileActivity) {
            this.setHasOptionsMenu(true);
            ((ProfileActivity) baseActivity).setToolbarTitle(commentId == 0 ? getString(R.string.post_comment_header) : getString(R.string.post_reply_header));
        }

        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The count is recomputed from the whole text on every change, so pastes and
                // deletions are counted too. For example, 12 typed characters show 1000 - 12 =
                // 988.
                counter.setText(String.valueOf(CHARACTER_LIMIT - charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

        // Loads the stored signed-in user; whether it has a picture decides how the sender avatar
        // is drawn.
        LoggedInUser user = Hawk.get("logged_user");

        // Avatar state: 2 shows the image, 1 shows the text
        if (!TextUtils.isEmpty(user.getPicture())) {
            GlideApp.with(this).load(user.getPicture()).placeholder(R.drawable.empty_avatar).into(fromUserPic);
            fromUserPic.setState(2);
        } else {
            fromUserPic.setText(String.valueOf(user.getFullName()));
            fromUserPic.setState(1);
        }

        if (!TextUtils.isEmpty(toUserPicUrl)) {
            GlideApp.with(this).load(toUserPicUrl).placeholder(R.drawable.empty_avatar).into(toUserPic);
            toUserPic.setState(2);
        } else {
            // With no picture URL, the recipient avatar shows the name taken from the arguments.
            toUserPic.setText(toUserName);
            toUserPic.setState(1);
        }

    }

    private void submitComment() {
        // Disabled while the request runs so one comment is not sent twice. It is enabled again
        // only on failure or an error status, because a saved comment closes the fragment.
        if (btnWrite != null)
            btnWrite.setEnabled(false);
        // Sends the text as typed. For example, commentId 0 calls postMicrofictionComment(id,
        // text), and commentId 42 calls postMicrofictionReply(id, text, 42).
        Call<ResponseBody> postCall = commentId == 0 ? api.postMicrofictionComment(id, comment.getText().toString()) : api.postMicrofictionReply(id, comment.getText().toString(), commentId);
        postCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An error status leaves the fragment open with the text intact, so the user can
                // post again.
                if (!response.isSuccessful()) {
                    if (btnWrite != null)
                        btnWrite.setEnabled(true);
                    return;
                }
                // The message matches the mode that commentId chose when the request was built.
                Snackbar.make(getActivity().findViewById(android.R.id.content), commentId == 0 ? R.string.comment_created : R.string.reply_created, Snackbar.LENGTH_LONG).show();
                baseActivity.closeKeyboard();
                // The keyboard is closed before the fragment goes away.
                closeFragment();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);
                if (btnWrite != null)
                    btnWrite.setEnabled(true);
            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items that were already in the menu, leaving only the post
        // action.
        menu.clear();
        inflater.inflate(R.menu.menu_post, menu );
        super.onCreateOptionsMenu( menu, inflater );
    }
    /**
     * ProfileActivity Actions
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Under ProfileActivity this menu action is the only way to post, since btnWrite is not
        // set there.
        if (item.getItemId() == R.id.action_post) {
            submitComment();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
