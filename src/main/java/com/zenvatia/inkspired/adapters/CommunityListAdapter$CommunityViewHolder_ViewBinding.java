/*
 * Looks up the four views of a community tile (background image, title, description and joined
 * label) in the row view and stores them on a CommunityViewHolder. unbind nulls them again. The
 * adapter's bindCommunity relies on all four being set, so this binding has to exist before any
 * row is bound.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class CommunityListAdapter$CommunityViewHolder_ViewBinding implements Unbinder {
  private CommunityListAdapter.CommunityViewHolder target;

  public CommunityListAdapter$CommunityViewHolder_ViewBinding(CommunityListAdapter.CommunityViewHolder target,
      View source) {
    this.target = target;

    // The string argument names the field in the exception thrown when an id is missing or has the
    // wrong view class.
    target.communityBackground = Utils.findRequiredViewAsType(source, R.id.community_tile_background, "field 'communityBackground'", ImageView.class);
    target.communityTitle = Utils.findRequiredViewAsType(source, R.id.community_title, "field 'communityTitle'", TextView.class);
    target.communityDescription = Utils.findRequiredViewAsType(source, R.id.community_description, "field 'communityDescription'", TextView.class);
    target.joinedLabel = Utils.findRequiredViewAsType(source, R.id.joined_label, "field 'joinedLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunityListAdapter.CommunityViewHolder target = this.target;
    // The target is nulled before the fields, so a repeated unbind throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.communityBackground = null;
    target.communityTitle = null;
    target.communityDescription = null;
    target.joinedLabel = null;
  }
}
