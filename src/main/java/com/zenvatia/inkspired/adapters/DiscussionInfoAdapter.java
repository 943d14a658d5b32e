/*
 * Feeds a RecyclerView that shows one discussion: a header row with its title, cover, text, author
 * and comment count, then one row per top-level comment. Position 0 is always the header and every
 * later position maps to comment index position minus one, so getItemCount, getItemViewType and
 * onBindViewHolder must keep that same offset. Each comment row that has replies gets its own
 * nested list for them. Taps on avatars, the cover and reply buttons go to an outside listener.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.communities.DiscussionComment;
import com.zenvatia.inkspired.data.models.communities.DiscussionInfo;
import com.zenvatia.inkspired.ui.views.CircledImageView;
import com.zenvatia.inkspired.utils.StringUtils;
import com.zenvatia.inkspired.utils.TimeAgo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DiscussionInfoAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Points to the list held by the last DiscussionInfo set, not a copy.
     */
    private List<DiscussionComment> commentList;


    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int INFO_TILE = 1;

    private static final int COMMENT_TILE = 2;

    private Context mContext;
    private DiscussionInfo discussionInfo;
    private OnItemClickListener mItemClickListener;

    public DiscussionInfoAdapter(Context context) {
        mContext = context;

    }

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Must run before the RecyclerView asks for items, since getItemCount reads commentList right
     * away.
     */
    public void setDiscussionInfo(DiscussionInfo discussion) {
        discussionInfo = discussion;
        commentList = discussionInfo.getComments();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == INFO_TILE) {
            return new DiscussionMainHolder(LayoutInflater.from(mContext).inflate(R.layout.community_discussion_description_tile, parent, false));
        } else
            return new CommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.discussion_comment_tile, parent, false));
    }

    /**
     * The cast follows the view type: position 0 was built as a DiscussionMainHolder, all others
     * as CommentViewHolder. For example, position 3 binds comment index 2.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (position==0){
            bindInfoHolder((DiscussionMainHolder) holder);
        }else
            bindCommentHolder((CommentViewHolder) holder,position-1);
    }

    @Override
    public int getItemCount() {
        // The extra row is the header; 4 comments give 5 rows, and no comments still give 1.
        return commentList.size()+1;
    }

    public void bindInfoHolder(DiscussionMainHolder holder) {
        holder.discussionTitle.setText(discussionInfo.getDiscussionInfo().getTitle());
        if (discussionInfo.getDiscussionInfo().getStory()!=null) {
            GlideApp.with(mContext).load(discussionInfo.getDiscussionInfo().getStory().getCover()).centerCrop().transform(new RoundedCorners(10)).placeholder(R.drawable.no_bookimage_default).into(holder.discussionBookCover);
            // The numeric story id is turned into a String by joining it to an empty string.
            holder.discussionBookCover.setOnClickListener(view-> mItemClickListener.openStoryProfile(""+discussionInfo.getDiscussionInfo().getStory().getId()));
        }else holder.discussionBookCover.setVisibility(View.GONE);
        holder.discussionDescription.setText(discussionInfo.getDiscussionInfo().getText());
        // A non-empty picture URL loads the image and sets state 2. Otherwise the avatar shows the
        // author's initials with state 1.
        if (discussionInfo.getDiscussionInfo().getUser().getPicture().length() > 0) {
            GlideApp.with(mContext).load(discussionInfo.getDiscussionInfo().getUser().getPicture()).placeholder(R.drawable.empty_avatar).into(holder.avatar);
            holder.avatar.setState(2);
        } else {
            String initials = StringUtils.getInitials(discussionInfo.getDiscussionInfo().getUser().getFirstName(), discussionInfo.getDiscussionInfo().getUser().getLastName());
            holder.avatar.setText(initials);
            holder.avatar.setState(1);
        }
        holder.avatar.setOnClickListener(view-> mItemClickListener.openUserProfile(discussionInfo.getDiscussionInfo().getUser().getUserId()));
        // Only the text before the first space is parsed, so a value shaped like yyyy-MM-dd
        // HH:mm:ss loses its time part. If parsing fails, the stack trace is printed and the time
        // view keeps whatever it showed before.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date discussionDate = null;
        try {
            discussionDate = dayFormat.parse(discussionInfo.getDiscussionInfo().getDateCreated().split(" ")[0]);
            holder.discussionTime.setText(new TimeAgo(mContext).timeAgo(discussionDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // With no comments, the whole count layout is hidden rather than showing zero.
        if (commentList.size()>0) {
            holder.discussionCommentNumber.setText(""+commentList.size());
        }else holder.discussionCommentLayout.setVisibility(View.GONE);
    }

    /**
     * pos is already the comment index, so the header offset has been removed by the time this
     * runs.
     */
    public void bindCommentHolder(CommentViewHolder holder, int pos) {
        DiscussionComment comment = commentList.get(pos);
        GlideApp.with(mContext).load(comment.getUser().getPicture()).dontAnimate().placeholder(R.drawable.empty_avatar).centerCrop().into(holder.avatar);
        holder.avatar.setOnClickListener(view->mItemClickListener.openUserProfile(comment.getUser().getUserId()));
        holder.text.setText(comment.getText());
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date commentDate = null;
        try {
            commentDate = dayFormat.parse(comment.getDateCreated().split(" ")[0]);
            holder.time_passed.setText(new TimeAgo(mContext).timeAgo(commentDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The listener gets the comment index, not the adapter position, so the header row is not
        // counted.
        holder.btn_reply_comment.setOnClickListener(view->{
            mItemClickListener.onCommentReplyClick(pos);
        });
        if (comment.getChildren()!=null&&comment.getChildren().size()>0){
                initChildLayoutManager(holder.rv_child,comment.getChildren());
        } else {
            // recycled holders must not keep the replies of a previous comment
            holder.rv_child.setAdapter(null);
        }

    }

    /**
     * Each bind creates a new layout manager and adapter for the replies. Nested scrolling is off
     * so the inner list does not scroll apart from the outer one.
     */
    private void initChildLayoutManager(RecyclerView rv_child, List<DiscussionComment> childData) {
        rv_child.setLayoutManager(new LinearLayoutManager(mContext));
        rv_child.setHasFixedSize(true);
        rv_child.setNestedScrollingEnabled(false);
        rv_child.setAdapter(new ChildDiscussionCommentsAdapter(childData,mContext));
    }

    /**
     * Has to match the position-0 rule in onBindViewHolder, or a holder would be cast to the wrong
     * class.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return INFO_TILE;
        } else
            return COMMENT_TILE;
    }

    public class DiscussionMainHolder extends BaseViewHolder {
        @BindView(R.id.discussion_title)
        TextView discussionTitle;
        @BindView(R.id.discussion_book_cover)
        ImageView discussionBookCover;
        @BindView(R.id.discussion_description)
        TextView discussionDescription;
        @BindView(R.id.avatar)
        AvatarImageView avatar;
        @BindView(R.id.discussion_time)
        TextView discussionTime;
        @BindView(R.id.discussion_comment_number_layout)
        LinearLayout discussionCommentLayout;
        @BindView(R.id.discussion_comment_number)
        TextView discussionCommentNumber;

        protected DiscussionMainHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {

        }
    }

    public class CommentViewHolder extends BaseViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.time_passed)
        TextView time_passed;
        @BindView(R.id.comment_avatar)
        CircledImageView avatar;
        @BindView(R.id.btn_reply_comment)
        Button btn_reply_comment;
        @BindView(R.id.rv_child)
        RecyclerView rv_child;

        protected CommentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {

        }
    }

    /**
     * Every click path calls this listener without a null check, so setmItemClickListener must be
     * called before rows can be tapped.
     */
    public interface OnItemClickListener {
        void openUserProfile(String userId);
        void openStoryProfile(String storyId);
        void onCommentReplyClick(int position);

    }
}
