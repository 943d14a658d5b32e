/*
 * Builds a Convalida validator set for RegisterActivity and ties it to a button. Each click checks
 * every validator and calls onValidationSucceeded or onValidationError on the activity. The
 * one-argument init uses fixed rules on the name, username and email fields. The binding variant
 * gathers validators and validate/clear buttons from view tags instead.
 */
package com.zenvatia.inkspired.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.zenvatia.inkspired.R;

import convalida.databinding.ViewTagUtils;
import convalida.validators.AbstractValidator;
import convalida.validators.EmailValidator;
import convalida.validators.PatternValidator;
import convalida.validators.RequiredValidator;
import convalida.validators.ValidatorSet;

import java.util.List;

public class RegisterActivityFieldsValidation {

  private ValidatorSet validatorSet;

  /**
   * Requires name and username, checks email format, and matches the username against the same
   * pattern RegisterActivity declares, then attaches the check to btn_register.
   */
  private RegisterActivityFieldsValidation(final RegisterActivity target) {
    validatorSet = new ValidatorSet();
    validatorSet.addValidator(new RequiredValidator(target.fldName
        , target.getString(R.string.error_register_name), true));
    validatorSet.addValidator(new RequiredValidator(target.fldUsername
        , target.getString(R.string.error_register_username), true));
    validatorSet.addValidator(new EmailValidator(target.fldEmail
        , target.getString(R.string.error_email_validity), true, true));
    validatorSet.addValidator(new PatternValidator(target.fldUsername
        , target.getString(R.string.error_username_validity), "^[a-z][a-z0-9-_]{3,32}$", true, true));
    validateOnClickListener(target.btn_register, target);
  }

  private RegisterActivityFieldsValidation(final RegisterActivity target, final ViewDataBinding binding) {
    // Pending bindings run first so the tags set by binding exist before the views are scanned.
    if (binding.hasPendingBindings()) {
      binding.executePendingBindings();
    }

    validatorSet = new ValidatorSet();
    Button validate = null;
    Button clear = null;
    List<View> validators = ViewTagUtils.getViewsByTag((ViewGroup) binding.getRoot(), R.id.validation_type);
    List<View> actions = ViewTagUtils.getViewsByTag((ViewGroup) binding.getRoot(), R.id.validation_action);

    for (View view : validators) {
      validatorSet.addValidator((AbstractValidator) view.getTag(R.id.validation_type));
    }

    // Keeps the first validate button and the first clear button found, and stops once both are
    // known.
    for (View view : actions) {
      if (view.getTag(R.id.validation_action).equals(R.id.validate) && validate == null) {
        validate = (Button) view;
      }
      if (view.getTag(R.id.validation_action).equals(R.id.clear) && clear == null) {
        clear = (Button) view;
      }
      if (validate != null && clear != null) {
        break;
      }
    }

    // A layout without a tagged validate button gets no submit listener at all.
    if (validate != null) {
      validateOnClickListener(validate, target);
    }
    if (clear != null) {
      clearValidationsOnClickListener(clear, target);
    }
  }

  private void validateOnClickListener(Button target, final RegisterActivity view) {
    target.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Checks all validators added above, in order.
        if (validatorSet.isValid()) {
          view.onValidationSucceeded();
        } else {
          view.onValidationError();
        }
      }
    });
  }

  private void clearValidationsOnClickListener(Button target, final RegisterActivity view) {
    target.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        validatorSet.clearValidators();
      }
    });
  }

  /**
   * The instance is not kept; the click listener's reference keeps validatorSet alive.
   */
  public static void init(RegisterActivity target) {
    new RegisterActivityFieldsValidation(target);
    return;
  }

  public static void init(RegisterActivity target, ViewDataBinding binding) {
    new RegisterActivityFieldsValidation(target, binding);
    return;
  }

}
