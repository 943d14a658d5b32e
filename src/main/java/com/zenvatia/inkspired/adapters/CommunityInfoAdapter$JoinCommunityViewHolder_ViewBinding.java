/*
 * Finds the single join Button of a join-community row and stores it in
 * CommunityInfoAdapter.JoinCommunityViewHolder. unbind clears it and throws if it is called again
 * after target was nulled.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class CommunityInfoAdapter$JoinCommunityViewHolder_ViewBinding implements Unbinder {
  private CommunityInfoAdapter.JoinCommunityViewHolder target;

  @UiThread
  public CommunityInfoAdapter$JoinCommunityViewHolder_ViewBinding(CommunityInfoAdapter.JoinCommunityViewHolder target,
      View source) {
    this.target = target;

    // A row that lacks this id stops binding with an error naming joinButton.
    target.joinButton = Utils.findRequiredViewAsType(source, R.id.join_community_button, "field 'joinButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityInfoAdapter.JoinCommunityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joinButton = null;
  }
}
