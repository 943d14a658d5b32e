/*
 * Shows Category objects as tiles on top of BaseAdapter. It uses the same category_tile layout as
 * CountriesAdapter, but the holder also keeps the tile's main layout. Every row uses view type 0
 * and is drawn with a white background and a black category name. Taps are reported by position to
 * the OnItemClickListener.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.Category;

import java.util.List;

public class DiscoverCateogoriesAdapter extends BaseAdapter<Category, DiscoverCateogoriesAdapter.DiscoverCategoryViewHolder> {

    private OnItemClickListener mItemClickListener;

    public DiscoverCateogoriesAdapter(Context context, List<Category> items) {
        super(context, items);
    }

    @Override
    public int getViewType(int position) {
        // One constant type, so any recycled holder fits any position.
        return 0;
    }

    @Override
    public DiscoverCateogoriesAdapter.DiscoverCategoryViewHolder setViewHolder(Context context, ViewGroup parent, int viewType) {
        return new DiscoverCategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.category_tile, parent, false));

    }

    public class DiscoverCategoryViewHolder extends BaseViewHolder {

        @BindView(R.id.category_main_layout)
        LinearLayout category_main_layout;
        @BindView(R.id.category_name)
        TextView txtCategory;

        public DiscoverCategoryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {
            // Requires SetOnItemClickListener to have been called before the first tap.
            mItemClickListener.onCategoryClick(position);
        }
    }

    @Override
    public void onBindData(Context context, DiscoverCateogoriesAdapter.DiscoverCategoryViewHolder holder, Category item) {
        // The colors are set on every bind, so a recycled tile always ends up white with black
        // text whatever it showed before.
        holder.category_main_layout.setBackgroundColor(Color.WHITE);
        holder.txtCategory.setText(item.getName());
        holder.txtCategory.setTextColor(Color.BLACK);
    }

    public interface OnItemClickListener {
        void onCategoryClick(int position);
    }


    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
