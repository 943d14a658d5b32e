/*
 * Shows the categories as a name-sorted list and, on a tap, opens a filtered list for that
 * category. The list comes from the activity-scoped CategoriesViewModel: each emission is sorted
 * in place and handed to the adapter, and the spinner is hidden. If the view model holds no items
 * yet, loadCategories fetches them from the API and writes them to the Room database through
 * categoryDao. The fetched list is not handed to the adapter directly, so what the screen shows
 * always arrives through the observer.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.adapters.DiscoverCateogoriesAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.db.AppDatabase;
import com.zenvatia.inkspired.data.models.Category;
import com.zenvatia.inkspired.ui.viewmodels.CategoriesViewModel;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.DialogUtils;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeCategoryFragment extends BaseFragment implements DiscoverCateogoriesAdapter.OnItemClickListener {

    /**
     * Not bound by ButterKnife: it is the activity's shared cancel button, fetched in
     * onCreateView.
     */
    Button closeCategories;
    private Context mContext;

    @BindView(R.id.category_list)
    RecyclerView listCategories;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private DiscoverCateogoriesAdapter adapter;

    private MainActivity mainActivity;

    private InkspiredApi api;

    private List<Category> categories;

    private AppDatabase appDatabase;

    public ChangeCategoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {


        mainActivity = (MainActivity) getActivity();
        // Records which fragment was shown before this one, then registers this fragment's name on
        // the activity.
        mainActivity.pastFragmentName = mainActivity.fragmentName;
        mainActivity.fragmentName = "ChangeCategoryFragment";
        mainActivity.setTopBarVisibilityOptions(false, 0, false, 0,
                true, getString(R.string.close), false,
                getString(R.string.categories));
        View rootView = inflater.inflate(R.layout.change_category_fragment, container, false);
        ButterKnife.bind(this, rootView);

        mContext = getContext();
        progressBar.setVisibility(View.VISIBLE);

        appDatabase = AppDatabase.getInstance(mContext);
        api = InkspiredRest.inkspiredApi(mContext);

        // Scoped to the activity, so the list outlives this fragment's view and is shared with
        // other fragments in the same activity.
        CategoriesViewModel modelCategory = ViewModelProviders.of(mainActivity).get(CategoriesViewModel.class);
        modelCategory.getCurrentList().observe(getViewLifecycleOwner(), items -> {

            categories = items;
            // Sorting items in place also sorts the list passed to addItems, since categories and
            // items are the same object; onCategoryClick relies on this to map a tapped position
            // to the right entry. Names compare ignoring case, so "art" comes before "Biography".
            Collections.sort(categories,
                    (category1, category2) -> category1.getName().compareToIgnoreCase(category2.getName()));


            // adapter stays null until bindList runs at the end of onCreateView; in that case the
            // emission is only stored in categories.
            if (adapter != null) {
                adapter.addItems(items);
            }

            progressBar.setVisibility(View.GONE);

        });

        // Fetches only when the view model is empty, so reopening the screen after a load reuses
        // the list already held.
        if (modelCategory.getCount() < 1) {
            loadCategories();
        }

        // The listener replaces any earlier one on the shared button each time this view is
        // created.
        closeCategories = mainActivity.getBtnShareCancel();
        closeCategories.setOnClickListener(view -> closeFragment());

        mainActivity.profileAvatarVisibility(false);
        bindList();

        return rootView;
    }

    public void loadCategories() {

        api.getCategories("").enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {

                // An error status has no body: it is reported as a failure.
                if (response.body() == null) {
                    Analytics.trackFailureEvent(mainActivity.getAnalytics(), "ChangeCategoryFragment", "getCategories", response.message());
                    DialogUtils.genericErrorDialog(mainActivity);
                    return;
                }
                categories = response.body();
                // The list is stored only in the database here; the adapter is not updated by this
                // callback.
                appDatabase.categoryDao().insertAll(categories);

            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {

                // A network or parsing failure is tracked under the same event names as an empty
                // body and shows the same generic dialog.
                Analytics.trackFailureEvent(mainActivity.getAnalytics(), "ChangeCategoryFragment", "getCategories", t.getMessage());
                DialogUtils.genericErrorDialog(mainActivity);
            }
        });


    }

    private void bindList() {
        // categories may still be null when this runs; data reaches the adapter later through
        // addItems.
        adapter = new DiscoverCateogoriesAdapter(mainActivity, categories);
        listCategories.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(mainActivity);
        listCategories.setLayoutManager(manager);
        listCategories.setHasFixedSize(true);

        adapter.SetOnItemClickListener(this);
    }


    @Override
    public void onCategoryClick(int position) {

        // position indexes the sorted categories list, which is the same list the adapter was
        // given.
        Category category = categories.get(position);

        FilteredListFragment filteredListFragment = new FilteredListFragment();
        Bundle bundle = new Bundle();
        // The id travels as a string, with iscategory set and the category name as the header, in
        // FilteredListFragment's arguments.
        bundle.putString("id", String.valueOf(category.getId()));
        bundle.putBoolean("iscategory", true);
        bundle.putString("header", category.getName());

        onReplaceTransaction(mainActivity.getContainer().getId(), filteredListFragment,
                bundle);

    }
}
