/*
 * Binds the DiscoverFragment's views from an inflated layout into its fields, and clears them
 * again. The constructor looks up each view by id under the given source view and casts it to the
 * field's type. The swipe-refresh view is the only optional lookup, so that field may stay null
 * when the layout lacks it. Every other lookup is required. unbind detaches the fragment and nulls
 * every field so the views are no longer referenced.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, then null; the null marks the bindings as already
   * cleared.
   */
  private DiscoverFragment target;

  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    target.scroller = Utils.findRequiredViewAsType(source, R.id.scrollView3, "field 'scroller'", NestedScrollView.class);
    // Optional lookup: if the layout has no swipe_refresh_discover view, the field is left null
    // rather than failing the bind.
    target.swipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipe_refresh_discover, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutDiscover = Utils.findRequiredViewAsType(source, R.id.layout_discover_stories, "field 'layoutDiscover'", LinearLayout.class);
    target.mainTile = Utils.findRequiredViewAsType(source, R.id.featured_stories, "field 'mainTile'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.featured_pager, "field 'viewPager'", ViewPager.class);
    target.news_layout = Utils.findRequiredViewAsType(source, R.id.news_layout, "field 'news_layout'", LinearLayout.class);
    target.connection_layout = Utils.findRequiredViewAsType(source, R.id.connection_layout, "field 'connection_layout'", LinearLayout.class);
    target.news_text = Utils.findRequiredViewAsType(source, R.id.news_text, "field 'news_text'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroller = null;
    target.swipeRefreshLayout = null;
    target.layoutDiscover = null;
    target.mainTile = null;
    target.viewPager = null;
    target.news_layout = null;
    target.connection_layout = null;
    target.news_text = null;
  }
}
