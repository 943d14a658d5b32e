/*
 * Shows notifications for three feeds, account, mystories and communities, picked with a radio
 * group. What reaches the screen is the activity-scoped view model's filtered list, which the
 * fragment observes and pushes into the adapter. Network results are never bound directly: they
 * are tagged with their feed type, inserted through the database's notification DAO and stamped in
 * HawkPlus. Fetches on view creation and on feed switches are skipped while HawkPlus says the feed
 * is very recent. Item clicks open profile, microfiction, community, chapter and story screens
 * through fragment transactions or activity intents.
 */
package com.zenvatia.inkspired.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.BaseActivity;
import com.zenvatia.inkspired.activities.CommunityInfoActivity;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.ProfileActivity;
import com.zenvatia.inkspired.activities.ReadingExperienceActivity;
import com.zenvatia.inkspired.activities.StoryActivity;
import com.zenvatia.inkspired.activities.VisualReadingActivity;
import com.zenvatia.inkspired.adapters.NotificationsAdapter;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.db.AppDatabase;
import com.zenvatia.inkspired.data.models.notifications.Notification;
import com.zenvatia.inkspired.data.models.notifications.Notifications;
import com.zenvatia.inkspired.data.models.notifications.Story;
import com.zenvatia.inkspired.ui.viewmodels.NotificationsViewModel;
import com.zenvatia.inkspired.ui.views.SimpleDividerItemDecoration;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.MiscUtils;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class NotificationsFragment extends BaseFragment
		implements NotificationsAdapter.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Saved and restored through Icepick. It starts true so that the first view creation fetches
	 * all three feeds, and it then stays false for this fragment's saved state.
	 */
	@State
    boolean isFirstLoad = true;
	@BindView(R.id.notificationsList)
	RecyclerView notificationsList;
	@BindView(R.id.noNotifications)
	RelativeLayout noNotifications;
	@BindView(R.id.selector)
	RadioGroup selector;
	@BindView(R.id.swipe_notifications)
	SwipeRefreshLayout swipeContainer;
	private NotificationsAdapter adapter;
	/**
	 * Starts empty so the adapter has a list before the view model emits. bindNotifications
	 * replaces it with each emitted list, and toggleEmpty reads its size.
	 */
	private List<Notification> activeNotifications = new ArrayList<>();
	private Context mContext;
	private MainActivity mainActivity;
	private AppDatabase appDatabase;
	/**
	 * Must be one of the values set in onCheckedChanged. It also forms the HawkPlus key, for
	 * example account_notifications.
	 */
	private String feed_type = "account";
	private NotificationsViewModel viewModel;
    InkspiredApi api;

	/**
	 * A retained instance keeps isFirstLoad and feed_type across configuration changes without
	 * going through the saved bundle.
	 */
	public static NotificationsFragment newInstance() {
		NotificationsFragment myFragment = new NotificationsFragment();
		myFragment.setRetainInstance(true);
		return myFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Icepick.restoreInstanceState(this, savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		// The host is cast to BaseActivity and to MainActivity, so any other host throws
		// ClassCastException. The previous fragment name is copied before this fragment's name
		// overwrites it.
		mContext = getActivity();
		((BaseActivity) mContext).pastFragmentName = ((BaseActivity) mContext).fragmentName;
		((BaseActivity) mContext).fragmentName = "NotificationsFragment";

		mainActivity = (MainActivity) getActivity();

		View view = inflater.inflate(R.layout.notifications_fragment, container, false);
		// Binding must happen before any use of the annotated view fields, including the swipe
		// container and the list set up below.
		ButterKnife.bind(this, view);
		api = InkspiredRest.inkspiredApi(mContext);
		// Scoped to the activity, so the view model and the type set through changeType outlive
		// this fragment's view.
		viewModel = ViewModelProviders.of(mainActivity).get(NotificationsViewModel.class);
		appDatabase = AppDatabase.getInstance(mContext);
		// Observing with the view lifecycle drops this observer when the view is destroyed, so a
		// retained fragment that rebuilds its view does not stack observers. LiveData delivers
		// only once the view is started, which is after bindList has created the adapter.
		viewModel.getFilteredNotif().observe(getViewLifecycleOwner(), notifications -> {
			Timber.d("loading %s notifs %d", feed_type,notifications.size());
			bindNotifications(notifications);
		} );
		// The network is queried only when HawkPlus.isNotVeryRecent returns true for the key that
		// saveNotificationFeed refreshes.
		if (HawkPlus.isNotVeryRecent(feed_type + "_notifications")) {
			loadNotifications(feed_type);
			// The other feeds are fetched only once per fragment state
			if (isFirstLoad) {
				loadNotifications("mystories");
				loadNotifications("communities");
				isFirstLoad = false;
			}
		}

		// A pull refresh fetches only the selected feed and does not check HawkPlus recency.
		swipeContainer.setOnRefreshListener(() -> loadNotifications(feed_type));
		MiscUtils.initSwipeContainer(swipeContainer);

		bindList();
		selector.setOnCheckedChangeListener(this);
		return view;
	}


	/**
	 * The adapter may still be null if this runs before bindList. The list is stored anyway, so
	 * bindList picks it up when it builds the adapter.
	 */
	private void bindNotifications(List<Notification> notifications) {
		if (adapter != null) {
			adapter.addItems(notifications);
		}
		activeNotifications = notifications;

		toggleEmpty();
	}


	private void bindList() {
		adapter = new NotificationsAdapter(mContext, activeNotifications);
		notificationsList.setAdapter(adapter);
		notificationsList.setHasFixedSize(true);
		notificationsList.addItemDecoration(new SimpleDividerItemDecoration(mContext));
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		notificationsList.setLayoutManager(layoutManager);
		adapter.SetOnItemClickListener(this);
	}

	public void toggleEmpty() {
		// An empty list shows the placeholder and hides the swipe container, so pull to refresh
		// cannot be reached until items arrive.
		if (activeNotifications.size() < 1) {
			noNotifications.setVisibility(View.VISIBLE);
			swipeContainer.setVisibility(View.GONE);
		} else {
			noNotifications.setVisibility(View.GONE);
			swipeContainer.setVisibility(View.VISIBLE);
		}

	}

	@OnClick(R.id.find_friends)
	public void onFindFriends(View view) {
		Timber.v("Search!!! Find friends click");
		FindFriendsFragment searchFragment = new FindFriendsFragment();
		onReplaceTransaction(mainActivity.getContainer().getId(), searchFragment, null);
	}

	private void openProfile(long userId, String openScreen) {
		ProfileFragment profileFragment = new ProfileFragment();
		Bundle userBundle = new Bundle();
		// The id is converted to a string for the userid key, isuser is false, and open_screen is
		// passed through unchanged.
		userBundle.putString("userid", String.valueOf(userId));
		userBundle.putBoolean("isuser", false);
		userBundle.putString("open_screen", openScreen);
		onReplaceTransaction(mainActivity.getContainer().getId(), profileFragment, userBundle);

	}

	@Override
	public void onUserClick(long userId, String openScreen) {
		openProfile(userId, openScreen);
	}

	@Override
	public void onMicrofictionClick(int microfictionId) {
		MicrofictionDetailFragment detailFragment = new MicrofictionDetailFragment();
		Bundle args = new Bundle();
		// The int id is widened to long, so the detail fragment reads id as a long.
		args.putLong("id", microfictionId);
		onReplaceTransaction(mainActivity.getContainer().getId(), detailFragment, args);

	}

	@Override
	public void onCommunityClick(int communityId) {
		Intent communityInfoIntent = new Intent(mainActivity, CommunityInfoActivity.class);
		communityInfoIntent.putExtra("community_id",String.valueOf(communityId));
		mainActivity.startActivity(communityInfoIntent);
	}

	@Override
	public void onDiscussionClick(int discussionId, int communityId) {
		// Opens the same community screen as onCommunityClick and adds the discussion id; both ids
		// are sent as strings.
		Intent discussionDetailIntent = new Intent(mainActivity, CommunityInfoActivity.class);
		discussionDetailIntent.putExtra("community_id",String.valueOf(communityId));
		discussionDetailIntent.putExtra("community_discussion_id",String.valueOf(discussionId));
		mainActivity.startActivity(discussionDetailIntent);
	}

	@Override
	public void onChapterClick(int chapterId, Story story) {
		Intent readIntent;
		// Type 2 stories open in VisualReadingActivity, and every other type opens in
		// ReadingExperienceActivity, with the same extras in both cases.
		if (story.getType() == 2) {
			readIntent = new Intent(mainActivity, VisualReadingActivity.class);
		} else {
			readIntent = new Intent(mainActivity, ReadingExperienceActivity.class);
		}
		readIntent.putExtra("chapterId", chapterId);
		readIntent.putExtra("isOffline", false);
		readIntent.putExtra("storyId", String.valueOf(story.getId()));
		readIntent.putExtra("cover", story.getCover());
		readIntent.putExtra("storyName", story.getTitle());
		startActivity(readIntent);
	}

	@Override
	public void onLoggedUserClick(long userId, String openScreen) {
		// Always opens ProfileActivity on the settings_rewards screen, whatever userId and
		// openScreen are.
		Intent settingsIntent = new Intent(mainActivity, ProfileActivity.class);
		settingsIntent.putExtra("open_screen","settings_rewards");
		startActivity(settingsIntent);
	}

	@Override
	public void onStoryClick(long storyId) {
		Intent storyIntent = new Intent(mainActivity, StoryActivity.class);
		storyIntent.putExtra("storyid",String.valueOf(storyId));
		startActivity(storyIntent);

	}


	public void loadNotifications(String type) {
		// Runs asynchronously. Retrofit on Android delivers these callbacks on the main thread, so
		// they can touch views directly.
		api.getNotifications(type).enqueue(new Callback<Notifications>() {
			@Override
			public void onResponse(Call<Notifications> call, Response<Notifications> response) {
				// A missing body, or one flagged as an error, saves nothing and leaves the
				// HawkPlus stamp unchanged, so the next automatic check fetches again. The spinner
				// stops in every case.
				if (response.body() != null && !response.body().isError()) {
					saveNotificationFeed(type, response.body().getNotifications());
				}
				swipeContainer.setRefreshing(false);
			}

			@Override
			public void onFailure(Call<Notifications> call, Throwable t) {
				Timber.e(t);
				Analytics.trackFailureEvent(mainActivity.getAnalytics(), "NotificationsFragment", "loadNotifications", t.getMessage());
				// A failure whose message is No Connectivity is logged and tracked but shows no
				// dialog; any other failure shows the generic error dialog.
				if (!"No Connectivity".equals(t.getMessage()))
					DialogUtils.genericErrorDialog(mainActivity);
				swipeContainer.setRefreshing(false);
			}
		});

	}

	public void saveNotificationFeed(final String type, List<Notification> notifications) {
		// Each item is tagged with the requested type so that stored rows record which feed they
		// belong to.
		for (int i = 0; i < notifications.size(); i++) {
			notifications.get(i).setFeedType(type);
		}
		// Writes only to the database; the screen changes when the view model's filtered list
		// emits again.
		appDatabase.notificationDao().insertAll(notifications);
		// The key is the type plus _notifications, for example communities_notifications, the same
		// key the recency checks read.
		HawkPlus.updated(type + "_notifications");
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// An unknown id falls to default and keeps the previous feed_type, which is still passed
		// to changeType.
		switch (checkedId) {
			case R.id.account:
				feed_type = "account";
				break;
			case R.id.communities:
				feed_type = "communities";
				break;
			case R.id.stories:
				feed_type = "mystories";
				break;
			default:
				break;

		}
		viewModel.changeType(feed_type);
		// The view model emits the new feed's list later, so activeNotifications still holds the
		// previous feed here: the new feed is fetched when it was never fetched or is stale.
		if (HawkPlus.isNotVeryRecent(feed_type + "_notifications")) {
			loadNotifications(feed_type);
		}
		notificationsList.smoothScrollToPosition(0);
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores isFirstLoad so that a rebuilt fragment does not fetch the mystories and
		// communities feeds again.
		Icepick.saveInstanceState(this, outState);
	}


}
