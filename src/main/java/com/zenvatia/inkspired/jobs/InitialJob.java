/*
 * Runs a background job that can fetch the home discovery data through the authenticated API,
 * cache it and post it on the EventBus, then registers the device for push messages. Registration
 * uses the token stored under "push_token" when there is one; otherwise it asks Firebase for the
 * instance token and sends it asynchronously. An exception thrown in the synchronous part,
 * including an API error reported inside the response body, posts a JobResult keyed "failed" and
 * returns FAILURE. scheduleJob queues the job to start at once with the caller's key and the
 * discovery flag.
 */
package com.zenvatia.inkspired.jobs;

import android.text.TextUtils;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.google.firebase.iid.FirebaseInstanceId;
import com.orhanobut.hawk.Hawk;
import com.zenvatia.inkspired.api.InkspiredApi;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.models.discovery.Discovery;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.events.JobResult;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class InitialJob extends Job {
    public static final String TAG = "initial_job";
    /**
     * Extras key for the discovery flag; scheduleJob writes it and onRunJob reads it, so both must
     * use this constant.
     */
    private static final String DISCOVERY = " discovery";
    private static final String KEY = "key";

    @Override
    protected Result onRunJob(Params params) {

        InkspiredApi api = InkspiredRest.getAuthAdapter(getContext(), InkspiredApi.class);

        try {
            Discovery body;
            // The default of true means a job whose extras lack the flag still fetches discovery.
            if (params.getExtras().getBoolean(DISCOVERY, true)) {
                // execute() blocks the calling thread until the response arrives.
                body = api.getHomeStories(null).execute()
                        .body();

                if (body != null && !body.isError()) {
                    HawkPlus.put("discovery", body.getData(), false);
                    // The event carries the key passed to scheduleJob, or "" when none was given,
                    // so subscribers can match the result to their request.
                    EventBus.getDefault().post(new JobResult<>(params.getExtras().getString(KEY, ""), "", body));
                } else if (body.isError()) {
                    // Turning an error body into an IOException sends it to the catch below, which
                    // reports the failure.
                    throw new IOException("api error");
                }
            }


            // Token stored earlier under "push_token"
            String pushToken = Hawk.get("push_token");
            // isEmpty is true for both null and "", so a token that was never stored takes the
            // Firebase path.
            if (!TextUtils.isEmpty(pushToken)) {
                // A network failure here throws IOException and fails the whole job, even when
                // discovery already succeeded and was posted.
                ResponseBody resBody = api.registerDevice("android", pushToken).execute().body();
                Timber.d("sent new push token%s", resBody.toString());
            } else {
                // This listener runs after onRunJob has returned, so its outcome never changes the
                // job result; a failed task is only logged.
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnCompleteListener(task -> {
                            if (!task.isSuccessful()) {
                                Timber.w(task.getException());
                                return;
                            }
                            // Get new Instance ID token
                            String token = task.getResult().getToken();
                            Timber.d("push token is empty %s", token);
                            // enqueue sends asynchronously, and the response is ignored.
                            api.registerDevice("android", token).enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    Timber.e(t);
                                }
                            });
                        });
            }
        } catch (IOException e) {
            e.printStackTrace();
            Timber.e(e);
            // Failures are posted under the key "failed", not the caller's key.
            EventBus.getDefault().post(new JobResult<>("failed", "", null));
            return Result.FAILURE;
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e);
            EventBus.getDefault().post(new JobResult<>("failed", "", null));
            return Result.FAILURE;
        }
        return Result.SUCCESS;
    }


    public static void scheduleJob(String key, boolean fetchDiscovery) {

        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putString(KEY, key);
        extras.putBoolean(DISCOVERY, fetchDiscovery);
        new JobRequest.Builder(TAG)
                .startNow()
                .setExtras(extras)
                .build()
                .schedule();
    }
}
