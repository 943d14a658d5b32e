/*
 * Binds the single page ImageView of a VisualStoryViewHolder from source and clears it on unbind.
 * Because target is nulled first, a second unbind throws IllegalStateException.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class NewVisualReadingAdapter$VisualStoryViewHolder_ViewBinding implements Unbinder {
  private NewVisualReadingAdapter.VisualStoryViewHolder target;

  @UiThread
  public NewVisualReadingAdapter$VisualStoryViewHolder_ViewBinding(NewVisualReadingAdapter.VisualStoryViewHolder target,
      View source) {
    this.target = target;

    // Throws at construction if imageView44 is missing from source or is not an ImageView.
    target.page = Utils.findRequiredViewAsType(source, R.id.imageView44, "field 'page'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewVisualReadingAdapter.VisualStoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.page = null;
  }
}
