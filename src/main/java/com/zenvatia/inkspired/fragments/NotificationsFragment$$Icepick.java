/*
 * Saves and restores the fragment's isFirstLoad flag in a Bundle through the helper H. Save writes
 * the flag after the parent's state, and restore reads it before handing the bundle to the parent.
 */
package com.zenvatia.inkspired.fragments;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NotificationsFragment$$Icepick<T extends NotificationsFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.zenvatia.inkspired.fragments.NotificationsFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so isFirstLoad keeps its initial value of true.
    if (state == null) return;
    target.isFirstLoad = H.getBoolean(state, "isFirstLoad");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isFirstLoad", target.isFirstLoad);
  }
}
