/*
 * Assigns the description, cover, avatar and date views of an
 * ActivityAdapter.LastActivityViewHolder from its row and releases them on unbind. It uses the
 * same four ids as the announcement binding, so any row given to either holder must contain all of
 * them.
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

public class ActivityAdapter$LastActivityViewHolder_ViewBinding implements Unbinder {
  private ActivityAdapter.LastActivityViewHolder target;

  /**
   * The avatar lookup expects an AvatarImageView, not a plain ImageView. A row whose avatar id has
   * another view type fails here with IllegalStateException.
   */
  @UiThread
  public ActivityAdapter$LastActivityViewHolder_ViewBinding(ActivityAdapter.LastActivityViewHolder target,
      View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.update_desc, "field 'description'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.storycover, "field 'cover'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", AvatarImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAdapter.LastActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From this point on a repeated unbind throws, because target is now null.
    this.target = null;

    target.description = null;
    target.cover = null;
    target.avatar = null;
    target.date = null;
  }
}
