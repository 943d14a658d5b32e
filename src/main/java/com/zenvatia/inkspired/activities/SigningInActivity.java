/*
 * Shows the first screen with sign-up and login buttons while alternating the background every
 * five seconds. onCreate binds the views before changeBackground schedules the loop, because the
 * looping runnable reads switcher. The Handler created in onCreate is shared by the loop and
 * onDestroy, which removes everything still pending on it.
 */
package com.zenvatia.inkspired.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvatia.inkspired.R;

import timber.log.Timber;

public class SigningInActivity extends BaseActivity {

  @BindView(R.id.switcher) ViewSwitcher switcher;

  private Handler handler;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.signing_in_main);
    ButterKnife.bind(this);

    handler = new Handler();
    changeBackground();
  }

  @OnClick(R.id.btn_signup)
  public void register() {
    Timber.v("Open Register activity");
    Intent registerIntent = new Intent(this, RegisterActivity.class);
    // Registration opened from this screen always sends is_update as false.
    registerIntent.putExtra("is_update", false);
    startActivity(registerIntent);
  }

  @OnClick(R.id.btn_login)
  public void login() {
    Timber.v("Open Login activity");
    startActivity(new Intent(this, LoginActivity.class));
  }

  public void changeBackground() {
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        // Child 0 moves forward and any other child moves back, so with two children the display
        // toggles between them on each tick.
        if (switcher.getDisplayedChild() == 0) {
          switcher.showNext();
        } else {
          switcher.showPrevious();
        }
        // The runnable reposts itself, so the loop keeps running until its callbacks are removed
        // from the handler.
        handler.postDelayed(this, 5000);
      }
    };
    handler.postDelayed(runnable, 5000);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // A null token removes every pending callback and message, which ends the loop so it no longer
    // touches switcher after the activity is destroyed.
    handler.removeCallbacksAndMessages(null);
  }
}
