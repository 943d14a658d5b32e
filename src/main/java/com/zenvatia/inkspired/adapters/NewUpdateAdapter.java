/*
 * Shows NewUpdate entries in a list with one view type, built on BaseAdapter. setViewHolder
 * inflates the discovery item layout, and onBindData fills a holder from one update. Each row
 * shows a Glide-loaded cover, the title and the description, and the category label is always
 * hidden. Row clicks go to the OnItemClickListener, which must be set before the first click.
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
import com.zenvatia.inkspired.data.models.pocketlibrary.NewUpdate;

import java.util.List;

public class NewUpdateAdapter extends BaseAdapter<NewUpdate, NewUpdateAdapter.HorizontalItemViewHolder> {

    private OnItemClickListener mItemClickListener;

    public NewUpdateAdapter(List<NewUpdate> updates, Context context) {
        super(context, updates);
    }


    /**
     * Always returns 0, so every row uses the same holder type and layout.
     */
    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public HorizontalItemViewHolder setViewHolder(Context context, ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_item, parent, false);

        return new HorizontalItemViewHolder(view);
    }

    @Override
    public void onBindData(Context context, HorizontalItemViewHolder holder, NewUpdate article) {

        // getCover() must be non-null, or length() throws. An empty cover loads the placeholder.
        if (article.getCover().length() > 0) {
            GlideApp.with(context).load((article.getCover()))
                    .placeholder(R.drawable.no_bookimage_default).into(holder.image);
        } else {
            GlideApp.with(context).load(R.drawable.no_bookimage_default).into(holder.image);
        }

        holder.title.setText(article.getTitle());

        holder.snippet.setText(article.getDescription());

        // The category view of the shared layout is hidden for every update, and this method never
        // sets subcategory.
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
            // Passes the view and the position it received to onNewUpdateClick, and throws if no
            // listener was set.
            mItemClickListener.onNewUpdateClick(view, position);
        }
    }

    public interface OnItemClickListener {
        void onNewUpdateClick(View view, int position);
    }

  /**
   * The adapter holds one listener, and a later call replaces the earlier one.
   */
  public void SetOnItemClickListener(final NewUpdateAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
