package com.zenvatia.inkspired.activities;

import android.os.Bundle;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.fragments.UserProfileFragment;

/**
 * The logged-in user's own profile (UserProfileFragment in fragment_parent). The extra
 * "open_screen" is handed on, e.g. "settings_rewards" opens the settings once the profile loaded.
 */
public class ProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("open_screen", getIntent().getStringExtra("open_screen"));
            UserProfileFragment fragment = new UserProfileFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, fragment).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
