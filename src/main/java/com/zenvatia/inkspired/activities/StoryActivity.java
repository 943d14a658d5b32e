package com.zenvatia.inkspired.activities;

import android.os.Bundle;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.fragments.StoryFragment;

/**
 * A story's page: StoryFragment for the extra "storyid", opening on its reviews when
 * "open_review" is true. The story's fragments set the action bar title.
 */
public class StoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("storyid", getIntent().getStringExtra("storyid"));
            args.putBoolean("open_review", getIntent().getBooleanExtra("open_review", false));
            StoryFragment fragment = new StoryFragment();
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
