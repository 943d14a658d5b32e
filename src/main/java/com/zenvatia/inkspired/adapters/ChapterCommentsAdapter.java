package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.offline.Comment;
import com.zenvatia.inkspired.ui.views.CircledImageView;
import com.zenvatia.inkspired.utils.TimeAgo;

import java.util.List;

/**
 * Top-level comments, compared through DiffUtil. A row with replies gets its own nested list,
 * built by ChildCommentsAdapter.
 */
public class ChapterCommentsAdapter extends ListAdapter<Comment, ChapterCommentsAdapter.CommentViewHolder> {

    private final Context context;

    public ChapterCommentsAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.context = context;
    }

    /**
     * Rows keep their identity through id alone. Content changes are found with equals, so
     * Comment's equals decides when a row is rebound.
     */
    public static final DiffUtil.ItemCallback<Comment> DIFF_CALLBACK = new DiffUtil.ItemCallback<Comment>() {
        @Override
        public boolean areItemsTheSame(Comment oldComment, Comment newComment) {
            // A comment's properties may have changed if reloaded, but its ID is fixed
            return oldComment.getId() == newComment.getId();
        }

        @Override
        public boolean areContentsTheSame(Comment oldComment, Comment newComment) {
            // NOTE: if you use equals, your object must properly override Object#equals()
            // Incorrectly returning false here will result in too many animations.
            return oldComment.equals(newComment);
        }
    };

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.microfiction_comment_item, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder commentHolder, final int position) {
        final Comment comment = getItem(position);
        commentHolder.time_passed.setText(new TimeAgo(context).timeAgo(comment.getDateCreation()));
        commentHolder.text.setText(comment.getText());
        GlideApp.with(context).load(comment.getUserAvatar()).dontAnimate().placeholder(R.drawable.empty_avatar).centerCrop().into(commentHolder.avatar);

        // Both lambdas pass the holder's adapter position at click time to the listener. The
        // listener must be set before the first click, since it is called without a null check.
        commentHolder.text.setOnClickListener(view -> mItemClickListener.onCommentClick(commentHolder.getAdapterPosition()));
        commentHolder.btn_reply_comment.setOnClickListener(view -> mItemClickListener.onCommentReplyClick(commentHolder.getAdapterPosition()));

        // The nested list is built only when there is at least one reply. A null or empty children
        // list clears the nested list.
        if(comment.getChildren() != null && comment.getChildren().size() > 0) {
            initChildLayoutManager(commentHolder.rv_child, comment.getChildren());
        } else {
            commentHolder.rv_child.setAdapter(null);
        }
    }

    /**
     * Each bind makes a new layout manager and adapter for the row's replies.
     */
    private void initChildLayoutManager(RecyclerView rv_child, List<Comment> childData) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_child.setLayoutManager(layoutManager);

        // Fixed size lets RecyclerView skip remeasuring itself when adapter contents change.
        rv_child.setHasFixedSize(true);
        // With nested scrolling off, replies scroll along with the outer list rather than on their
        // own.
        rv_child.setNestedScrollingEnabled(false);

        ChildCommentsAdapter adapter = new ChildCommentsAdapter(childData, context);
        rv_child.setAdapter(adapter);
    }

    /**
     * onClick is empty because clicks are handled by the listeners set on text and
     * btn_reply_comment in onBindViewHolder.
     */
    public class CommentViewHolder extends BaseViewHolder {
        @BindView(R.id.comment_text)
        TextView text;
        @BindView(R.id.comment_time_passed)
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

    private OnItemClickListener mItemClickListener;

    /**
     * Both callbacks get the position in this adapter's list, not a reply's position in a nested
     * list.
     */
    public interface OnItemClickListener {
        void onCommentClick(int position);
        void onCommentReplyClick(int position);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
