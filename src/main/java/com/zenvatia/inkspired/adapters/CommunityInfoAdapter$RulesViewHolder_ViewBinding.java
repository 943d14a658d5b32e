/*
 * Resolves the description text, the member-count layout and the member-count text of the rules
 * row into CommunityInfoAdapter.RulesViewHolder, and clears them on unbind. unbind works once; the
 * null check rejects any later call.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class CommunityInfoAdapter$RulesViewHolder_ViewBinding implements Unbinder {
  private CommunityInfoAdapter.RulesViewHolder target;

  @UiThread
  public CommunityInfoAdapter$RulesViewHolder_ViewBinding(CommunityInfoAdapter.RulesViewHolder target,
      View source) {
    this.target = target;

    // In this holder, communityDescription is read from community_full_description, not from the
    // community tile's community_description id, even though the field name is the same.
    target.communityDescription = Utils.findRequiredViewAsType(source, R.id.community_full_description, "field 'communityDescription'", TextView.class);
    target.communityNumbersLayout = Utils.findRequiredViewAsType(source, R.id.community_members_number_layout, "field 'communityNumbersLayout'", LinearLayout.class);
    target.communityMembersNumber = Utils.findRequiredViewAsType(source, R.id.community_members_number, "field 'communityMembersNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityInfoAdapter.RulesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what lets a second unbind be detected.
    this.target = null;

    target.communityDescription = null;
    target.communityNumbersLayout = null;
    target.communityMembersNumber = null;
  }
}
