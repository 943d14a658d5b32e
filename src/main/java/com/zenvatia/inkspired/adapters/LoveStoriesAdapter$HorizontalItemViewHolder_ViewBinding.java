/*
 * Connects the title, snippet, category, subcategory and cover views of a
 * LoveStoriesAdapter.HorizontalItemViewHolder to the children of source with matching ids. Each
 * lookup throws if its view is missing or has another type, so the item layout must contain all
 * five ids.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class LoveStoriesAdapter$HorizontalItemViewHolder_ViewBinding implements Unbinder {
  private LoveStoriesAdapter.HorizontalItemViewHolder target;

  public LoveStoriesAdapter$HorizontalItemViewHolder_ViewBinding(
      LoveStoriesAdapter.HorizontalItemViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.discovery_title, "field 'title'", TextView.class);
    target.snippet = Utils.findRequiredViewAsType(source, R.id.discovery_snippet, "field 'snippet'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.discovery_category, "field 'category'", TextView.class);
    target.subcategory = Utils.findRequiredViewAsType(source, R.id.discovery_subcategory, "field 'subcategory'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.discovery_cover, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoveStoriesAdapter.HorizontalItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind hit the check above and throw. The five view fields
    // are then set to null so the holder stops referencing the views.
    this.target = null;

    target.title = null;
    target.snippet = null;
    target.category = null;
    target.subcategory = null;
    target.image = null;
  }
}
