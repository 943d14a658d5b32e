package com.zenvatia.inkspired;

import android.app.Application;
import android.content.ContextWrapper;

import com.evernote.android.job.JobManager;
import com.orhanobut.hawk.Hawk;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenvatia.inkspired.jobs.InitialJob;

import timber.log.Timber;

/**
 * Sets up, before any screen opens, what the screens read at once: Hawk, the shared preferences,
 * logging, and the background job that the start screen schedules.
 */
public class InkspiredApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        JobManager.create(this).addJobCreator(tag -> InitialJob.TAG.equals(tag) ? new InitialJob() : null);
    }
}
