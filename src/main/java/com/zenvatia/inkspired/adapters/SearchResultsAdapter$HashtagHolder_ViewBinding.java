/*
 * Fills the two view fields of a HashtagHolder from a row view and clears them again on unbind.
 * The lookups all run in the constructor, so a row lacking either id fails when the binding is
 * built. A second unbind on the same binding throws.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class SearchResultsAdapter$HashtagHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the holder's fields; it is set to null once those fields are
   * released.
   */
  private SearchResultsAdapter.HashtagHolder target;

  public SearchResultsAdapter$HashtagHolder_ViewBinding(SearchResultsAdapter.HashtagHolder target,
      View source) {
    this.target = target;

    target.header_hashtags = Utils.findRequiredViewAsType(source, R.id.header_hashtags, "field 'header_hashtags'", FrameLayout.class);
    target.hashtag_text = Utils.findRequiredViewAsType(source, R.id.hashtag_text, "field 'hashtag_text'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultsAdapter.HashtagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_hashtags = null;
    target.hashtag_text = null;
  }
}
