/*
 * Binds WebviewActivity's back button, loading indicator, web view and title from the given root,
 * which is the decor view when only the activity is passed, and nulls them again in unbind.
 */
package com.zenvatia.inkspired.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.button9, "field 'btnBack'", ImageButton.class);
    target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'loadingIcon'", ProgressBar.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.webView2, "field 'web'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.webview_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    // unbind may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.loadingIcon = null;
    target.web = null;
    target.title = null;
  }
}
