/*
 * The constructor fills the pager, button and indicator fields and keeps the two button views so
 * their listeners can be detached later. It throws if any of these views is missing or of the
 * wrong type. unbind nulls the fragment's fields, removes both click listeners and can run only
 * once.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

/**
 * Binds the onboarding views and routes the Next and Finish clicks to goNext and finishTutorial.
 */
public class MicrofictionOnboardingFragment_ViewBinding implements Unbinder {
  private MicrofictionOnboardingFragment target;

  /**
   * Kept separately because unbind nulls the fragment's mNextBtn before it detaches this view's
   * listener.
   */
  private View nextButtonView;

  private View finishButtonView;

  public MicrofictionOnboardingFragment_ViewBinding(final MicrofictionOnboardingFragment target,
      View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.onboarding_pager, "field 'mViewPager'", ViewPager.class);
    // The view is looked up untyped and then cast, because it is both stored in a field and given
    // a click listener.
    View next = Utils.findRequiredView(source, R.id.intro_btn_next, "field 'mNextBtn' and method 'goNext'");
    target.mNextBtn = Utils.castView(next, R.id.intro_btn_next, "field 'mNextBtn'", Button.class);
    nextButtonView = next;
    // The debouncing listener drops a second click in quick succession, so a double tap runs
    // goNext once.
    next.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
    View finish = Utils.findRequiredView(source, R.id.intro_btn_finish, "field 'mFinishBtn' and method 'finishTutorial'");
    target.mFinishBtn = Utils.castView(finish, R.id.intro_btn_finish, "field 'mFinishBtn'", Button.class);
    finishButtonView = finish;
    finish.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishTutorial();
      }
    });
    target.mInd1 = Utils.findRequiredViewAsType(source, R.id.intro_indicator_0, "field 'mInd1'", ImageView.class);
    target.mInd2 = Utils.findRequiredViewAsType(source, R.id.intro_indicator_1, "field 'mInd2'", ImageView.class);
  }

  @Override
  public void unbind() {
    MicrofictionOnboardingFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mNextBtn = null;
    target.mFinishBtn = null;
    target.mInd1 = null;
    target.mInd2 = null;

    // Removing the listeners drops the references they hold to the fragment, so views that outlive
    // the binding do not keep it reachable.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
