package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A row holder whose @BindView fields are bound to the row. A tap on the row, or on a view of the
 * row that its layout makes clickable, reaches onClick with that view and the row's position.
 * Listeners a subclass sets on a view later replace this routing for that view.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        routeClickableChildren(itemView);
    }

    private void routeClickableChildren(View view) {
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.isClickable()) child.setOnClickListener(this);
            routeClickableChildren(child);
        }
    }

    @Override
    public void onClick(View view) {
        onClick(view, getAdapterPosition());
    }

    protected abstract void onClick(View view, int position);
}
