/*
 * Binds the user-list fragment's header text, back button and list views to its fields, then
 * clears them on unbind. The constructor assigns all three fields from the inflated view, and
 * unbind nulls them.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class UserListFragment_ViewBinding implements Unbinder {
  private UserListFragment target;

  public UserListFragment_ViewBinding(UserListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.header = Utils.findRequiredViewAsType(source, R.id.header_user_list, "field 'header'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.user_list_back, "field 'backBtn'", ImageButton.class);
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserListFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.backBtn = null;
    target.userList = null;
  }
}
