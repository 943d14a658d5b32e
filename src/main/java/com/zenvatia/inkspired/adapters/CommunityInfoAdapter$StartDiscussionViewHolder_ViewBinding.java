/*
 * Binds the one start-discussion Button of its row into
 * CommunityInfoAdapter.StartDiscussionViewHolder and nulls it on unbind, which may run only once
 * because the first call clears target.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class CommunityInfoAdapter$StartDiscussionViewHolder_ViewBinding implements Unbinder {
  private CommunityInfoAdapter.StartDiscussionViewHolder target;

  @UiThread
  public CommunityInfoAdapter$StartDiscussionViewHolder_ViewBinding(CommunityInfoAdapter.StartDiscussionViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an error quoting startDiscussionButton if the inflated row has no view
    // at this id.
    target.startDiscussionButton = Utils.findRequiredViewAsType(source, R.id.community_start_discussion_button, "field 'startDiscussionButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityInfoAdapter.StartDiscussionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDiscussionButton = null;
  }
}
