/*
 * Shows pocket library entries as discovery tiles. setViewHolder inflates the tile layout,
 * onBindData fills the cover, title and description and hides the category label, and a tap
 * reaches HorizontalItemViewHolder.onClick. That method passes the view and position to the
 * listener set through SetOnItemClickListener, which must be set before the first tap. Images load
 * with the context onBindData receives, while inflation uses the parent's own context.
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

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.pocketlibrary.Pocket;

import java.util.List;

public class PocketAdapter extends BaseAdapter<Pocket, PocketAdapter.HorizontalItemViewHolder> {

    private OnItemClickListener mItemClickListener;

    public PocketAdapter(List<Pocket> pocket, Context context) {
        super(context, pocket);
    }

    @Override
    public HorizontalItemViewHolder setViewHolder(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_item, parent, false);
        return new HorizontalItemViewHolder(view);
    }

    @Override
    public void onBindData(Context context, HorizontalItemViewHolder holder, Pocket item) {

        // A null or empty cover loads the placeholder drawable.
        if (!TextUtils.isEmpty(item.getCover())) {
            // A remote cover is cropped to fill the view and rounded with a 10 pixel radius, and
            // the placeholder shows while it loads.
            GlideApp.with(context)
                    .load(item.getCover())
                    .placeholder(R.drawable.no_bookimage_default)
                    .centerCrop()
                    .transform(new RoundedCorners(10))
                    .into(holder.image);
        } else {
            // Loading the drawable through Glide also replaces any request still pending on this
            // reused view, so an earlier cover cannot arrive on it later.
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

    /* Interface para poder hacer click en los elementos del la vista*/
    public interface OnItemClickListener {
        void onPocketClick(View view, int position);
    }

    @Override
    public int getViewType(int position) {
        // Every tile uses the same layout, so there is a single view type.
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
            // This forwards the tapped view and its row position. The receiver maps the index back
            // to a Pocket entry itself.
            mItemClickListener.onPocketClick(view, position);
        }
    }
}
