/*
 * Links the fragment's four view fields to views found by id in the given layout and throws if any
 * view is missing or has the wrong type. Clicks on find_friends go to onFindFriends through a
 * debouncing listener. unbind undoes all of this and may be called only once for each binding.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View view7f0a0123;

  public NotificationsFragment_ViewBinding(final NotificationsFragment target, View source) {
    this.target = target;

    target.notificationsList = Utils.findRequiredViewAsType(source, R.id.notificationsList, "field 'notificationsList'", RecyclerView.class);
    target.noNotifications = Utils.findRequiredViewAsType(source, R.id.noNotifications, "field 'noNotifications'", RelativeLayout.class);
    target.selector = Utils.findRequiredViewAsType(source, R.id.selector, "field 'selector'", RadioGroup.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_notifications, "field 'swipeContainer'", SwipeRefreshLayout.class);
    view7f0a0123 = Utils.findRequiredView(source, R.id.find_friends, "method 'onFindFriends'");
    view7f0a0123.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindFriends(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the views, so the fragment does not hold them after its
    // view is gone.
    target.notificationsList = null;
    target.noNotifications = null;
    target.selector = null;
    target.swipeContainer = null;

    view7f0a0123.setOnClickListener(null);
    view7f0a0123 = null;
  }
}
