/*
 * Gives a ViewPager a fixed set of intro pages, pairing the title and text resources at the same
 * index of the two arrays. instantiateItem inflates a page and adds it to the container, and
 * destroyItem removes it. isViewFromObject compares identities, because the page view itself is
 * returned as the page's key.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zenvatia.inkspired.R;

/**
 * The two pages of the microfiction introduction: what microfictions are, and how to write one.
 */
public class MicrofictionOnboardingAdapter extends PagerAdapter {

    /**
     * getCount reads only the length of TITLES, so TEXTS must have an entry at every index of
     * TITLES.
     */
    private static final int[] TITLES = {R.string.microfiction_intro_title_1, R.string.microfiction_intro_title_2};
    private static final int[] TEXTS = {R.string.microfiction_intro_text_1, R.string.microfiction_intro_text_2};

    private final Context context;

    public MicrofictionOnboardingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_microfiction_onboarding, container, false);
        ((TextView) page.findViewById(R.id.onboarding_title)).setText(TITLES[position]);
        ((TextView) page.findViewById(R.id.onboarding_text)).setText(TEXTS[position]);
        // The adapter must add the page itself; the ViewPager does not add the returned object.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
