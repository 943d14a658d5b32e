/*
 * Looks up the six views of a community tile in the row passed as source, stores them in
 * CommunityInfoAdapter.CommunityViewHolder's fields, and releases them on unbind. The adapter uses
 * this holder type for both the header tile and the subgroup tiles, so all six fields are set
 * before either kind is bound. Calling unbind a second time throws, because the first call cleared
 * target.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class CommunityInfoAdapter$CommunityViewHolder_ViewBinding implements Unbinder {
  private CommunityInfoAdapter.CommunityViewHolder target;

  @UiThread
  public CommunityInfoAdapter$CommunityViewHolder_ViewBinding(CommunityInfoAdapter.CommunityViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType searches source by id and casts the view to the given class; the
    // string names the field in the error raised when the view is absent.
    target.communityBlock = Utils.findRequiredViewAsType(source, R.id.community_tile, "field 'communityBlock'", FrameLayout.class);
    target.communityBackground = Utils.findRequiredViewAsType(source, R.id.community_tile_background, "field 'communityBackground'", ImageView.class);
    target.communityTitle = Utils.findRequiredViewAsType(source, R.id.community_title, "field 'communityTitle'", TextView.class);
    target.communityDescription = Utils.findRequiredViewAsType(source, R.id.community_description, "field 'communityDescription'", TextView.class);
    target.joinedLabel = Utils.findRequiredViewAsType(source, R.id.joined_label, "field 'joinedLabel'", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.community_close_button, "field 'closeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityInfoAdapter.CommunityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind fail the null
    // check above.
    this.target = null;

    target.communityBlock = null;
    target.communityBackground = null;
    target.communityTitle = null;
    target.communityDescription = null;
    target.joinedLabel = null;
    target.closeButton = null;
  }
}
