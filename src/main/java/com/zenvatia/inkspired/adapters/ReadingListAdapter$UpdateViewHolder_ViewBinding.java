/*
 * Binds a reading list row holder to its views. The constructor looks up the name, the description
 * and three icons in the inflated row by resource id and stores each one, cast to its widget type,
 * in the holder field; unbind later drops them. Binding must happen before the adapter reads these
 * fields, and unbind may run only once.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class ReadingListAdapter$UpdateViewHolder_ViewBinding implements Unbinder {
    private ReadingListAdapter.UpdateViewHolder target;

    public ReadingListAdapter$UpdateViewHolder_ViewBinding(ReadingListAdapter.UpdateViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the required lookup throw here.
        target.listName = Utils.findRequiredViewAsType(source, R.id.reading_list_name, "field 'listName'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.reading_list_description, "field 'description'", TextView.class);
        target.isInReadingListIcon = Utils.findRequiredViewAsType(source, R.id.reading_list_checked_icon, "field 'isInReadingListIcon'", ImageView.class);
        target.isPrivateListIcon = Utils.findRequiredViewAsType(source, R.id.reading_list_private_icon, "field 'isPrivateListIcon'", ImageView.class);
        target.chevron = Utils.findRequiredViewAsType(source, R.id.reading_list_chevron, "field 'chevron'", ImageView.class);
    }

    @Override
    public void unbind() {
        ReadingListAdapter.UpdateViewHolder target = this.target;
        // The target is nulled before the fields, so repeating unbind throws at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listName = null;
        target.description = null;
        target.isInReadingListIcon = null;
        target.isPrivateListIcon = null;
        target.chevron = null;
    }
}
