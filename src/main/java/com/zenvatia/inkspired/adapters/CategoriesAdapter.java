/*
 * Shows a list of categories as tiles with a name and, optionally, a checkbox image marking the
 * selected ones. setViewHolder inflates each tile and onBindData fills it, reading selection from
 * the list given to setSelected and matching categories by ID. A click toggles the checkbox
 * visibility on that tile, then reports the position to the listener from SetOnItemClickListener,
 * which must be set before any click.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.Category;

import java.util.List;

public class CategoriesAdapter extends BaseAdapter<Category, CategoriesAdapter.CategoryViewHolder> {

    public CategoriesAdapter(Context context, List<Category> listdata, boolean hasCheckbox) {
        super(context, listdata);
        this.hasCheckbox = hasCheckbox;
        allcategories = listdata;
    }

    public void setSelected(List<Category> selected) {
        this.selected = selected;
    }

    private List<Category> selected;



    public class CategoryViewHolder extends BaseViewHolder {

        @BindView(R.id.category_name)
        TextView txtCategory;
        @BindView(R.id.img_checkbox)
        ImageView checkbox;


        CategoryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View v, int position) {
                // The toggle changes only this view; selected is not updated, so a later rebind
                // with hasCheckbox set and selected non-null resets visibility from selected.
                if (checkbox.getVisibility() == View.VISIBLE) {
                    checkbox.setVisibility(View.INVISIBLE);
                } else {
                    checkbox.setVisibility(View.VISIBLE);
                }
                // Called without a null check, so SetOnItemClickListener must have run first.
                mItemClickListener.onCategoryClick(v, position);
        }


    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onCategoryClick(View view, int position);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private List<Category> allcategories;
    private final boolean hasCheckbox;

    @Override
    public CategoryViewHolder setViewHolder(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_tile, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindData(Context context, CategoryViewHolder baseHolder, final Category entity) {
        // If hasCheckbox is false or selected is null, the checkbox visibility is not touched at
        // all. Otherwise it is hidden unless the category is in selected.
        if (hasCheckbox && selected != null) {
            baseHolder.checkbox.setVisibility(View.INVISIBLE);
            // Example: selected holds IDs 3 and 7 and the entity has ID 7, so i=0 leaves it
            // hidden, i=1 shows it and the loop stops.
            for (int i = 0; i < selected.size(); ++i) {
                if (selected.get(i).getId() == entity.getId()) {
                    baseHolder.checkbox.setVisibility(View.VISIBLE);
                    break;
                }
                else baseHolder.checkbox.setVisibility(View.INVISIBLE);
            }
        }

        baseHolder.txtCategory.setText(entity.getName());
    }

    @Override
    public int getViewType(int position) {
        // Returns the same value for every position: the size of the list given to the
        // constructor.
        return allcategories.size();
    }
}
