package com.zenvatia.inkspired;

import com.bumptech.glide.Glide;
import com.evernote.android.job.JobManager;
import com.zenvatia.inkspired.api.InkspiredRest;
import com.zenvatia.inkspired.data.db.AppDatabase;
import com.zenvatia.inkspired.utils.DBHelper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

/**
 * The application Robolectric creates for each test (it takes "Test" + the manifest's application class). A device
 * starts the app in a new process; under Robolectric the classes stay loaded from test to test, so the singletons
 * the previous test's application left behind are forgotten before the app starts.
 */
public class TestInkspiredApp extends InkspiredApp {

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(DBHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(InkspiredRest.class, "sharedInstance", null);
        ReflectionHelpers.setStaticField(JobManager.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        Glide.tearDown();
        super.onCreate();
    }
}
