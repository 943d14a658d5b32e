/*
 * Saves ViewPagerFragment's pos field into a Bundle and restores it from one, using a key prefixed
 * with this class name and chaining to the superclass injector. A null bundle on restore leaves
 * pos unchanged.
 */
package com.zenvatia.inkspired.fragments;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ViewPagerFragment$$Icepick<T extends ViewPagerFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.zenvatia.inkspired.fragments.ViewPagerFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.pos = H.getInt(state, "pos");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "pos", target.pos);
  }
}
