/*
 * Connects ChangeCategoryFragment's view fields to its inflated layout. The constructor looks each
 * field up by id inside source and assigns it, and unbind() sets the fields back to null so the
 * fragment stops holding the views.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

/**
 * Binds the category list and progress bar of change_category_fragment onto
 * ChangeCategoryFragment.
 */
public class ChangeCategoryFragment_ViewBinding implements Unbinder {
  private ChangeCategoryFragment target;

  public ChangeCategoryFragment_ViewBinding(ChangeCategoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView, and the
    // error names the field.
    target.listCategories = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'listCategories'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChangeCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listCategories = null;
    target.progressBar = null;
  }
}
