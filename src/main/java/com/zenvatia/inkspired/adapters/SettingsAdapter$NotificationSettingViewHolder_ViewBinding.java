/*
 * Connects the label and switch of the notification settings row holder to its views, and clears
 * them on unbind. Each id must exist with the expected type or construction fails. unbind may run
 * only once, since it drops the stored holder.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class SettingsAdapter$NotificationSettingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind.
   */
  private SettingsAdapter.NotificationSettingViewHolder target;

  public SettingsAdapter$NotificationSettingViewHolder_ViewBinding(
      SettingsAdapter.NotificationSettingViewHolder target, View source) {
    this.target = target;

    target.notif_text = Utils.findRequiredViewAsType(source, R.id.notif_text, "field 'notif_text'", TextView.class);
    // The string names this field in the error raised if notif_switch is missing or is not a
    // Switch.
    target.notif_switch = Utils.findRequiredViewAsType(source, R.id.notif_switch, "field 'notif_switch'", Switch.class);
  }

  @Override
  public void unbind() {
    SettingsAdapter.NotificationSettingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notif_text = null;
    target.notif_switch = null;
  }
}
