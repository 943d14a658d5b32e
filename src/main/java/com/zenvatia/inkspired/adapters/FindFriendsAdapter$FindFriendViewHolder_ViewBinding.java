/*
 * Binds a FindFriendViewHolder to the six views of a user list item and releases them through
 * ButterKnife's Unbinder. The constructor finds each view by id in the source view and stores it
 * in the holder. unbind nulls the same six fields once and throws if it is called again.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.R;

public class FindFriendsAdapter$FindFriendViewHolder_ViewBinding implements Unbinder {
  private FindFriendsAdapter.FindFriendViewHolder target;

  public FindFriendsAdapter$FindFriendViewHolder_ViewBinding(
      FindFriendsAdapter.FindFriendViewHolder target, View source) {
    this.target = target;

    // tile and header come from ids with different names (user_info_layout and
    // header_layout_user). The quoted name in each call is what a failed lookup reports.
    target.tile = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'tile'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header_layout_user, "field 'header'", FrameLayout.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.header_title_user, "field 'txtHeader'", TextView.class);
    target.txtUser = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'txtUser'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.user_follow, "field 'follow'", ImageView.class);
    // round_image must be an AvatarImageView, because the adapter calls that class's setState and
    // setText on it.
    target.round_image = Utils.findRequiredViewAsType(source, R.id.roundImageView, "field 'round_image'", AvatarImageView.class);
  }

  @Override
  public void unbind() {
    FindFriendsAdapter.FindFriendViewHolder target = this.target;
    // The first call clears target, so any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tile = null;
    target.header = null;
    target.txtHeader = null;
    target.txtUser = null;
    target.follow = null;
    target.round_image = null;
  }
}
