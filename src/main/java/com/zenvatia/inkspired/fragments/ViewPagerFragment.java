/*
 * Hosts the app's main tabs in a ViewPager linked to a TabLayout and reconfigures the host
 * MainActivity's top bar whenever the selected tab changes. Two sibling frames swap visibility:
 * the pager frame normally shows, and a plain container shows instead when a full-screen fragment
 * is pushed into it. The selected tab index pos survives recreation through Icepick. onResume
 * rebuilds the adapter and returns to that tab through changeTab. The fragment listens on EventBus
 * only between onResume and onPause, and it uses the bus to show or hide the tab strip.
 */
package com.zenvatia.inkspired.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.adapters.MainTabsAdapter;
import com.zenvatia.inkspired.ui.views.NonSwipableViewPager;
import com.zenvatia.inkspired.utils.events.CloseSearchEvent;
import com.zenvatia.inkspired.utils.events.TabChangeEvent;

import icepick.Icepick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ViewPagerFragment extends Fragment {

    /**
     * Shown in place of pagercontainer while a full-screen fragment is open. viewPagerAttached and
     * getContainer always switch the two frames in opposite directions.
     */
    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.pagercontainer)
    FrameLayout pagercontainer;

    @BindView(R.id.pager)
    NonSwipableViewPager viewPager;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Index of the selected tab. It is package-visible because the Icepick helper in this package
     * reads and writes it directly. onPageSelected updates it.
     */
    int pos;

    private AppBarLayout appBar;
    private MainTabsAdapter adapter;
    private MainActivity activity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the host is not a MainActivity. appBar may still
        // be null, which is why onPageSelected checks it.
        activity = (MainActivity) getActivity();
        appBar = activity.getAppBarLayout();
        // Restores pos before any view exists, so the changeTab(pos) call in onResume returns to
        // the tab that was saved.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_pager, container, false);
        ButterKnife.bind(this, view);
        bindViewPager();
        return view;
    }

    private void bindViewPager() {
        // Keeps up to three pages on each side of the current one alive instead of the default
        // one, so switching between nearby tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(3);
        bindAdapter();

        // onPageSelected is not called for the page shown first, so the top bar for tab 0 is
        // applied here directly.
        resetAppBar();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                switchAppBar(position);
                // switchAppBar runs before pos is updated. It is passed the new position directly,
                // so it does not depend on pos.
                pos = position;
                if (appBar != null) {
                    // Re-expands the app bar so a bar collapsed by scrolling on the previous tab
                    // does not hide the top of the new tab.
                    appBar.setExpanded(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        tabLayout.setupWithViewPager(viewPager);
    }

    public void setPagerPosition(int position) {
        viewPager.setCurrentItem(position);
    }

    private void switchAppBar(int position) {
        // Defaults the button to closing search for every case. Only tab 2, once its intro has
        // been seen, replaces this with openWrite.
        Button btnShareCancel = activity.getBtnShareCancel();
        btnShareCancel.setOnClickListener(view -> closeSearch());
        switch (position) {
            case 0:
                btnShareCancel.setOnClickListener(view -> closeSearch());
                viewPagerAttached();
                resetAppBar();
                break;
            case 1:
                viewPagerAttached();
                // The options differ from resetAppBar only in the seventh argument and the title.
                activity.setTopBarVisibilityOptions(
                        false,
                        0,
                        true,
                        R.drawable.ic_search,
                        false,
                        getString(R.string.cancel),
                        false,
                        getString(R.string.pocket_library)
                );
                break;
            case 2:
                // Show the onboarding screen until the microfiction intro has been seen
                if (!Prefs.getBoolean(
                        "microfiction_intro",
                        false)
                ) {
                    activity.setTopBarVisibilityOptions(
                            false,
                            0,
                            false,
                            0,
                            false,
                            "",
                            false,
                            getString(R.string.microfiction_title)
                    );
                    // Goes into the activity's container, not this fragment's, and onto the back
                    // stack so Back returns to the tabs. An intro already shown (the app resumed
                    // on this tab) is not added again.
                    if (!(getActivity().getSupportFragmentManager().findFragmentById(container.getId()) instanceof MicrofictionOnboardingFragment)) {
                        MicrofictionOnboardingFragment fragment = new MicrofictionOnboardingFragment();
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .replace(activity.getContainer().getId(), fragment)
                                .addToBackStack(null)
                                .commit();
                    }
                } else {
                    activity.setTopBarVisibilityOptions(
                            false,
                            0,
                            false,
                            0,
                            true,
                            getString(R.string.write),
                            false,
                            getString(R.string.microfiction_title)
                    );
                    // When the intro has been seen, the top-bar button opens the writing screen
                    // instead of closing search.
                    btnShareCancel.setOnClickListener(view -> openWrite());

                }
                break;
            case 3:
                viewPagerAttached();
                activity.setTopBarVisibilityOptions(
                        false,
                        0,
                        false,
                        0,
                        false,
                        "",
                        false,
                        getString(R.string.notifications)
                );
                break;
            case 4:
                viewPagerAttached();
                activity.setTopBarVisibilityOptions(
                        false,
                        0,
                        false,
                        0,
                        false,
                        "",
                        false,
                        getString(R.string.communities_header_title)
                );
                break;
        }
    }

    /**
     * Top-bar configuration for the first tab. bindViewPager uses it for the initial page, and
     * case 0 of switchAppBar uses it as well.
     */
    public void resetAppBar() {
        activity.setTopBarVisibilityOptions(
                false,
                0,
                true,
                R.drawable.ic_search,
                false,
                getString(R.string.cancel),
                true,
                getString(R.string.stories_title)
        );
    }

    public void viewPagerAttached() {
        // Does nothing unless the pager frame is hidden. In that case it reverses getContainer by
        // showing the pager and hiding the full-screen container.
        if (pagercontainer.getVisibility() == View.GONE) {
            pagercontainer.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        }
    }

    public void resetToDefault() {
        // Acts only while a full-screen fragment covers the pager. It shows the pager again,
        // reapplies the top bar for the selected tab, and shows the tab strip, which a
        // TabChangeEvent may have hidden.
        if (pagercontainer.getVisibility() == View.GONE) {
            viewPagerAttached();
            switchAppBar(tabLayout.getSelectedTabPosition());
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    private void closeSearch() {
        // Posts the event on the default bus. What closing search does is left to its subscribers.
        EventBus.getDefault().post(new CloseSearchEvent(true));
    }

    private void openWrite() {
        MicrofictionWriteFragment fragment = new MicrofictionWriteFragment();
        // getContainer hides the pager and shows this fragment's container before the replace. The
        // transaction goes on the back stack, so Back pops the writing screen.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(getContainer().getId(), fragment)
                .addToBackStack(null)
                .commit();
    }

    private void bindAdapter() {
        // The child fragment manager makes the tab pages belong to this fragment. Each call builds
        // a new adapter, which replaces the previous one.
        adapter = new MainTabsAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Gives each tab currently in the TabLayout the icon the adapter returns for that
            // index.
            tabLayout.getTabAt(i).setIcon(adapter.getTabIcon(i));
        }
    }

    /**
     * Delivered only while the fragment is registered, which is from onResume to onPause.
     * isVisible false hides the tab strip completely.
     */
    @Subscribe
    public void onTabLayoutChange(TabChangeEvent event) {
        tabLayout.setVisibility(event.isVisible() ? View.VISIBLE : View.GONE);
    }

    public void changeTab(int pos) {
        // Guards against a call made before the view is bound. switchAppBar is called explicitly
        // because selecting the item that is already current does not fire onPageSelected.
        if (viewPager != null) {
            viewPager.setCurrentItem(pos);
            switchAppBar(pos);
        }
    }

    // Hides the pager and returns the container used for full-screen fragments
    public FrameLayout getContainer() {
        if (pagercontainer != null) {
            pagercontainer.setVisibility(View.GONE);
        }
        container.setVisibility(View.VISIBLE);
        return container;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current item is kept twice: under currentItem here, and as pos through Icepick on
        // the next line.
        outState.putInt("currentItem", viewPager.getCurrentItem());
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onResume() {
        // Registration is paired with unregister in onPause, because EventBus throws if the same
        // subscriber is registered twice. Events posted while the fragment is paused are missed.
        EventBus.getDefault().register(this);
        // The adapter is rebuilt on each resume. Building the whole pager is needed only if the
        // view was never bound.
        if (adapter != null) {
            bindAdapter();
        } else {
            bindViewPager();
        }
        // Moves back to the saved tab and reapplies its top bar, whether or not that tab is
        // already current.
        changeTab(pos);
        super.onResume();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }
}
