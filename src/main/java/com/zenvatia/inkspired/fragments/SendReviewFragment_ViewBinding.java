/*
 * Binds SendReviewFragment's view fields to the inflated layout by id and wires the send,
 * chapter-picker and back views to the fragment's methods. Each click goes through ButterKnife's
 * DebouncingOnClickListener, which drops extra taps that arrive before the current one has been
 * handled. The constructor has to run on the inflated view, and unbind undoes the binding once.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class SendReviewFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private SendReviewFragment target;

    /**
     * Kept only so unbind can remove the listeners that were set on these views.
     */
    private View sendReviewClick;
    private View chapterNameClick;
    private View backReviewClick;

      /**
       * Utils.findRequiredView throws IllegalStateException, naming the field or method, if the
       * layout lacks an id, so a layout mismatch fails at bind time rather than at first use.
       */
      public SendReviewFragment_ViewBinding(final SendReviewFragment target, View source) {
        this.target = target;

        target.review_app_bar = Utils.findRequiredViewAsType(source, R.id.review_app_bar, "field 'review_app_bar'", LinearLayout.class);
        target.numCount = Utils.findRequiredViewAsType(source, R.id.numCount, "field 'numCount'", TextView.class);
        target.imgStar1 = Utils.findRequiredViewAsType(source, R.id.imageView23, "field 'imgStar1'", ImageView.class);
        target.imgStar2 = Utils.findRequiredViewAsType(source, R.id.imageView24, "field 'imgStar2'", ImageView.class);
        target.imgStar3 = Utils.findRequiredViewAsType(source, R.id.imageView25, "field 'imgStar3'", ImageView.class);
        target.imgStar4 = Utils.findRequiredViewAsType(source, R.id.imageView26, "field 'imgStar4'", ImageView.class);
        target.imgStar5 = Utils.findRequiredViewAsType(source, R.id.imageView27, "field 'imgStar5'", ImageView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.img_cover_review, "field 'cover'", ImageView.class);


        // The send button serves both a field and a click method, so it is looked up once and then
        // cast for the field.
        View view = Utils.findRequiredView(source, R.id.btn_send_review, "field 'btnSendReview' and method 'sendRating'");
        target.btnSendReview = Utils.castView(view, R.id.btn_send_review, "field 'btnSendReview'", Button.class);
        sendReviewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendRating();
            }
        });
        // The chapter label is the clicked view that gets passed to selectChapter, which is why
        // that method can cast its argument to TextView.
        View view2 = Utils.findRequiredView(source, R.id.review_select_chapter, "field 'chapterName' and method 'selectChapter'");
        target.chapterName = Utils.castView(view2, R.id.review_select_chapter, "field 'chapterName'", TextView.class);
        chapterNameClick = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectChapter(v);
            }
        });
        target.review = Utils.findRequiredViewAsType(source, R.id.review, "field 'review'", EditText.class);
        target.extra_padding = Utils.findRequiredViewAsType(source, R.id.extra_padding, "field 'extra_padding'", FrameLayout.class);

        // The back button has only a click binding and no field.
        View view3 = Utils.findRequiredView(source, R.id.btn_back_review, "method 'goBack'");
        backReviewClick = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
    }

    /**
     * Calling unbind a second time throws an exception. Otherwise it nulls every bound field so
     * the fragment stops holding views from a destroyed layout, and it removes the three click
     * listeners.
     */
    public void unbind() {
        SendReviewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.review_app_bar = null;
            target.numCount = null;
            target.imgStar1 = null;
            target.imgStar2 = null;
            target.imgStar3 = null;
            target.imgStar4 = null;
            target.imgStar5 = null;
            target.cover = null;
            target.btnSendReview = null;
            target.chapterName = null;
            target.review = null;
            target.extra_padding = null;
            this.sendReviewClick.setOnClickListener(null);
            this.sendReviewClick = null;
            this.chapterNameClick.setOnClickListener(null);
            this.chapterNameClick = null;
            this.backReviewClick.setOnClickListener(null);
            this.backReviewClick = null;
        }
    }
}
