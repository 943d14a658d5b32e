/*
 * Binds the two views of an ActivityAdapter.ContestViewHolder, a background image and a title,
 * from the contest tile row, and nulls them when unbound.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class ActivityAdapter$ContestViewHolder_ViewBinding implements Unbinder {
  private ActivityAdapter.ContestViewHolder target;

  /**
   * Both ids must exist in the row with the stated types, or the lookup throws
   * IllegalStateException.
   */
  @UiThread
  public ActivityAdapter$ContestViewHolder_ViewBinding(ActivityAdapter.ContestViewHolder target, View source) {
    this.target = target;

    target.contestBackground = Utils.findRequiredViewAsType(source, R.id.contest_tile_background, "field 'contestBackground'", ImageView.class);
    target.contestTitle = Utils.findRequiredViewAsType(source, R.id.contest_title, "field 'contestTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAdapter.ContestViewHolder target = this.target;
    // Guards against a double unbind by failing once target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contestBackground = null;
    target.contestTitle = null;
  }
}
