/*
 * Finds the five views a StoryViewHolder shows (title, excerpt, schedule, category and cover
 * image) in its item view and assigns them to the holder; unbind sets them back to null. The
 * target field is cleared first, so a second unbind throws IllegalStateException instead of
 * touching the holder again.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class MyStoriesAdapter$StoryViewHolder_ViewBinding implements Unbinder {
  private MyStoriesAdapter.StoryViewHolder target;

  @UiThread
  public MyStoriesAdapter$StoryViewHolder_ViewBinding(MyStoriesAdapter.StoryViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type in source, fails here when the binding is
    // constructed rather than later at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.mystory_title, "field 'title'", TextView.class);
    target.excerpt = Utils.findRequiredViewAsType(source, R.id.mystory_excerpt, "field 'excerpt'", TextView.class);
    target.schedule = Utils.findRequiredViewAsType(source, R.id.mystory_schedule, "field 'schedule'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.mystory_category, "field 'category'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.mystory_image_cover, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyStoriesAdapter.StoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.excerpt = null;
    target.schedule = null;
    target.category = null;
    target.image = null;
  }
}
