/*
 * Lets the reader add the current story to their reading lists. On view creation it loads the
 * user's lists for this story and shows them in edit mode; a row click toggles the story's
 * membership in that list and then reloads. The story id feeds both requests, while the logged-in
 * user's id is used only by the fetch. The host's loading indicator is shown once in onCreateView
 * and hidden by whichever fetch outcome arrives. An empty result or any options item opens a
 * prompt dialog instead of the list.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.StoryActivity;
import com.zenvatia.inkspired.adapters.ReadingListAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.models.profile.ReadingList;
import com.zenvatia.inkspired.data.models.profile.ReadingListItem;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.LoggedInUser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Acts as the adapter's click listener, so row clicks come back to onReadingListClick with the
 * chosen list's id.
 */
public class ReadingListFragment extends BaseFragment implements ReadingListAdapter.OnItemClickListener{
    private Context mContext;
    private InkspiredApi api;
    private BaseActivity baseActivity;
    private LoggedInUser user;

    private ReadingListAdapter readingListAdapter;

    @BindView(R.id.reading_list_list) RecyclerView readingListList;

    /**
     * Holds the last fetched lists; each successful fetch replaces it rather than appending to it.
     */
    List<ReadingListItem> readingList = new ArrayList<ReadingListItem>();

    /**
     * Story whose membership is read and toggled, taken from the 'story_id' argument.
     */
    private int storyId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.reading_list_fragment,container,false);
        mContext = getActivity();
        // getArguments() must be non-null here; a missing key yields 0 from getInt.
        storyId = getArguments().getInt("story_id");
        baseActivity = (BaseActivity) getActivity();
        ((StoryActivity) baseActivity).setToolbarTitle(getString(R.string.add_to_reading_list_header));
        setHasOptionsMenu(true);
        // Binding must happen before fetchList, since its callbacks touch readingListList.
        ButterKnife.bind(this,v);
        api = InkspiredRest.inkspiredApi(baseActivity);
        // This indicator is hidden in bindList, or in fetchList's empty-list and failure paths.
        baseActivity.showLoading();
        user = HawkPlus.getLoggedInUser();
        fetchList();
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_reading_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        showCreateReadingListAlert(getString(R.string.create_new_reading_list),getString(R.string.create_new_reading_list_alert_msg));
        return true;
    }

    private void showCreateReadingListAlert(String title, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setTitle(title);
        builder.setMessage(text);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void fetchList(){
        // The stored user id is a string and is parsed here; a non-numeric value throws
        // NumberFormatException before the request is sent.
        api.getReadingListForUser(Integer.parseInt(user.getUser()),storyId).enqueue(new Callback<ReadingList>() {

            @Override
            public void onResponse(Call<ReadingList> call, Response<ReadingList> response) {
                // A response without a body is reported as a failure.
                if(response.body() != null){
                    readingList = response.body().getReadingList();
                    // An empty list hides the RecyclerView and prompts the user instead of binding
                    // an empty adapter.
                    if(readingList.size() > 0){
                        bindReadingList(readingList);
                    }else{
                        readingListList.setVisibility(View.GONE);
                        baseActivity.hideLoading();
                        showCreateReadingListAlert(getString(R.string.add_to_reading_list_header),getString(R.string.no_reading_lists_alert_msg));
                    }
                }else{
                    baseActivity.hideLoading();
                    Analytics.trackFailureEvent(baseActivity.getAnalytics(), "ReadingListFragment", "getReadingListForUser", response.message());
                    DialogUtils.genericErrorDialog(baseActivity);
                }
            }

            @Override
            public void onFailure(Call<ReadingList> call, Throwable t) {
                Timber.e(t);
                baseActivity.hideLoading();
                Analytics.trackFailureEvent(baseActivity.getAnalytics(), "ReadingListFragment", "getReadingListForUser", t.getMessage());
                DialogUtils.genericErrorDialog(baseActivity);
            }
        });
    }

    /**
     * Builds a fresh adapter on each call, so each refetch after a toggle replaces the previous
     * adapter and its rows; the listener is attached after binding, before any click can arrive.
     */
    private void bindReadingList(List<ReadingListItem> readingList){
        readingListAdapter = new ReadingListAdapter(mContext, readingList);
        readingListAdapter.setEditMode(true);
        bindList(readingListAdapter);
        readingListAdapter.SetOnItemClickListener(this);
    }


    /**
     * Attaches the adapter and a vertical layout manager, then ends the loading state started in
     * onCreateView.
     */
    private void bindList(RecyclerView.Adapter adapter) {

        readingListList.setAdapter(adapter);
        readingListList.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        readingListList.setLayoutManager(manager);
        baseActivity.hideLoading();

    }

    @Override
    public void onReadingListClick(int readingListId) {
        api.toggleReadingListState(storyId,readingListId).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // On a reply with a body the lists are fetched again, so the rows show the toggled
                // membership.
                if(response.body() != null){
                    Log.v("Response toggle: ",response.body().toString());
                    fetchList();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);
                Analytics.trackFailureEvent(baseActivity.getAnalytics(), "ReadingListFragment", "toggleReadingListState", t.getMessage());
                DialogUtils.genericErrorDialog(baseActivity);
            }
        });
    }
}
