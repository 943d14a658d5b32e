/*
 * Assigns the views of a review tile to a ChaptersAdapter.ChapterViewHolder: reviewer name, review
 * text, date, section header, chapter label, reviewer avatar and five star images, each found by
 * ID in source. unbind nulls all eleven fields and works only once, since it clears target first.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.R;

public class ChaptersAdapter$ChapterViewHolder_ViewBinding implements Unbinder {
  private ChaptersAdapter.ChapterViewHolder target;

  public ChaptersAdapter$ChapterViewHolder_ViewBinding(ChaptersAdapter.ChapterViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.reviewer, "field 'name'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.reviewText, "field 'comment'", TextView.class);
    // Each lookup is required, so the layout passed as source must contain all eleven IDs,
    // including textView49 for date.
    target.date = Utils.findRequiredViewAsType(source, R.id.textView49, "field 'date'", TextView.class);
    target.reviewHeader = Utils.findRequiredViewAsType(source, R.id.reviewHeader, "field 'reviewHeader'", TextView.class);
    target.for_chapter = Utils.findRequiredViewAsType(source, R.id.for_chapter, "field 'for_chapter'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.reviewer_avatar, "field 'imgUser'", AvatarImageView.class);
    // The star IDs imageView10 to imageView14 fill imgStar1 to imgStar5 in order, the same IDs the
    // overall tile's binding uses; ImageUtils.setStarRating receives the stars in that order.
    target.imgStar1 = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'imgStar1'", ImageView.class);
    target.imgStar2 = Utils.findRequiredViewAsType(source, R.id.imageView11, "field 'imgStar2'", ImageView.class);
    target.imgStar3 = Utils.findRequiredViewAsType(source, R.id.imageView12, "field 'imgStar3'", ImageView.class);
    target.imgStar4 = Utils.findRequiredViewAsType(source, R.id.imageView13, "field 'imgStar4'", ImageView.class);
    target.imgStar5 = Utils.findRequiredViewAsType(source, R.id.imageView14, "field 'imgStar5'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChaptersAdapter.ChapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.comment = null;
    target.date = null;
    target.reviewHeader = null;
    target.for_chapter = null;
    target.imgUser = null;
    target.imgStar1 = null;
    target.imgStar2 = null;
    target.imgStar3 = null;
    target.imgStar4 = null;
    target.imgStar5 = null;
  }
}
