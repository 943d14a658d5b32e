/*
 * Connects the eleven view fields of a MicrofictionHolder to views found by id in a row view, and
 * releases them on unbind. The constructor runs every lookup at once. ButterKnife's
 * findRequiredViewAsType throws an IllegalStateException naming the field from the description
 * string when an id is absent or the view has another class. So a layout mismatch surfaces when
 * the holder is created rather than at bind time. The header field is looked up under
 * header_layout_user, the same id UserHolder uses for its header.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.ui.views.CircledImageView;

public class SearchResultsAdapter$MicrofictionHolder_ViewBinding implements Unbinder {
  private SearchResultsAdapter.MicrofictionHolder target;

  public SearchResultsAdapter$MicrofictionHolder_ViewBinding(
      SearchResultsAdapter.MicrofictionHolder target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header_layout_user, "field 'header'", FrameLayout.class);
    target.user_layout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'user_layout'", LinearLayout.class);
    // text and title come from separate ids; bindMicrofiction fills both and forces title visible.
    target.text = Utils.findRequiredViewAsType(source, R.id.microfiction_text, "field 'text'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.microfiction_title, "field 'title'", TextView.class);
    target.hashtags = Utils.findRequiredViewAsType(source, R.id.microfiction_hashtags, "field 'hashtags'", TextView.class);
    target.time_passed = Utils.findRequiredViewAsType(source, R.id.microfiction_time_passed, "field 'time_passed'", TextView.class);
    target.commentsNum = Utils.findRequiredViewAsType(source, R.id.microfiction_comment_num, "field 'commentsNum'", TextView.class);
    target.likes = Utils.findRequiredViewAsType(source, R.id.microfiction_likes, "field 'likes'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.microfiction_like, "field 'like'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.microfiction_username, "field 'username'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.microfiction_avatar, "field 'avatar'", CircledImageView.class);
  }

  @Override
  public void unbind() {
    SearchResultsAdapter.MicrofictionHolder target = this.target;
    // Reading the field into a local and clearing it before nulling the views makes a repeated
    // unbind throw instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.user_layout = null;
    target.text = null;
    target.title = null;
    target.hashtags = null;
    target.time_passed = null;
    target.commentsNum = null;
    target.likes = null;
    target.like = null;
    target.username = null;
    target.avatar = null;
  }
}
