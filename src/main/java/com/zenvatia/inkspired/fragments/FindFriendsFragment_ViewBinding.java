/*
 * Connects a FindFriendsFragment to its views: the constructor finds the friends list, the
 * progress bar and the swipe container by id, assigns them to the fragment's fields, and attaches
 * click handlers that call searchFriends and findFacebookFriends. The two clicked views are kept
 * in fields so that unbind can remove their listeners later. unbind clears every field and
 * listener, and calling it a second time throws.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class FindFriendsFragment_ViewBinding implements Unbinder {
  private FindFriendsFragment target;

  /**
   * Kept only so that unbind can remove the click listener it was given.
   */
  private View searchFriendsView;

  private View facebookFriendsView;

  public FindFriendsFragment_ViewBinding(final FindFriendsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the layout lacks a view with this id or the view has
    // another type. A missing view is reported here instead of surfacing later as a null field.
    target.friendsList = Utils.findRequiredViewAsType(source, R.id.find_friends_list, "field 'friendsList'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.progress_friends, "field 'loading'", ProgressBar.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_find_friends, "field 'swipeContainer'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.find_friends_search, "method 'searchFriends'");
    searchFriendsView = view;
    // The debouncing listener ignores a repeat tap that comes before the main thread re-enables
    // clicks, so a quick double tap runs searchFriends only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchFriends();
      }
    });
    view = Utils.findRequiredView(source, R.id.find_facebook_friends, "method 'findFacebookFriends'");
    facebookFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findFacebookFriends();
      }
    });
  }

  @Override
  public void unbind() {
    FindFriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind stops at the check above.
    this.target = null;

    target.friendsList = null;
    target.loading = null;
    target.swipeContainer = null;

    searchFriendsView.setOnClickListener(null);
    searchFriendsView = null;
    facebookFriendsView.setOnClickListener(null);
    facebookFriendsView = null;
  }
}
