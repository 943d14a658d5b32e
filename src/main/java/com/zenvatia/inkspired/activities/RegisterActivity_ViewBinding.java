/*
 * Binds the registration screen's views to fields of a RegisterActivity and sends clicks on five
 * views to its methods. The one-argument constructor searches from the activity window's decor
 * view, and the two-argument one searches under whatever root it is given, so the layout must
 * already be inflated before either is called. Each required lookup fails with an error naming the
 * field or method if its id is missing or the view has the wrong type. unbind reverses the work:
 * it nulls every bound field and detaches all five listeners, and it works only once per binding.
 */
package com.zenvatia.inkspired.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.ui.views.CircledImageView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, where setting it to null marks the binding as cleared.
   */
  private RegisterActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners; four of them (back,
   * terms, privacy, guidelines) have no field on the activity at all.
   */
  private View facebookLoginView;
  private View backButtonRegisterView;
  private View btnTermsView;
  private View btnPrivacyView;
  private View btnCommunityGuidelinesView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the window's root, so any id inside the activity's content view can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.register_header = Utils.findRequiredViewAsType(source, R.id.register_header, "field 'register_header'", TextView.class);
    // One lookup serves both the facebook_login field and the facebookLogin click method, and the
    // description names both so a missing-view error points at each use.
    view = Utils.findRequiredView(source, R.id.facebook_login, "field 'facebook_login' and method 'facebookLogin'");
    // castView checks the already-found view's type as RelativeLayout instead of searching the
    // tree a second time.
    target.facebook_login = Utils.castView(view, R.id.facebook_login, "field 'facebook_login'", RelativeLayout.class);
    facebookLoginView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap is not handled as
    // two separate login clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookLogin();
      }
    });
    target.facebook_login_text = Utils.findRequiredViewAsType(source, R.id.facebook_login_text, "field 'facebook_login_text'", TextView.class);
    target.create_account = Utils.findRequiredViewAsType(source, R.id.create_account, "field 'create_account'", TextView.class);
    target.or_use_block = Utils.findRequiredViewAsType(source, R.id.or_use_block, "field 'or_use_block'", RelativeLayout.class);
    // Field names do not always match layout ids (squarePicture goes to squaredPicture,
    // roundImageView to btnPicture), so renaming an id means changing it here as well as in the
    // layout.
    target.squaredPicture = Utils.findRequiredViewAsType(source, R.id.squarePicture, "field 'squaredPicture'", ImageView.class);
    target.btnPicture = Utils.findRequiredViewAsType(source, R.id.roundImageView, "field 'btnPicture'", CircledImageView.class);
    target.btnGender = Utils.findRequiredViewAsType(source, R.id.select_gender, "field 'btnGender'", Button.class);
    target.btnDate = Utils.findRequiredViewAsType(source, R.id.birth_date_picker, "field 'btnDate'", Button.class);
    target.btnCountry = Utils.findRequiredViewAsType(source, R.id.country_picker, "field 'btnCountry'", Button.class);
    target.fldName = Utils.findRequiredViewAsType(source, R.id.register_fullname, "field 'fldName'", EditText.class);
    target.fldUsername = Utils.findRequiredViewAsType(source, R.id.register_username, "field 'fldUsername'", EditText.class);
    target.fldEmail = Utils.findRequiredViewAsType(source, R.id.register_email, "field 'fldEmail'", EditText.class);
    target.fldPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'fldPassword'", EditText.class);
    target.register_phone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'register_phone'", EditText.class);
    target.register_city = Utils.findRequiredViewAsType(source, R.id.register_city, "field 'register_city'", EditText.class);
    target.register_bio = Utils.findRequiredViewAsType(source, R.id.register_bio, "field 'register_bio'", EditText.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", Button.class);
    target.phone_layout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phone_layout'", FrameLayout.class);
    target.city_layout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'city_layout'", FrameLayout.class);
    target.bio_layout = Utils.findRequiredViewAsType(source, R.id.bio_layout, "field 'bio_layout'", FrameLayout.class);
    target.passwordFieldHolder = Utils.findRequiredViewAsType(source, R.id.password_field_holder, "field 'passwordFieldHolder'", RelativeLayout.class);
    target.genderFieldHolder = Utils.findRequiredViewAsType(source, R.id.gender_field_holder, "field 'genderFieldHolder'", RelativeLayout.class);
    // The back button is wired only as a click target, so the found view is recorded solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.back_button_register, "method 'onBackPressed'");
    backButtonRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_terms, "method 'showTerms'");
    btnTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy, "method 'showPrivacy'");
    btnPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrivacy();
      }
    });
    // A tap on the view with id btn_community_guidelines calls requestSupport.
    view = Utils.findRequiredView(source, R.id.btn_community_guidelines, "method 'requestSupport'");
    btnCommunityGuidelinesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestSupport();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws rather than doing nothing; the local copy taken just before lets the
    // fields still be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they are not held by the
    // activity after unbind.
    target.register_header = null;
    target.facebook_login = null;
    target.facebook_login_text = null;
    target.create_account = null;
    target.or_use_block = null;
    target.squaredPicture = null;
    target.btnPicture = null;
    target.btnGender = null;
    target.btnDate = null;
    target.btnCountry = null;
    target.fldName = null;
    target.fldUsername = null;
    target.fldEmail = null;
    target.fldPassword = null;
    target.register_phone = null;
    target.register_city = null;
    target.register_bio = null;
    target.btn_register = null;
    target.phone_layout = null;
    target.city_layout = null;
    target.bio_layout = null;
    target.passwordFieldHolder = null;
    target.genderFieldHolder = null;

    // Each listener captures target, so removing it cuts the link from the view back to the
    // activity; these views are non-null here because every lookup in the constructor is required.
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    backButtonRegisterView.setOnClickListener(null);
    backButtonRegisterView = null;
    btnTermsView.setOnClickListener(null);
    btnTermsView = null;
    btnPrivacyView.setOnClickListener(null);
    btnPrivacyView = null;
    btnCommunityGuidelinesView.setOnClickListener(null);
    btnCommunityGuidelinesView = null;
  }
}
