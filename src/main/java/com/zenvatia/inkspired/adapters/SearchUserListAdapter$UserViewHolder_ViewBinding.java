/*
 * Connects each view field of a search-result user row holder to the matching child of the row
 * view, and clears those fields again on unbind. The constructor looks up every id with
 * findRequiredViewAsType, so a missing or wrongly typed child fails at construction rather than at
 * first use. unbind works once only: it nulls the stored holder and throws on any later call.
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

public class SearchUserListAdapter$UserViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled in; a null value means the bindings have already been cleared.
   */
  private SearchUserListAdapter.UserViewHolder target;

  public SearchUserListAdapter$UserViewHolder_ViewBinding(SearchUserListAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error that is raised when the id is absent or the
    // view has another type.
    target.tile = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'tile'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header_layout_user, "field 'header'", FrameLayout.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.header_title_user, "field 'txtHeader'", TextView.class);
    target.txtTile = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'txtTile'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.user_follow, "field 'follow'", ImageView.class);
    target.round_image = Utils.findRequiredViewAsType(source, R.id.roundImageView, "field 'round_image'", AvatarImageView.class);
  }

  @Override
  public void unbind() {
    SearchUserListAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind hits the null check above.
    this.target = null;

    target.tile = null;
    target.header = null;
    target.txtHeader = null;
    target.txtTile = null;
    target.follow = null;
    target.round_image = null;
  }
}
