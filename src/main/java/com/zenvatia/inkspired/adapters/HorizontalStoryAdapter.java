/*
 * Binds each SubStory's title and cover into a discovery_item row. The list and the row type are
 * fixed at construction. Every tap goes to one listener, set through setmItemClickListener.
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

import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.stories.SubStory;

import java.util.List;

/**
 * A horizontal row of stories (cover and title) in the discovery_item layout. A tap reports the
 * story's index together with the row's type, so one listener can serve several rows.
 */
public class HorizontalStoryAdapter extends RecyclerView.Adapter<HorizontalStoryAdapter.StoryHolder> {

    private final List<SubStory> stories;
    private final String type;
    private final Context context;
    /**
     * This must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onStoryClick(int index, String type);
    }

    public HorizontalStoryAdapter(List<SubStory> stories, String type, Context context) {
        this.stories = stories;
        this.type = type;
        this.context = context;
    }

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public StoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoryHolder(LayoutInflater.from(context).inflate(R.layout.discovery_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoryHolder holder, int position) {
        SubStory story = stories.get(position);
        holder.title.setText(story.getTitle());
        // Glide shows no_bookimage_default until the cover loads and crops the image to fill the
        // view. Loading into the holder's view lets Glide cancel a pending request when the row is
        // reused.
        GlideApp.with(context)
                .load(story.getCover())
                .placeholder(R.drawable.no_bookimage_default)
                .centerCrop()
                .into(holder.cover);
        // The index is read at tap time rather than taken from position, so a row that moved after
        // binding reports its current index. Each bind replaces the row's previous listener.
        holder.itemView.setOnClickListener(v -> mItemClickListener.onStoryClick(holder.getAdapterPosition(), type));
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    static class StoryHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView cover;

        StoryHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.discovery_title);
            cover = itemView.findViewById(R.id.discovery_cover);
            // These three views are hidden once, when the holder is created, since this row shows
            // only the cover and the title.
            itemView.findViewById(R.id.discovery_snippet).setVisibility(View.GONE);
            itemView.findViewById(R.id.discovery_category).setVisibility(View.GONE);
            itemView.findViewById(R.id.discovery_subcategory).setVisibility(View.GONE);
        }
    }
}
