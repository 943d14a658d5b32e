package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

/**
 * Binds the summary row: the count text and five star images, which are passed to
 * ImageUtils.setStarRating in order 10 to 14.
 */
public class ChaptersAdapter$OverallViewHolder_ViewBinding implements Unbinder {
  private ChaptersAdapter.OverallViewHolder target;

  public ChaptersAdapter$OverallViewHolder_ViewBinding(ChaptersAdapter.OverallViewHolder target,
      View source) {
    this.target = target;

    // Throws if the view is missing or of another type. The quoted field name goes into that
    // error.
    target.textView45 = Utils.findRequiredViewAsType(source, R.id.textView45, "field 'textView45'", TextView.class);
    target.imageView10 = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'imageView10'", ImageView.class);
    target.imageView11 = Utils.findRequiredViewAsType(source, R.id.imageView11, "field 'imageView11'", ImageView.class);
    target.imageView12 = Utils.findRequiredViewAsType(source, R.id.imageView12, "field 'imageView12'", ImageView.class);
    target.imageView13 = Utils.findRequiredViewAsType(source, R.id.imageView13, "field 'imageView13'", ImageView.class);
    target.imageView14 = Utils.findRequiredViewAsType(source, R.id.imageView14, "field 'imageView14'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChaptersAdapter.OverallViewHolder target = this.target;
    // unbind works only once. A second call throws because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the holder keeps no references to its views.
    target.textView45 = null;
    target.imageView10 = null;
    target.imageView11 = null;
    target.imageView12 = null;
    target.imageView13 = null;
    target.imageView14 = null;
  }
}
