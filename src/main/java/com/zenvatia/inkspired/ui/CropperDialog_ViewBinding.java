/*
 * Connects CropperDialog's crop view, flipper, toolbar and bottom navigation to the inflated
 * cropper_dialog views. Every lookup throws, naming the field, if the id is missing or the view
 * has another type. unbind() clears the fields once.
 */
package com.zenvatia.inkspired.ui;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avito.android.krop.KropView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenvatia.inkspired.R;

/**
 * Binds CropperDialog's crop view, flipper, toolbar and bottom navigation from cropper_dialog.
 */
public class CropperDialog_ViewBinding implements Unbinder {
  private CropperDialog target;

  public CropperDialog_ViewBinding(CropperDialog target, View source) {
    this.target = target;

    // krop_view must be a KropView from the krop library. Any other view type at this id throws
    // here.
    target.krop_view = Utils.findRequiredViewAsType(source, R.id.krop_view, "field 'krop_view'", KropView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    CropperDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.krop_view = null;
    target.viewFlipper = null;
    target.toolbar = null;
    target.navigation = null;
  }
}
