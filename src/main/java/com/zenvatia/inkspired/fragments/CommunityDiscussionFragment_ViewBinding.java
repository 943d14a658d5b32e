/*
 * Attaches the fragment's views for ButterKnife by looking up each field by id in the inflated
 * layout. comment_btn also gets a debouncing click listener that calls comment(). unbind releases
 * the views and the listener.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class CommunityDiscussionFragment_ViewBinding implements Unbinder {
  private CommunityDiscussionFragment target;

  /**
   * Holds comment_btn so that unbind can remove the click listener attached to it.
   */
  private View view7f0a00b9;

  public CommunityDiscussionFragment_ViewBinding(final CommunityDiscussionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backButton'", ImageButton.class);
    // One lookup serves both the postButton field and the comment handler, hence the combined
    // description in the error text.
    view = Utils.findRequiredView(source, R.id.comment_btn, "field 'postButton' and method 'comment'");
    target.postButton = Utils.castView(view, R.id.comment_btn, "field 'postButton'", Button.class);
    view7f0a00b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", FrameLayout.class);
    target.discussionList = Utils.findRequiredViewAsType(source, R.id.discussion_info_list, "field 'discussionList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.discussion_swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunityDiscussionFragment target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.postButton = null;
    target.app_bar = null;
    target.discussionList = null;
    target.swipeRefreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view7f0a00b9.setOnClickListener(null);
    view7f0a00b9 = null;
  }
}
