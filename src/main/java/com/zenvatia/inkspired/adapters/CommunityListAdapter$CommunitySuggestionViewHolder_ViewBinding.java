/*
 * Ties a CommunitySuggestionViewHolder to its suggest button. The constructor finds the button in
 * the row view and stores it in the holder's field, and unbind clears that field again.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class CommunityListAdapter$CommunitySuggestionViewHolder_ViewBinding implements Unbinder {
  private CommunityListAdapter.CommunitySuggestionViewHolder target;

  public CommunityListAdapter$CommunitySuggestionViewHolder_ViewBinding(CommunityListAdapter.CommunitySuggestionViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks suggest_community_button or that view
    // is not a Button.
    target.suggestButton = Utils.findRequiredViewAsType(source, R.id.suggest_community_button, "field 'suggestButton'", Button.class);
  }

  @Override
  public void unbind() {
    CommunityListAdapter.CommunitySuggestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestButton = null;
  }
}
