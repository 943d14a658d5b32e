/*
 * Binds a notification row holder to its views. The constructor looks up four views in the
 * inflated row by resource id and stores each one, cast to its widget type, in the matching holder
 * field; unbind later drops them. The constructor must run before the holder fields are read, and
 * unbind may run only once per binding.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.R;

public class NotificationsAdapter$NotificationHolder_ViewBinding implements Unbinder {
    private NotificationsAdapter.NotificationHolder target;

    public NotificationsAdapter$NotificationHolder_ViewBinding(NotificationsAdapter.NotificationHolder target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws when the id is not found under source, so a layout
        // missing any of these four ids fails here at bind time.
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.notif_date, "field 'txtDate'", TextView.class);
        target.txtNotification = Utils.findRequiredViewAsType(source, R.id.notification_text, "field 'txtNotification'", TextView.class);
        target.notif_story_cover = Utils.findRequiredViewAsType(source, R.id.notif_story_cover, "field 'notif_story_cover'", ImageView.class);
        target.notification_avatar = Utils.findRequiredViewAsType(source, R.id.notification_avatar, "field 'notification_avatar'", AvatarImageView.class);
    }

    @Override
    public void unbind() {
        NotificationsAdapter.NotificationHolder target = this.target;
        // The target is cleared before the fields, so a second unbind finds null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtDate = null;
        target.txtNotification = null;
        target.notif_story_cover = null;
        target.notification_avatar = null;
    }
}
