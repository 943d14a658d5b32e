/*
 * Connects an ActivityAdapter.AnnouncementHolder to the views of its inflated row and later lets
 * them go. The constructor looks up each view by id and writes it straight into the holder's
 * package-private fields. unbind clears those fields and works only once per binding.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.R;

public class ActivityAdapter$AnnouncementHolder_ViewBinding implements Unbinder {
  private ActivityAdapter.AnnouncementHolder target;

  /**
   * Each lookup throws IllegalStateException if the row has no view with that id or the view has
   * another type. The inflated layout must therefore contain all four ids.
   */
  @UiThread
  public ActivityAdapter$AnnouncementHolder_ViewBinding(ActivityAdapter.AnnouncementHolder target, View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.update_desc, "field 'description'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.storycover, "field 'cover'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", AvatarImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAdapter.AnnouncementHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.cover = null;
    target.avatar = null;
    target.date = null;
  }
}
