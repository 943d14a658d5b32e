/*
 * Connects a friend row's four views to its holder by id, so the friends adapter can bind data to
 * them. The constructor fills the holder's fields. Unbind clears them and detaches the holder
 * once.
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

public class FacebookFriendsAdapter$FacebookFriendViewHolder_ViewBinding implements Unbinder {
  private FacebookFriendsAdapter.FacebookFriendViewHolder target;

  public FacebookFriendsAdapter$FacebookFriendViewHolder_ViewBinding(
      FacebookFriendsAdapter.FacebookFriendViewHolder target, View source) {
    this.target = target;

    // The row's user_info_layout is stored as tile, and roundImageView as round_image. Each lookup
    // throws if the id is missing or the view's class does not match.
    target.tile = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'tile'", LinearLayout.class);
    target.txtUser = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'txtUser'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.user_follow, "field 'follow'", ImageView.class);
    target.round_image = Utils.findRequiredViewAsType(source, R.id.roundImageView, "field 'round_image'", AvatarImageView.class);
  }

  @Override
  public void unbind() {
    FacebookFriendsAdapter.FacebookFriendViewHolder target = this.target;
    // Throws if called twice, since target is already null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tile = null;
    target.txtUser = null;
    target.follow = null;
    target.round_image = null;
  }
}
