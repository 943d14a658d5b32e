/*
 * Assigns ChapterReviewsFragment's two bound views from an inflated layout and clears them on
 * unbind. findRequiredViewAsType fails if a view id is missing or the view has another type.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class ChapterReviewsFragment_ViewBinding implements Unbinder {
  private ChapterReviewsFragment target;

  public ChapterReviewsFragment_ViewBinding(ChapterReviewsFragment target, View source) {
    this.target = target;

    target.chapterList = Utils.findRequiredViewAsType(source, R.id.chapter_list, "field 'chapterList'", RecyclerView.class);
    target.noReviews = Utils.findRequiredViewAsType(source, R.id.no_reviews_yet, "field 'noReviews'", TextView.class);
  }

  @Override
  public void unbind() {
    ChapterReviewsFragment target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind throws here instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapterList = null;
    target.noReviews = null;
  }
}
