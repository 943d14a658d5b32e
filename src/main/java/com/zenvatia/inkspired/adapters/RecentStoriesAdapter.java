/*
 * Shows newly added stories as discovery tiles. setViewHolder inflates the tile layout, onBindData
 * fills the cover, title and description and hides the category label, and a tap reaches
 * HorizontalItemViewHolder.onClick. That method hands the view and row position to the listener
 * from SetOnItemClickListener, which must be set before the first tap.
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

import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.pocketlibrary.NewStory;

import java.util.List;

public class RecentStoriesAdapter extends BaseAdapter<NewStory, RecentStoriesAdapter.HorizontalItemViewHolder> {

    private OnItemClickListener mItemClickListener;

    public RecentStoriesAdapter(List<NewStory> stories, Context context) {
        super(context, stories);
    }

    @Override
    public HorizontalItemViewHolder setViewHolder(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_item, parent, false);
        return new HorizontalItemViewHolder(view);
    }

    @Override
    public void onBindData(Context context, HorizontalItemViewHolder holder, NewStory item) {
        // A null or empty cover loads the placeholder drawable.
        if (!TextUtils.isEmpty(item.getCover())) {
            // Unlike the pocket tiles, this cover is loaded without cropping or rounded corners.
            GlideApp.with(context)
                    .load(item.getCover())
                    .placeholder(R.drawable.no_bookimage_default)
                    .into(holder.image);
        } else {
            // Routing the placeholder through Glide replaces any request still pending on this
            // reused view, so a previous story's cover cannot arrive on it later.
            GlideApp.with(context).load(R.drawable.no_bookimage_default).into(holder.image);
        }
        holder.title.setText(item.getTitle());
        holder.snippet.setText(item.getDescription());
        // The category is hidden on every bind, and the subcategory is left as the layout sets it.
        holder.category.setVisibility(View.GONE);

    }

    /* Mandar llamar onClick desde la interface*/
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getViewType(int position) {
        // Every tile shares one layout, so every position reports type 0.
        return 0;
    }

    public class HorizontalItemViewHolder extends BaseViewHolder {
        @BindView(R.id.discovery_cover)
        ImageView image;

        @BindView(R.id.discovery_title)
        TextView title;

        @BindView(R.id.discovery_snippet)
        TextView snippet;

        @BindView(R.id.discovery_category)
        TextView category;

        @BindView(R.id.discovery_subcategory)
        TextView subcategory;

        public HorizontalItemViewHolder(View view) {
            super(view);
        }

        @Override
        protected void onClick(View view, int position) {
            // The receiver gets only the row index and looks up the NewStory itself.
            mItemClickListener.onRecentStoryClick(view, position);
        }
    }

    // Interfaces
    public interface OnItemClickListener {
        /* Interface para poder hacer click en los elementos del la vista*/
        void onRecentStoryClick(View view, int position);
    }
}
