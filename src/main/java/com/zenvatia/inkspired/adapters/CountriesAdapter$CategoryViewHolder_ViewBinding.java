/*
 * Stores the category_name TextView on a CountriesAdapter.CategoryViewHolder from its row view and
 * clears it in unbind. onBindData writes to that field, so it must be bound first.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class CountriesAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CountriesAdapter.CategoryViewHolder target;

  public CountriesAdapter$CategoryViewHolder_ViewBinding(CountriesAdapter.CategoryViewHolder target,
      View source) {
    this.target = target;

    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'txtCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    CountriesAdapter.CategoryViewHolder target = this.target;
    // The target is nulled first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCategory = null;
  }
}
