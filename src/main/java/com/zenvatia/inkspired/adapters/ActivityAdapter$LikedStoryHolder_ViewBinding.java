/*
 * Looks up the title, excerpt, schedule, category and cover image of an
 * ActivityAdapter.LikedStoryHolder in its story row and later nulls them. The five ids are the
 * same ones the reading-list binding uses, since ActivityAdapter inflates one shared row layout
 * for both holders.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class ActivityAdapter$LikedStoryHolder_ViewBinding implements Unbinder {
  private ActivityAdapter.LikedStoryHolder target;

  /**
   * Every lookup is required. A missing id or a wrong view type throws IllegalStateException, and
   * only the fields assigned before the failure are set.
   */
  @UiThread
  public ActivityAdapter$LikedStoryHolder_ViewBinding(ActivityAdapter.LikedStoryHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.mystory_title, "field 'title'", TextView.class);
    target.excerpt = Utils.findRequiredViewAsType(source, R.id.mystory_excerpt, "field 'excerpt'", TextView.class);
    target.schedule = Utils.findRequiredViewAsType(source, R.id.mystory_schedule, "field 'schedule'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.mystory_category, "field 'category'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.mystory_image_cover, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityAdapter.LikedStoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the check above instead of reaching the
    // holder.
    this.target = null;

    target.title = null;
    target.excerpt = null;
    target.schedule = null;
    target.category = null;
    target.image = null;
  }
}
