/*
 * Binds the views of a user-profile layout into a UserProfileFragment's fields and sends clicks on
 * seven of them to the fragment's handler methods. The constructor finds each view by id in the
 * given source view. Butter Knife's required lookups throw if a view is missing or has the wrong
 * type, so the layout must contain every id used here. The seven clickable views are also kept in
 * this object's own fields so that unbind can remove their listeners. unbind clears the fragment's
 * view fields and those listeners, and it may run only once per binding.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.R;

public class UserProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private UserProfileFragment target;

  /**
   * This field and the six below hold only the views that got a click listener, so unbind can
   * detach those listeners after it has cleared the fragment's own fields.
   */
  private View followingView;

  private View followersView;

  private View followedView;

  private View followUserView;

  private View moreStoriesView;

  private View profilePicView;

  private View fullPictureView;

  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click source. It is found once, with an
    // error message naming both the field and the method, then cast to the field's type, so a
    // single lookup serves both bindings.
    View view;
    target.listMyStories = Utils.findRequiredViewAsType(source, R.id.my_stories_list, "field 'listMyStories'", RecyclerView.class);
    target.txtAuthorName = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'txtAuthorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nr_following, "field 'txtFollowing' and method 'layoutFollowing'");
    target.txtFollowing = Utils.castView(view, R.id.nr_following, "field 'txtFollowing'", TextView.class);
    followingView = view;
    // A debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // does not run layoutFollowing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutFollowing(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nr_followers, "field 'txtFollowers' and method 'layoutFollowers'");
    target.txtFollowers = Utils.castView(view, R.id.nr_followers, "field 'txtFollowers'", TextView.class);
    followersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutFollowers(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nr_followed, "field 'txtFollowed' and method 'layoutFollowed'");
    target.txtFollowed = Utils.castView(view, R.id.nr_followed, "field 'txtFollowed'", TextView.class);
    followedView = view;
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
    // The follow button is bound the same way as the counters above: one lookup serves both the
    // field and the click handler userFollowing.
    view = Utils.findRequiredView(source, R.id.btn_following_user, "field 'btn_following_user' and method 'userFollowing'");
    target.btn_following_user = Utils.castView(view, R.id.btn_following_user, "field 'btn_following_user'", Button.class);
    followUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userFollowing(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_stories, "field 'btnMoreStories' and method 'showMoreStories'");
    target.btnMoreStories = Utils.castView(view, R.id.btn_more_stories, "field 'btnMoreStories'", Button.class);
    moreStoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // showMoreStories takes no arguments, so the clicked view is discarded here.
        target.showMoreStories();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_profile_pic, "field 'imgProfile' and method 'clickImageProfile'");
    // The profile picture must be an AvatarImageView from the circular-avatar library; any other
    // view type under this id makes the cast throw.
    target.imgProfile = Utils.castView(view, R.id.user_profile_pic, "field 'imgProfile'", AvatarImageView.class);
    profilePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImageProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fullscreen_picture, "field 'fullSizePicture' and method 'closeFullPicture'");
    target.fullSizePicture = Utils.castView(view, R.id.fullscreen_picture, "field 'fullSizePicture'", ImageView.class);
    fullPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // closeFullPicture also takes no view argument. Any tap on the full-screen picture closes
        // it.
        target.closeFullPicture();
      }
    });
    // The remaining views are bound to fields only and get no click handling here.
    target.swipe_profile = Utils.findRequiredViewAsType(source, R.id.swipe_profile, "field 'swipe_profile'", SwipeRefreshLayout.class);
    target.manage_stories = Utils.findRequiredViewAsType(source, R.id.manage_stories, "field 'manage_stories'", LinearLayout.class);
    target.my_microfictions = Utils.findRequiredViewAsType(source, R.id.my_microfictions, "field 'my_microfictions'", LinearLayout.class);
    target.announcements = Utils.findRequiredViewAsType(source, R.id.announcements, "field 'announcements'", LinearLayout.class);
    target.readingLists = Utils.findRequiredViewAsType(source, R.id.reading_lists, "field 'readingLists'", LinearLayout.class);
    target.liked_stories = Utils.findRequiredViewAsType(source, R.id.liked_stories, "field 'liked_stories'", LinearLayout.class);
    target.communities = Utils.findRequiredViewAsType(source, R.id.communities, "field 'communities'", LinearLayout.class);
    target.writing_contexts = Utils.findRequiredViewAsType(source, R.id.writing_contexts, "field 'writing_contexts'", LinearLayout.class);
    target.last_activity = Utils.findRequiredViewAsType(source, R.id.last_activity, "field 'last_activity'", LinearLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.progressProfile = Utils.findRequiredViewAsType(source, R.id.progressProfile, "field 'progressProfile'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local, then nulls the field before doing anything else. A second call
    // therefore throws IllegalStateException at once instead of failing later on the
    // already-nulled listener views.
    UserProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled, so the fragment stops referring to views
    // from a layout that is being discarded.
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
    target.manage_stories = null;
    target.my_microfictions = null;
    target.announcements = null;
    target.readingLists = null;
    target.liked_stories = null;
    target.communities = null;
    target.writing_contexts = null;
    target.last_activity = null;
    target.contentView = null;
    target.progressProfile = null;

    // Each anonymous listener captures target. Removing the listeners, and then dropping the
    // views, breaks those references from the views back to the fragment.
    followingView.setOnClickListener(null);
    followingView = null;
    followersView.setOnClickListener(null);
    followersView = null;
    followedView.setOnClickListener(null);
    followedView = null;
    followUserView.setOnClickListener(null);
    followUserView = null;
    moreStoriesView.setOnClickListener(null);
    moreStoriesView = null;
    profilePicView.setOnClickListener(null);
    profilePicView = null;
    fullPictureView.setOnClickListener(null);
    fullPictureView = null;
  }
}
