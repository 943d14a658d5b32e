/*
 * Looks up the five views of a story card inside a source view and stores them into the holder's
 * fields, then nulls them again on unbind. The constructor fills every field or throws when a
 * required view is missing, and unbind works once per instance, since a second call finds target
 * already null and throws IllegalStateException.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class StoryAdapter$HorizontalItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind so that a repeated unbind can be
   * detected.
   */
  private StoryAdapter.HorizontalItemViewHolder target;

  @UiThread
  public StoryAdapter$HorizontalItemViewHolder_ViewBinding(
      StoryAdapter.HorizontalItemViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.discovery_title, "field 'title'", TextView.class);
    target.snippet = Utils.findRequiredViewAsType(source, R.id.discovery_snippet, "field 'snippet'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.discovery_category, "field 'category'", TextView.class);
    target.subcategory = Utils.findRequiredViewAsType(source, R.id.discovery_subcategory, "field 'subcategory'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.discovery_cover, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryAdapter.HorizontalItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.snippet = null;
    target.category = null;
    target.subcategory = null;
    target.image = null;
  }
}
