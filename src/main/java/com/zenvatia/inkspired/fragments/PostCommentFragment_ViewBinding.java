/*
 * Binds PostCommentFragment's view fields from an inflated layout and attaches click listeners
 * that forward the post and back buttons to postComment and goBack. The two clickable views are
 * kept in fields so unbind can detach their listeners after nulling the fragment's view
 * references. unbind may run once; a second call throws.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.R;

public class PostCommentFragment_ViewBinding implements Unbinder {
  private PostCommentFragment target;

  /**
   * Kept only so unbind can remove the listener, which otherwise holds the fragment through the
   * anonymous class.
   */
  private View postButtonClick;

  private View backButtonClick;

  public PostCommentFragment_ViewBinding(final PostCommentFragment target, View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'headerTitle'", TextView.class);
    target.charCounter = Utils.findRequiredViewAsType(source, R.id.character_counter, "field 'charCounter'", TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_to_post, "field 'commentText'", EditText.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", TextView.class);
    // One lookup serves both as the postButton field and as the click source; castView then checks
    // that it really is a Button.
    View view = Utils.findRequiredView(source, R.id.post_button, "field 'postButton' and method 'postComment'");
    target.postButton = Utils.castView(view, R.id.post_button, "field 'postButton'", Button.class);
    postButtonClick = view;
    // The debouncing listener ignores rapid repeat taps, adding to the button disabling inside
    // postComment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postComment();
      }
    });
    target.fromUserPic = Utils.findRequiredViewAsType(source, R.id.comment_from_user_picture, "field 'fromUserPic'", AvatarImageView.class);
    target.toUserPic = Utils.findRequiredViewAsType(source, R.id.comment_to_user_picture, "field 'toUserPic'", AvatarImageView.class);
    // back_button has no field in the fragment, only a click handler, so it is found but never
    // cast or stored on target.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'goBack'");
    backButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    PostCommentFragment target = this.target;
    // Fails fast on a second call because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.charCounter = null;
    target.commentText = null;
    target.arrow = null;
    target.postButton = null;
    target.fromUserPic = null;
    target.toUserPic = null;

    // Removing listeners drops the views' references to the fragment before the view fields
    // themselves are released.
    postButtonClick.setOnClickListener(null);
    postButtonClick = null;
    backButtonClick.setOnClickListener(null);
    backButtonClick = null;
  }
}
