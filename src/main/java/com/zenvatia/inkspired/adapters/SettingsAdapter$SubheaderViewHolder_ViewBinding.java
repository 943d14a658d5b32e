/*
 * Connects the single title view of a settings subheader holder and clears it on unbind. The
 * lookup fails at construction if subheader_title is missing or is not a TextView. A second unbind
 * throws.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class SettingsAdapter$SubheaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind.
   */
  private SettingsAdapter.SubheaderViewHolder target;

  public SettingsAdapter$SubheaderViewHolder_ViewBinding(SettingsAdapter.SubheaderViewHolder target,
      View source) {
    this.target = target;

    target.subheader_title = Utils.findRequiredViewAsType(source, R.id.subheader_title, "field 'subheader_title'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsAdapter.SubheaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subheader_title = null;
  }
}
