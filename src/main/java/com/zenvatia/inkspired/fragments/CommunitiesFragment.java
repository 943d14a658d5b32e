/*
 * Lists communities in two groups, those whose language name equals the user's language and all
 * others, and toggles between them. onCreateView starts loadLanguage, which sets myLanguage from
 * the API and then calls loadCommunityGroups whether or not that call succeeded.
 * loadCommunityGroups splits the fetched communities by myLanguage and builds a new adapter. A
 * swipe refresh reruns only loadCommunityGroups, reusing the language found first.
 * isMyLanguageList picks the visible list in bindList and getLanguageList and sets the adapter's
 * flag, so all three stay in step.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.CommunityInfoActivity;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.adapters.CommunityListAdapter;
import com.zenvatia.inkspired.api.CommunitiesApi;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.models.communities.Community;
import com.zenvatia.inkspired.data.models.communities.CommunityGroup;
import com.zenvatia.inkspired.data.models.languages.SingleLanguage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class CommunitiesFragment extends BaseFragment implements CommunityListAdapter.OnItemClickListener {
    @BindView(R.id.community_group_list)
    RecyclerView communityList;
  @BindView(R.id.progress)
  ProgressBar progress;

  @BindView(R.id.community_group_swipe_container)
  SwipeRefreshLayout swipeRefreshLayout;

  private Context mContext;
  private CommunityListAdapter communityAdapter;
  private CommunityGroup communities;

  private List<Community> languageCommunityList;
  private List<Community> otherLanguageCommunityList;
  private String myLanguage;
  private MainActivity mainActivity;
  private InkspiredApi api;
  private CommunitiesApi communitiesApi;
  private boolean isMyLanguageList = true;

  /**
   * A retained instance keeps fields such as myLanguage and the split lists across activity
   * recreation, though onCreateView still reloads them.
   */
  public static CommunitiesFragment newInstance() {
    CommunitiesFragment fragment = new CommunitiesFragment();
    fragment.setRetainInstance(true);
    return fragment;
  }

  // The onCreateView method is called when Fragment should create its View object hierarchy,
  // either dynamically or via XML layout inflation.
  @Override
  public View onCreateView(
      LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

    mainActivity = (MainActivity) getActivity();
    mContext = getContext();
    mainActivity.pastFragmentName = mainActivity.fragmentName;
    mainActivity.fragmentName = "CommunityFragment";


    View rootView = inflater.inflate(R.layout.community_groups_list, container, false);

    // this is required with ButterKnife
    ButterKnife.bind(this, rootView);

    setHasOptionsMenu(false);

    api = InkspiredRest.getAuthAdapter(mContext, InkspiredApi.class);
    communitiesApi = InkspiredRest.communitiesApi(mainActivity);

    // enable a spinner
      progress.setVisibility(View.VISIBLE);

      // The language must be known before splitting, so the community fetch is chained after this
      // call instead of started in parallel.
      loadLanguage();

      // Set Listeners
      swipeRefreshLayout.setDistanceToTriggerSync(250);
      // A refresh reuses myLanguage rather than fetching it again.
      swipeRefreshLayout.setOnRefreshListener(this::loadCommunityGroups);

      return rootView;
  }


  public void loadLanguage() {

    api.getLanguage("").enqueue(new Callback<SingleLanguage>() {
      @Override
      public void onResponse(Call<SingleLanguage> call, Response<SingleLanguage> response) {

          if (response.body() != null) {
              // An error response sets an empty language, and a missing body leaves myLanguage as
              // it was, which is null on the first load. With null, no name equals it, so every
              // community with a language name lands in the other list.
              myLanguage = response.body().isError() ? "" : response.body().getLanguage().getName();
          }
          loadCommunityGroups();


      }

      @Override
      public void onFailure(Call<SingleLanguage> call, Throwable t) {
        {
          // Failure is logged, and the groups still load as with a missing body.
          Timber.e(t);
          loadCommunityGroups();
        }

      }
    });


  }

  public void loadCommunityGroups() {
    // Fetch communities from the backend
    communitiesApi
        .getCommunityList("")
        .enqueue(
            new Callback<CommunityGroup>() {
              @Override
              public void onResponse(Call<CommunityGroup> call, Response<CommunityGroup> response) {

                // A null body or list keeps the previous lists and adapter, but the spinner and
                // refresh indicator are still stopped.
                communities = response.body();

                if (communities != null && communities.getList() != null) {

                  splitCommunityLists();
                  bindList();

                }
                // Disable spinner and 'refresh' animation once we have data from the server
                progress.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
              }

              @Override
              public void onFailure(Call<CommunityGroup> call, Throwable t) {
                {
                  // Logged, and the spinner and refresh indicator are stopped as on a response.
                  Timber.e(t);
                  progress.setVisibility(View.GONE);
                  swipeRefreshLayout.setRefreshing(false);
                }

              }
            });
  }

  private void bindList() {
    // A new adapter is built on every load and shows whichever list the toggle currently selects.
    communityAdapter = new CommunityListAdapter(mContext, isMyLanguageList ? languageCommunityList : otherLanguageCommunityList);
    communityAdapter.setmItemClickListener(this);
    communityAdapter.setMyLanguageList(isMyLanguageList);
    communityAdapter.setMyLanguage(myLanguage);

    communityList.setAdapter(communityAdapter);
    communityList.setHasFixedSize(true);
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    communityList.setLayoutManager(manager);
  }

  public void splitCommunityLists() {

      // Fresh lists on each call, so a refresh never adds duplicates of earlier results.
      languageCommunityList = new ArrayList<>();
      otherLanguageCommunityList = new ArrayList<>();

      if (communities.getList() != null) {
      for (int i = 0; i < communities.getList().size(); i++) {
          Community com = communities.getList().get(i);
          String language = com.getLanguageName();
          // Communities without a language name go into neither list. The comparison is
          // case-sensitive: with myLanguage "English", a community named "english" lands in the
          // other list.
          if (language != null) {
              if (language.equals(myLanguage)) {
                  languageCommunityList.add(com);
              } else {
                  otherLanguageCommunityList.add(com);
              }
          }
      }
    }

  }

    public List<Community> getLanguageList() {
        // Same choice as in bindList; onCommunityClick indexes this list, so it must match what
        // the adapter shows.
        return isMyLanguageList ? languageCommunityList : otherLanguageCommunityList;
    }

    @Override
    public void switchCommunityList(boolean isMyLang) {

      if (isMyLanguageList == isMyLang) {
        return; // Not a toggle, don't do anything
      }
    isMyLanguageList = isMyLang;

    // Set the list and adapter properties
    communityAdapter.setCommunitiesList(getLanguageList());
    communityAdapter.setMyLanguageList(isMyLanguageList);
    communityAdapter.notifyDataSetChanged();

  }

  @Override
  public void suggestCommunity() {

    // Uri.encode escapes the subject so that spaces and other reserved characters do not break the
    // mailto URI.
    String uriText =
        "mailto:" + "contact@mail.example" +
                "?subject=" + Uri.encode(getString(R.string.suggest_community_subject));

    // ACTION_SENDTO with a mailto URI is matched only by apps that handle mailto, and the chooser
    // lets the user pick one.
    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
    sendIntent.setData( Uri.parse(uriText));

    startActivity(Intent.createChooser(sendIntent, getString(R.string.suggest_community_title)));


  }

    @Override
    public void onCommunityClick(int position) {

        List<Community> comList = getLanguageList();
        // Positions are one ahead of list indexes: position 1 is the first community of the list
        // currently shown.
        Community community = comList.get(position - 1);
        // Show the selected community in a new activity.
        Intent singleCommunityIntent = new Intent(mainActivity, CommunityInfoActivity.class);
        // The id is passed as a string extra under community_id.
        singleCommunityIntent.putExtra("community_id", String.valueOf(community.getId()));
        mainActivity.startActivity(singleCommunityIntent);

    }

}
