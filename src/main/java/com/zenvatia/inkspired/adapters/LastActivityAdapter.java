/*
 * Fills a RecyclerView with recent story updates, one last_updates_row for each StoriesUpdate. For
 * each row, binding decides whether to show the story cover and whether the avatar shows the
 * user's picture or the user's name as text. It hides either view when its data is absent, then
 * sets the description and date. Taps on a row report the position to the listener set through
 * SetOnItemClickListener.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.profile.StoriesUpdate;

import java.util.List;

public class LastActivityAdapter extends RecyclerView.Adapter<LastActivityAdapter.UpdateViewHolder> {
    /**
     * Kept by reference, and size and items are read from it on every call. The caller must notify
     * the adapter after changing the list.
     */
    private final List<StoriesUpdate> storiesList;
    private final Context context;
    private OnItemClickListener mItemClickListener;

    public LastActivityAdapter(Context mContext, List<StoriesUpdate> storiesList) {
        this.context = mContext;
        this.storiesList = storiesList;
    }

    @NonNull
    @Override
    public UpdateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.last_updates_row, parent, false);
        return new UpdateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UpdateViewHolder holder, int position) {
        StoriesUpdate row = storiesList.get(position);

        // The cover is shown only when story information exists and its cover is non-empty.
        // Visibility is set in both branches because a recycled holder keeps the previous row's
        // state.
        if(row.getStoryInformation() != null && !TextUtils.isEmpty(row.getStoryInformation().getCover())) {
           GlideApp.with(context).load(row.getStoryInformation().getCover()).placeholder(R.drawable.no_bookimage_default).into(holder.cover);
           holder.cover.setVisibility(View.VISIBLE);
        }
        else
            holder.cover.setVisibility(View.GONE);

        // Avatar visibility and state are likewise reset on every path, so a recycled holder never
        // shows the previous user.
        if(row.getUser() != null) {
            holder.avatar.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(row.getUser().getPicture())) {
                GlideApp.with(context).load(row.getUser().getPicture()).placeholder(R.drawable.empty_avatar).into(holder.avatar);
                // show the loaded picture
                holder.avatar.setState(2);
            }
            else {
                // Without a picture URL, the avatar shows the user's full name instead.
                holder.avatar.setText(String.valueOf(row.getUser().getFullName()));
                // show the initials text
                holder.avatar.setState(1);
            }
        } else
            holder.avatar.setVisibility(View.GONE);

        // Description and date are set unconditionally, so each rebind overwrites the recycled
        // row's text.
        holder.description.setText(row.getDescription());

        holder.date.setText(row.getDateUpdate());
    }

    @Override
    public int getItemCount() {
        return storiesList.size();
    }

    public interface OnItemClickListener {
        void onUpdatesClick(int position);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class UpdateViewHolder extends BaseViewHolder {
        @BindView(R.id.update_desc)
        TextView description;
        @BindView(R.id.storycover)
        ImageView cover;
        @BindView(R.id.avatar)
        AvatarImageView avatar;
        @BindView(R.id.update_time)
        TextView date;

        UpdateViewHolder(View view) {
            super(view);
        }

        @Override
        protected void onClick(View view, int position) {
            // Requires a listener set beforehand, and passes only the position.
            mItemClickListener.onUpdatesClick(position);
        }
    }
}
