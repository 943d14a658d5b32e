/*
 * Links a StoryFragment to its layout: the constructor finds each required view in source and
 * stores it in the matching fragment field. It also attaches debounced click listeners to the
 * author image and author name, both of which call openProfile. unbind reverses this by nulling
 * every field and removing both listeners. It may run only once per binding: a second call throws
 * IllegalStateException.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.R;

public class StoryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private StoryFragment target;

  /**
   * Kept so unbind can remove the click listener from this exact view.
   */
  private View imgAuthorClickView;

  private View txtAuthorClickView;

  public StoryFragment_ViewBinding(final StoryFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing from source or the view
    // has the wrong type.
    target.blur_background = Utils.findRequiredViewAsType(source, R.id.blur_background, "field 'blur_background'", ImageView.class);
    // The field scrollView is bound to the view with id linearLayout and typed as LinearLayout.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'scrollView'", LinearLayout.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeStoryContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.fullSizeCover = Utils.findRequiredViewAsType(source, R.id.fullSizeCover, "field 'fullSizeCover'", ImageView.class);
    // Looked up and cast in two steps because the raw view is also kept for its listener.
    view = Utils.findRequiredView(source, R.id.img_author, "field 'imgAuthor' and method 'openProfile'");
    target.imgAuthor = Utils.castView(view, R.id.img_author, "field 'imgAuthor'", AvatarImageView.class);
    imgAuthorClickView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so openProfile is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProfile();
      }
    });
    // The author name gets its own listener but leads to the same openProfile as the avatar.
    view = Utils.findRequiredView(source, R.id.story_author, "field 'txtAuthor' and method 'openProfile'");
    target.txtAuthor = Utils.castView(view, R.id.story_author, "field 'txtAuthor'", TextView.class);
    txtAuthorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProfile();
      }
    });
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.story_status, "field 'txtStatus'", TextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.story_category, "field 'txtCategory'", TextView.class);
    target.story_subcategory = Utils.findRequiredViewAsType(source, R.id.story_subcategory, "field 'story_subcategory'", TextView.class);
    target.txtFrequency = Utils.findRequiredViewAsType(source, R.id.story_frequency, "field 'txtFrequency'", TextView.class);
    target.story_type = Utils.findRequiredViewAsType(source, R.id.story_type, "field 'story_type'", TextView.class);
    target.follow_story = Utils.findRequiredViewAsType(source, R.id.follow_story, "field 'follow_story'", Button.class);
    target.chaptersButton = Utils.findRequiredViewAsType(source, R.id.chapters, "field 'chaptersButton'", Button.class);
    target.zero_review = Utils.findRequiredViewAsType(source, R.id.zero_review, "field 'zero_review'", TextView.class);
    target.star_layout = Utils.findRequiredViewAsType(source, R.id.star_layout, "field 'star_layout'", RelativeLayout.class);
    target.non_verfied_btn = Utils.findRequiredViewAsType(source, R.id.non_verfied_btn, "field 'non_verfied_btn'", Button.class);
    target.informationButton = Utils.findRequiredViewAsType(source, R.id.information, "field 'informationButton'", Button.class);
    target.tab_content = Utils.findRequiredViewAsType(source, R.id.tab_content, "field 'tab_content'", LinearLayout.class);
    target.related_stories = Utils.findRequiredViewAsType(source, R.id.related_stories, "field 'related_stories'", LinearLayout.class);
    target.more_stories = Utils.findRequiredViewAsType(source, R.id.more_stories, "field 'more_stories'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.story_title, "field 'txtTitle'", TextView.class);
    // The five rating star images map in order to ids imageView10 through imageView14.
    target.imgStar1 = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'imgStar1'", ImageView.class);
    target.imgStar2 = Utils.findRequiredViewAsType(source, R.id.imageView11, "field 'imgStar2'", ImageView.class);
    target.imgStar3 = Utils.findRequiredViewAsType(source, R.id.imageView12, "field 'imgStar3'", ImageView.class);
    target.imgStar4 = Utils.findRequiredViewAsType(source, R.id.imageView13, "field 'imgStar4'", ImageView.class);
    target.imgStar5 = Utils.findRequiredViewAsType(source, R.id.imageView14, "field 'imgStar5'", ImageView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.story_cover, "field 'imgCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released.
    StoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blur_background = null;
    target.scrollView = null;
    target.swipeContainer = null;
    target.fullSizeCover = null;
    target.imgAuthor = null;
    target.txtAuthor = null;
    target.txtStatus = null;
    target.txtCategory = null;
    target.story_subcategory = null;
    target.txtFrequency = null;
    target.story_type = null;
    target.follow_story = null;
    target.chaptersButton = null;
    target.zero_review = null;
    target.star_layout = null;
    target.non_verfied_btn = null;
    target.informationButton = null;
    target.tab_content = null;
    target.related_stories = null;
    target.more_stories = null;
    target.txtTitle = null;
    target.imgStar1 = null;
    target.imgStar2 = null;
    target.imgStar3 = null;
    target.imgStar4 = null;
    target.imgStar5 = null;
    target.imgCover = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the fragment, alive.
    imgAuthorClickView.setOnClickListener(null);
    imgAuthorClickView = null;
    txtAuthorClickView.setOnClickListener(null);
    txtAuthorClickView = null;
  }
}
