/*
 * Binds VisualReadingActivity's annotated fields to views found under the given root and wires
 * both comment views to openComments through debouncing click listeners. Passing only the activity
 * uses its window's decor view as the root. unbind may run once; it nulls every field and detaches
 * the listeners.
 */
package com.zenvatia.inkspired.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

import se.emilsjolander.flipview.FlipView;

public class VisualReadingActivity_ViewBinding implements Unbinder {
  private VisualReadingActivity target;

  /**
   * These views are held only so unbind can detach their click listeners.
   */
  private View view7f0a0233;

  private View view7f0a0077;

  public VisualReadingActivity_ViewBinding(VisualReadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisualReadingActivity_ViewBinding(final VisualReadingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.reviewFrame = Utils.findRequiredViewAsType(source, R.id.frame_review, "field 'reviewFrame'", FrameLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.visual_top_bar, "field 'topBar'", RelativeLayout.class);
    target.flipView = Utils.findRequiredViewAsType(source, R.id.flip_view, "field 'flipView'", FlipView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back_reading, "field 'btnBack'", Button.class);
    target.btnOptions = Utils.findRequiredViewAsType(source, R.id.btn_options, "field 'btnOptions'", Button.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
    target.txtLater = Utils.findRequiredViewAsType(source, R.id.read_next, "field 'txtLater'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btn_like_chapter, "field 'btnLike'", ImageView.class);
    // The count label is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.reading_comments_nr, "field 'numComments' and method 'openComments'");
    target.numComments = Utils.castView(view, R.id.reading_comments_nr, "field 'numComments'", TextView.class);
    view7f0a0233 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openComments();
      }
    });
    target.time_passed = Utils.findRequiredViewAsType(source, R.id.reading_time_passed, "field 'time_passed'", TextView.class);
    target.btnReview = Utils.findRequiredViewAsType(source, R.id.btn_goto_review, "field 'btnReview'", Button.class);
    target.layoutReview = Utils.findRequiredViewAsType(source, R.id.review_layout_reading, "field 'layoutReview'", RelativeLayout.class);
    target.chapter_actions = Utils.findRequiredViewAsType(source, R.id.chapter_actions, "field 'chapter_actions'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_comment_chapter, "method 'openComments'");
    view7f0a0077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openComments();
      }
    });
  }

  @Override
  public void unbind() {
    VisualReadingActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewFrame = null;
    target.topBar = null;
    target.flipView = null;
    target.btnBack = null;
    target.btnOptions = null;
    target.btnContinue = null;
    target.txtLater = null;
    target.btnLike = null;
    target.numComments = null;
    target.time_passed = null;
    target.btnReview = null;
    target.layoutReview = null;
    target.chapter_actions = null;
    target.progress = null;

    // Removing the listeners stops the views from referencing the activity through the anonymous
    // classes.
    view7f0a0233.setOnClickListener(null);
    view7f0a0233 = null;
    view7f0a0077.setOnClickListener(null);
    view7f0a0077 = null;
  }
}
