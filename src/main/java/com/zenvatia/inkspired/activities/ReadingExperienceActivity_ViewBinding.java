/*
 * Connects a ReadingExperienceActivity to its layout: the constructor looks up seventeen views by
 * id under a root view and assigns each to a field of the activity, from the app bar and scroll
 * view to the chapter text, like and comment controls, reading progress and comments list. No
 * click listeners are set here; the class only fills and later clears fields. unbind nulls every
 * field it assigned and can run once per binding.
 */
package com.zenvatia.inkspired.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvatia.inkspired.R;

public class ReadingExperienceActivity_ViewBinding implements Unbinder {
    private ReadingExperienceActivity target;

    public ReadingExperienceActivity_ViewBinding(ReadingExperienceActivity target) {
        // Uses the window's decor view as the search root, so this constructor only works once the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup uses findRequiredViewAsType, which throws if the id is missing under source or
     * the view is not of the given class, so a layout change that drops or retypes any of these
     * ids fails here rather than later at use.
     */
    public ReadingExperienceActivity_ViewBinding(ReadingExperienceActivity target, View source) {
        this.target = target;

        // The description strings name the field being bound and appear only in the exception
        // message when a lookup fails.
        target.appbar = Utils.findRequiredViewAsType(source, R.id.reading_app_bar, "field 'appbar'", AppBarLayout.class);
        target.reviewFrame = Utils.findRequiredViewAsType(source, R.id.frame_review, "field 'reviewFrame'", FrameLayout.class);
        target.chapter_title = Utils.findRequiredViewAsType(source, R.id.chapter_title, "field 'chapter_title'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.progress_reading, "field 'loading'", ProgressBar.class);
        target.scroller = Utils.findRequiredViewAsType(source, R.id.scrollview_reading, "field 'scroller'", NestedScrollView.class);
        target.btnContinue = Utils.findRequiredViewAsType(source, R.id.next_chapter, "field 'btnContinue'", Button.class);
        target.txtReview = Utils.findRequiredViewAsType(source, R.id.btn_goto_review, "field 'txtReview'", TextView.class);
        target.txtLater = Utils.findRequiredViewAsType(source, R.id.read_next, "field 'txtLater'", TextView.class);
        target.btnLike = Utils.findRequiredViewAsType(source, R.id.btn_like_chapter, "field 'btnLike'", ImageView.class);
        target.btnCommentChapter = Utils.findRequiredViewAsType(source, R.id.btn_comment_chapter, "field 'btnCommentChapter'", Button.class);
        target.time_passed = Utils.findRequiredViewAsType(source, R.id.reading_time_passed, "field 'time_passed'", TextView.class);
        target.numComments = Utils.findRequiredViewAsType(source, R.id.comments_number, "field 'numComments'", TextView.class);
        target.layoutReview = Utils.findRequiredViewAsType(source, R.id.review_layout_reading, "field 'layoutReview'", RelativeLayout.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.reading_progress, "field 'progress'", TextView.class);
        target.chapter_comments = Utils.findRequiredViewAsType(source, R.id.chapter_comments, "field 'chapter_comments'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the member, so the fields can still be nulled
        // below.
        ReadingExperienceActivity target = this.target;
        // Guards against a second unbind; after the first call target is null and this throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same seventeen fields the constructor set, dropping the activity's references
        // to its views; any new binding added above needs a matching line here.
        target.appbar = null;
        target.reviewFrame = null;
        target.chapter_title = null;
        target.text = null;
        target.loading = null;
        target.scroller = null;
        target.btnContinue = null;
        target.txtReview = null;
        target.txtLater = null;
        target.btnLike = null;
        target.btnCommentChapter = null;
        target.time_passed = null;
        target.numComments = null;
        target.layoutReview = null;
        target.toolbar_title = null;
        target.progress = null;
        target.chapter_comments = null;
    }
}
