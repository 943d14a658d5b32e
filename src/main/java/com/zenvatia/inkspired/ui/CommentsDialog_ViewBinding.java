/*
 * Connects CommentsDialog's button, count label, comment list and toolbar to the views of its
 * layout. Each lookup searches source by id and checks the type, throwing with the field's name on
 * a mismatch. unbind() then nulls all four fields once.
 */
package com.zenvatia.inkspired.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

/**
 * Binds CommentsDialog's comment button, comment count, comment list and toolbar from
 * comments_dialog.
 */
public class CommentsDialog_ViewBinding implements Unbinder {
  private CommentsDialog target;

  public CommentsDialog_ViewBinding(CommentsDialog target, View source) {
    this.target = target;

    target.btnCommentChapter = Utils.findRequiredViewAsType(source, R.id.btn_comment_chapter, "field 'btnCommentChapter'", Button.class);
    target.numComments = Utils.findRequiredViewAsType(source, R.id.comments_number, "field 'numComments'", TextView.class);
    target.chapter_comments = Utils.findRequiredViewAsType(source, R.id.chapter_comments, "field 'chapter_comments'", RecyclerView.class);
    // CropperDialog also looks up R.id.toolbar. Because each lookup searches only its own source
    // tree, each dialog gets its own toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CommentsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCommentChapter = null;
    target.numComments = null;
    target.chapter_comments = null;
    target.toolbar = null;
  }
}
