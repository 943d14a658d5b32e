/*
 * Shows a list of NewStory items as discovery cards. The overridden setViewHolder inflates
 * discovery_item into a HorizontalItemViewHolder, and onBindData fills its cover, title and
 * snippet for each item. Clicks reach the holder's onClick, overridden from BaseViewHolder, which
 * forwards the view and position to the listener stored through SetOnItemClickListener. That
 * listener has to be set before any card is tapped, because onClick calls it without checking for
 * null.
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
import com.zenvatia.inkspired.data.models.pocketlibrary.NewStory;

import java.util.List;

public class StoryAdapter extends BaseAdapter<NewStory, StoryAdapter.HorizontalItemViewHolder> {

    /**
     * Receives card clicks; null until SetOnItemClickListener is called.
     */
    private StoryAdapter.OnItemClickListener mItemClickListener;

    //defines the methods that must be implemented
    public interface OnItemClickListener {
        void onNewStoryClick(View view, int position);
    }

    public StoryAdapter(List<NewStory> stories, Context context) {
        super(context, stories);
    }


    @Override
    public int getViewType(int position) {
        // Every position reports type 0, so all rows share one holder layout.
        return 0;
    }

    @Override
    public HorizontalItemViewHolder setViewHolder(Context context, ViewGroup parent, int viewType) {
        // Passing parent supplies layout parameters, while false leaves attaching the view to the
        // list itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_item, parent, false);
        return new HorizontalItemViewHolder(view);
    }

    @Override
    public void onBindData(Context context, HorizontalItemViewHolder holder, NewStory item) {
        // The cover must be non-null; an empty cover loads the placeholder drawable.
        if (item.getCover().length() > 0) {
            // A non-empty cover URL is loaded with the default book image shown until the download
            // finishes.
            GlideApp.with(context)
                    .load(item.getCover())
                    .placeholder(R.drawable.no_bookimage_default)
                    .into(holder.image);
        } else {
            // Loading the drawable itself replaces whatever image a recycled holder still shows
            // from an earlier story.
            GlideApp.with(context).load(R.drawable.no_bookimage_default).into(holder.image);
        }
        holder.title.setText(item.getTitle());
        holder.snippet.setText(item.getDescription());
        // Category is hidden for every story, and subcategory is not touched here, so it keeps
        // whatever the layout gives it.
        holder.category.setVisibility(View.GONE);
    }

    public void SetOnItemClickListener(final StoryAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * a click on any item is passed on to the listener
     * together with the clicked position
     */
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

        public HorizontalItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int pos) {
            // Throws NullPointerException if SetOnItemClickListener has not been called yet.
            mItemClickListener.onNewStoryClick(view, pos);
        }


    }
}
