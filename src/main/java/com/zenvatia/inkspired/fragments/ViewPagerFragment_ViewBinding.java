/*
 * Connects ViewPagerFragment's two frame containers, pager and tab strip to the inflated layout by
 * id. Each lookup throws an IllegalStateException naming the field if its view is missing or has
 * the wrong type. unbind() nulls all four fields, and only the first call succeeds.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.ui.views.NonSwipableViewPager;

/**
 * Binds the full-screen container, the pager container, the pager and the tab strip of
 * fragment_view_pager onto ViewPagerFragment.
 */
public class ViewPagerFragment_ViewBinding implements Unbinder {
  private ViewPagerFragment target;

  public ViewPagerFragment_ViewBinding(ViewPagerFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.pagercontainer = Utils.findRequiredViewAsType(source, R.id.pagercontainer, "field 'pagercontainer'", FrameLayout.class);
    // The view at R.id.pager must be a NonSwipableViewPager. A plain ViewPager at that id fails
    // the type check here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", NonSwipableViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.pagercontainer = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
