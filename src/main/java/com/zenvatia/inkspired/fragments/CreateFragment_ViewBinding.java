/*
 * Attaches the WebView with id webView2 to the fragment's web field, throwing if the view is
 * missing; unbind clears the field and throws on a second call.
 */
package com.zenvatia.inkspired.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class CreateFragment_ViewBinding implements Unbinder {
  private CreateFragment target;

  public CreateFragment_ViewBinding(CreateFragment target, View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.webView2, "field 'web'", WebView.class);
  }

  @Override
  public void unbind() {
    CreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
