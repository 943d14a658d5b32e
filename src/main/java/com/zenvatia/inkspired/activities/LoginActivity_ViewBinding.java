/*
 * Connects LoginActivity's annotated fields and click handlers to its views. The constructor looks
 * up each view by id from a source view, assigns the fields and attaches click listeners that
 * forward to the activity's methods. The clicked views are kept in fields so unbind can later
 * remove their listeners and null the activity's fields. unbind works once; a second call throws.
 */
package com.zenvatia.inkspired.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0a0073;

  private View view7f0a0071;

  private View view7f0a007b;

  private View view7f0a0332;

  private View view7f0a0118;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit source, views are searched in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field or method if the id is missing or the view
    // has another type, so the layout must contain every one of these ids.
    target.usernameField = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameField'", EditText.class);
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btn_submit' and method 'onSubmit'");
    target.btn_submit = Utils.castView(view, R.id.btnSubmit, "field 'btn_submit'", Button.class);
    view7f0a0073 = view;
    // The debouncing listener ignores a click that follows a handled one too quickly. On this
    // submit view, LoginActivity's validation setup later replaces it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    target.socialPicPlaceholder = Utils.findRequiredViewAsType(source, R.id.social_picture, "field 'socialPicPlaceholder'", ImageView.class);
    // The back, forgot, Twitter and Facebook views have no field on the activity; only the view is
    // kept here, so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClickBack'");
    view7f0a0071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot, "method 'onForgot'");
    view7f0a007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgot(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter_login, "method 'twitterLogin'");
    view7f0a0332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twitterLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_login, "method 'facebookLogin'");
    view7f0a0118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameField = null;
    target.passwordField = null;
    target.btn_submit = null;
    target.socialPicPlaceholder = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so these views
    // no longer keep it reachable. On the submit view this removes whichever listener is set at
    // that time.
    view7f0a0073.setOnClickListener(null);
    view7f0a0073 = null;
    view7f0a0071.setOnClickListener(null);
    view7f0a0071 = null;
    view7f0a007b.setOnClickListener(null);
    view7f0a007b = null;
    view7f0a0332.setOnClickListener(null);
    view7f0a0332 = null;
    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
  }
}
