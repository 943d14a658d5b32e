/*
 * Binds the switcher field of a SigningInActivity and routes taps on the sign-up and login buttons
 * to register and login. Every lookup is required, so the constructor fails if an id is absent
 * from the given root. unbind nulls the field, detaches both listeners and throws if it is
 * repeated.
 */
package com.zenvatia.inkspired.activities;

import android.view.View;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class SigningInActivity_ViewBinding implements Unbinder {
  private SigningInActivity target;

  private View btnSignupView;
  /**
   * Both button views are kept only for detaching their listeners in unbind, since the activity
   * has no fields for them.
   */
  private View btnLoginView;

  public SigningInActivity_ViewBinding(SigningInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SigningInActivity_ViewBinding(final SigningInActivity target, View source) {
    this.target = target;

    View view;
    // switcher must be bound here before the activity's background loop first runs, because the
    // loop dereferences it.
    target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", ViewSwitcher.class);
    view = Utils.findRequiredView(source, R.id.btn_signup, "method 'register'");
    btnSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    SigningInActivity target = this.target;
    // The null check turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switcher = null;

    btnSignupView.setOnClickListener(null);
    btnSignupView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
