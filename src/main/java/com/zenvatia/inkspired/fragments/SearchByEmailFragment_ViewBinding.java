/*
 * Connects SearchByEmailFragment's resultHeader and searchList fields to the relativeLayout29 and
 * search_results views of the inflated layout, and nulls both on unbind.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class SearchByEmailFragment_ViewBinding implements Unbinder {
  private SearchByEmailFragment target;

  public SearchByEmailFragment_ViewBinding(SearchByEmailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type.
    target.resultHeader = Utils.findRequiredViewAsType(source, R.id.relativeLayout29, "field 'resultHeader'", FrameLayout.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_results, "field 'searchList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchByEmailFragment target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultHeader = null;
    target.searchList = null;
  }
}
