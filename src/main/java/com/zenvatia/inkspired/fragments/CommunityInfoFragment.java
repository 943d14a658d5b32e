/*
 * Shows one community, chosen by the id given to setId, as a tabbed list, and answers that list's
 * callbacks. loadCommunityInfo fetches the data, loadInfo builds a CommunityInfoAdapter for the
 * current tab and bindList attaches it. A pull to refresh, or a finished join or leave request,
 * repeats that path. The other callbacks open a discussion, profile, story or another community,
 * or start a discussion. In CommunityInfoActivity the toolbar is hidden and the options menu
 * turned off; under MainActivity the top menu is restored when the view is destroyed.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.CommunityInfoActivity;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.PostDiscussionActivity;
import com.zenvatia.inkspired.activities.StoryActivity;
import com.zenvatia.inkspired.adapters.CommunityInfoAdapter;
import com.zenvatia.inkspired.api.CommunitiesApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.models.communities.CommunityInfo;
import com.zenvatia.inkspired.utils.DialogUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class CommunityInfoFragment extends InkFragment implements CommunityInfoAdapter.OnItemClickListener {

    /**
     * The current tab, starting at 1; it outlives the adapters, so a reload rebuilds the list on
     * the tab chosen last.
     */
    private int tabState = 1;
    private CommunityInfoAdapter communityAdapter;
    private CommunityInfo communityInfo;
    @BindView(R.id.community_info_list) RecyclerView communityList;
    @BindView(R.id.community_info_swipe_container) SwipeRefreshLayout swipeRefreshLayout;

    private Context mContext;
    private String id;
    private BaseActivity baseActivity;
    private CommunitiesApi communitiesApi;
    private MainActivity mainActivity;
    /**
     * Set through setDiscussionId and held until initialize opens that discussion, then cleared so
     * it opens only once.
     */
    private String notifDiscussionId;

    @Override
    protected int getFragmentLayout() {
        return R.layout.community_info_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // Any host other than MainActivity is cast to CommunityInfoActivity, so a third kind of
        // host would throw a ClassCastException here.
        if(baseActivity instanceof MainActivity) {
            mainActivity = (MainActivity) getBaseActivity();
        }else{
            this.setHasOptionsMenu(false);
            ((CommunityInfoActivity)baseActivity).hideToolbar();
        }
        mContext = getContext();
        communitiesApi = InkspiredRest.communitiesApi(baseActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, not only at creation, so the toolbar stays hidden each time
        // the fragment returns to view.
        if(baseActivity instanceof CommunityInfoActivity) {
            this.setHasOptionsMenu(false);
            ((CommunityInfoActivity)baseActivity).hideToolbar();
        }
    }
    @Override
    protected void initialize() {
        loadCommunityInfo();

        // The discussion replaces this fragment right after the community fetch starts, and
        // clearing the id keeps a later initialize from opening it again.
        if(notifDiscussionId != null) {
            openDiscussion(notifDiscussionId);
            notifDiscussionId = null;
        }

        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setDistanceToTriggerSync(250);
        swipeRefreshLayout.setOnRefreshListener(this::loadCommunityInfo);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        if(mainActivity != null) {
            mainActivity.setTopMenuVisibility(true);
        }
    }

    public void loadCommunityInfo(){
        communitiesApi.getCommunityGroupList(id).enqueue(new Callback<CommunityInfo>() {
            @Override
            public void onResponse(Call<CommunityInfo> call, Response<CommunityInfo> response) {
                // The data is used only when both the body and its nested community info are
                // present; anything less is logged and leaves the current list as it is.
                if(response.body() != null && response.body().getCommunityInfo() != null) {
                    communityInfo = response.body();
                    loadInfo(communityInfo);
                }else{
                    Timber.e(response.message());
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<CommunityInfo> call, Throwable t) {
                Timber.e(t);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Each load creates the adapter with the stored tabState; for example, after changeTabState(2)
     * and a pull to refresh, the rebuilt list opens on tab 2.
     */
    private void loadInfo(CommunityInfo communityInfo){

        communityAdapter = new CommunityInfoAdapter(mContext, tabState, communityInfo);

        bindList();

    }

    private void bindList(){
        communityAdapter.SetOnItemClickListener(this);
        communityAdapter.setTabState(tabState);
        communityList.setAdapter(communityAdapter);
        communityList.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        communityList.setLayoutManager(layoutManager);

        // The spinner stops here after data is bound, or in loadCommunityInfo when a load fails.
        swipeRefreshLayout.setRefreshing(false);
    }

    public void setId(String id){
        this.id = id;
    }
    public void setDiscussionId(String community_discussion_id){
        notifDiscussionId = community_discussion_id;
    }

    /**
     * communityAdapter is used without a null check; this callback comes from the adapter, which
     * exists only after loadInfo has run.
     */
    @Override
    public void changeTabState(int tabId) {
        tabState = tabId;
        communityAdapter.setTabState(tabId);
        communityAdapter.notifyDataSetChanged();
    }
    @Override
    public void joinCommunityAction() {
        // Taps before the first successful load are ignored. The join state from the last load
        // decides which request goes out, so the action toggles membership.
        if(communityInfo != null){
            if(communityInfo.getCommunityInfo().isJoined()){ //Already joined, leave the community
                communitiesApi.unjoinACommunity(id).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Retrofit calls onResponse for any HTTP status, so the community reloads
                        // even when the server refuses the request, and the list then reflects the
                        // server's state. A failed call is only logged.
                        loadCommunityInfo();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Timber.e(t);
                    }
                });
            }else{
                communitiesApi.joinACommunity(id).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        loadCommunityInfo();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Timber.e(t);
                    }
                });
            }
        }
    }

    @Override
    public void startDiscussionAction() {
        // communityInfo is used directly, because this callback comes from an adapter that is
        // built only after a successful load.
        if(communityInfo.getCommunityInfo().isJoined()) {
            Intent intent = new Intent(baseActivity, PostDiscussionActivity.class);
            // The community id goes in "iddiscussion", with isstartdiscussion true and
            // isdiscussioncomment false, the reverse of the flags CommunityDiscussionFragment
            // sends when commenting.
            intent.putExtra("iddiscussion", communityInfo.getCommunityInfo().getId() + "");
            intent.putExtra("isstartdiscussion", true);
            intent.putExtra("isdiscussioncomment", false);
            intent.putExtra("ismoderator",communityInfo.getCommunityInfo().isModerator());
            startActivity(intent);
        }else{
            DialogUtils.genericDialog(baseActivity, "Discussions", getString(R.string.need_to_join_discussion));
        }
    }

    @Override
    public void openDiscussion(String discussionId){
        if(discussionId == null) return;

        CommunityDiscussionFragment fragment = new CommunityDiscussionFragment();

        // Both ids must be set before the new fragment's view is created, because it fetches the
        // discussion in onCreateView.
        fragment.setCommunityId(id);
        fragment.setDiscussionId(discussionId);

        onReplaceTransaction(getView(), fragment, null);
    }

    @Override
    public void openUserProfile(String id) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", id);
        bundle.putBoolean("isuser", false);
        onReplaceTransaction(getView(), fragment, bundle);
    }

    @Override
    public void openStory(String id) {
        Intent intent = new Intent(baseActivity, StoryActivity.class);
        intent.putExtra("storyid", id);
        startActivity(intent);
    }

    @Override
    public void openCommunity(String id) {
        CommunityInfoFragment fragment = new CommunityInfoFragment();
        fragment.setId(id);
        // Retained across configuration changes; the id is set on the instance, not passed in
        // arguments.
        fragment.setRetainInstance(true);
        onReplaceTransaction(getView(), fragment, null);
    }

    @Override
    public void closeCommunity() {
        getActivity().onBackPressed();
    }
}
