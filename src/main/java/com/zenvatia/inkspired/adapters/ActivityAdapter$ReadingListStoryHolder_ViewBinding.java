/*
 * Fills the five story-row views of an ActivityAdapter.ReadingListStoryHolder and clears them on
 * unbind. It mirrors the liked-story binding field for field because both holders are built from
 * the same row layout, so a change to those ids must be made in both places.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class ActivityAdapter$ReadingListStoryHolder_ViewBinding implements Unbinder {
  private ActivityAdapter.ReadingListStoryHolder target;

  /**
   * The row must contain each of the five ids with the expected type, or construction throws
   * IllegalStateException partway through.
   */
  @UiThread
  public ActivityAdapter$ReadingListStoryHolder_ViewBinding(ActivityAdapter.ReadingListStoryHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.mystory_title, "field 'title'", TextView.class);
    target.excerpt = Utils.findRequiredViewAsType(source, R.id.mystory_excerpt, "field 'excerpt'", TextView.class);
    target.schedule = Utils.findRequiredViewAsType(source, R.id.mystory_schedule, "field 'schedule'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.mystory_category, "field 'category'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.mystory_image_cover, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityAdapter.ReadingListStoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target here makes any later unbind call throw instead of nulling the fields twice.
    this.target = null;

    target.title = null;
    target.excerpt = null;
    target.schedule = null;
    target.category = null;
    target.image = null;
  }
}
