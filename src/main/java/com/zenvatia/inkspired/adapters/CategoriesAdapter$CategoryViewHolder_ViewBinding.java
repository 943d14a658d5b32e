/*
 * Assigns the checkbox image and category name views of a category tile, found by ID in source, to
 * a CategoryViewHolder's fields, and nulls both fields again on unbind.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class CategoriesAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoriesAdapter.CategoryViewHolder target;

  public CategoriesAdapter$CategoryViewHolder_ViewBinding(CategoriesAdapter.CategoryViewHolder target,
      View source) {
    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.id.img_checkbox, "field 'checkbox'", ImageView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'txtCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoriesAdapter.CategoryViewHolder target = this.target;
    // target is nulled just below, so a second unbind call reaches this throw instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.txtCategory = null;
  }
}
