/*
 * Binds ProfileFragment's view fields from an inflated profile layout and wires seven of those
 * views to fragment click handlers. Each clickable view is found once, cast into its field, kept
 * in a matching field of this class and given a debouncing listener that calls the fragment. The
 * remaining views are simply looked up and cast. unbind clears every fragment field, then detaches
 * and forgets the seven listeners, and throws if called a second time.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Each of these seven fields keeps a clickable view only so unbind can remove its listener
   * later.
   */
  private View followingClick;

  private View followersClick;

  private View followedClick;

  private View followingUserClick;

  private View moreStoriesClick;

  private View profileImageClick;

  private View fullPictureClick;

  /**
   * Every lookup throws if its id is missing or of the wrong class, so the profile layout must
   * contain all listed ids before construction.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    target.listMyStories = Utils.findRequiredViewAsType(source, R.id.my_stories_list, "field 'listMyStories'", RecyclerView.class);
    target.txtAuthorName = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'txtAuthorName'", TextView.class);
    // The local view variable is reused for each clickable binding; its value is saved into the
    // matching field before being reassigned.
    View view = Utils.findRequiredView(source, R.id.nr_following, "field 'txtFollowing' and method 'layoutFollowing'");
    target.txtFollowing = Utils.castView(view, R.id.nr_following, "field 'txtFollowing'", TextView.class);
    followingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three counters, the follow button and the profile picture pass the tapped view to
        // their handler, while showMoreStories and closeFullPicture take no argument.
        target.layoutFollowing(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nr_followers, "field 'txtFollowers' and method 'layoutFollowers'");
    target.txtFollowers = Utils.castView(view, R.id.nr_followers, "field 'txtFollowers'", TextView.class);
    followersClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutFollowers(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nr_followed, "field 'txtFollowed' and method 'layoutFollowed'");
    target.txtFollowed = Utils.castView(view, R.id.nr_followed, "field 'txtFollowed'", TextView.class);
    followedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutFollowed(p0);
      }
    });
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.profile_city, "field 'txtCity'", TextView.class);
    target.txtAuthorBio = Utils.findRequiredViewAsType(source, R.id.authorBio, "field 'txtAuthorBio'", TextView.class);
    target.txtNumStories = Utils.findRequiredViewAsType(source, R.id.numberMyStories, "field 'txtNumStories'", TextView.class);
    target.verified_user = Utils.findRequiredViewAsType(source, R.id.verified_user, "field 'verified_user'", ImageView.class);
    target.layoutMainBlock = Utils.findRequiredViewAsType(source, R.id.main_profile_block, "field 'layoutMainBlock'", RelativeLayout.class);
    target.layoutStories = Utils.findRequiredViewAsType(source, R.id.layout_stories, "field 'layoutStories'", FrameLayout.class);
    // The follow button is bound both as a field, so the fragment can change its state, and as a
    // click source that calls userFollowing.
    view = Utils.findRequiredView(source, R.id.btn_following_user, "field 'btn_following_user' and method 'userFollowing'");
    target.btn_following_user = Utils.castView(view, R.id.btn_following_user, "field 'btn_following_user'", Button.class);
    followingUserClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userFollowing(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_stories, "field 'btnMoreStories' and method 'showMoreStories'");
    target.btnMoreStories = Utils.castView(view, R.id.btn_more_stories, "field 'btnMoreStories'", Button.class);
    moreStoriesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMoreStories();
      }
    });
    // Tapping the profile avatar calls clickImageProfile; fullscreen_picture below is the view
    // that closeFullPicture is tied to.
    view = Utils.findRequiredView(source, R.id.user_profile_pic, "field 'imgProfile' and method 'clickImageProfile'");
    target.imgProfile = Utils.castView(view, R.id.user_profile_pic, "field 'imgProfile'", AvatarImageView.class);
    profileImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImageProfile(p0);
      }
    });
    // The full-size image is its own dismiss control: clicking it calls closeFullPicture.
    view = Utils.findRequiredView(source, R.id.fullscreen_picture, "field 'fullSizePicture' and method 'closeFullPicture'");
    target.fullSizePicture = Utils.castView(view, R.id.fullscreen_picture, "field 'fullSizePicture'", ImageView.class);
    fullPictureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeFullPicture();
      }
    });
    // These section containers are bound only as fields, with no click handling here.
    target.swipe_profile = Utils.findRequiredViewAsType(source, R.id.swipe_profile, "field 'swipe_profile'", SwipeRefreshLayout.class);
    target.my_microfictions = Utils.findRequiredViewAsType(source, R.id.my_microfictions, "field 'my_microfictions'", LinearLayout.class);
    target.announcements = Utils.findRequiredViewAsType(source, R.id.announcements, "field 'announcements'", LinearLayout.class);
    target.readingLists = Utils.findRequiredViewAsType(source, R.id.reading_lists, "field 'readingLists'", LinearLayout.class);
    target.liked_stories = Utils.findRequiredViewAsType(source, R.id.liked_stories, "field 'liked_stories'", LinearLayout.class);
    target.communities = Utils.findRequiredViewAsType(source, R.id.communities, "field 'communities'", LinearLayout.class);
    target.writing_contexts = Utils.findRequiredViewAsType(source, R.id.writing_contexts, "field 'writing_contexts'", LinearLayout.class);
    target.last_activity = Utils.findRequiredViewAsType(source, R.id.last_activity, "field 'last_activity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // Fails fast on a repeated unbind because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all fields lets the destroyed view hierarchy be collected even if the fragment
    // instance lives on.
    target.listMyStories = null;
    target.txtAuthorName = null;
    target.txtFollowing = null;
    target.txtFollowers = null;
    target.txtFollowed = null;
    target.txtCity = null;
    target.txtAuthorBio = null;
    target.txtNumStories = null;
    target.verified_user = null;
    target.layoutMainBlock = null;
    target.layoutStories = null;
    target.btn_following_user = null;
    target.btnMoreStories = null;
    target.imgProfile = null;
    target.fullSizePicture = null;
    target.swipe_profile = null;
    target.my_microfictions = null;
    target.announcements = null;
    target.readingLists = null;
    target.liked_stories = null;
    target.communities = null;
    target.writing_contexts = null;
    target.last_activity = null;

    // Listeners are detached after the fields are cleared so that no view keeps the fragment
    // reachable through the anonymous listener classes.
    followingClick.setOnClickListener(null);
    followingClick = null;
    followersClick.setOnClickListener(null);
    followersClick = null;
    followedClick.setOnClickListener(null);
    followedClick = null;
    followingUserClick.setOnClickListener(null);
    followingUserClick = null;
    moreStoriesClick.setOnClickListener(null);
    moreStoriesClick = null;
    profileImageClick.setOnClickListener(null);
    profileImageClick = null;
    fullPictureClick.setOnClickListener(null);
    fullPictureClick = null;
  }
}
