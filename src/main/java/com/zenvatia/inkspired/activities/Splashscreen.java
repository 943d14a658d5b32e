/*
 * Runs at startup and picks the next screen. onCreate registers with EventBus and asks the API for
 * a flag; a true flag opens KrakenActivity, and a false value, an empty body or a network failure
 * all lead to runApp. runApp caches the push token, copies the stored user into Hawk, then opens
 * SigningInActivity, goes straight to MainActivity when a recent discovery cache exists, or
 * schedules an InitialJob. The job's JobResult then reaches handleResult, which ends in
 * MainActivity either directly or after an error dialog.
 */
package com.zenvatia.inkspired.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.hawk.Hawk;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.models.Kraken;
import com.zenvatia.inkspired.data.models.discovery.Discovery;
import com.zenvatia.inkspired.jobs.InitialJob;
import com.zenvatia.inkspired.utils.Analytics;
import com.zenvatia.inkspired.utils.DBHelper;
import com.zenvatia.inkspired.utils.DialogUtils;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.IsaWebServices;
import com.zenvatia.inkspired.utils.LoggedInUser;
import com.zenvatia.inkspired.utils.events.JobResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class Splashscreen extends BaseActivity {

  /**
   * DISCOVERY is both the job key matched in handleResult's switch and the prefix of the Hawk
   * cache key discovery/-1.
   */
  private static final String DISCOVERY = "discovery";
  private static final String PUSH = "push";


  private DBHelper db;
  private InkspiredApi api;
  private long startTime;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splashscreen);

    // nanoTime is kept as the start point for the elapsed-time logs.
    startTime = System.nanoTime();
    // Registration happens before runApp can schedule InitialJob, so handleResult is subscribed by
    // the time a JobResult is posted.
    EventBus.getDefault().register(this);

    //Check if we have the Kraken in our side
    api = InkspiredRest.inkspiredApi(this);
    Call<Kraken> krakenCall = api.releaseTheKrakenFlag("kraken");
    krakenCall.enqueue(new Callback<Kraken>() {
      @Override
      public void onResponse(Call<Kraken> call, Response<Kraken> response) {
        if (response.body() != null) {
          // The flag is read from the body's data map and cast to Boolean; true diverts to
          // KrakenActivity and finishes the splash without calling runApp.
          if ((Boolean) response.body().getData().get("RELEASE_THE_MOBILE_KRAKEN")) {
            Intent intent = new Intent(Splashscreen.this, KrakenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
          } else {
            runApp();
          }
        } else {
          runApp();
        }
      }

      @Override
      public void onFailure(Call<Kraken> call, Throwable t) {
        // A failed request is logged and then handled like a false flag.
        Timber.e(t);
        runApp();
      }
    });
  }

  public void runApp() {
    db = DBHelper.getInstance(this);
    Hawk.put("push_token", IsaWebServices.getPushToken(db));
    LoggedInUser loggedInUser = HawkPlus.getLoggedInUser();

    // If we do not have any local user, or the hawk is not really saying we are logged
    // ---> we go back to the signup or login
    if (db.getUserCount() == 0 && loggedInUser == null) {

      startActivity(new Intent(this, SigningInActivity.class));
      finish();

    } else {
      // Move the user stored in the DB into Hawk
      ContentValues userData = db.getUser();
      if (userData != null) {

        // userName is split on spaces: "First Last" gives "First" and "Last", a single word
        // "First" gives "First" and " ", and "A B C" gives "A" and "B", dropping "C".
        LoggedInUser newUser = new LoggedInUser(
                userData.getAsString("userId"),
                userData.getAsString("token"),
                userData.getAsString("userName").split(" ")[0],
                userData.getAsString("userName").split(" ").length > 1 ? userData.getAsString("userName").split(" ")[1] : " ",
                userData.getAsString("userAvatar"),
                "");

        // The logged_user entry is overwritten on every start with the database values.
        Hawk.put("logged_user", newUser);
      }


      // If the discovery has never being downloaded or is old, we call the job to get it
      if (Hawk.contains(DISCOVERY + "/-1") && !HawkPlus.isNotRecent(DISCOVERY + "/-1")){
        goToMainActivity();

        // Dividing by 1,000,000 converts nanoseconds to milliseconds, e.g. 850,000,000 ns is
        // logged as 850 ms.
        Timber.d("to MainActivity took %s ms", ( System.nanoTime() - startTime)/1000000);

        // All ok -> we just move to MainActivity
        finish();
      }
      else {

        // The job result will take care of moving the user to MainActivity
        InitialJob.scheduleJob(DISCOVERY, true);
      }
    }
  }

  @Subscribe
  public void handleResult(JobResult<Discovery> jobResult) {
    Discovery discovery = jobResult.getResult();

    // A null result opens MainActivity at once, before the switch runs.
    if (discovery == null) {
      goToMainActivity();
    }

    switch (jobResult.getKey()) {
      case DISCOVERY:
        // On a null or error result the failure is tracked and a dialog is shown whose action
        // still opens MainActivity; the splash is not finished on this path.
        if (discovery == null || discovery.isError()) {
          Timber.w("issue with discovery job in splashcreen");
          Analytics.trackFailureEvent(getAnalytics(), "Splashscreen", "Discover",
                  discovery != null ? discovery.getMsg() : null);
          DialogUtils.actionDialog(this, getString(R.string.error_oops),
                  getString(R.string.error_something_weird),
                  getString(R.string.error_something_weird),
                  () -> {
                    goToMainActivity();
                    return null;
                  }
          );
        }
        else {
          goToMainActivity();
          Timber.d("splashscreen took %s ms", ( System.nanoTime() - startTime)/1000000);

          // All ok -> we just move to MainActivity
          finish();
        }
        break;
    }
  }

  private void goToMainActivity() {
    Intent main = new Intent(Splashscreen.this, MainActivity.class);
    // Any extras the splash was started with are forwarded to MainActivity.
    if (getIntent().getExtras() != null)
      main.putExtras(getIntent().getExtras());
    // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a fresh task, clearing the
    // splash and anything beneath it.
    main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(main);
  }

  @Override
  public void onBackPressed() {
    // Back only finishes this activity and does not call the inherited onBackPressed.
    this.finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering stops EventBus from delivering job results to a destroyed activity.
    EventBus.getDefault().unregister(this);
  }
}
