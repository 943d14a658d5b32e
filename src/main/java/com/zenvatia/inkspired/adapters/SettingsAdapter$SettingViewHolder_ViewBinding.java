/*
 * Connects the text, action label and arrow of a plain settings row holder to its views, and nulls
 * them on unbind. Every lookup is required, so a layout without one of these ids or with a
 * different view type fails when the binding is made. Calling unbind twice throws, because the
 * first call drops the holder.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class SettingsAdapter$SettingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null marks the bindings as cleared.
   */
  private SettingsAdapter.SettingViewHolder target;

  public SettingsAdapter$SettingViewHolder_ViewBinding(SettingsAdapter.SettingViewHolder target,
      View source) {
    this.target = target;

    target.notif_text = Utils.findRequiredViewAsType(source, R.id.notif_text, "field 'notif_text'", TextView.class);
    target.notif_action = Utils.findRequiredViewAsType(source, R.id.notif_action, "field 'notif_action'", TextView.class);
    target.right_arrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'right_arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingsAdapter.SettingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check catches any repeated unbind.
    this.target = null;

    target.notif_text = null;
    target.notif_action = null;
    target.right_arrow = null;
  }
}
