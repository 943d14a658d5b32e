/*
 * Looks up every view PocketLibraryFragment uses in an inflated layout and stores each one into
 * the matching fragment field, then clears those fields again in unbind. All lookups happen in the
 * constructor, so it must run after a layout containing every listed id has been inflated into
 * source. The instance keeps the fragment in target until unbind, which may run only once because
 * a second call throws. No click listeners are attached here, so unbind only has to null out
 * fields.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

/**
 * Connects one fragment to one view hierarchy; build a new instance each time the fragment's
 * layout is inflated again.
 */
public class PocketLibraryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already unbound"
   * marker.
   */
  private PocketLibraryFragment target;

  /**
   * Each findRequiredViewAsType throws if the id is missing from source or the view is not of the
   * requested class; the quoted field text only labels that error.
   */
  public PocketLibraryFragment_ViewBinding(PocketLibraryFragment target, View source) {
    this.target = target;

    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_pocket_library, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.numFollowing = Utils.findRequiredViewAsType(source, R.id.textView23, "field 'numFollowing'", TextView.class);
    target.numLike = Utils.findRequiredViewAsType(source, R.id.textView67, "field 'numLike'", TextView.class);
    target.numPocket = Utils.findRequiredViewAsType(source, R.id.textView69, "field 'numPocket'", TextView.class);
    target.numNew = Utils.findRequiredViewAsType(source, R.id.textView71, "field 'numNew'", TextView.class);
    target.recently_nr = Utils.findRequiredViewAsType(source, R.id.recently_nr, "field 'recently_nr'", TextView.class);
    target.listFollowing = Utils.findRequiredViewAsType(source, R.id.list_followed_stories, "field 'listFollowing'", RecyclerView.class);
    target.listLike = Utils.findRequiredViewAsType(source, R.id.list_loved_stories, "field 'listLike'", RecyclerView.class);
    target.listPocket = Utils.findRequiredViewAsType(source, R.id.list_pocket, "field 'listPocket'", RecyclerView.class);
    target.listNew = Utils.findRequiredViewAsType(source, R.id.list_new_stories, "field 'listNew'", RecyclerView.class);
    target.layoutRecent = Utils.findRequiredViewAsType(source, R.id.layout_recent, "field 'layoutRecent'", LinearLayout.class);
    // Several ids carry generic names, so the class argument, here LinearLayout, is what the
    // layout must actually declare for these lookups to succeed.
    target.layoutFollowing = Utils.findRequiredViewAsType(source, R.id.relativeLayout200, "field 'layoutFollowing'", LinearLayout.class);
    target.layoutLike = Utils.findRequiredViewAsType(source, R.id.relativeLayout201, "field 'layoutLike'", LinearLayout.class);
    target.layoutPocket = Utils.findRequiredViewAsType(source, R.id.offline_pocket_reading, "field 'layoutPocket'", LinearLayout.class);
    target.layoutNew = Utils.findRequiredViewAsType(source, R.id.relativeLayout203, "field 'layoutNew'", LinearLayout.class);
    target.layoutNewUpdates = Utils.findRequiredViewAsType(source, R.id.new_updates, "field 'layoutNewUpdates'", LinearLayout.class);
    target.numNewUpds = Utils.findRequiredViewAsType(source, R.id.nr_new_upds, "field 'numNewUpds'", TextView.class);
    target.listNewUpdates = Utils.findRequiredViewAsType(source, R.id.list_new_updates, "field 'listNewUpdates'", RecyclerView.class);
    target.listRecent = Utils.findRequiredViewAsType(source, R.id.list_recent_stories, "field 'listRecent'", RecyclerView.class);
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", LinearLayout.class);
    target.noActivity = Utils.findRequiredViewAsType(source, R.id.noActivity, "field 'noActivity'", LinearLayout.class);
    target.toggle = Utils.findRequiredViewAsType(source, R.id.pocket_toggle, "field 'toggle'", RadioGroup.class);
    target.readingListToggleButton = Utils.findRequiredViewAsType(source, R.id.pocket_toggle_reading_lists, "field 'readingListToggleButton'", RadioButton.class);
    target.readingListList = Utils.findRequiredViewAsType(source, R.id.reading_list_list, "field 'readingListList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copying into a local and nulling the field before clearing views means a repeated call fails
    // fast instead of clearing a fragment twice.
    PocketLibraryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the destroyed view hierarchy be garbage collected while
    // the fragment object itself may outlive it.
    target.swipeContainer = null;
    target.numFollowing = null;
    target.numLike = null;
    target.numPocket = null;
    target.numNew = null;
    target.recently_nr = null;
    target.listFollowing = null;
    target.listLike = null;
    target.listPocket = null;
    target.listNew = null;
    target.layoutRecent = null;
    target.layoutFollowing = null;
    target.layoutLike = null;
    target.layoutPocket = null;
    target.layoutNew = null;
    target.layoutNewUpdates = null;
    target.numNewUpds = null;
    target.listNewUpdates = null;
    target.listRecent = null;
    target.main_layout = null;
    target.noActivity = null;
    target.toggle = null;
    target.readingListToggleButton = null;
    target.readingListList = null;
  }
}
