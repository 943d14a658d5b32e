/*
 * Hands the launch intent's search string to a results fragment as its arguments and exposes the
 * bound search field through getFldSearch. The cancel button empties the field, hides the keyboard
 * and finishes the screen.
 */
package com.zenvatia.inkspired.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.fragments.SearchResultsFragment;

/**
 * Search results for the extra "searchstring" (SearchResultsFragment), under a search field that
 * searches again; cancel leaves the screen.
 */
public class SearchResultsActivity extends BaseActivity {

    @BindView(R.id.search_input)
    EditText fldSearch;

    @BindView(R.id.cancel_search)
    Button btnCancelSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);
        // This must follow setContentView, because ButterKnife looks up the bound views and the
        // cancel click in the layout just set.
        ButterKnife.bind(this);
        // Adding happens only on a first start; after recreation the fragment manager restores the
        // results fragment with its saved arguments.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("searchstring", getIntent().getStringExtra("searchstring"));
            SearchResultsFragment fragment = new SearchResultsFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, fragment).commit();
        }
    }

    public EditText getFldSearch() {
        return fldSearch;
    }

    @OnClick(R.id.cancel_search)
    void clearSearch() {
        fldSearch.setText("");
        closeKeyboard();
        finish();
    }
}
