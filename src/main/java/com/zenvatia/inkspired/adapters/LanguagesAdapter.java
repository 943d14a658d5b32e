/*
 * Lists languages by name in category_tile layouts. BaseAdapter gets the context and the list, and
 * this class inflates a tile for each holder and writes Language.getName into its single TextView.
 * A tap on a tile calls onLanguageClick with its position on the listener set through
 * SetOnItemClickListener.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.languages.Language;

import java.util.List;

/**
 * Lists languages in category tiles. The same list goes to BaseAdapter and is also kept in
 * allLanguages.
 */
public class LanguagesAdapter extends BaseAdapter<Language, LanguagesAdapter.CategoryViewHolder> {
    private List<Language> allLanguages;
    private OnItemClickListener mItemClickListener;

    public LanguagesAdapter(Context context, List<Language> languages) {
        super(context, languages);
        this.allLanguages = languages;
    }

    public class CategoryViewHolder extends BaseViewHolder {
        @BindView(R.id.category_name)
        TextView txtCategory;

        CategoryViewHolder(View v) {
            super(v);
        }

        @Override
        protected void onClick(View view, int position) {
            // There is no null check here, so SetOnItemClickListener must be called before the
            // first tap.
            mItemClickListener.onLanguageClick(position);
        }
    }

    @Override
    public int getViewType(int position) {
        return allLanguages.size();
    }

    @Override
    public CategoryViewHolder setViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflates with the context argument. Passing false leaves the tile unattached, and parent
        // only supplies layout parameters.
        return new CategoryViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.category_tile, parent, false));
    }

    @Override
    public void onBindData(Context context, CategoryViewHolder holder, Language item) {
        // Only the name is shown, and other Language fields are not read.
        holder.txtCategory.setText(item.getName());
    }

    public interface OnItemClickListener {
        void onLanguageClick(int position);
    }


    /**
     * Replaces any earlier listener. Every holder reads this field at click time.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
