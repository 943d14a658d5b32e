/*
 * Connects the text, action label and arrow image of a settings choice row holder to its views,
 * and nulls them again on unbind. Lookups use findRequiredViewAsType, so a missing or wrongly
 * typed id fails when the binding is built. A second unbind throws, because the stored holder is
 * cleared the first time.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class SettingsAdapter$ChoiceSettingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null once unbind has run.
   */
  private SettingsAdapter.ChoiceSettingViewHolder target;

  public SettingsAdapter$ChoiceSettingViewHolder_ViewBinding(
      SettingsAdapter.ChoiceSettingViewHolder target, View source) {
    this.target = target;

    target.notif_text = Utils.findRequiredViewAsType(source, R.id.notif_text, "field 'notif_text'", TextView.class);
    target.notif_action = Utils.findRequiredViewAsType(source, R.id.notif_action, "field 'notif_action'", TextView.class);
    target.right_arrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'right_arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingsAdapter.ChoiceSettingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes a repeated unbind fail at the check above instead of clearing
    // twice.
    this.target = null;

    target.notif_text = null;
    target.notif_action = null;
    target.right_arrow = null;
  }
}
