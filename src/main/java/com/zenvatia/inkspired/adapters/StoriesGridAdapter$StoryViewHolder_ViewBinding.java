/*
 * Connects the title, snippet, category, subcategory and cover views of a story card holder to its
 * views, and nulls them on unbind. Each id is required with the stated type, so a layout mismatch
 * fails when the binding is built. Only the first unbind succeeds, because it clears the stored
 * holder and later calls throw.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class StoriesGridAdapter$StoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null once its bindings have been cleared.
   */
  private StoriesGridAdapter.StoryViewHolder target;

  public StoriesGridAdapter$StoryViewHolder_ViewBinding(StoriesGridAdapter.StoryViewHolder target,
      View source) {
    this.target = target;

    // The quoted name is used in the error message if discovery_title is missing or is not a
    // TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.discovery_title, "field 'title'", TextView.class);
    target.snippet = Utils.findRequiredViewAsType(source, R.id.discovery_snippet, "field 'snippet'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.discovery_category, "field 'category'", TextView.class);
    target.subcategory = Utils.findRequiredViewAsType(source, R.id.discovery_subcategory, "field 'subcategory'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.discovery_cover, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoriesGridAdapter.StoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this before the fields lets the check above reject any second unbind.
    this.target = null;

    target.title = null;
    target.snippet = null;
    target.category = null;
    target.subcategory = null;
    target.image = null;
  }
}
