/*
 * Looks up the six views of a UserHolder row by id when constructed and nulls them on unbind. A
 * missing or mistyped id fails at construction with an IllegalStateException naming the field. The
 * avatar is resolved as the abdularis AvatarImageView, the type on which bindUser calls setState
 * and setText.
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

public class SearchResultsAdapter$UserHolder_ViewBinding implements Unbinder {
  private SearchResultsAdapter.UserHolder target;

  public SearchResultsAdapter$UserHolder_ViewBinding(SearchResultsAdapter.UserHolder target,
      View source) {
    this.target = target;

    // The field names do not follow the ids: tile is the user_info_layout container and txtTile is
    // the user_name text.
    target.tile = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'tile'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header_layout_user, "field 'header'", FrameLayout.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.header_title_user, "field 'txtHeader'", TextView.class);
    target.txtTile = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'txtTile'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.user_follow, "field 'follow'", ImageView.class);
    target.round_image = Utils.findRequiredViewAsType(source, R.id.roundImageView, "field 'round_image'", AvatarImageView.class);
  }

  @Override
  public void unbind() {
    SearchResultsAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tile = null;
    target.header = null;
    target.txtHeader = null;
    target.txtTile = null;
    target.follow = null;
    target.round_image = null;
  }
}
