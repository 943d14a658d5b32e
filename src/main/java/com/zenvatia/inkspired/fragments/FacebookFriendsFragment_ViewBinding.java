/*
 * Binds the FacebookFriendsFragment's friend list and empty-state views from an inflated layout,
 * failing if either id is missing. unbind nulls both fields, and it may be called only once.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class FacebookFriendsFragment_ViewBinding implements Unbinder {
  private FacebookFriendsFragment target;

  public FacebookFriendsFragment_ViewBinding(FacebookFriendsFragment target, View source) {
    this.target = target;

    target.friendsList = Utils.findRequiredViewAsType(source, R.id.fbfriends_list, "field 'friendsList'", RecyclerView.class);
    target.no_friends = Utils.findRequiredViewAsType(source, R.id.no_friends, "field 'no_friends'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FacebookFriendsFragment target = this.target;
    // Calling unbind again finds the target already cleared and throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendsList = null;
    target.no_friends = null;
  }
}
