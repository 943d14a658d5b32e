/*
 * Binds notification rows into a list. onBindData fills the sender avatar, the text, the relative
 * date and an optional story cover, and setClickListeners then picks what a tap on the text does
 * from the notification's numeric type. Every tap is forwarded to the OnItemClickListener given
 * through SetOnItemClickListener, so that listener must be set before a row is tapped. All rows
 * come from one layout, and getViewType always returns 0, so they share one holder type.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.notifications.Notification;
import com.zenvatia.inkspired.data.models.notifications.Story;
import com.zenvatia.inkspired.utils.TimeAgo;

import java.util.Arrays;
import java.util.List;

public class NotificationsAdapter extends BaseAdapter<Notification, NotificationsAdapter.NotificationHolder> {

    private Integer[] communityNotif     = {17};
    private Integer[] discussionNotif    = {16, 18};
    private Integer[] myprofileNotif     = {31};
    private Integer[] settingsNotif      = {39};
    private Integer[] microstoryNotif    = {24, 25, 26, 34, 35, 36, 37, 38};
    private Integer[] donothingNotif     = {19, 20, 21, 22, 23, 27};
    private Integer[] announcementsNotif = {32, 14};
    /**
     * These arrays are scanned in the order used by setClickListeners, and a type listed twice
     * takes the first branch that holds it. For example, 19, 20, 21 and 27 also sit in
     * donothingNotif, which is checked earlier, so type 1 is the only one here that opens a
     * profile.
     */
    private Integer[] userProfileNotif   = {1, 19, 20, 21, 27};
    private OnItemClickListener mItemClickListener;

    // Constructor y métodos
    public NotificationsAdapter(Context context, List<Notification> items) {
        super(context, items);
    }

    @Override
    public NotificationHolder setViewHolder(Context context, ViewGroup parent, int viewType) {
        return new NotificationHolder(
                LayoutInflater.from(context).inflate(R.layout.notification_tile, parent, false));
    }

    @Override
    public void onBindData(Context context, NotificationHolder holder, Notification notification) {
        // A null or empty picture takes the else branch, which shows the full name as avatar text;
        // String.valueOf turns a null name into the text "null".
        if (!TextUtils.isEmpty(notification.getUser().getPicture())) {
            GlideApp.with(context)
                    .load(notification.getUser()
                                 .getPicture())
                    .placeholder(R.drawable.empty_avatar)
                    .into(holder.notification_avatar);
            // Rows with a picture use avatar state 2, and rows with a name use state 1.
            holder.notification_avatar.setState(2);
        } else {
            holder.notification_avatar.setText(String.valueOf(notification.getUser()
                                                                      .getFullName()));
            holder.notification_avatar.setState(1);
        }

        // The avatar opens the sender's profile with an empty tab, whatever the notification type.
        holder.notification_avatar.setOnClickListener(view -> mItemClickListener.onUserClick(
                notification.getUser()
                        .getUserId(), ""));

        holder.txtNotification.setText(notification.getText());
        // TimeAgo turns the creation date into relative text.
        holder.txtDate.setText(new TimeAgo(context).timeAgo(notification.getDateCreated()));

        // Holders are reused, so both branches set visibility. Without the GONE branch, a row with
        // no story would keep the cover and click handler of the row bound before it.
        if (notification.getStory() != null) {
            GlideApp.with(context)
                    .load(notification.getStory()
                                  .getCover())
                    .placeholder(R.drawable.no_bookimage_default)
                    .centerCrop()
                    .transform(new RoundedCorners(10))
                    .into(holder.notif_story_cover);

            holder.notif_story_cover.setOnClickListener(view -> mItemClickListener.onStoryClick(
                    notification.getStory()
                            .getId()));
            holder.notif_story_cover.setVisibility(View.VISIBLE);
        } else {
            holder.notif_story_cover.setVisibility(View.GONE);
        }

        // The text click is set on every bind, including null in the fallback branches, so a
        // reused text view never keeps a listener from an earlier notification.
        setClickListeners(holder.txtNotification, notification);
    }

    /**
     * The checks run in order and the first array holding the type wins. A type in no array opens
     * the chapter when its id is above 0, otherwise the story if there is one, otherwise nothing.
     */
    private void setClickListeners(TextView txtNotification, Notification notification) {
        // Worked cases: type 17 opens the community, 16 or 18 open the discussion with its
        // community, and 31 and the do-nothing types clear the listener. Type 39 opens the logged
        // user's "settings" tab, and 32 and 14 open the sender's "announcements" tab. Any other
        // type with chapter 5 opens that chapter and passes the story, which may be null.
        int type = notification.getType();
        if (Arrays.asList(communityNotif)
                .contains(type))
            txtNotification.setOnClickListener(view -> mItemClickListener.onCommunityClick(
                    notification.getCommunity()));
        else if (Arrays.asList(discussionNotif)
                .contains(type))
            txtNotification.setOnClickListener(view -> mItemClickListener.onDiscussionClick(
                    notification.getDiscussion(), notification.getCommunity()));
        else if (Arrays.asList(myprofileNotif)
                .contains(type))
            txtNotification.setOnClickListener(null);
        else if (Arrays.asList(settingsNotif)
                .contains(type))
            txtNotification.setOnClickListener(view -> mItemClickListener.onLoggedUserClick(
                    notification.getUser()
                            .getUserId(), "settings"));
        else if (Arrays.asList(microstoryNotif)
                .contains(type))
            txtNotification.setOnClickListener(view -> mItemClickListener.onMicrofictionClick(
                    notification.getMicrostory()));
        else if (Arrays.asList(donothingNotif)
                .contains(type))
            txtNotification.setOnClickListener(null);
        else if (Arrays.asList(announcementsNotif)
                .contains(type))
            txtNotification.setOnClickListener(view -> mItemClickListener.onUserClick(
                    notification.getUser()
                            .getUserId(), "announcements"));
        else if (Arrays.asList(userProfileNotif)
                .contains(type))
            txtNotification.setOnClickListener(view -> mItemClickListener.onUserClick(
                    notification.getUser()
                            .getUserId(), ""));
        else if (notification.getChapter() > 0)
            txtNotification.setOnClickListener(view -> mItemClickListener.onChapterClick(
                    notification.getChapter(), notification.getStory()));
        else if (notification.getStory() != null) txtNotification.setOnClickListener(
                view -> mItemClickListener.onStoryClick(notification.getStory()
                                                                .getId()));
        else txtNotification.setOnClickListener(null);
    }

    /* Mandar llamar onClick desde la interface*/
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        // Each click lambda reads this field when the tap happens, not when the row is bound, so a
        // listener set after binding still receives later taps.
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getViewType(int position) {
        // There is one layout and one holder, so every position reports type 0.
        return 0;
    }

    /**
     * The holder's fields are filled by its ViewBinding class. Its onClick does nothing, because
     * the taps are handled by the listeners onBindData puts on the avatar, the cover and the text.
     */
    public class NotificationHolder extends BaseViewHolder {
        @BindView(R.id.notif_date) TextView txtDate;
        @BindView(R.id.notification_text) TextView txtNotification;
        @BindView(R.id.notif_story_cover) ImageView notif_story_cover;
        @BindView(R.id.notification_avatar) AvatarImageView notification_avatar;

        public NotificationHolder(View itemView) {
            super(itemView);
        }

        @Override protected void onClick(View view, int position) {
        }
    }

    // Interfaces
    public interface OnItemClickListener {
        /**
         * The profile tab argument is either empty or "announcements" in this adapter.
         */
        void onUserClick(long user_id, String profile_tab);

        void onLoggedUserClick(long user_id, String profile_tab);

        void onCommunityClick(int community_id);

        void onMicrofictionClick(int microstory_id);

        void onStoryClick(long story_id);

        /**
         * The story argument is null when a chapter notification carries no story.
         */
        void onChapterClick(int chapter_id, Story story);

        void onDiscussionClick(int discussion_id, int community_id);
    }
}
