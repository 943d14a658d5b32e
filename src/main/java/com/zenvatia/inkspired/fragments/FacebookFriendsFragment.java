/*
 * Lists which of the user's Facebook friends have accounts here, and lets the user open a friend's
 * profile, follow or unfollow them, or send app invites. The caller passes the Facebook friend
 * array through setFacebookList before the view is created. onCreateView wires the top-bar
 * buttons, then either reuses userList kept from an earlier view or sends the friend ids to the
 * server. bindList then fills the RecyclerView or shows the empty placeholder. userList is shared
 * by loading, binding and the row click handlers, whose positions index into it.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.adapters.FacebookFriendsAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.models.friends.Datum;
import com.zenvatia.inkspired.data.models.friends.Friends;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.DialogUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FacebookFriendsFragment extends BaseFragment implements View.OnClickListener, FacebookFriendsAdapter.OnItemClickListener{

    @BindView(R.id.fbfriends_list)
    RecyclerView friendsList;
    @BindView(R.id.no_friends)
    RelativeLayout no_friends;

    /**
     * Facebook friend objects; loadFriendsList reads each entry's "id" string, so this must be set
     * before the view is created when no userList is cached.
     */
    JSONArray facebookList;
    /**
     * Server result kept on the fragment instance, so recreating the view reuses it instead of
     * fetching again; adapter row positions index into this list.
     */
    List<Datum> userList;

    private InkspiredApi api;
    private BaseActivity baseActivity;

    public FacebookFriendsFragment(){

    }

    public void setFacebookList(JSONArray facebookList){
        this.facebookList = facebookList;
    }

    //Cuando la vista es inicializada vinculamos el documento XML
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        baseActivity = (BaseActivity) getActivity();
        // Saves the current fragment name as the previous one before overwriting it, so the
        // activity keeps both.
        baseActivity.pastFragmentName = baseActivity.fragmentName;
        baseActivity.fragmentName = "FacebookFriendsFragment";
        View view = inflater.inflate(R.layout.fb_friends_fragment, container, false);
        ButterKnife.bind(this, view);

        api = InkspiredRest.inkspiredApi(baseActivity);

        ((MainActivity) baseActivity).setTopBarVisibilityOptions(true, R.drawable.back_button, false, 0, true, "Invite", false, "");
        ((MainActivity) baseActivity).getTxtMainTitle().setText(getString(R.string.facebook_friends));

        // Each button carries a JSONObject tag (1 = back, 2 = invite) that onClick reads to decide
        // the action.
        try {
            ((MainActivity) baseActivity).getLeftButton().setTag(new JSONObject().put("tag",1));
            ((MainActivity) baseActivity).getLeftButton().setOnClickListener(this);
            ((MainActivity) baseActivity).getBtnShareCancel().setTag(new JSONObject().put("tag",2));
            ((MainActivity) baseActivity).getBtnShareCancel().setOnClickListener(this);
        } catch (JSONException e) {
            e.printStackTrace();
            callErrorLogFromFragment(e);
        }

        // Fetches when there is no cached list or it is empty, so an empty server result is
        // requested again each time the view is rebuilt.
        if(userList == null || userList.size() <= 0){
            loadFriendsList();
        } else {
            bindList();
        }

        return view;
    }

    private void bindList(){
        // Requires userList to be non-null; only loadFriendsList's response and the cached path in
        // onCreateView call this.
        if (userList.size() > 0) {

            FacebookFriendsAdapter adapter = new FacebookFriendsAdapter(getActivity(), userList);
            friendsList.setAdapter(adapter);
            friendsList.setHasFixedSize(true);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            friendsList.setLayoutManager(manager);
            adapter.SetOnItemClickListener(this);


        } else {
            // No matches on the server: hide the list and show the no-friends placeholder.
            friendsList.setVisibility(View.GONE);
            no_friends.setVisibility(View.VISIBLE);
        }
    }

    public void loadFriendsList(){
        // Builds a bracketed, comma-separated id list without quotes, e.g. ids "10" and "20" give
        // "[10,20]"; an empty array gives "[]".
        String ids = "[";
        for(int i = 0; i < facebookList.length(); i++){
            try {
                if(i != 0){
                    ids = ids + ",";
                }
                ids = ids + facebookList.getJSONObject(i).getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
                callErrorLogFromFragment(e);
            }

        }
        ids = ids + "]";

        Call<Friends> friendsCall = api.getFacebookFriends(ids);
        // Asynchronous; the callbacks run later and may bind the list after onCreateView has
        // returned.
        friendsCall.enqueue(new Callback<Friends>() {
            @Override
            public void onResponse(Call<Friends> call, Response<Friends> response) {

                Friends friends = response.body();
                // Retrofit leaves the body null for unsuccessful responses; the failure is
                // tracked, an error dialog is shown, and userList keeps its previous value.
                if (friends == null) {
                    Analytics.trackFailureEvent(baseActivity.getAnalytics(), "FacebookFriendsFragment", "getFacebookFriends", response.message());
                    DialogUtils.genericErrorDialog(baseActivity);
                    return;
                }

                userList = friends.getData();

                bindList();
            }

            @Override
            public void onFailure(Call<Friends> call, Throwable throwable) {
                // Network or conversion failure: tracked with the exception message and reported
                // through the same generic dialog.
                Analytics.trackFailureEvent(baseActivity.getAnalytics(), "FacebookFriendsFragment", "getFacebookFriends", throwable.getMessage());
                DialogUtils.genericErrorDialog(baseActivity);
            }
        });

    }

    @Override
    public void onClick(View view) {
        try {
            // Reads the numeric tag that onCreateView stored on the clicked button.
            switch (((JSONObject)view.getTag()).getInt("tag")){
                case 1:
                    getActivity().onBackPressed();
                    break;
                case 2:
                    // Builds an app-invite intent with the share link and image from string
                    // resources, started with request code 0.
                    Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title))
                            .setDeepLink(Uri.parse(getString(R.string.share_url)))
                            .setCustomImage(Uri.parse(getString(R.string.share_image)))
                            .build();
                    startActivityForResult(intent, 0);

                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callErrorLogFromFragment(e);
        }
    }

    @Override
    public void onFriendClick(View view, int position) {
        Timber.v("Tile click -> %s", userList.get(position));
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        // Passes the friend's id as a string, with isuser set to false, to the profile screen.
        args.putString("userid", String.valueOf(userList.get(position).getUserId()));
        args.putBoolean("isuser", false);
        onReplaceTransaction(getView(), fragment, args);
    }

    @Override
    public void onFollowUser(View view, int position) {
        Datum singleUser = userList.get(position);

        Call<ResponseBody> call;
        // The local flag is flipped before the request is sent, so the row state changes at once;
        // the response is ignored and a failure is only logged.
        if (singleUser.isFollowing()) {
            singleUser.setFollowing(false);
            call = api.unfollowUser(String.valueOf(singleUser.getUserId()));
        } else {
            singleUser.setFollowing(true);
            call = api.followUser(String.valueOf(singleUser.getUserId()));
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

}
