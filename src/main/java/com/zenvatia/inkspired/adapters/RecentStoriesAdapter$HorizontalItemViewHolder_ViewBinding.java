/*
 * Binds a recent story tile holder to its views. The constructor looks up five views in the
 * inflated discovery_item layout by resource id and stores each one, cast to its widget type, in
 * the holder field; unbind later drops them. The holder fields are usable only after the
 * constructor, and unbind may run only once.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class RecentStoriesAdapter$HorizontalItemViewHolder_ViewBinding implements Unbinder {
    private RecentStoriesAdapter.HorizontalItemViewHolder target;

    public RecentStoriesAdapter$HorizontalItemViewHolder_ViewBinding(RecentStoriesAdapter.HorizontalItemViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws when its id is missing from the row or the view is of
        // another class.
        target.title = Utils.findRequiredViewAsType(source, R.id.discovery_title, "field 'title'", TextView.class);
        target.snippet = Utils.findRequiredViewAsType(source, R.id.discovery_snippet, "field 'snippet'", TextView.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.discovery_category, "field 'category'", TextView.class);
        target.subcategory = Utils.findRequiredViewAsType(source, R.id.discovery_subcategory, "field 'subcategory'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.discovery_cover, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        RecentStoriesAdapter.HorizontalItemViewHolder target = this.target;
        // Clearing the target first makes a second unbind throw at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.snippet = null;
        target.category = null;
        target.subcategory = null;
        target.image = null;
    }
}
