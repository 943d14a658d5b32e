/*
 * Connects SearchResultsFragment's fields to the views of its inflated layout. Each lookup
 * searches only source's view tree by id and checks the view's type. unbind() clears the same
 * fields and may be called once.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

/**
 * Binds the progress bar, query label and result list of search_results_fragment onto
 * SearchResultsFragment.
 */
public class SearchResultsFragment_ViewBinding implements Unbinder {
  private SearchResultsFragment target;

  public SearchResultsFragment_ViewBinding(SearchResultsFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // query_string is the field's name as it stands, and this lookup throws if R.id.query_string
    // is missing or is not a TextView.
    target.query_string = Utils.findRequiredViewAsType(source, R.id.query_string, "field 'query_string'", TextView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_results, "field 'searchList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchResultsFragment target = this.target;
    // A null target means unbind() already ran on this binding, so a second call throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.query_string = null;
    target.searchList = null;
  }
}
