/*
 * Connects LanguagesAdapter.CategoryViewHolder's txtCategory to the category_name TextView under
 * source, and throws if that view is missing or not a TextView. unbind clears the reference and
 * throws on a second call, because the first call sets target to null.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class LanguagesAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private LanguagesAdapter.CategoryViewHolder target;

  public LanguagesAdapter$CategoryViewHolder_ViewBinding(LanguagesAdapter.CategoryViewHolder target,
      View source) {
    this.target = target;

    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'txtCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    LanguagesAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCategory = null;
  }
}
