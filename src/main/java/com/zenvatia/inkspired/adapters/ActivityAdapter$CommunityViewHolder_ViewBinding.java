/*
 * Fills an ActivityAdapter.CommunityViewHolder with the tile background, title, description and
 * joined label found in its row, and clears them again on unbind. Both steps reach the holder's
 * fields directly, which works because those fields are package-private and this class is in the
 * same package.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class ActivityAdapter$CommunityViewHolder_ViewBinding implements Unbinder {
  private ActivityAdapter.CommunityViewHolder target;

  /**
   * The four lookups run in order. The first missing or wrongly typed id throws
   * IllegalStateException, and fields assigned before it stay set.
   */
  @UiThread
  public ActivityAdapter$CommunityViewHolder_ViewBinding(ActivityAdapter.CommunityViewHolder target, View source) {
    this.target = target;

    target.communityBackground = Utils.findRequiredViewAsType(source, R.id.community_tile_background, "field 'communityBackground'", ImageView.class);
    target.communityTitle = Utils.findRequiredViewAsType(source, R.id.community_title, "field 'communityTitle'", TextView.class);
    target.communityDescription = Utils.findRequiredViewAsType(source, R.id.community_description, "field 'communityDescription'", TextView.class);
    target.joinedLabel = Utils.findRequiredViewAsType(source, R.id.joined_label, "field 'joinedLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAdapter.CommunityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call throws instead of touching the
    // holder again.
    this.target = null;

    target.communityBackground = null;
    target.communityTitle = null;
    target.communityDescription = null;
    target.joinedLabel = null;
  }
}
