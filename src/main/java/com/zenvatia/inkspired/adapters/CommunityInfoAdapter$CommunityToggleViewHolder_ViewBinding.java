/*
 * Fills the three tab-toggle Button fields of CommunityInfoAdapter.CommunityToggleViewHolder from
 * an inflated row and clears them again. The constructor must run first with the row's root view.
 * unbind then nulls the fields, and it may be called only once, because it sets target to null and
 * a second call throws.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class CommunityInfoAdapter$CommunityToggleViewHolder_ViewBinding implements Unbinder {
  private CommunityInfoAdapter.CommunityToggleViewHolder target;

  @UiThread
  public CommunityInfoAdapter$CommunityToggleViewHolder_ViewBinding(CommunityInfoAdapter.CommunityToggleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to Button; a missing id stops
    // binding with an error that quotes the field description string.
    target.discussionsButton = Utils.findRequiredViewAsType(source, R.id.community_discussions_toggle_button, "field 'discussionsButton'", Button.class);
    target.storiesButton = Utils.findRequiredViewAsType(source, R.id.community_latest_stories_toggle_button, "field 'storiesButton'", Button.class);
    target.informationButton = Utils.findRequiredViewAsType(source, R.id.community_information_toggle_button, "field 'informationButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityInfoAdapter.CommunityToggleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discussionsButton = null;
    target.storiesButton = null;
    target.informationButton = null;
  }
}
