/*
 * Renders the settings screen list, choosing one of four row kinds for each Setting and then a
 * special look by position. getItemViewType picks the holder and layout from the Setting flags,
 * and onBindViewHolder re-checks flags and position to choose a bind method, casting the holder to
 * match. The two must agree or a cast fails. Notification state and language come from setters,
 * and rows show new values only when they are bound again. The constructor reads the logged-in
 * user and that user's stored profile, which supplies the rewards count.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.profile.UserProfile;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.LoggedInUser;
import com.zenvatia.inkspired.utils.Setting;

import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<Setting> list;
    private final Context context;
    private OnItemClickListener mItemClickListener;
    /**
     * Used both to build the profile key and to test premium status for the row at position 5.
     */
    private final LoggedInUser loggedUser;   // logged user shortcut
    /**
     * notificationsCheck decides whether the switch is enabled; notificationsOn holds the switch
     * state the adapter believes is current, and the switch listener flips it.
     */
    private boolean notificationsCheck = false, notificationsOn = false;
    /**
     * Profile read from Hawk under "profile/" plus the user id; it may be null, in which case the
     * rewards row shows 0.
     */
    private final UserProfile stored;
    /**
     * Text for the language row; any non-empty value also hides that row's arrow.
     */
    String language = "";

    /**
     * The view type ids returned by getItemViewType and tested again in onCreateViewHolder.
     */
    private static final int SETTING = 1;
    private static final int NOTIFICATION_SETTING = 2;
    private static final int SUBHEADER = 3;
    private static final int CHOICE = 4;

    public SettingsAdapter(Context context, List<Setting> list)  {
        this.context = context;
        this.list = list;
        this.loggedUser = HawkPlus.getLoggedInUser();
        this.stored = Hawk.get("profile/" + loggedUser.getUser());
    }

    public void setNotificationChecked(boolean check)    {
        this.notificationsCheck = check;
    }

    public void setNotificationsOn(boolean on)  {
        this.notificationsOn = on;
    }

    public void setLanguage(String language)  {
        this.language = language;
    }

    @Override
    public int getItemViewType(int position) {
        Setting item = list.get(position);
        // Flags are tested in order, so a Setting marked as both switch and header becomes a
        // notification row.
        if(item.isSwitch())  {
            return NOTIFICATION_SETTING;
        } else if(item.isHeader()) {
            return SUBHEADER;
        }else if(item.isShowChoice())   {
            return CHOICE;
        } else {
            return SETTING;
        }
    }

    public void SetOnItemClickListener(final SettingsAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onSettingClicked(View view, int position);
        void onSwitchChanged(String status);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == NOTIFICATION_SETTING)    {
            return new NotificationSettingViewHolder(LayoutInflater.from(context).inflate(R.layout.notification_settings_tile, parent, false));
        } else if(viewType == CHOICE) {
            // Choice rows and plain rows inflate the same notif_header layout but use different
            // holder classes, which the bind casts depend on.
            return new ChoiceSettingViewHolder(LayoutInflater.from(context).inflate(R.layout.notif_header, parent, false));
        } else if(viewType == SUBHEADER) {
            return new SubheaderViewHolder(LayoutInflater.from(context).inflate(R.layout.subheader_tile, parent, false));
        } else {
            return new SettingViewHolder(LayoutInflater.from(context).inflate(R.layout.notif_header, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Setting item = list.get(position);
        // The branch order decides the look. A switch comes first, then a header at the last
        // position (version line), then any other header, then position 0 (rewards), then choice
        // rows (language), then the second-to-last position (logout), then position 5 for a
        // non-premium user, then plain rows. With 10 items, position 9 is the version header, 8 is
        // logout and 5 is the premium row. Position 0 is cast to ChoiceSettingViewHolder, so the
        // first item must be a choice setting.
        if(item.isSwitch())  {
            this.bindNotificationSetting((NotificationSettingViewHolder) holder);
        } else if(item.isHeader() && position == list.size()-1)    {
            this.bindVersion((SettingsAdapter.SubheaderViewHolder) holder, item.getTitle());
        }else if(item.isHeader()) {
            this.bindSubheader((SettingsAdapter.SubheaderViewHolder) holder, item.getTitle());
        } else if(position == 0)    {
            this.bindRewards((ChoiceSettingViewHolder) holder, item.getTitle());
        } else if(item.isShowChoice()) {
            this.bindLanguage((ChoiceSettingViewHolder) holder, item.getTitle());
        } else if(position == list.size()-2) {
            this.bindLogout((SettingViewHolder) holder, item.getTitle());
        } else if(position == 5 && !loggedUser.isPremium()) {
         this.bindPremium((SettingViewHolder) holder, item.getTitle());
        }else    {
            this.bindSetting((SettingViewHolder) holder, item.getTitle());
        }
    }

    private void bindRewards(ChoiceSettingViewHolder holder, String title) {
        holder.notif_text.setText(title);
        holder.notif_text.setTextColor(ContextCompat.getColor(context, R.color.rewards));
        holder.notif_action.setVisibility(View.VISIBLE);
        try {
            // With no stored profile, 0 is shown; any exception while reading the credits also
            // shows "0".
            holder.notif_action.setText(String.valueOf(stored == null ? 0 : stored.getData().getRewardsCredits()));
        } catch (Exception e)   {
            holder.notif_action.setText("0");
        }
        holder.notif_action.setTextColor(ContextCompat.getColor(context, R.color.rewards));
        // Keeps the current font and makes it bold, so the credit count stands out from the title.
        holder.notif_action.setTypeface(holder.notif_action.getTypeface(), Typeface.BOLD);
        holder.right_arrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rewards_credits_icon));
    }

    private void bindPremium(SettingViewHolder holder, String title) {
        holder.notif_text.setText(title);
        holder.notif_text.setTextColor(ContextCompat.getColor(context, R.color.light_green));
        holder.notif_text.setGravity(Gravity.START);
    }

    void bindSetting(SettingViewHolder holder, String title) {
        holder.notif_text.setText(title);
        holder.notif_text.setTextColor(Color.BLACK);
        holder.notif_text.setGravity(Gravity.START);
    }

    void bindLogout(SettingViewHolder holder, String title) {
        holder.notif_text.setText(title);
        holder.right_arrow.setVisibility(View.GONE);
        holder.notif_text.setTextColor(Color.RED);
        // setTextAlignment exists only from API 17, so older devices keep the default alignment
        // for the logout text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            holder.notif_text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
    }

    void bindLanguage(ChoiceSettingViewHolder holder, String title)   {
        holder.notif_text.setText(title);
        holder.notif_text.setTextColor(Color.BLACK);
        holder.notif_action.setText(language);
        // A chosen language replaces the arrow; INVISIBLE keeps the arrow's space, so the layout
        // does not shift.
        if(!this.language.equals(""))   {
            holder.right_arrow.setVisibility(View.INVISIBLE);
        }
        holder.notif_action.setVisibility(View.VISIBLE);
    }

    void bindNotificationSetting(NotificationSettingViewHolder holder)   {
        holder.notif_text.setText(context.getString(R.string.settings_notifications));
        // Without notificationsCheck the switch stays disabled, though it still shows
        // notificationsOn.
        holder.notif_switch.setEnabled(this.notificationsCheck);
        holder.notif_switch.setChecked(notificationsOn);
        // The listener reacts only when the new state differs from notificationsOn, so setChecked
        // calls that match the stored state send nothing. For example, with notificationsOn false,
        // turning the switch on sends "1" and sets the flag to true, and turning it back off sends
        // "0".
        holder.notif_switch.setOnCheckedChangeListener((button, checked)   ->  {
            if(checked != notificationsOn) {
                holder.checkedChange(checked ? "1" : "0");
                notificationsOn = !notificationsOn;
            }
        });
    }

    void bindSubheader(SubheaderViewHolder holder, String title)   {
        holder.subheader_title.setText(title);
    }

    void bindVersion(SubheaderViewHolder holder, String title)   {
        holder.subheader_title.setText(title);
        // Normal style and centring set the last header (the version line) apart from the section
        // subheaders.
        holder.subheader_title.setTypeface(holder.subheader_title.getTypeface(), Typeface.NORMAL);
        holder.subheader_title.setGravity(Gravity.CENTER);
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    public class SettingViewHolder extends BaseViewHolder    {

        @BindView(R.id.notif_text) TextView notif_text;
        @BindView(R.id.right_arrow) ImageView right_arrow;
        @BindView(R.id.notif_action) TextView notif_action;

        public SettingViewHolder(View itemView) { super(itemView); }

        @Override
        protected void onClick(View view, int position) {mItemClickListener.onSettingClicked(view, position);}
    }

    public class ChoiceSettingViewHolder extends BaseViewHolder {

        @BindView(R.id.notif_text) TextView notif_text;
        @BindView(R.id.right_arrow) ImageView right_arrow;
        @BindView(R.id.notif_action) TextView notif_action;

        public ChoiceSettingViewHolder(View itemView) { super(itemView); }

        @Override
        protected void onClick(View view, int position) {mItemClickListener.onSettingClicked(view, position);}
    }

    public class NotificationSettingViewHolder extends BaseViewHolder {

        @BindView(R.id.notif_text)
        TextView notif_text;
        @BindView(R.id.notif_switch)
        Switch notif_switch;

        public NotificationSettingViewHolder(View itemView) { super(itemView); }

        /**
         * Reports "1" or "0" to the listener, which must be set before the switch is toggled.
         */
        public void checkedChange(String status)    {mItemClickListener.onSwitchChanged(status);}

        /**
         * Clicks on the row itself do nothing; changes arrive only through the switch listener.
         */
        @Override
        protected void onClick(View view, int position) {

        }
    }

    public class SubheaderViewHolder extends BaseViewHolder   {

        @BindView(R.id.subheader_title) TextView subheader_title;

        public SubheaderViewHolder(View itemView) { super(itemView); }

        @Override
        protected void onClick(View view, int position) { }
    }
}
