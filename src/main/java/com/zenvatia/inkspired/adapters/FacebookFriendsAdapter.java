/*
 * Shows a list of friends. Each row has a username, an avatar from a picture URL or from text, and
 * a follow icon that reflects whether the user is already followed. The holder tells follow-icon
 * clicks apart from other row clicks and passes both to the registered listener.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.friends.Datum;

import java.util.List;

public class FacebookFriendsAdapter extends BaseAdapter<Datum, FacebookFriendsAdapter.FacebookFriendViewHolder> {

    private OnItemClickListener mItemClickListener;

    public FacebookFriendsAdapter(Context context, List<Datum> items) {
        super(context, items);
    }

    @Override
    public FacebookFriendViewHolder setViewHolder(Context context, ViewGroup parent, int viewType) {
        return new FacebookFriendViewHolder(LayoutInflater.from(context).inflate(R.layout.user_list_item, parent, false));
    }

    @Override
    public void onBindData(Context context, FacebookFriendViewHolder holder, Datum item) {
        // The follow icon is shown again on every bind, and its image is picked from isFollowing.
        holder.follow.setVisibility(View.VISIBLE);
        if (item.isFollowing())
            holder.follow.setImageResource(R.drawable.following_button_list);
        else holder.follow.setImageResource(R.drawable.to_follow_button_list);
        String user = item.getUsername();
        // An empty profile picture gives a text avatar with state 1 instead of a loaded image with
        // state 2. String.valueOf turns a null username into the text "null".
        if (item.getProfilePic().length() > 0) {
            GlideApp.with(context).load(item.getProfilePic()).placeholder(R.drawable.empty_avatar).into(holder.round_image);
            holder.round_image.setState(2);
        } else {
            holder.round_image.setText(String.valueOf(user));
            holder.round_image.setState(1);
        }
        holder.txtUser.setText(user);
    }

    /**
     * Every row uses the same layout, so one view type is enough.
     */
    @Override
    public int getViewType(int position) {
        return 0;
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class FacebookFriendViewHolder extends BaseViewHolder {

        @BindView(R.id.user_info_layout)
        LinearLayout tile;
        @BindView(R.id.user_name)
        TextView txtUser;
        @BindView(R.id.user_follow)
        ImageView follow;
        @BindView(R.id.roundImageView)
        AvatarImageView round_image;


        public FacebookFriendViewHolder(View view) {
            super(view);
        }

        @Override
        protected void onClick(View v, int position) {
            // Clicks on the follow icon go to onFollowUser, and any other view goes to
            // onFriendClick. The listener must be set before rows can be clicked.
            if (v == follow) mItemClickListener.onFollowUser(v, position);
            else mItemClickListener.onFriendClick(v, position);
        }
    }

    /**
     * Both callbacks get the clicked view and its position.
     */
    public interface OnItemClickListener {
        void onFollowUser(View v, int position);

        void onFriendClick(View v, int position);

    }
}
