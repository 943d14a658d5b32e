/*
 * Connects the background image and title text of a HorizontalContestsAdapter.ContestViewHolder to
 * views with matching ids under source, and throws if either is missing or has the wrong type.
 * unbind clears both references and can run only once.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class HorizontalContestsAdapter$ContestViewHolder_ViewBinding implements Unbinder {
  private HorizontalContestsAdapter.ContestViewHolder target;

  public HorizontalContestsAdapter$ContestViewHolder_ViewBinding(
      HorizontalContestsAdapter.ContestViewHolder target, View source) {
    this.target = target;

    target.contestBackground = Utils.findRequiredViewAsType(source, R.id.contest_tile_background, "field 'contestBackground'", ImageView.class);
    target.contestTitle = Utils.findRequiredViewAsType(source, R.id.contest_title, "field 'contestTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalContestsAdapter.ContestViewHolder target = this.target;
    // target is set to null right after this check, so a repeated unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contestBackground = null;
    target.contestTitle = null;
  }
}
