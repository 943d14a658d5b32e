/*
 * Shows users found by a search as list rows, each with an avatar, the full name, a follow icon
 * and an optional header. setViewHolder inflates one row layout for every position, and onBindData
 * fills it from one search List item. Row clicks go through the holder's onClick: an avatar view
 * goes to onProfileClick and any other view goes to onUserFollow, on the listener stored by
 * SetOnItemClickListener. That listener is called without a null check, so it must be set before
 * the first click.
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
import com.zenvatia.inkspired.data.models.search.List;

public class SearchUserListAdapter extends BaseAdapter<List, SearchUserListAdapter.UserViewHolder> {
    /**
     * Header label text; when it is non-null, every bound row shows the header with this text.
     */
    private final String headerName;
    /**
     * Receiver of profile and follow taps; it stays null until SetOnItemClickListener is called.
     */
    private OnItemClickListener mItemClickListener;

    public SearchUserListAdapter(Context context, java.util.List<List> list, String headerName) {
        super(context, list);
        this.headerName = headerName;
    }

    @Override
    public UserViewHolder setViewHolder(Context context, ViewGroup parent, int viewType) {return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.user_list_item, parent, false));}

    @Override
    public void onBindData(Context context, UserViewHolder holder, List data) {
        // The header is only ever switched to visible here and is never hidden again, so a null
        // headerName leaves it as the layout inflated it.
        if(this.headerName != null)    { // add header
            holder.showHeader();
        }
        holder.follow.setVisibility(View.VISIBLE);
        holder.swapFollowIcon(data.isFollow());
        // Only the not-followed case sets colours; a followed user gets the following icon but no
        // colour change here.
        if(!data.isFollow())    {   // user is not followed --> white theme
            holder.tile.setBackgroundColor(Color.WHITE);
            holder.txtTile.setTextColor(Color.BLACK);
        }
        String name = data.getProfile().getFullName();
        // A non-empty picture URL is loaded by Glide, with empty_avatar shown until it arrives. A
        // null or empty URL (TextUtils.isEmpty is true for both) takes the else branch and shows
        // text built from the full name instead. There String.valueOf turns a null name into the
        // text "null".
        if(!TextUtils.isEmpty(data.getProfile().getPicture()))  {   // load user avatar
            GlideApp.with(context)
                    .load(data.getProfile().getPicture())
                    .placeholder(R.drawable.empty_avatar)
                    .into(holder.round_image);
            holder.round_image.setState(2);
        } else {    // generate avatar based on full name initials
            holder.round_image.setText(String.valueOf(data.getProfile().getFullName()));
            holder.round_image.setState(1);
        }
        holder.txtTile.setText(name);
    }

    public void SetOnItemClickListener(final SearchUserListAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getViewType(int position) {
        // Every position uses view type 0, because all rows share the single user_list_item
        // layout.
        return 0;
    }

    public interface OnItemClickListener {
        void onProfileClick(View view, int position);
        void onUserFollow(View view, int position);
    }

    public class UserViewHolder extends BaseViewHolder {

        @BindView(R.id.user_info_layout) LinearLayout tile;
        @BindView(R.id.header_layout_user) FrameLayout header;
        @BindView(R.id.header_title_user) TextView txtHeader;
        @BindView(R.id.user_name) TextView txtTile;
        @BindView(R.id.user_follow) ImageView follow;
        @BindView(R.id.roundImageView) AvatarImageView round_image;

        UserViewHolder(View itemView) { super(itemView); }

        void showHeader()   {   // add header
            header.setVisibility(View.VISIBLE);
            txtHeader.setText(headerName);
        }

        /**
         * The follow parameter shadows the field, so the ImageView is reached through this.follow.
         */
        void swapFollowIcon(boolean follow)   {  // change "follow" btn icon
            if(follow)  {
                this.follow.setImageResource(R.drawable.following_button_list);
            } else {
                this.follow.setImageResource(R.drawable.to_follow_button_list);
            }
        }

        @Override
        protected void onClick(View view, int position) {
            // The choice rests only on the clicked view's type: an AvatarImageView opens the
            // profile, and every other view is treated as a follow tap.
            if(view instanceof AvatarImageView)  {  // open user profile
                mItemClickListener.onProfileClick(view, position);
            } else {
                mItemClickListener.onUserFollow(view, position);
            }
        }
    }

}
