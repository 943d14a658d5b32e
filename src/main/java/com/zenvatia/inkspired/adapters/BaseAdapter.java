package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over items of type T: subclasses make the holder, bind one item and name the
 * view type of a position. The list may be null, which shows nothing.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context context;
    private List<T> items;

    public BaseAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public abstract VH setViewHolder(Context context, ViewGroup parent, int viewType);

    public abstract void onBindData(Context context, VH holder, T item);

    public abstract int getViewType(int position);

    /**
     * Shows items in place of the current contents (callers pass each complete new list, which may
     * be the very list already shown).
     */
    public void addItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return setViewHolder(context, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindData(context, holder, items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
