/*
 * Binds a pocket tile holder to its views. The constructor looks up five views in the inflated
 * discovery_item layout by resource id and stores each, cast to its widget type, in the matching
 * holder field; unbind later drops them. The constructor must run before the holder fields are
 * used, and unbind may run only once.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class PocketAdapter$HorizontalItemViewHolder_ViewBinding implements Unbinder {
    private PocketAdapter.HorizontalItemViewHolder target;

    public PocketAdapter$HorizontalItemViewHolder_ViewBinding(PocketAdapter.HorizontalItemViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws when its id is missing under source, so the layout must
        // contain all five ids.
        target.title = Utils.findRequiredViewAsType(source, R.id.discovery_title, "field 'title'", TextView.class);
        target.snippet = Utils.findRequiredViewAsType(source, R.id.discovery_snippet, "field 'snippet'", TextView.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.discovery_category, "field 'category'", TextView.class);
        target.subcategory = Utils.findRequiredViewAsType(source, R.id.discovery_subcategory, "field 'subcategory'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.discovery_cover, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        PocketAdapter.HorizontalItemViewHolder target = this.target;
        // Clearing the target before the fields makes a second unbind hit this check and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target .snippet = null;
        target.category = null;
        target.subcategory = null;
        target.image = null;
    }
}
