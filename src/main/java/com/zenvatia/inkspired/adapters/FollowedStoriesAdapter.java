/*
 * Shows followed stories as horizontal tiles in the discovery_item layout. BaseAdapter receives
 * the context and list, and this class supplies a single view type, inflates each tile and binds
 * cover, title and description from a FollowedStory. A tap on a tile reaches the holder's onClick
 * and is forwarded to the listener stored by SetOnItemClickListener. That listener must be set
 * before the first tap because it is called without a null check.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.pocketlibrary.FollowedStory;

import java.util.List;

public class FollowedStoriesAdapter extends BaseAdapter<FollowedStory, FollowedStoriesAdapter.HorizontalItemViewHolder> {
    private OnItemClickListener mItemClickListener;

    public FollowedStoriesAdapter(List<FollowedStory> stories, Context context) {
        super(context, stories);
    }

    @Override
    public int getViewType(int position) {
        // Every item uses the same layout, so one constant type is enough.
        return 0;
    }

    @Override
    public HorizontalItemViewHolder setViewHolder(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_item, parent, false);
        return new HorizontalItemViewHolder(view);
    }

    @Override
    public void onBindData(Context context, HorizontalItemViewHolder holder, FollowedStory item) {
        // An empty cover string loads the placeholder drawable. getCover must not return null here.
        if (item.getCover().length() > 0) {
            GlideApp.with(context)
                    .load(item.getCover())
                    .placeholder(R.drawable.no_bookimage_default)
                    .into(holder.image);
        } else {
            GlideApp.with(context).load(R.drawable.no_bookimage_default).into(holder.image);
        }
        holder.title.setText(item.getTitle());
        holder.snippet.setText(item.getDescription());
        // The category label is hidden for every item, and subcategory is left as the layout
        // defines it.
        holder.category.setVisibility(View.GONE);
    }

    public class HorizontalItemViewHolder extends BaseViewHolder {
        @BindView(R.id.discovery_title)
        TextView title;

        @BindView(R.id.discovery_snippet)
        TextView snippet;
        @BindView(R.id.discovery_category)
        TextView category;
        @BindView(R.id.discovery_subcategory)
        TextView subcategory;
        @BindView(R.id.discovery_cover)
        ImageView image;

        public HorizontalItemViewHolder(View view) {
            super(view);
        }

        @Override
        protected void onClick(View view, int position) {
            // Forwards the tapped view and its position to the listener unchanged.
            mItemClickListener.onFollowedStoryClick(view, position);
        }
    }

    public interface OnItemClickListener {
        void onFollowedStoryClick(View view, int position);
    }

    /**
     * Replaces any earlier listener. The inner holder class reads this outer field on each click,
     * so one listener serves every tile.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
