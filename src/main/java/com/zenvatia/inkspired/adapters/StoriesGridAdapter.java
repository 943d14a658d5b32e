/*
 * Shows the stories of one category as cards with a cover, title, snippet and first category
 * label. onBindViewHolder fills each card from horizontalList, loading the cover through Glide
 * with rounded corners. Card taps call onStoryClick with this adapter's categoryIndex and the card
 * position, so one listener can serve several such lists. Taps on the category label call
 * onCategoryClick with the first category's id and name. The listener is called without a null
 * check, so it must be set before the user can click.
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

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.discovery.Story;

import java.util.List;

public class StoriesGridAdapter extends RecyclerView.Adapter<StoriesGridAdapter.StoryViewHolder> {

    private OnItemClickListener mItemClickListener;
    private List<Story> horizontalList;
    /**
     * Fixed when the adapter is built; passed with every story click to say which list the story
     * came from.
     */
    private final int categoryIndex;
    /**
     * Used for Glide loads; inflation uses the parent's context instead.
     */
    Context context;

    public StoriesGridAdapter(int categoryIndex, List<Story> story, Context context)  {
        this.categoryIndex = categoryIndex;
        this.horizontalList = story;
        this.context = context;
    }

    public class StoryViewHolder extends BaseViewHolder    {
        @BindView(R.id.discovery_title) TextView title;
        @BindView(R.id.discovery_snippet) TextView snippet;
        @BindView(R.id.discovery_category) TextView category;
        @BindView(R.id.discovery_subcategory) TextView subcategory;
        @BindView(R.id.discovery_cover) ImageView image;

        public StoryViewHolder(View view) { super(view); }


        @Override
        protected void onClick(View view, int position) {
            // position is the card's index in horizontalList, passed on as bookIndex.
            mItemClickListener.onStoryClick(view, categoryIndex, position);
        }
    }

    @NonNull
    @Override
    public StoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_item, parent, false);
        return new StoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final StoryViewHolder holder, final int position) {
        Story entry = horizontalList.get(position);
        // An empty cover URL loads the placeholder drawable. The placeholder shows while the image
        // loads, and 10 is the corner radius in pixels.
        if(entry.getStoryCover().length() > 0)  {
                GlideApp.with(context)
                        .load(entry.getStoryCover())
                        .placeholder(R.drawable.no_bookimage_default)
                        .centerCrop()
                        .transform(new RoundedCorners(10))
                        .into(holder.image);
        } else {
            // Loads the default drawable through Glide so that any earlier cover request for this
            // recycled view is replaced.
            GlideApp.with(context).load(R.drawable.no_bookimage_default).into(holder.image);
        }
        holder.title.setText(entry.getStoryTitle());
        holder.snippet.setText(entry.getStoryDescription());
        // A null or empty category list hides both labels. When categories exist, only the first
        // is shown, and the subcategory's visibility is left as it was.
        if(entry.getCategories() != null && entry.getCategories().size() > 0)    {
            holder.category.setVisibility(View.VISIBLE);

            holder.category.setText(entry.getCategories().get(0).getName());
            // The lambda reads the first category when it is clicked, not when it is bound.
            holder.category.setOnClickListener(view -> mItemClickListener.onCategoryClick(entry.getCategories().get(0).getId(), entry.getCategories().get(0).getName()));
        } else {
            holder.category.setVisibility(View.GONE);
            holder.subcategory.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Card count follows the list passed to the constructor.
        return this.horizontalList.size();
    }

    /**
     * Stores the receiver of story and category taps.
     */
    public void SetOnItemClickListener(final StoriesGridAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onStoryClick(View view, int categoryIndex, int bookIndex);
        /**
         * Takes the id and name of the story's first category.
         */
        void onCategoryClick(int categoryId, String categoryName);
    }
}
