/*
 * Runs a two-page introduction for microfiction in a ViewPager. Each page change updates the two
 * indicator dots and swaps the Next button for Finish on the second page. Next jumps to the second
 * page. Finish records that the introduction was seen and closes the fragment. On start it also
 * stops the app bar from scrolling and hides the keyboard.
 */
package com.zenvatia.inkspired.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.adapters.MicrofictionOnboardingAdapter;

public class MicrofictionOnboardingFragment extends InkFragment {

    @BindView(R.id.onboarding_pager)
    ViewPager mViewPager;
    @BindView(R.id.intro_indicator_0)
    ImageView mInd1;
    @BindView(R.id.intro_indicator_1)
    ImageView mInd2;
    @BindView(R.id.intro_btn_next)
    Button mNextBtn;
    @BindView(R.id.intro_btn_finish)
    Button mFinishBtn;

    ImageView[] indicators;
    private MainActivity mainActivity;
    private int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getBaseActivity();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_microfiction_onboarding;
    }

    @Override
    protected void initialize() {
        mainActivity.disableAppBarScroll();
        mainActivity.closeKeyboard();

        // Array order matches page index, so updateIndicators can compare a page position directly
        // with each dot's index.
        indicators = new ImageView[]{ mInd1, mInd2 };

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager does not report the initial page here, so the starting dots and button
                // visibility come from the layout itself.
                page = position;
                updateIndicators(page);
                // Position 1 is the last page, so only there is Next hidden and Finish shown.
                mNextBtn.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
                mFinishBtn.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        MicrofictionOnboardingAdapter adapter = new MicrofictionOnboardingAdapter(mainActivity);
        mViewPager.setAdapter(adapter);
    }

    void updateIndicators(int position) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(
                    i == position ? R.drawable.indicator_selected : R.drawable.indicator_unselected
            );
        }
    }

    @OnClick(R.id.intro_btn_next)
    void goNext() {
        // Always targets page 1 with a smooth scroll, whatever the current page.
        mViewPager.setCurrentItem(1, true);
    }

    @OnClick(R.id.intro_btn_finish)
    void finishTutorial() {
        // The "microfiction_intro" flag is stored before closing, so it is saved even if closing
        // tears the fragment down.
        Prefs.putBoolean("microfiction_intro", true);
        closeFragment();
    }

}
