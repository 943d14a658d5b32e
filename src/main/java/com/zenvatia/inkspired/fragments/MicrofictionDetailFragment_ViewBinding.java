/*
 * Connects MicrofictionDetailFragment's annotated fields to views in its layout, and routes clicks
 * on the like icon, username and avatar to likeStory and openProfile. The constructor runs each of
 * ButterKnife's required lookups against the source view and keeps the three clickable views so
 * their listeners can be removed later. unbind nulls every bound field and listener, and it may
 * run only once for each binding.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.ui.views.CircledImageView;

public class MicrofictionDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private MicrofictionDetailFragment target;

    /**
     * Like icon, kept so unbind can remove its click listener.
     */
    private View view2131362240;

    /**
     * Username view, kept for unbind for the same reason.
     */
    private View view2131362246;

    /**
     * Avatar view, kept for unbind for the same reason.
     */
    private View view2131362234;

    public MicrofictionDetailFragment_ViewBinding(final MicrofictionDetailFragment target, View source) {
        this.target = target;

        View view;
        target.text = Utils.findRequiredViewAsType(source, R.id.microfiction_text, "field 'text'", TextView.class);
        target.hashtags = Utils.findRequiredViewAsType(source, R.id.microfiction_hashtags, "field 'hashtags'", TextView.class);
        target.time_passed = Utils.findRequiredViewAsType(source, R.id.microfiction_time_passed, "field 'time_passed'", TextView.class);
        // One lookup serves both the like field and its click handler; the debouncing listener
        // ignores rapid repeat taps.
        view = Utils.findRequiredView(source, R.id.microfiction_like, "field 'like' and method 'likeStory'");
        target.like = Utils.castView(view, R.id.microfiction_like, "field 'like'", ImageView.class);
        view2131362240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.likeStory();
            }
        });
        target.likes = Utils.findRequiredViewAsType(source, R.id.microfiction_likes, "field 'likes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.microfiction_username, "field 'username' and method 'openProfile'");
        target.username = Utils.castView(view, R.id.microfiction_username, "field 'username'", TextView.class);
        view2131362246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openProfile();
            }
        });
        // The avatar and the username both call openProfile, so either one opens the author's
        // profile.
        view = Utils.findRequiredView(source, R.id.microfiction_avatar, "field 'avatar' and method 'openProfile'");
        target.avatar = Utils.castView(view, R.id.microfiction_avatar, "field 'avatar'", CircledImageView.class);
        view2131362234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openProfile();
            }
        });
        target.numComments = Utils.findRequiredViewAsType(source, R.id.comments_number, "field 'numComments'", TextView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.microfiction_edit, "field 'edit'", Button.class);
        target.comments = Utils.findRequiredViewAsType(source, R.id.microfiction_comments, "field 'comments'", RecyclerView.class);
        target.progress_comments = Utils.findRequiredViewAsType(source, R.id.progress_comments, "field 'progress_comments'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MicrofictionDetailFragment target = this.target;
        // A second call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
        target.hashtags = null;
        target.time_passed = null;
        target.like = null;
        target.likes = null;
        target.username = null;
        target.avatar = null;
        target.numComments = null;
        target.edit = null;
        target.comments = null;
        target.progress_comments = null;

        // Removing the listeners stops the views from calling into the fragment after unbinding.
        view2131362240.setOnClickListener(null);
        view2131362240 = null;
        view2131362246.setOnClickListener(null);
        view2131362246 = null;
        view2131362234.setOnClickListener(null);
        view2131362234 = null;
    }
}
