/*
 * Shows a microfiction's top-level comments as rows, with each comment's replies in a nested
 * RecyclerView backed by ChildMicrofictionCommentsAdapter. Submitted lists are diffed by comment
 * id and equals. onBindViewHolder fills the text, age and avatar, then either gives the nested
 * list a new adapter for the replies or clears it. The reply button reports its row's position to
 * the listener set through SetOnItemClickListener, which must be set before any button is tapped.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.microfiction.comments.Comment;
import com.zenvatia.inkspired.ui.views.CircledImageView;
import com.zenvatia.inkspired.utils.TimeAgo;

/**
 * A microfiction's top-level comments, each with its replies in a nested list
 * (ChildMicrofictionCommentsAdapter). The reply button reports the comment's position.
 */
public class MicrofictionCommentsAdapter extends ListAdapter<Comment, MicrofictionCommentsAdapter.CommentHolder> {

    private final Context context;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onCommentReplyClick(int position);
    }

    /**
     * Comments are matched by id, so an edited comment is rebound in its row; whether an edit
     * counts as a change depends on Comment.equals.
     */
    private static final DiffUtil.ItemCallback<Comment> DIFF_CALLBACK = new DiffUtil.ItemCallback<Comment>() {
        @Override
        public boolean areItemsTheSame(@NonNull Comment oldItem, @NonNull Comment newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Comment oldItem, @NonNull Comment newItem) {
            return oldItem.equals(newItem);
        }
    };

    public MicrofictionCommentsAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.context = context;
    }

    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.microfiction_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        Comment comment = getItem(position);
        holder.text.setText(comment.getText());
        // The creation date is passed to TimeAgo as it is, with no empty check.
        holder.timePassed.setText(new TimeAgo(context).timeAgo(comment.getDateCreation()));
        // dontAnimate makes the avatar appear without a transition, and centerCrop fills the round
        // view.
        GlideApp.with(context)
                .load(comment.getUserAvatar())
                .dontAnimate()
                .placeholder(R.drawable.empty_avatar)
                .centerCrop()
                .into(holder.avatar);
        // A null list and an empty list of replies both take the else branch.
        if (comment.getChildren() != null && !comment.getChildren().isEmpty()) {
            // A new layout manager and adapter are set on every bind, because the holder may be
            // reused for a comment with different replies. Nested scrolling is off, so the inner
            // list moves with the outer list instead of scrolling on its own.
            holder.children.setLayoutManager(new LinearLayoutManager(context));
            holder.children.setNestedScrollingEnabled(false);
            holder.children.setAdapter(new ChildMicrofictionCommentsAdapter(comment.getChildren(), context));
        } else {
            // Removing the adapter stops a recycled row from still showing the replies of the
            // comment it showed before.
            holder.children.setAdapter(null);
        }
    }

    public class CommentHolder extends RecyclerView.ViewHolder {
        final TextView text = itemView.findViewById(R.id.comment_text);
        final TextView timePassed = itemView.findViewById(R.id.comment_time_passed);
        final CircledImageView avatar = itemView.findViewById(R.id.comment_avatar);
        final RecyclerView children = itemView.findViewById(R.id.rv_child);

        CommentHolder(View itemView) {
            super(itemView);
            Button reply = itemView.findViewById(R.id.btn_reply_comment);
            // The position is read when the button is tapped, not when the row was bound.
            reply.setOnClickListener(v -> mItemClickListener.onCommentReplyClick(getAdapterPosition()));
        }
    }
}
