/*
 * Connects the views of PostDiscussionActivity's layout to its annotated fields and sends clicks
 * on the back, post and choose-story buttons to onClickClose, onPost and onChooseStory. The
 * constructor does every lookup at once, and unbind undoes them. After unbind the activity's view
 * fields are null, so they must not be used.
 */
package com.zenvatia.inkspired.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.R;

/**
 * Holds the target and the three clickable views so unbind can detach their listeners later.
 */
public class PostDiscussionActivity_ViewBinding implements Unbinder {
  private PostDiscussionActivity target;

  private View view2131361887;

  private View view2131362332;

  private View view2131361955;

  /**
   * Uses the window's decor view as the root for the lookups, so it must run after setContentView
   * has been called.
   */
  public PostDiscussionActivity_ViewBinding(PostDiscussionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostDiscussionActivity_ViewBinding(final PostDiscussionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout without one of
    // these views fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClickClose'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageButton.class);
    view2131361887 = view;
    // The debouncing listener drops clicks that arrive too soon after the last one, which helps
    // onPost avoid double sends alongside its own disable step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_button, "field 'postButton' and method 'onPost'");
    target.postButton = Utils.castView(view, R.id.post_button, "field 'postButton'", Button.class);
    view2131362332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPost(p0);
      }
    });
    // Views without click handlers are only looked up and cast, so they need no saved reference.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'headerTitle'", TextView.class);
    target.charCounter = Utils.findRequiredViewAsType(source, R.id.character_counter, "field 'charCounter'", TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_to_post, "field 'commentText'", EditText.class);
    target.fromUserPic = Utils.findRequiredViewAsType(source, R.id.comment_from_user_picture, "field 'fromUserPic'", AvatarImageView.class);
    target.toUserPic = Utils.findRequiredViewAsType(source, R.id.comment_to_user_picture, "field 'toUserPic'", AvatarImageView.class);
    target.usersLayout = Utils.findRequiredViewAsType(source, R.id.users_layout, "field 'usersLayout'", LinearLayout.class);
    target.discussionTitleLayout = Utils.findRequiredViewAsType(source, R.id.discussion_title_layout, "field 'discussionTitleLayout'", LinearLayout.class);
    target.discussionTitle = Utils.findRequiredViewAsType(source, R.id.discussion_title_edittext, "field 'discussionTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choose_story_button, "field 'chooseStoryButton' and method 'onChooseStory'");
    target.chooseStoryButton = Utils.castView(view, R.id.choose_story_button, "field 'chooseStoryButton'", Button.class);
    view2131361955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseStory(p0);
      }
    });
  }

  /**
   * Can be called only once: a second call finds target null and throws. Clearing the listeners
   * drops their references to the activity.
   */
  @Override
  public void unbind() {
    PostDiscussionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.postButton = null;
    target.headerTitle = null;
    target.charCounter = null;
    target.commentText = null;
    target.fromUserPic = null;
    target.toUserPic = null;
    target.usersLayout = null;
    target.discussionTitleLayout = null;
    target.discussionTitle = null;
    target.chooseStoryButton = null;

    view2131361887.setOnClickListener(null);
    view2131361887 = null;
    view2131362332.setOnClickListener(null);
    view2131362332 = null;
    view2131361955.setOnClickListener(null);
    view2131361955 = null;
  }
}
