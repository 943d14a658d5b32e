/*
 * Shows one community discussion with its comment thread, lets the user pull to refresh it, and
 * opens the posting screen to comment or to reply. onCreateView wires the header buttons for
 * whichever host it sits in, then starts loadDiscussionInfo. That method fetches the discussion
 * using the community and discussion ids set beforehand, nests replies under their parents with
 * parseReplyComments and hands the result to a fresh adapter in bindList. comment() and
 * onCommentReplyClick set isPosting before launching PostDiscussionActivity, and onResume uses
 * that flag to reload when the user comes back.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.CommunityInfoActivity;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.PostDiscussionActivity;
import com.zenvatia.inkspired.adapters.DiscussionInfoAdapter;
import com.zenvatia.inkspired.api.CommunitiesApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.models.communities.DiscussionComment;
import com.zenvatia.inkspired.data.models.communities.DiscussionInfo;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.LoggedInUser;
import com.zenvatia.inkspired.utils.MiscUtils;
import com.zenvatia.inkspired.utils.StringUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class CommunityDiscussionFragment extends BaseFragment implements DiscussionInfoAdapter.OnItemClickListener {
    /**
     * loadDiscussionInfo reads both ids during onCreateView, so setCommunityId and setDiscussionId
     * must be called before the fragment's view is created.
     */
    private String community_id;
    private String discussionId;
    private DiscussionInfoAdapter discussionAdapter;
    private DiscussionInfo discussionInfo;
    private List<DiscussionComment> discussionComments;
    private LoggedInUser user;
    /**
     * Set just before PostDiscussionActivity starts and cleared in onResume, so a return from
     * posting triggers one reload while the first ordinary resume triggers none.
     */
    private boolean isPosting = false;
    @BindView(R.id.discussion_info_list) RecyclerView discussionList;
    @BindView(R.id.discussion_swipe_container) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.comment_btn) Button postButton;
    @BindView(R.id.back_btn) ImageButton backButton;
    @BindView(R.id.app_bar) FrameLayout app_bar;

    private MainActivity mainActivity;
    private BaseActivity baseActivity;
    private Context mContext;
    private CommunitiesApi communitiesApi;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The cast throws a ClassCastException if the host activity is not a BaseActivity.
        baseActivity = (BaseActivity) getActivity();
        mContext = getContext();
        View rootView = inflater.inflate(R.layout.discussion_fragment, container, false);
        ButterKnife.bind(this, rootView);

        // Under MainActivity the shared top bar supplies the comment and back buttons; under
        // CommunityInfoActivity the fragment's own app_bar is shown instead. Any other host gets
        // neither set of buttons wired.
        if (baseActivity instanceof MainActivity) { //Discussion called from main activity
            mainActivity = (MainActivity) baseActivity;
            mainActivity.setTopBarVisibilityOptions(false,0,false,0,true,"Comment",false,getString(R.string.discussion));
            mainActivity.pastFragmentName = mainActivity.fragmentName;
            mainActivity.fragmentName = "DiscussionInfoFragment";

            setHeaderItemsTagsAndListeners();

        } else if (baseActivity instanceof CommunityInfoActivity){
            app_bar.setVisibility(View.VISIBLE);
            // This replaces the debouncing click listener that the binding attached to
            // comment_btn, so taps here call comment() directly.
            postButton.setOnClickListener(view -> comment());
            backButton.setOnClickListener(view -> baseActivity.onBackPressed());
        }

        communitiesApi = InkspiredRest.communitiesApi(mContext);
        user = HawkPlus.getLoggedInUser();
        loadDiscussionInfo();

        // A pull repeats the full fetch and rebuilds the adapter through bindList.
        swipeRefreshLayout.setOnRefreshListener(() -> loadDiscussionInfo());
        MiscUtils.initSwipeContainer(swipeRefreshLayout);

        return rootView;
    }

    public void setCommunityId(String id){
        community_id = id;
    }

    public void setDiscussionId(String id){
        discussionId = id;
    }



    public void loadDiscussionInfo(){

        // Retrofit delivers the result asynchronously, so discussionInfo stays null, and comment()
        // returns early, until the first response with a body arrives.
        communitiesApi.getDiscussionDetail(community_id, discussionId).enqueue(new Callback<DiscussionInfo>() {
            @Override
            public void onResponse(Call<DiscussionInfo> call, Response<DiscussionInfo> response) {
                // A response without a body, as Retrofit gives for an HTTP error status, keeps the
                // earlier data and only shows an error dialog with the status message.
                if(response.body() != null) {
                    discussionInfo = response.body();
                    discussionComments = discussionInfo.getComments();
                    // A null comment list skips both nesting and binding, which leaves any earlier
                    // adapter on screen.
                    if(discussionComments != null)
                        parseReplyComments(discussionComments);
                    if(discussionComments != null)
                        bindList();
                }else{
                    DialogUtils.genericErrorDialogWithMessage(baseActivity, response.message());
                }
                // The refresh spinner is stopped after both a body and an empty body, and on a failure.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<DiscussionInfo> call, Throwable t) {
                Timber.e(t);
                DialogUtils.genericErrorDialog(baseActivity);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Moves every comment whose getComment() is non-zero under its parent and removes it from the
     * top level. Walking backwards means a removal never shifts an index still to be visited.
     * Example: given A(id 1, comment 0), B(id 2, comment 1) and C(id 3, comment 2), at i=2 C is
     * appended to B and removed. At i=1 B, already holding C, is appended to A and removed, which
     * leaves [A] with B and C nested under it.
     */
    private void parseReplyComments(List<DiscussionComment> comments){
        //Parse comments with replies to other comments
        for (int i = comments.size() - 1; i >= 0; i--){
            DiscussionComment currentComment = comments.get(i);
            if(currentComment.getComment() != 0){
                for(int j = 0; j < comments.size(); j++){
                    DiscussionComment parentComment = comments.get(j);
                    // The inner loop does not stop at the first match, so every comment carrying
                    // the parent id receives the reply.
                    if(parentComment.getId() == currentComment.getComment()) {
                        parentComment.appendChildren(currentComment);
                    }
                }
                // The reply leaves the top level whether or not a parent was found.
                comments.remove(i);
            }
        }
    }

    private void bindList(){
        // Each load builds a new adapter that replaces the previous one, which is how refreshed
        // data reaches the list.
        discussionAdapter = new DiscussionInfoAdapter(mContext);
        discussionAdapter.setmItemClickListener(this);
        discussionAdapter.setDiscussionInfo(discussionInfo);
        discussionList.setAdapter(discussionAdapter);
        discussionList.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        discussionList.setLayoutManager(layoutManager);
    }

    /**
     * Needs mainActivity, which onCreateView sets only when the fragment is hosted in
     * MainActivity.
     */
    public void setHeaderItemsTagsAndListeners(){
        Button btnShareCancel = mainActivity.getBtnShareCancel();
        ImageButton leftButton = mainActivity.getLeftButton();

        //Add listeners to header buttons
        btnShareCancel.setOnClickListener(view -> comment());
        leftButton.setOnClickListener(view -> baseActivity.onBackPressed());
    }

    @OnClick(R.id.comment_btn)
    void comment(){
        // Nothing to comment on until the discussion has loaded.
        if(discussionInfo == null) return;
        // Only members of the community may comment; anyone else gets an explanatory dialog
        // instead.
        if(discussionInfo.getCommunityInfo().isJoined()) {
            String userInitials = StringUtils.getInitials(discussionInfo.getDiscussionInfo().getUser().getFirstName(), discussionInfo.getDiscussionInfo().getUser().getLastName());
            String myInitials = StringUtils.getInitials(user.getFirstName(), user.getLastName());
            Intent intent = new Intent(baseActivity, PostDiscussionActivity.class);
            intent.putExtra("fromuserpicture", user.getPicture());
            intent.putExtra("touserpicture", discussionInfo.getDiscussionInfo().getUser().getPicture());
            intent.putExtra("fromuserinitials", myInitials);
            intent.putExtra("touserinitials", userInitials);
            // Appending "" sends the numeric id as a string extra.
            intent.putExtra("iddiscussion", discussionInfo.getDiscussionInfo().getId() + "");
            intent.putExtra("isstartdiscussion", false);
            intent.putExtra("isdiscussioncomment", true);
            // Set before startActivity so that the onResume after the user returns reloads the
            // thread, including the new comment.
            isPosting = true;
            startActivity(intent);
        }else{
            DialogUtils.genericDialog(baseActivity, "Discussions", getString(R.string.need_to_join_community_commenting));
        }
    }

    @Override
    public void openUserProfile(String id) {
        ProfileFragment fragment = new ProfileFragment();
        // The profile fragment is retained across configuration changes; its target user goes in
        // "userid" with "isuser" false.
        fragment.setRetainInstance(true);
        Bundle bundle = new Bundle();
        bundle.putString("userid", id);
        bundle.putBoolean("isuser", false);

        onReplaceTransaction(getView(), fragment, bundle);
    }

    @Override
    public void openStoryProfile(String id) {
        Timber.v("OPEN STORY PROFILE! %s", id);
    }

    /**
     * This matches comment() but goes to the comment's author and also sends the id of the
     * comment being replied to under "reply_comment".
     */
    @Override
    public void onCommentReplyClick(int position) {
        // Unlike comment(), no null or membership check runs here. discussionInfo is non-null
        // because the adapter that reports this click is created only in bindList, after
        // discussionInfo is set.
        DiscussionComment comment = discussionInfo.getComments().get(position);
        String userInitials = StringUtils.getInitials(comment.getUser().getFirstName(), comment.getUser().getLastName());
        String myInitials = StringUtils.getInitials(user.getFirstName(), user.getLastName());
        Intent intent = new Intent(getActivity(), PostDiscussionActivity.class);
        intent.putExtra("fromuserpicture", user.getPicture());
        intent.putExtra("touserpicture", comment.getUser().getPicture());
        intent.putExtra("fromuserinitials", myInitials);
        intent.putExtra("touserinitials", userInitials);
        intent.putExtra("iddiscussion", discussionInfo.getDiscussionInfo().getId() + "");
        intent.putExtra("isstartdiscussion", false);
        intent.putExtra("reply_comment", comment.getId());
        intent.putExtra("isdiscussioncomment", true);
        isPosting = true;
        startActivity(intent);
    }
    @Override
    public void onResume() {
        super.onResume();
        // On the first resume isPosting is false, so the load started in onCreateView is not
        // repeated.
        if(isPosting) {
            loadDiscussionInfo();
            isPosting = false;
        }
    }
}
