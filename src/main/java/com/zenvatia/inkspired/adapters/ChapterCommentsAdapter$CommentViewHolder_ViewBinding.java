/*
 * Assigns the comment text, elapsed-time text, circled avatar, reply button and nested replies
 * list of a comment item, each found by ID in source, to a
 * ChapterCommentsAdapter.CommentViewHolder, and nulls all five fields on unbind.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.ui.views.CircledImageView;

public class ChapterCommentsAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private ChapterCommentsAdapter.CommentViewHolder target;

  public ChapterCommentsAdapter$CommentViewHolder_ViewBinding(
      ChapterCommentsAdapter.CommentViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'text'", TextView.class);
    target.time_passed = Utils.findRequiredViewAsType(source, R.id.comment_time_passed, "field 'time_passed'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.comment_avatar, "field 'avatar'", CircledImageView.class);
    target.btn_reply_comment = Utils.findRequiredViewAsType(source, R.id.btn_reply_comment, "field 'btn_reply_comment'", Button.class);
    target.rv_child = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rv_child'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChapterCommentsAdapter.CommentViewHolder target = this.target;
    // A second unbind finds target already null and throws here, because this.target is cleared
    // before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item's views.
    target.text = null;
    target.time_passed = null;
    target.avatar = null;
    target.btn_reply_comment = null;
    target.rv_child = null;
  }
}
