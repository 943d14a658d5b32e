/*
 * Feeds a RecyclerView with one contest tile per Contest in the list given to the constructor.
 * onCreateViewHolder inflates contest_tile, and onBindViewHolder sets the name and loads the cover
 * art through Glide. getItemCount reports the list size. Taps reach ContestViewHolder.onClick and
 * are passed on as a bare position to the listener set through SetOnItemClickListener.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.profile.activity.Contest;

import java.util.List;

public class HorizontalContestsAdapter extends RecyclerView.Adapter<HorizontalContestsAdapter.ContestViewHolder> {
    private OnItemClickListener mItemClickListener;
    /**
     * Stored by reference rather than copied, so changes the caller makes to the list show up once
     * the RecyclerView is notified.
     */
    private List<Contest> horizontalList;
    Context context;

    public interface OnItemClickListener {
        void onContestClick(int position);
    }

    public HorizontalContestsAdapter(List<Contest> horizontalList, Context context) {
        this.horizontalList = horizontalList;
        this.context = context;
    }

    public class ContestViewHolder extends BaseViewHolder {
        @BindView(R.id.contest_tile_background)
        ImageView contestBackground;
        @BindView(R.id.contest_title)
        TextView contestTitle;

        protected ContestViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {
            // Only the position is passed on. The listener must be set before the first tap,
            // because no null check is made.
            mItemClickListener.onContestClick(position);
        }
    }

    public void SetOnItemClickListener(final HorizontalContestsAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public ContestViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contest_tile, parent, false);
        return new ContestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ContestViewHolder holder, int position) {
        Contest contest = horizontalList.get(position);
        holder.contestTitle.setText(contest.getName());
        // An empty coverArt string loads the placeholder drawable as the image itself, and
        // getCoverArt must not return null or length() throws. The transform crops the image to
        // fill the tile, then rounds its corners with a 20-pixel radius.
        GlideApp.with(context)
                .load(contest.getCoverArt().length() != 0 ? contest.getCoverArt(): R.drawable.community_image_placeholder)
                .placeholder(R.drawable.community_image_placeholder)
                .centerCrop()
                .transform(new CenterCrop(), new RoundedCorners(20))
                .into(holder.contestBackground);


    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }
}
