/*
 * Wires a comment row's views into its holder so the comment adapter can fill them. The
 * constructor looks up each view by id in the inflated row and stores it on the holder. Later,
 * unbind drops those references and breaks the link to the holder.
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

public class DiscussionInfoAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private DiscussionInfoAdapter.CommentViewHolder target;

  /**
   * Each lookup fails with an IllegalStateException naming the field if the row layout lacks that
   * id or holds a view of another type. A missing view is reported here, not as a null later
   * during binding.
   */
  public DiscussionInfoAdapter$CommentViewHolder_ViewBinding(DiscussionInfoAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.time_passed = Utils.findRequiredViewAsType(source, R.id.time_passed, "field 'time_passed'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.comment_avatar, "field 'avatar'", CircledImageView.class);
    target.btn_reply_comment = Utils.findRequiredViewAsType(source, R.id.btn_reply_comment, "field 'btn_reply_comment'", Button.class);
    target.rv_child = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rv_child'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiscussionInfoAdapter.CommentViewHolder target = this.target;
    // Clearing this.target before the fields makes a second unbind call fail fast instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.time_passed = null;
    target.avatar = null;
    target.btn_reply_comment = null;
    target.rv_child = null;
  }
}
