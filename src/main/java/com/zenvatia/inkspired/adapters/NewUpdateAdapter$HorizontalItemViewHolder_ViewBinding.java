/*
 * Binds the five views of a HorizontalItemViewHolder, found by the discovery item layout ids, into
 * the holder's fields and clears them on unbind. unbind nulls its own target reference first, so a
 * second call throws IllegalStateException rather than clearing again.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class NewUpdateAdapter$HorizontalItemViewHolder_ViewBinding implements Unbinder {
  private NewUpdateAdapter.HorizontalItemViewHolder target;

  @UiThread
  public NewUpdateAdapter$HorizontalItemViewHolder_ViewBinding(NewUpdateAdapter.HorizontalItemViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view has a different
    // type, and names the field in its message.
    target.title = Utils.findRequiredViewAsType(source, R.id.discovery_title, "field 'title'", TextView.class);
    target.snippet = Utils.findRequiredViewAsType(source, R.id.discovery_snippet, "field 'snippet'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.discovery_category, "field 'category'", TextView.class);
    target.subcategory = Utils.findRequiredViewAsType(source, R.id.discovery_subcategory, "field 'subcategory'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.discovery_cover, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewUpdateAdapter.HorizontalItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.snippet = null;
    target.category = null;
    target.subcategory = null;
    target.image = null;
  }
}
