/*
 * Binds the six views of a discussion row into CommunityInfoAdapter.DiscussionViewHolder,
 * including the AvatarImageView used for the author picture, and nulls them again on unbind.
 * Binding happens once per inflated row, in the constructor. unbind may run only once, since
 * afterwards target is null and another call throws IllegalStateException.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.R;

public class CommunityInfoAdapter$DiscussionViewHolder_ViewBinding implements Unbinder {
  private CommunityInfoAdapter.DiscussionViewHolder target;

  @UiThread
  public CommunityInfoAdapter$DiscussionViewHolder_ViewBinding(CommunityInfoAdapter.DiscussionViewHolder target,
      View source) {
    this.target = target;

    target.discussionLayout = Utils.findRequiredViewAsType(source, R.id.discussion_layout, "field 'discussionLayout'", RelativeLayout.class);
    // The author picture is cast to AvatarImageView, so the view at this id in the layout must be
    // of that class or binding fails.
    target.discussionUserPic = Utils.findRequiredViewAsType(source, R.id.discussion_user_picture, "field 'discussionUserPic'", AvatarImageView.class);
    target.discussionTitle = Utils.findRequiredViewAsType(source, R.id.discussion_title, "field 'discussionTitle'", TextView.class);
    target.discussionDays = Utils.findRequiredViewAsType(source, R.id.discussion_time, "field 'discussionDays'", TextView.class);
    target.discussionComments = Utils.findRequiredViewAsType(source, R.id.discussion_comment_number, "field 'discussionComments'", TextView.class);
    target.discussionBookCover = Utils.findRequiredViewAsType(source, R.id.discussion_book_cover, "field 'discussionBookCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityInfoAdapter.DiscussionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so that any later call is rejected by the null check.
    this.target = null;

    target.discussionLayout = null;
    target.discussionUserPic = null;
    target.discussionTitle = null;
    target.discussionDays = null;
    target.discussionComments = null;
    target.discussionBookCover = null;
  }
}
