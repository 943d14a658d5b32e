package com.zenvatia.inkspired.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

/**
 * A fragment made of one layout: getFragmentLayout() is inflated and bound, and initialize()
 * runs once the view exists, also when a subclass inflates its own view.
 */
public abstract class InkFragment extends BaseFragment {

    protected abstract int getFragmentLayout();

    protected abstract void initialize();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize();
    }
}
