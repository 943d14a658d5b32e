/*
 * Connects the fragment's bound view fields and its close_hashtags click to the views of an
 * inflated layout, and undoes both on unbind. The constructor looks up each id in source and fails
 * if a view is missing or of another type. unbind nulls the same fields and removes the click
 * listener.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.ui.views.HashTagEditText;

public class MicrofictionWriteFragment_ViewBinding implements Unbinder {
  private MicrofictionWriteFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View closeHashtagsView;

  public MicrofictionWriteFragment_ViewBinding(final MicrofictionWriteFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.microfiction_layout, "field 'layout'", LinearLayout.class);
    target.hashtags_layout = Utils.findRequiredViewAsType(source, R.id.add_hashtags_layout, "field 'hashtags_layout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.story_title, "field 'title'", EditText.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.story_text, "field 'text'", EditText.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", Button.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.charCount, "field 'counter'", TextView.class);
    target.add_hashtags = Utils.findRequiredViewAsType(source, R.id.add_hashtags, "field 'add_hashtags'", Button.class);
    target.micro_status = Utils.findRequiredViewAsType(source, R.id.micro_status, "field 'micro_status'", Button.class);
    target.hashtags = Utils.findRequiredViewAsType(source, R.id.hashtag_input, "field 'hashtags'", HashTagEditText.class);
    target.extra_padding = Utils.findRequiredViewAsType(source, R.id.extra_padding, "field 'extra_padding'", FrameLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", AvatarImageView.class);
    view = Utils.findRequiredView(source, R.id.close_hashtags, "method 'closeHashtags'");
    closeHashtagsView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap runs closeHashtags once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeHashtags();
      }
    });
  }

  @Override
  public void unbind() {
    MicrofictionWriteFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.layout = null;
    target.hashtags_layout = null;
    target.title = null;
    target.text = null;
    target.language = null;
    target.counter = null;
    target.add_hashtags = null;
    target.micro_status = null;
    target.hashtags = null;
    target.extra_padding = null;
    target.avatar = null;

    closeHashtagsView.setOnClickListener(null);
    closeHashtagsView = null;
  }
}
