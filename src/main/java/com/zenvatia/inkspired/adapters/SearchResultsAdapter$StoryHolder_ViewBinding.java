/*
 * Wires the sixteen views of a StoryHolder row by resource id and releases them on unbind. Every
 * lookup runs in the constructor, so two kinds of mismatch fail when the holder is created: a
 * layout missing one of these ids, or one holding a view of another class under it. Neither waits
 * until bindStory first touches the view. Each binding object may be unbound only once, since
 * unbind clears its own target before nulling the fields.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class SearchResultsAdapter$StoryHolder_ViewBinding implements Unbinder {
  private SearchResultsAdapter.StoryHolder target;

  public SearchResultsAdapter$StoryHolder_ViewBinding(SearchResultsAdapter.StoryHolder target,
      View source) {
    this.target = target;

    target.header_story = Utils.findRequiredViewAsType(source, R.id.header_story, "field 'header_story'", FrameLayout.class);
    target.txt_snippet = Utils.findRequiredViewAsType(source, R.id.txt_snippet, "field 'txt_snippet'", TextView.class);
    target.txt_story = Utils.findRequiredViewAsType(source, R.id.txt_story, "field 'txt_story'", TextView.class);
    target.txt_views = Utils.findRequiredViewAsType(source, R.id.txt_views, "field 'txt_views'", TextView.class);
    target.txt_chapters = Utils.findRequiredViewAsType(source, R.id.txt_chapters, "field 'txt_chapters'", TextView.class);
    target.txt_users = Utils.findRequiredViewAsType(source, R.id.txt_users, "field 'txt_users'", TextView.class);
    // txtFrequency is read from the story_frequency id rather than an id matching its name;
    // bindStory writes the completed or in-progress label into it.
    target.txtFrequency = Utils.findRequiredViewAsType(source, R.id.story_frequency, "field 'txtFrequency'", TextView.class);
    target.txt_likes = Utils.findRequiredViewAsType(source, R.id.txt_likes, "field 'txt_likes'", TextView.class);
    target.icon_likes = Utils.findRequiredViewAsType(source, R.id.icon_likes, "field 'icon_likes'", ImageView.class);
    target.image_cover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'image_cover'", ImageView.class);
    // The five star images map in order to imageView10 through imageView14. bindStory passes
    // imgStar1 to imgStar5 to ImageUtils.setStarRating in that same order, so the id order here
    // decides which view is handed over as the first star.
    target.imgStar1 = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'imgStar1'", ImageView.class);
    target.imgStar2 = Utils.findRequiredViewAsType(source, R.id.imageView11, "field 'imgStar2'", ImageView.class);
    target.imgStar3 = Utils.findRequiredViewAsType(source, R.id.imageView12, "field 'imgStar3'", ImageView.class);
    target.imgStar4 = Utils.findRequiredViewAsType(source, R.id.imageView13, "field 'imgStar4'", ImageView.class);
    target.imgStar5 = Utils.findRequiredViewAsType(source, R.id.imageView14, "field 'imgStar5'", ImageView.class);
    target.stars_layout = Utils.findRequiredViewAsType(source, R.id.stars_layout, "field 'stars_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultsAdapter.StoryHolder target = this.target;
    // Clearing target before the field loop means a repeated unbind throws rather than touching a
    // holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_story = null;
    target.txt_snippet = null;
    target.txt_story = null;
    target.txt_views = null;
    target.txt_chapters = null;
    target.txt_users = null;
    target.txtFrequency = null;
    target.txt_likes = null;
    target.icon_likes = null;
    target.image_cover = null;
    target.imgStar1 = null;
    target.imgStar2 = null;
    target.imgStar3 = null;
    target.imgStar4 = null;
    target.imgStar5 = null;
    target.stars_layout = null;
  }
}
