/*
 * Looks up each view a MicrofictionHolder needs in its inflated item view and stores it in the
 * holder's fields, then clears them again on unbind. The constructor does all the lookups at once.
 * unbind nulls the target reference first, so a second call finds it null and throws
 * IllegalStateException.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class MyMicrofictionAdapter$MicrofictionHolder_ViewBinding implements Unbinder {
  private MyMicrofictionAdapter.MicrofictionHolder target;

  @UiThread
  public MyMicrofictionAdapter$MicrofictionHolder_ViewBinding(MyMicrofictionAdapter.MicrofictionHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view is not of the given
    // type. The quoted field name is used in that error message.
    target.text = Utils.findRequiredViewAsType(source, R.id.microfiction_text, "field 'text'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.microfiction_title, "field 'title'", TextView.class);
    target.hashtags = Utils.findRequiredViewAsType(source, R.id.microfiction_hashtags, "field 'hashtags'", TextView.class);
    target.time_passed = Utils.findRequiredViewAsType(source, R.id.microfiction_time_passed, "field 'time_passed'", TextView.class);
    target.likes = Utils.findRequiredViewAsType(source, R.id.microfiction_likes, "field 'likes'", TextView.class);
    target.commentsNum = Utils.findRequiredViewAsType(source, R.id.microfiction_comment_num, "field 'commentsNum'", TextView.class);
    target.circle_state = Utils.findRequiredViewAsType(source, R.id.circle_state, "field 'circle_state'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete_microfiction, "field 'delete'", ImageButton.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit_microfiction, "field 'edit'", Button.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local before nulling it lets the method guard against a second unbind
    // and still reach the holder to clear all nine of its view fields.
    MyMicrofictionAdapter.MicrofictionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.title = null;
    target.hashtags = null;
    target.time_passed = null;
    target.likes = null;
    target.commentsNum = null;
    target.circle_state = null;
    target.delete = null;
    target.edit = null;
  }
}
