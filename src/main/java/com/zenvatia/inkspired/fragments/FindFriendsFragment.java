/*
 * Lists recommended users to follow, with pull-to-refresh, follow and unfollow toggles, profile
 * navigation, an email search screen and a Facebook friends screen. onCreateView fetches the
 * recommendations only when userList is still null, and otherwise rebinds the list it already has.
 * The Facebook button reuses a current access token, or logs in first; the Graph "me" request then
 * reads the friends data array and opens FacebookFriendsFragment with it. userList is shared by
 * the adapter and the click handlers, which index it by adapter position.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.adapters.FindFriendsAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.models.search.Users;
import com.zenvatia.inkspired.utils.MiscUtils;

import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FindFriendsFragment extends BaseFragment implements FindFriendsAdapter.OnItemClickListener {

    private CallbackManager mCallbackManager;
    private Context mContext;
    @BindView(R.id.find_friends_list)
    RecyclerView friendsList;
    @BindView(R.id.progress_friends)
    ProgressBar loading;
    @BindView(R.id.swipe_find_friends)
    SwipeRefreshLayout swipeContainer;

    List<com.zenvatia.inkspired.data.models.search.List> userList;
    private FindFriendsAdapter adapter;
    private InkspiredApi api;
    private MainActivity mainActivity;
    private BaseActivity baseActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseActivity = (BaseActivity) getActivity();
        // The host must be a MainActivity, because this cast throws otherwise.
        mainActivity = (MainActivity) baseActivity;
        baseActivity.pastFragmentName = baseActivity.fragmentName;
        baseActivity.fragmentName = "FindFriendsFragment";
        View root = inflater.inflate(R.layout.find_friends_fragment, container, false);
        ButterKnife.bind(this, root);

        mContext = getContext();
        api = InkspiredRest.inkspiredApi(baseActivity);

        mainActivity.setTopBarVisibilityOptions(true, R.drawable.back_button, false, 0, false, "", false, getString(R.string.find_friends));
        mainActivity.getLeftButton().setOnClickListener(v -> {
            mainActivity.onBackPressed();
        });

        FacebookSdk.sdkInitialize(mainActivity.getApplicationContext());

        // userList lives on the fragment instance, not the view, so a recreated view shows the
        // earlier list without a new request.
        if (userList == null) {
            loading.setVisibility(View.VISIBLE);
            loadRecommendations();
        } else {
            bindList();
        }

        // A pull refetches without showing the full-screen spinner; onResponse stops the swipe
        // indicator.
        swipeContainer.setOnRefreshListener(() -> {
            loadRecommendations();
        });

        MiscUtils.initSwipeContainer(swipeContainer);

        return root;
    }

    public void loadRecommendations() {
        api.getRecommendedFriends(null).enqueue(new Callback<Users>() {
            @Override
            public void onResponse(Call<Users> call, Response<Users> response) {
                // A null body keeps the previous list, but both spinners are still cleared.
                if (response.body() != null) {
                    userList = response.body().getList();
                    bindList();
                }
                loading.setVisibility(View.GONE);
                swipeContainer.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<Users> call, Throwable t) {
                Timber.e(t);
                loading.setVisibility(View.GONE);
            }
        });
    }

    private void bindList() {
        // Each call builds a new adapter over the current userList and replaces the old one.
        adapter = new FindFriendsAdapter(baseActivity, userList);
        friendsList.setAdapter(adapter);
        friendsList.setHasFixedSize(true);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        friendsList.setLayoutManager(mLinearLayoutManager);
        adapter.SetOnItemClickListener(this);
    }

    @OnClick(R.id.search_emails)
    public void searchFriends() {
        SearchByEmailFragment fragment = new SearchByEmailFragment();
        this.onReplaceTransaction(this.getView(), fragment, null);
    }

    @OnClick(R.id.social_media)
    public void findFacebookFriends() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // An existing token skips login and goes straight to the Graph request.
        if (token != null) {
            loadFacebookFriends(token);
        } else {
            // Created only on the login path; onActivityResult forwards the login result to it,
            // which is what triggers the callback below.
            mCallbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(mCallbackManager,
                    new FacebookCallback<LoginResult>() {

                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            // The captured token is null on this path, so loadFacebookFriends
                            // falls back to the access token that is current after the login.
                            loadFacebookFriends(token);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onError(FacebookException error) {
                            Timber.e(error);
                        }
                    });
            LoginManager
                    .getInstance()
                    .logInWithReadPermissions(this, Arrays.asList("public_profile"));

        }
    }

    public void loadFacebookFriends(AccessToken token) {
        // Asks for the user's friends and friendlists fields. A response without friends.data
        // throws JSONException, and a null object throws NullPointerException; both are logged and
        // no screen is opened.
        GraphRequest request = GraphRequest.newMeRequest(
                token == null ? AccessToken.getCurrentAccessToken() : token,
                (object, response) -> {
                    try {
                        JSONObject friends = object.getJSONObject("friends");
                        JSONArray data = friends.getJSONArray("data");
                        FacebookFriendsFragment fragment = new FacebookFriendsFragment();
                        fragment.setFacebookList(data);
                        FindFriendsFragment.this.onReplaceTransaction(FindFriendsFragment.this.getView(), fragment, null);

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Timber.e(e);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Timber.e(e);
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "friends, friendlists");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUserFollow(View v, int adapterPosition) {
        com.zenvatia.inkspired.data.models.search.List user = userList.get(adapterPosition);
        Call<ResponseBody> call = null;
        // The follow flag is flipped locally before the request is sent; the list redraws when any
        // HTTP response arrives, whatever its status, and a network failure is only logged.
        if (user.isFollow()) {
            user.setFollow(false);
            call = api.unfollowUser(String.valueOf(user.getProfile().getUserId()));
        } else {
            user.setFollow(true);
            call = api.followUser(String.valueOf(user.getProfile().getUserId()));
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    @Override
    public void onProfileClick(View view, int position) {
        // The position indexes userList directly, so the adapter's order must match userList.
        com.zenvatia.inkspired.data.models.search.List user = userList.get(position);
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString("userid", String.valueOf(user.getProfile().getUserId()));
        args.putBoolean("isuser", false);
        onReplaceTransaction(this.getView(), fragment, args);
    }
}
