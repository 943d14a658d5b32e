/*
 * Connects ReadingListFragment's readingListList field to the reading_list_list view of the
 * inflated layout, and clears it again on unbind.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class ReadingListFragment_ViewBinding implements Unbinder {
  private ReadingListFragment target;

  public ReadingListFragment_ViewBinding(ReadingListFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks that id or the view is not a RecyclerView.
    target.readingListList = Utils.findRequiredViewAsType(source, R.id.reading_list_list, "field 'readingListList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadingListFragment target = this.target;
    // A second unbind throws, since the target is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readingListList = null;
  }
}
