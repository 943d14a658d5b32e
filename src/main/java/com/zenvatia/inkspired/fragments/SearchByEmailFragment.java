/*
 * Searches users by the text typed into the host MainActivity's search field and lists the
 * matches, letting the reader follow or unfollow a user or open their profile. A search fires only
 * on the keyboard's search action; the response fills usersArray, which bindList turns into a
 * fresh adapter. usersArray outlives the view, so when the view is rebuilt the previous results
 * are shown again without a new request. Row callbacks index into usersArray by position, so it
 * must stay the list the adapter was built from.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.adapters.SearchUserListAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.models.search.Users;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.DialogUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The simple Fragment for search by email
 */
public class SearchByEmailFragment extends BaseFragment implements SearchUserListAdapter.OnItemClickListener {

    MainActivity mainActivity;
    /**
     * Last search results; null until the first successful search, and kept across view
     * recreation.
     */
    List<com.zenvatia.inkspired.data.models.search.List> usersArray;
    private SearchUserListAdapter usrAdapter;
    @BindView(R.id.relativeLayout29) FrameLayout resultHeader;
    /**
     * Text placed in the search field each time the view is created.
     */
    String searchString;
    EditText fldSearch;
    private Context mContext;
    @BindView(R.id.search_results) RecyclerView searchList;
    private InkspiredApi api;
    private BaseActivity baseActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseActivity = (BaseActivity) getActivity();
        baseActivity.pastFragmentName = baseActivity.fragmentName;
        baseActivity.fragmentName = "SearchByEmailFragment";

        mainActivity = (MainActivity) baseActivity;

        View v = inflater.inflate(R.layout.search_results_fragment,container,false);
        // Fields must be bound before bindList may run at the end of this method.
        ButterKnife.bind(this,v);
        mainActivity.setTopBarVisibilityOptions(false,0,false,0,true,    getString(R.string.cancel),false,"");
        mainActivity.getLayoutSearch().setVisibility(View.VISIBLE);
        // The search field belongs to the host activity, so this fragment resets its hint, IME
        // action, text and listener each time its view is created.
        fldSearch = mainActivity.getFldSearch();
        mContext = getContext();
        api = InkspiredRest.inkspiredApi(baseActivity);
        fldSearch.setHint(getString(R.string.search_email_hint));
        fldSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        fldSearch.setText(searchString);

        fldSearch.setOnEditorActionListener( (TextView tv, int actionId, KeyEvent event)->{
                boolean handled = false;
                // Other editor actions return false, leaving them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Timber.v("Search!!! %s", tv.getText());
                    baseActivity.showLoading();
                    api.searchUsers(tv.getText().toString()).enqueue(new Callback<Users>() {
                        @Override
                        public void onResponse(Call<Users> call, Response<Users> response) {
                            Users users = response.body();
                            // A missing body hides the loader and returns early, skipping the
                            // keyboard close done on the other paths.
                            if (users == null) {
                                baseActivity.hideLoading();
                                Analytics.trackFailureEvent(baseActivity.getAnalytics(), "SearchByEmailFragment", "searchUsers", response.message());
                                DialogUtils.genericErrorDialog(mainActivity);
                                return;
                            }
                            // A server-side error flag shows the server's message instead of the
                            // list; both branches then close the keyboard and hide the loader.
                            if(!users.isError()) {
                                usersArray = users.getList();
                                bindList();
                            }else{
                                Timber.w(users.getMsg());
                                DialogUtils.genericDialog(mainActivity, getString(R.string.error_title), response.body().getMsg());
                            }
                            baseActivity.closeKeyboard();
                            baseActivity.hideLoading();
                        }

                        @Override
                        public void onFailure(Call<Users> call, Throwable t) {
                            Timber.e(t);
                            baseActivity.hideLoading();
                            Analytics.trackFailureEvent(baseActivity.getAnalytics(), "SearchByEmailFragment", "searchUsers", t.getMessage());
                            DialogUtils.genericErrorDialog(mainActivity);
                        }
                    });
                    handled = true;
                }
                return handled;
            });
        // The host's cancel button simply goes back.
        mainActivity.getBtnShareCancel().setOnClickListener(view -> mainActivity.onBackPressed());
        // Restores the previous results when the view is rebuilt, such as on return from a
        // profile.
        if(usersArray != null)
            bindList();
        return v;
    }

    private void bindList() {
        // A new adapter per call, so each search replaces the rows rather than merging them; the
        // results header is shown only once something is bound.
        usrAdapter = new SearchUserListAdapter(mContext, usersArray, null);
        searchList.setAdapter(usrAdapter);
        searchList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        searchList.setLayoutManager(manager);
        usrAdapter.SetOnItemClickListener(this);
        resultHeader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserFollow(View view, int position) {
        com.zenvatia.inkspired.data.models.search.List user = usersArray.get(position);
        Call<ResponseBody> call;
        // Flips the local follow flag first, then sends unfollow for a followed user and follow
        // otherwise, with the profile's user id as a string; the callback only logs failures.
        if(user.isFollow()){
            user.setFollow(false);
            call = api.unfollowUser( String.valueOf( user.getProfile().getUserId() ) );
        }else{
            user.setFollow(true);
            call = api.followUser(String.valueOf(user.getProfile().getUserId()));
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) { }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    @Override
    public void onProfileClick(View view, int position) {
        // Opens the profile with isuser false for any row, passing the user id as a string.
        com.zenvatia.inkspired.data.models.search.List user = usersArray.get(position);
        Timber.v("Tile click -> %s", user);
        ProfileFragment profileFragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString("userid", String.valueOf(user.getProfile().getUserId()));
        args.putBoolean("isuser", false);
        onReplaceTransaction(getView(), profileFragment, args);
    }
}
