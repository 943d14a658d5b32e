/*
 * Fills a CommunityToggleViewHolder's two language buttons from its row view and empties them
 * again on unbind. Build this binding before the adapter touches either button. unbind works once:
 * it nulls the target first, so a second call throws IllegalStateException.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class CommunityListAdapter$CommunityToggleViewHolder_ViewBinding implements Unbinder {
  private CommunityListAdapter.CommunityToggleViewHolder target;

  public CommunityListAdapter$CommunityToggleViewHolder_ViewBinding(CommunityListAdapter.CommunityToggleViewHolder target,
      View source) {
    this.target = target;

    target.languageButton = Utils.findRequiredViewAsType(source, R.id.language_button, "field 'languageButton'", Button.class);
    // The right-hand button is looked up the same way, and a missing view throws here rather than
    // at bind time.
    target.otherLanguageButton = Utils.findRequiredViewAsType(source, R.id.other_language_button, "field 'otherLanguageButton'", Button.class);
  }

  @Override
  public void unbind() {
    CommunityListAdapter.CommunityToggleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageButton = null;
    target.otherLanguageButton = null;
  }
}
