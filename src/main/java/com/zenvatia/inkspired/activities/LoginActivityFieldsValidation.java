/*
 * Wires field validation onto LoginActivity: it builds a ValidatorSet and puts a click listener on
 * a button that calls onValidationSucceeded only when every validator passes. LoginActivity uses
 * the one-argument init, which marks the username as required and takes over btn_submit. The
 * data-binding variant instead collects validators and the validate and clear buttons from view
 * tags. The caller does not keep the object init creates; the button's listener references it,
 * which keeps the validator set alive.
 */
package com.zenvatia.inkspired.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.zenvatia.inkspired.R;

import convalida.databinding.ViewTagUtils;
import convalida.validators.AbstractValidator;
import convalida.validators.RequiredValidator;
import convalida.validators.ValidatorSet;

import java.util.List;

public class LoginActivityFieldsValidation
{
  private ValidatorSet validatorSet;

  /**
   * Needs the target's views already bound, since it reads usernameField and btn_submit directly.
   */
  private LoginActivityFieldsValidation( final LoginActivity target )
  {
    validatorSet = new ValidatorSet();
    validatorSet.addValidator( new RequiredValidator( target.usernameField, target.getString( R.string.field_required ), true ) );
    validateOnClickListener( target.btn_submit, target );
  }

  private LoginActivityFieldsValidation( final LoginActivity target, final ViewDataBinding binding )
  {
    if( binding.hasPendingBindings() )
    {
      // Applies pending binding expressions first so the tags read below are already set on the
      // views.
      binding.executePendingBindings();
    }

    validatorSet = new ValidatorSet();

    List<View> views = ViewTagUtils.getViewsByTag( ( ViewGroup ) binding.getRoot(), R.id.validation_type );
    List<View> actionViews = ViewTagUtils.getViewsByTag( ( ViewGroup ) binding.getRoot(), R.id.validation_action );

    for( View view : views )
    {
      validatorSet.addValidator( ( AbstractValidator ) view.getTag( R.id.validation_type ) );
    }

    Button validateButton = null;
    Button clearButton = null;

    // Only the first validate-tagged and the first clear-tagged button are used, and the loop
    // stops once both are found. Either may be absent, in which case no listener is set for it.
    for( View view : actionViews )
    {
      if( view.getTag( R.id.validation_action ).equals( R.id.validate ) && validateButton == null )
      {
        validateButton = ( Button ) view;
      }
      if( view.getTag( R.id.validation_action ).equals( R.id.clear ) && clearButton == null )
      {
        clearButton = ( Button ) view;
      }
      if( validateButton != null && clearButton != null )
      {
        break;
      }
    }

    if( validateButton != null )
    {
      validateOnClickListener( validateButton, target );
    }

    if( clearButton != null )
    {
      clearValidationsOnClickListener( clearButton, target );
    }
  }

  private void validateOnClickListener( Button button, final LoginActivity target )
  {
    button.setOnClickListener( new View.OnClickListener()
    {
      @Override
      public void onClick( View v )
      {
        // When any validator fails, the target is not called.
        if( validatorSet.isValid() )
        {
          target.onValidationSucceeded();
        }
      }
    } );
  }

  private void clearValidationsOnClickListener( Button button, final LoginActivity target )
  {
    button.setOnClickListener( new View.OnClickListener()
    {
      @Override
      public void onClick( View v )
      {
        validatorSet.clearValidators();
      }
    } );
  }

  public static void init( final LoginActivity target )
  {
    new LoginActivityFieldsValidation( target );
  }

  public static void init( final LoginActivity target, final ViewDataBinding binding )
  {
    new LoginActivityFieldsValidation( target, binding );
  }
}
