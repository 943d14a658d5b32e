/*
 * Assigns the review count text and five star images of the overall rating tile, each found by ID
 * in source, to a ChaptersAdapter.OverallViewHolder, and nulls all six fields on unbind.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class ChaptersAdapter$OverallViewHolder_ViewBinding implements Unbinder {
  private ChaptersAdapter.OverallViewHolder target;

  public ChaptersAdapter$OverallViewHolder_ViewBinding(ChaptersAdapter.OverallViewHolder target,
      View source) {
    this.target = target;

    target.reviewCount = Utils.findRequiredViewAsType(source, R.id.textView45, "field 'reviewCount'", TextView.class);
    // Star IDs run from imageView10 for imgStar1 to imageView14 for imgStar5, the same IDs the
    // review tile's binding uses.
    target.imgStar1 = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'imgStar1'", ImageView.class);
    target.imgStar2 = Utils.findRequiredViewAsType(source, R.id.imageView11, "field 'imgStar2'", ImageView.class);
    target.imgStar3 = Utils.findRequiredViewAsType(source, R.id.imageView12, "field 'imgStar3'", ImageView.class);
    target.imgStar4 = Utils.findRequiredViewAsType(source, R.id.imageView13, "field 'imgStar4'", ImageView.class);
    target.imgStar5 = Utils.findRequiredViewAsType(source, R.id.imageView14, "field 'imgStar5'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChaptersAdapter.OverallViewHolder target = this.target;
    // Reached on a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewCount = null;
    target.imgStar1 = null;
    target.imgStar2 = null;
    target.imgStar3 = null;
    target.imgStar4 = null;
    target.imgStar5 = null;
  }
}
