/*
 * Connects the discussion header row's seven views to its holder, looked up by id in the inflated
 * layout. The constructor must run before the adapter binds the header, because binding writes to
 * these fields straight away. Unbind reverses the work: it detaches the holder, then nulls every
 * view field so the holder no longer points into the layout.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.R;

public class DiscussionInfoAdapter$DiscussionMainHolder_ViewBinding implements Unbinder {
  private DiscussionInfoAdapter.DiscussionMainHolder target;

  public DiscussionInfoAdapter$DiscussionMainHolder_ViewBinding(DiscussionInfoAdapter.DiscussionMainHolder target,
      View source) {
    this.target = target;

    // Ids and field names don't always match, such as discussion_comment_number_layout for
    // discussionCommentLayout. The quoted description is what appears in the error when a required
    // view is missing or has the wrong class.
    target.discussionTitle = Utils.findRequiredViewAsType(source, R.id.discussion_title, "field 'discussionTitle'", TextView.class);
    target.discussionBookCover = Utils.findRequiredViewAsType(source, R.id.discussion_book_cover, "field 'discussionBookCover'", ImageView.class);
    target.discussionDescription = Utils.findRequiredViewAsType(source, R.id.discussion_description, "field 'discussionDescription'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", AvatarImageView.class);
    target.discussionTime = Utils.findRequiredViewAsType(source, R.id.discussion_time, "field 'discussionTime'", TextView.class);
    target.discussionCommentLayout = Utils.findRequiredViewAsType(source, R.id.discussion_comment_number_layout, "field 'discussionCommentLayout'", LinearLayout.class);
    target.discussionCommentNumber = Utils.findRequiredViewAsType(source, R.id.discussion_comment_number, "field 'discussionCommentNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscussionInfoAdapter.DiscussionMainHolder target = this.target;
    // A second unbind on the same binding throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discussionTitle = null;
    target.discussionBookCover = null;
    target.discussionDescription = null;
    target.avatar = null;
    target.discussionTime = null;
    target.discussionCommentLayout = null;
    target.discussionCommentNumber = null;
  }
}
