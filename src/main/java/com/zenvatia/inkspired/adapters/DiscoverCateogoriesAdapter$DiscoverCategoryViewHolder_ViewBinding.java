/*
 * Binds the tile's main LinearLayout and its category_name TextView onto a
 * DiscoverCategoryViewHolder from the row view, and nulls both in unbind. onBindData uses both
 * fields to set colors and text.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class DiscoverCateogoriesAdapter$DiscoverCategoryViewHolder_ViewBinding implements Unbinder {
  private DiscoverCateogoriesAdapter.DiscoverCategoryViewHolder target;

  public DiscoverCateogoriesAdapter$DiscoverCategoryViewHolder_ViewBinding(DiscoverCateogoriesAdapter.DiscoverCategoryViewHolder target,
      View source) {
    this.target = target;

    target.category_main_layout = Utils.findRequiredViewAsType(source, R.id.category_main_layout, "field 'category_main_layout'", LinearLayout.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'txtCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoverCateogoriesAdapter.DiscoverCategoryViewHolder target = this.target;
    // The target is nulled before the fields, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category_main_layout = null;
    target.txtCategory = null;
  }
}
