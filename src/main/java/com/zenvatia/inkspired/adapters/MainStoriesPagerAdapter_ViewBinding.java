/*
 * Assigns fourteen views of a page to fields of the adapter, each looked up by id in the given
 * source view and checked for type. unbind clears all of them and can run only once; a second call
 * throws IllegalStateException.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

/**
 * Binds the views of one main_story_fragment page onto MainStoriesPagerAdapter. Each
 * instantiateItem binds anew, so the fields point at the latest page.
 */
public class MainStoriesPagerAdapter_ViewBinding implements Unbinder {
  /**
   * This holds the adapter whose fields were set. It becomes null once unbind has run, which is
   * how a repeated unbind is detected.
   */
  private MainStoriesPagerAdapter target;

  public MainStoriesPagerAdapter_ViewBinding(MainStoriesPagerAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the description string in its
    // message, when the id is absent from source or the view is not of the given class.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.story_title, "field 'txtTitle'", TextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.story_category, "field 'txtCategory'", TextView.class);
    target.story_subcategory = Utils.findRequiredViewAsType(source, R.id.story_subcategory, "field 'story_subcategory'", TextView.class);
    target.txtChapters = Utils.findRequiredViewAsType(source, R.id.story_chapters, "field 'txtChapters'", TextView.class);
    target.story_likes = Utils.findRequiredViewAsType(source, R.id.story_likes, "field 'story_likes'", TextView.class);
    target.txtViews = Utils.findRequiredViewAsType(source, R.id.story_views, "field 'txtViews'", TextView.class);
    // The five star fields map in order to ids imageView10 through imageView14, so imgStar1 is
    // imageView10 and imgStar5 is imageView14.
    target.imgStar1 = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'imgStar1'", ImageView.class);
    target.imgStar2 = Utils.findRequiredViewAsType(source, R.id.imageView11, "field 'imgStar2'", ImageView.class);
    target.imgStar3 = Utils.findRequiredViewAsType(source, R.id.imageView12, "field 'imgStar3'", ImageView.class);
    target.imgStar4 = Utils.findRequiredViewAsType(source, R.id.imageView13, "field 'imgStar4'", ImageView.class);
    target.imgStar5 = Utils.findRequiredViewAsType(source, R.id.imageView14, "field 'imgStar5'", ImageView.class);
    target.fullSizeCover = Utils.findRequiredViewAsType(source, R.id.story_cover, "field 'fullSizeCover'", ImageView.class);
    target.story_snippet = Utils.findRequiredViewAsType(source, R.id.story_snippet, "field 'story_snippet'", TextView.class);
    target.stars_layout = Utils.findRequiredViewAsType(source, R.id.stars_layout, "field 'stars_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainStoriesPagerAdapter target = this.target;
    // The target is checked and then cleared before any field is touched, so a binding is released
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the adapter's references to the page's views. The fields read as
    // null until a new binding sets them again.
    target.txtTitle = null;
    target.txtCategory = null;
    target.story_subcategory = null;
    target.txtChapters = null;
    target.story_likes = null;
    target.txtViews = null;
    target.imgStar1 = null;
    target.imgStar2 = null;
    target.imgStar3 = null;
    target.imgStar4 = null;
    target.imgStar5 = null;
    target.fullSizeCover = null;
    target.story_snippet = null;
    target.stars_layout = null;
  }
}
