/*
 * Finds the six views of a user list row in a source view and stores them into UserViewHolder's
 * fields, failing at once if any required id is missing or has the wrong type. Unbind later nulls
 * all six fields and the stored holder. A second unbind finds target null and throws
 * IllegalStateException, so each instance can unbind only once.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.R;

public class UserListAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private UserListAdapter.UserViewHolder target;

  @UiThread
  public UserListAdapter$UserViewHolder_ViewBinding(UserListAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    target.tile = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'tile'", LinearLayout.class);
    target.txtTile = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'txtTile'", TextView.class);
    target.me_label = Utils.findRequiredViewAsType(source, R.id.me_label, "field 'me_label'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.user_follow, "field 'follow'", ImageView.class);
    target.follow_layout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'follow_layout'", FrameLayout.class);
    // The view with this id must be an AvatarImageView, or the lookup fails with a type error.
    target.round_image = Utils.findRequiredViewAsType(source, R.id.roundImageView, "field 'round_image'", AvatarImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast instead of nulling the
    // fields twice.
    this.target = null;

    target.tile = null;
    target.txtTile = null;
    target.me_label = null;
    target.follow = null;
    target.follow_layout = null;
    target.round_image = null;
  }
}
