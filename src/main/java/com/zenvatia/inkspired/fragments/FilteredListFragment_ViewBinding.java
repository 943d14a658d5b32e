/*
 * Finds the fragment's five views by id in the inflated root, casts each to its field's type and
 * stores it in that field; unbind clears the same fields and the held fragment.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class FilteredListFragment_ViewBinding implements Unbinder {
  private FilteredListFragment target;

  public FilteredListFragment_ViewBinding(FilteredListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has a different type, so the layout must contain all five ids.
    target.sort_by = Utils.findRequiredViewAsType(source, R.id.sort_by, "field 'sort_by'", Button.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressLinearBar = Utils.findRequiredViewAsType(source, R.id.progressLinearBar, "field 'progressLinearBar'", ProgressBar.class);
    target.filteredList = Utils.findRequiredViewAsType(source, R.id.filtered_user_list, "field 'filteredList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilteredListFragment target = this.target;
    // Unbinding is one-shot: target is cleared before the fields, so a second call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sort_by = null;
    target.language = null;
    target.progressBar = null;
    target.progressLinearBar = null;
    target.filteredList = null;
  }
}
