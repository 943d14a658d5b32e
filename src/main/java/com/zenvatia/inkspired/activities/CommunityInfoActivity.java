/*
 * Hosts one community fragment in fragment_parent and passes both launch ids to it before it is
 * added. showToolbar and hideToolbar let callers show or hide the action bar, and the Up arrow
 * behaves like Back.
 */
package com.zenvatia.inkspired.activities;

import android.os.Bundle;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.fragments.CommunityInfoFragment;

/**
 * A community's page (CommunityInfoFragment for the extra "community_id"). With the extra
 * "community_discussion_id" the page opens that discussion too.
 */
public class CommunityInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // only on a first start avoids a second copy.
        if (savedInstanceState == null) {
            CommunityInfoFragment fragment = new CommunityInfoFragment();
            fragment.setId(getIntent().getStringExtra("community_id"));
            fragment.setDiscussionId(getIntent().getStringExtra("community_discussion_id"));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, fragment).commit();
        }
    }

    public void showToolbar() {
        getSupportActionBar().show();
    }

    public void hideToolbar() {
        getSupportActionBar().hide();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
