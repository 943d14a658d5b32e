/*
 * Maps a pager position to a newly built tab fragment and to an icon. The icon array's length
 * fixes the tab count, so getItem and ICONS must keep the same order.
 */
package com.zenvatia.inkspired.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.fragments.CommunitiesFragment;
import com.zenvatia.inkspired.fragments.DiscoverFragment;
import com.zenvatia.inkspired.fragments.MicrofictionFragment;
import com.zenvatia.inkspired.fragments.NotificationsFragment;
import com.zenvatia.inkspired.fragments.PocketLibraryFragment;

/**
 * The five tabs of the main screen, in the order the notification routes number them:
 * 0 discover, 1 pocket library, 2 microfiction, 3 notifications, 4 communities.
 */
public class MainTabsAdapter extends FragmentPagerAdapter {

    /**
     * Each index matches the getItem case for the same tab. Adding an icon here raises getCount,
     * and getItem then sends the new position to its default case.
     */
    private static final int[] ICONS = {
            R.drawable.ic_tab_discover,
            R.drawable.ic_tab_library,
            R.drawable.ic_tab_microfiction,
            R.drawable.ic_tab_notifications,
            R.drawable.ic_tab_communities
    };

    public MainTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return DiscoverFragment.newInstance();
            case 1:
                return PocketLibraryFragment.newInstance();
            case 2:
                return MicrofictionFragment.newInstance();
            case 3:
                return NotificationsFragment.newInstance();
            default:
                // Position 4 and any higher position reach this case, so getItem returns a
                // communities fragment instead of failing. getTabIcon would throw for a position
                // above 4.
                return CommunitiesFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return ICONS.length;
    }

    public int getTabIcon(int position) {
        return ICONS[position];
    }
}
