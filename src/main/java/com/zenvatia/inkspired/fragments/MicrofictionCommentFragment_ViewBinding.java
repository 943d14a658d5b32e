/*
 * Connects a MicrofictionCommentFragment to its views: the constructor finds the layout, the
 * comment box, the counter and both avatars by id and assigns them to the fragment's fields. Each
 * lookup fails if the view is missing or has another type. unbind nulls those fields, and a second
 * call throws.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.R;

public class MicrofictionCommentFragment_ViewBinding implements Unbinder {
  private MicrofictionCommentFragment target;

  public MicrofictionCommentFragment_ViewBinding(MicrofictionCommentFragment target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.microfiction_layout, "field 'layout'", LinearLayout.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.charCount, "field 'counter'", TextView.class);
    target.fromUserPic = Utils.findRequiredViewAsType(source, R.id.comment_from_user_picture, "field 'fromUserPic'", AvatarImageView.class);
    target.toUserPic = Utils.findRequiredViewAsType(source, R.id.comment_to_user_picture, "field 'toUserPic'", AvatarImageView.class);
  }

  @Override
  public void unbind() {
    MicrofictionCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind stops at the check above.
    this.target = null;

    target.layout = null;
    target.comment = null;
    target.counter = null;
    target.fromUserPic = null;
    target.toUserPic = null;
  }
}
