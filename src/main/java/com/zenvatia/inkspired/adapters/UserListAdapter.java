/*
 * Shows followers as rows with an avatar, a name and a follow toggle. It uses the logged-in user
 * to swap the toggle for a "me" label on that user's own row. On each bind, onBindData sets the
 * visibility, colours and listeners it touches again, so a recycled row keeps none of those from
 * the previous user. Taps on the avatar and name go to onProfileClick, and taps on the toggle go
 * to onUserFollow, both through the listener given to SetOnItemClickListener. The holder's own
 * onClick does nothing.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.followers.ListFollower;
import com.zenvatia.inkspired.utils.LoggedInUser;

import java.util.List;

public class UserListAdapter extends BaseAdapter<ListFollower, UserListAdapter.UserViewHolder> {

    /**
     * The click lambdas call this directly, so it must be set before any row can be tapped.
     */
    private UserListAdapter.OnItemClickListener mItemClickListener;
    /**
     * Gives the logged-in user's id, which is compared with each row's id to find the user's own
     * row.
     */
    private final LoggedInUser loggedUser;

    //defines the methods that must be implemented
    public interface OnItemClickListener {
        void onUserFollow(long userId, boolean isFollowing);
        void onProfileClick(long userId);
    }
    public UserListAdapter(Context context, List<ListFollower> items, LoggedInUser loggedUser ){
        super(context, items);
        this.loggedUser = loggedUser;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public UserListAdapter.UserViewHolder setViewHolder(Context context, ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.user_list_item,parent,false));
    }

    @Override
    public void onBindData(Context context, UserViewHolder holder, ListFollower user) {
        holder.follow.setVisibility(View.VISIBLE);

        // Picks the icon from the current following state; for example, isFollowingback true shows
        // following_button_list, and false shows to_follow_button_list.
        holder.swapFollowIcon(user.isFollowingback());
        holder.tile.setBackgroundColor(Color.WHITE);
        holder.txtTile.setTextColor(Color.BLACK);
        // A non-empty picture URL is loaded with empty_avatar as the placeholder.
        if(!TextUtils.isEmpty(user.getProfile().getPicture())) {
            GlideApp.with(context)
                    .load(user.getProfile().getPicture())
                    .placeholder(R.drawable.empty_avatar)
                    .into(holder.round_image);
            // show the loaded picture
            holder.round_image.setState(2);
        }else{
            // Without a picture, the full name is passed to the avatar so it can draw the initial
            // instead.
            holder.round_image.setText(String.valueOf(user.getProfile().getFullName()));
            // show the name's initial instead of a picture
            holder.round_image.setState(1);
        }
        holder.txtTile.setText(user.getProfile().getFullName());
        // The numeric row id is turned into a string before it is compared; for example, id 42
        // matches only "42".
        if(loggedUser.getUser().equals(String.valueOf(user.getId()))){
            holder.follow.setVisibility(View.GONE);
            holder.me_label.setVisibility(View.VISIBLE);
            // Removing the listener stops a recycled row from keeping the follow handler of the
            // user it showed before.
            holder.follow.setOnClickListener(null);
        }
        else{
            holder.follow.setVisibility(View.VISIBLE);
            holder.me_label.setVisibility(View.GONE);
            // The listener gets the state from before the tap, and then the stored flag flips, but
            // this lambda does not swap the icon itself.
            holder.follow.setOnClickListener(view -> {
                // Follow requests send the profile's user id, while the profile clicks below send
                // the row's getId().
                mItemClickListener.onUserFollow(user.getProfile().getUserId(), user.isFollowingback());
                user.setFollowingback(!user.isFollowingback());
            });

        }
        holder.round_image.setOnClickListener(view -> {mItemClickListener.onProfileClick(user.getId());});
        holder.txtTile.setOnClickListener(view -> {mItemClickListener.onProfileClick(user.getId());});
    }
    public void SetOnItemClickListener(final UserListAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class UserViewHolder extends BaseViewHolder {

        @BindView(R.id.user_info_layout)
        LinearLayout tile;
        @BindView(R.id.user_name)
        TextView txtTile;
        @BindView(R.id.me_label)
        TextView me_label;
        @BindView(R.id.user_follow)
        ImageView follow;
        @BindView(R.id.follow_layout)
        FrameLayout follow_layout;
        @BindView(R.id.roundImageView)
        AvatarImageView round_image;

        public UserViewHolder(View itemView) {
            super(itemView);

        }

        /**
         * Whole-row taps are ignored; only the avatar, name and follow icon have handlers, which
         * onBindData sets.
         */
        @Override
        protected void onClick(View view, int pos) {
        }

        public void swapFollowIcon(boolean isFollowing) {
            if(isFollowing)
                follow.setImageResource(R.drawable.following_button_list);
            else
                follow.setImageResource(R.drawable.to_follow_button_list);
        }
    }
}
