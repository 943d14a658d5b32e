/*
 * Connects the cover image, title and description views of a story row to
 * CommunityInfoAdapter.StoryViewHolder. The constructor fills the three fields from source; unbind
 * clears them and throws if target was already released.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class CommunityInfoAdapter$StoryViewHolder_ViewBinding implements Unbinder {
  private CommunityInfoAdapter.StoryViewHolder target;

  @UiThread
  public CommunityInfoAdapter$StoryViewHolder_ViewBinding(CommunityInfoAdapter.StoryViewHolder target,
      View source) {
    this.target = target;

    // These ids carry a discussion_story prefix, so the story row's layout must define views under
    // exactly those ids.
    target.storyBookCover = Utils.findRequiredViewAsType(source, R.id.discussion_story_book_cover, "field 'storyBookCover'", ImageView.class);
    target.storyTitle = Utils.findRequiredViewAsType(source, R.id.discussion_story_title, "field 'storyTitle'", TextView.class);
    target.storyDescription = Utils.findRequiredViewAsType(source, R.id.discussion_story_description, "field 'storyDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityInfoAdapter.StoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing target first makes a repeated unbind fail at the null check.
    this.target = null;

    target.storyBookCover = null;
    target.storyTitle = null;
    target.storyDescription = null;
  }
}
