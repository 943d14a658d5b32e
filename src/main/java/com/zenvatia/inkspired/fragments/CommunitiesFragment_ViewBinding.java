/*
 * Connects CommunitiesFragment's list, progress bar and swipe container to the inflated layout.
 * The constructor assigns each field from a lookup by id in source. unbind() clears the fields and
 * can run once per binding object.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

/**
 * Binds the community list, spinner and swipe container of community_groups_list onto
 * CommunitiesFragment.
 */
public class CommunitiesFragment_ViewBinding implements Unbinder {
  private CommunitiesFragment target;

  public CommunitiesFragment_ViewBinding(CommunitiesFragment target, View source) {
    this.target = target;

    target.communityList = Utils.findRequiredViewAsType(source, R.id.community_group_list, "field 'communityList'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // Like the two lookups above, this throws an IllegalStateException naming the field when the
    // id is missing or the view is not a SwipeRefreshLayout.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.community_group_swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunitiesFragment target = this.target;
    // this.target is nulled right below, so a second unbind() on the same binding fails here
    // rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.communityList = null;
    target.progress = null;
    target.swipeRefreshLayout = null;
  }
}
