package com.zenvatia.inkspired.activities;

import android.os.Bundle;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.fragments.UserListFragment;

/**
 * The stories of one reading list: UserListFragment with this screen's extras as its arguments
 * ("userid", "type", "readingListName", "readingListId", "username").
 */
public class ReadingListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            UserListFragment fragment = new UserListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, fragment).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
