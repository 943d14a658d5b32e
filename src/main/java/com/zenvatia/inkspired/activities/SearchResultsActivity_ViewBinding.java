/*
 * Binds a SearchResultsActivity's search input and cancel button, and makes a tap on the cancel
 * button call clearSearch. A missing or wrongly typed view fails the constructor with a message
 * naming the field or method. unbind nulls both fields, detaches the listener and throws if it is
 * called a second time.
 */
package com.zenvatia.inkspired.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class SearchResultsActivity_ViewBinding implements Unbinder {
  private SearchResultsActivity target;

  /**
   * Kept only so unbind can detach the click listener from the cancel view.
   */
  private View cancelSearchView;

  public SearchResultsActivity_ViewBinding(SearchResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultsActivity_ViewBinding(final SearchResultsActivity target, View source) {
    this.target = target;

    View view;
    target.fldSearch = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'fldSearch'", EditText.class);
    // The cancel_search view is both the btnCancelSearch field and the clearSearch trigger, so one
    // lookup feeds both.
    view = Utils.findRequiredView(source, R.id.cancel_search, "field 'btnCancelSearch' and method 'clearSearch'");
    // The view found above must be a Button, otherwise castView fails with the field named in the
    // message.
    target.btnCancelSearch = Utils.castView(view, R.id.cancel_search, "field 'btnCancelSearch'", Button.class);
    cancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch();
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fldSearch = null;
    target.btnCancelSearch = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
  }
}
