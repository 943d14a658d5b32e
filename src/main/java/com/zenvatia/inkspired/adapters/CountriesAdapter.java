/*
 * Shows country names as tiles using the category_tile layout on top of BaseAdapter, which also
 * receives the list. This subclass supplies the row holder and sets each row's text to the country
 * string. Taps are reported by position to the listener given through SetOnItemClickListener.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvatia.inkspired.R;

import java.util.List;

public class CountriesAdapter extends BaseAdapter<String, CountriesAdapter.CategoryViewHolder>{
    private List<String> allCountries;
    private OnItemClickListener mItemClickListener;

    public CountriesAdapter(Context context, List<String> items) {
        super(context, items);
        // A second reference to the same list handed to BaseAdapter; it is not copied.
        this.allCountries = items;
    }

    @Override
    public CategoryViewHolder setViewHolder(Context context, ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.category_tile, parent, false));
    }

    @Override
    public void onBindData(Context context, CategoryViewHolder holder, String country) {
        holder.txtCategory.setText(country);
    }

    @Override
    public int getViewType(int position) {
        return allCountries.size();
    }

    public class CategoryViewHolder extends BaseViewHolder {

        @BindView(R.id.category_name)
        TextView txtCategory;

        CategoryViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Needs SetOnItemClickListener to have been called before the first tap.
         */
        @Override protected void onClick(View view, int position) {
            mItemClickListener.onCountryClick(position);
        }
    }

    public interface OnItemClickListener {
        void onCountryClick(int position);
    }
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
