/*
 * Lists user profiles in a RecyclerView, each row showing a name, an avatar and a follow icon. It
 * is built on the app's BaseAdapter, which holds the items and calls setViewHolder and onBindData.
 * Every position has view type 0 and uses the user_list_item layout. The holder's onClick splits
 * taps into follow taps and profile taps and forwards each to the listener given through
 * SetOnItemClickListener.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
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

/**
 * List here is the imported search model class, not java.util.List. That is why the constructor
 * writes the collection type out in full.
 */
public class FindFriendsAdapter extends BaseAdapter<List, FindFriendsAdapter.FindFriendViewHolder> {

    private OnItemClickListener mItemClickListener;

    public FindFriendsAdapter(final Context context, java.util.List<List> list) {
        super(context, list);
    }

    @Override
    public int getViewType(int position) {
        // Every row uses the same layout, so the type is a constant.
        return 0;
    }

    @Override
    public FindFriendViewHolder setViewHolder(Context context, ViewGroup parent, int type) {
        return new FindFriendViewHolder(LayoutInflater.from(context).inflate(R.layout.user_list_item, parent, false));
    }

    @Override
    public void onBindData(Context context, FindFriendViewHolder holder, List item) {
        holder.follow.setVisibility(View.VISIBLE);
        // The icon is set on every bind, so a recycled row always shows this item's follow state.
        holder.swapFollowIcon(item.isFollow());
        String headerInformation = item.getProfile().getFullName();

        // TextUtils.isEmpty treats null and the empty string alike, so both fall to the text
        // avatar.
        if (!TextUtils.isEmpty(item.getProfile().getPicture())) {
            GlideApp.with(context).load(item.getProfile().getPicture())
                    .placeholder(R.drawable.empty_avatar)
                    .into(holder.round_image);
            // show the loaded image
            holder.round_image.setState(2);
        } else {
            // String.valueOf turns a null full name into the text "null" instead of throwing.
            holder.round_image.setText(String.valueOf(item.getProfile().getFullName()));
            // show the text instead of an image
            holder.round_image.setState(1);
        }
        holder.txtUser.setText(headerInformation);
    }

    public interface OnItemClickListener {
        void onUserFollow(View view, int position);
        void onProfileClick(View view, int position);
    }

    public class FindFriendViewHolder extends BaseViewHolder {

        @BindView(R.id.header_layout_user)
        FrameLayout header;
        @BindView(R.id.header_title_user)
        TextView txtHeader;
        @BindView(R.id.user_info_layout)
        LinearLayout tile;
        @BindView(R.id.user_name)
        TextView txtUser;
        @BindView(R.id.user_follow)
        ImageView follow;
        @BindView(R.id.roundImageView)
        AvatarImageView round_image;

        public FindFriendViewHolder(View itemView) {
            super(itemView);
        }

        public void swapFollowIcon (boolean isFollowing) {
            if (isFollowing)
                follow.setImageResource(R.drawable.following_button_list);
            else
                follow.setImageResource(R.drawable.to_follow_button_list);
        }

        @Override
        protected void onClick(View view, int position) {
            // The branch depends on the class of the tapped view: any ImageView counts as a follow
            // tap, and every other view counts as a profile tap. The listener is called without a
            // null check.
            if ( view instanceof ImageView){
                mItemClickListener.onUserFollow(view, position);
            }
            else {
                mItemClickListener.onProfileClick(view, position);
            }
        }

    }

    public void SetOnItemClickListener(final OnItemClickListener itemClickListener){
        // The holders read this field when a tap happens, so a newly set listener takes effect for
        // rows that are already bound.
        this.mItemClickListener = itemClickListener;
    }

}
