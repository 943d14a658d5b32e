/*
 * Attaches the community list and its refresh container from the inflated layout to
 * CommunityInfoFragment; either lookup throws if its id is missing or has another view type.
 * unbind detaches both views.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class CommunityInfoFragment_ViewBinding implements Unbinder {
  private CommunityInfoFragment target;

  public CommunityInfoFragment_ViewBinding(CommunityInfoFragment target, View source) {
    this.target = target;

    target.communityList = Utils.findRequiredViewAsType(source, R.id.community_info_list, "field 'communityList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.community_info_swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunityInfoFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.communityList = null;
    target.swipeRefreshLayout = null;
  }
}
