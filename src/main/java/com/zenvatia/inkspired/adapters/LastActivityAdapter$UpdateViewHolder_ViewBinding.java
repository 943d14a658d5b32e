/*
 * Connects the description text, story cover, user avatar and update time of a
 * LastActivityAdapter.UpdateViewHolder to the views with matching ids under source. Each lookup
 * throws if its view is missing or has the wrong type, and the avatar view must be an
 * AvatarImageView. unbind sets all four fields to null and may be called only once.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.R;

public class LastActivityAdapter$UpdateViewHolder_ViewBinding implements Unbinder {
  private LastActivityAdapter.UpdateViewHolder target;

  public LastActivityAdapter$UpdateViewHolder_ViewBinding(LastActivityAdapter.UpdateViewHolder target,
      View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.update_desc, "field 'description'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.storycover, "field 'cover'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", AvatarImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    LastActivityAdapter.UpdateViewHolder target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.cover = null;
    target.avatar = null;
    target.date = null;
  }
}
