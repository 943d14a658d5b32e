/*
 * Connects MicrofictionFragment to its inflated layout by finding its five views by id and storing
 * them in its fields, with a type check on each. A missing view or a view of the wrong type makes
 * the constructor throw, naming the field. unbind releases the fragment and nulls those fields.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class MicrofictionFragment_ViewBinding implements Unbinder {
  private MicrofictionFragment target;

  public MicrofictionFragment_ViewBinding(MicrofictionFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.microfiction_list, "field 'list'", RecyclerView.class);
    target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", RadioGroup.class);
    target.mainToggleButton = Utils.findRequiredViewAsType(source, R.id.all, "field 'mainToggleButton'", RadioButton.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_microfictions, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.noMicrofictions = Utils.findRequiredViewAsType(source, R.id.noMicrofictions, "field 'noMicrofictions'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MicrofictionFragment target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.toggle = null;
    target.mainToggleButton = null;
    target.swipeContainer = null;
    target.noMicrofictions = null;
  }
}
