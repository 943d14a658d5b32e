/*
 * Attaches a MicrofictionHolder to the views of a microfiction list item, and detaches them again,
 * following ButterKnife's Unbinder contract. The constructor resolves nine views by id from the
 * source view into the holder's fields. unbind first drops its own reference to the holder and
 * then nulls each of those fields, so only the first unbind succeeds.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.ui.views.CircledImageView;

public class FilteredListAdapter$MicrofictionHolder_ViewBinding implements Unbinder {
  private FilteredListAdapter.MicrofictionHolder target;

  public FilteredListAdapter$MicrofictionHolder_ViewBinding(
      FilteredListAdapter.MicrofictionHolder target, View source) {
    this.target = target;

    // Several fields have short names (text, title, like) while their ids carry a microfiction_
    // prefix. The quoted name in each call is the one a failed lookup reports.
    target.user_layout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'user_layout'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.microfiction_text, "field 'text'", TextView.class);
    target.hashtags = Utils.findRequiredViewAsType(source, R.id.microfiction_hashtags, "field 'hashtags'", TextView.class);
    target.time_passed = Utils.findRequiredViewAsType(source, R.id.microfiction_time_passed, "field 'time_passed'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.microfiction_title, "field 'title'", TextView.class);
    target.commentsNum = Utils.findRequiredViewAsType(source, R.id.microfiction_comment_num, "field 'commentsNum'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.microfiction_like, "field 'like'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.microfiction_username, "field 'username'", TextView.class);
    // avatar is typed as the app's CircledImageView, so the view with this id in the layout must
    // be of that class for the lookup to pass.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.microfiction_avatar, "field 'avatar'", CircledImageView.class);
  }

  @Override
  public void unbind() {
    FilteredListAdapter.MicrofictionHolder target = this.target;
    // Repeated calls throw here, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_layout = null;
    target.text = null;
    target.hashtags = null;
    target.time_passed = null;
    target.title = null;
    target.commentsNum = null;
    target.like = null;
    target.username = null;
    target.avatar = null;
  }
}
