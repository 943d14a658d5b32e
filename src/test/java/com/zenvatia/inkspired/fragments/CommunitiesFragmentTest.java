/*
 * Signs "ana" in, then works the communities tab (tab index 4 of MainActivity's tab_layout) and
 * CommunityInfoActivity. The first test stops the fake server and checks that each pull-to-refresh
 * spinner ends. The second lists communities by language, opens one, toggles its sections, joins
 * and leaves while checking the members array in the store, and follows a subgroup tile. The third
 * rebinds two recycled info rows to each other's positions and checks they show and act as their
 * new position.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.CommunityInfoActivity;
import com.zenvatia.inkspired.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J31: the communities tab lists the server's communities by language; a community's page, join and leave. */
@RunWith(RobolectricTestRunner.class)
public class CommunitiesFragmentTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
        host.signIn("ana");
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void offlineTabAndCommunityPageStopTheirSpinners() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityInfoActivity.class);
        host.launch(CommunityInfoActivity.class, intent.putExtra("community_id", "11001"));
        // With the server stopped, the refresh request fails and the spinner must still be
        // switched off.
        host.server.stop();
        host.refresh("community_info_swipe_container");
        assertFalse(((SwipeRefreshLayout) host.view("community_info_swipe_container")).isRefreshing());

        host.launch(MainActivity.class, null);
        ((TabLayout) host.view("tab_layout")).getTabAt(4).select();
        host.settle();
        // The loading indicator is hidden even though the list could not load.
        assertEquals(View.GONE, host.view("progress").getVisibility());
        host.refresh("community_group_swipe_container");
        assertFalse(((SwipeRefreshLayout) host.view("community_group_swipe_container")).isRefreshing());
    }

    @Test
    public void tabListsCommunitiesAndTheirPageJoinsAndLeaves() throws Exception {
        host.launch(MainActivity.class, null);
        ((TabLayout) host.view("tab_layout")).getTabAt(4).select();
        host.settle();
        // The default listing shows English communities under an "English" header, with the ones
        // ana belongs to marked "Joined". Other-language communities appear only after
        // other_language_button is clicked.
        String mine = host.screen(host.view("community_group_list"));
        assertTrue(mine, mine.contains("English\n") && mine.contains("Fantasy Writers' Guild") && mine.contains("Joined"));
        assertTrue(mine, mine.contains("Mystery Readers Club"));
        assertFalse(mine, mine.contains("Club de Romance") || mine.contains("Cozy Mysteries"));
        host.click("other_language_button");
        String others = host.screen(host.view("community_group_list"));
        assertTrue(others, others.contains("Club de Romance") && !others.contains("Mystery Readers Club"));
        // Switching back to the first language keeps the row positions used next the same as in
        // the first listing.
        host.click("language_button");

        // Row 2 is "Mystery Readers Club", which ana has not joined, so its page offers "Join
        // community".
        host.row("community_group_list", 2).performClick();
        assertEquals(CommunityInfoActivity.class, host.follow().getClass());
        String page = host.screen();
        assertTrue(page, page.contains("Mystery Readers Club") && page.contains("Join community"));
        assertTrue(page, page.contains("Best locked-room puzzle?"));
        host.click("community_latest_stories_toggle_button");
        assertTrue(host.screen(), host.screen().contains("Nine Keys"));
        host.click("community_information_toggle_button");
        assertTrue(host.screen(), host.screen().contains("Ben Okafor") && host.screen().contains("Cozy Mysteries"));
        // Row 5 of the information list ends the rules and is followed by the member count, 2.
        View rules = host.row("community_info_list", 5);
        assertTrue(host.screen(rules), host.screen(rules).contains("No spoilers in titles.\nMembers\n2\n"));

        host.click("join_community_button");
        assertTrue(host.screen(), host.screen().contains("Joined"));
        // Joining appends id 1 to community 11002's members, going from [2,3] to [2,3,1]. The
        // second click on the same button leaves and restores [2,3].
        assertEquals("[2,3,1]", host.server.store().find("communities", "id", 11002).get("members").toString());
        host.click("join_community_button");
        assertTrue(host.screen(), host.screen().contains("Join community") && !host.screen().contains("Joined"));
        assertEquals("[2,3]", host.server.store().find("communities", "id", 11002).get("members").toString());

        host.click("community_information_toggle_button");
        // Row 4 of the information section is a subgroup tile, and tapping its background opens
        // that community's own page.
        host.row("community_info_list", 4).findViewById(R.id.community_tile_background).performClick();
        host.follow();
        assertTrue(host.screen(), host.screen().contains("Tea, cats and gentle crimes."));
    }

    @Test
    public void informationTilesSwappedOnRecycleLookAndActAsTheirOwn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityInfoActivity.class).putExtra("community_id", "11002");
        host.launch(CommunityInfoActivity.class, intent);
        host.click("community_information_toggle_button");
        RecyclerView list = (RecyclerView) host.view("community_info_list");
        View header = host.row("community_info_list", 0);
        View subgroup = host.row("community_info_list", 4);
        // The subgroup row's top padding is recorded before the swap, since the header must take
        // it on once it is bound to position 4.
        int padding = subgroup.getPaddingTop();
        list.getAdapter().bindViewHolder(list.getChildViewHolder(header), 4);
        // Each holder is bound to the other's position. The former header must drop its close
        // button and take the subgroup padding, while the former subgroup, now a header, must open
        // nothing when tapped.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(subgroup), 0);
        assertEquals(View.GONE, header.findViewById(R.id.community_close_button).getVisibility());
        assertEquals(padding, header.getPaddingTop());
        subgroup.findViewById(R.id.community_tile_background).performClick();
        host.follow();
        // Only the first launched activity remains, so the tap on the rebound header started no
        // new screen.
        assertEquals(1, host.started.size());
    }
}
