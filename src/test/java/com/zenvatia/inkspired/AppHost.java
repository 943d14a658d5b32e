package com.zenvatia.inkspired;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evernote.android.job.JobManager;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.orhanobut.hawk.Hawk;
import com.zenvatia.inkspired.utils.DBHelper;
import com.zenvatia.inkspired.utils.LoggedInUser;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * What the Android device and the network give the app when it runs under Robolectric, for the tests and the start
 * command: the REST server stand-in on this machine, Retrofit's Android platform (callbacks on the main looper),
 * background jobs run as the device would run them, and the activities the app starts brought up in turn.
 */
public final class AppHost {

    public final StubServer server;
    /** The activities brought up so far, oldest first. */
    public final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    private AppHost(StubServer server) {
        this.server = server;
    }

    /** Starts the server stand-in, points the app at it, and makes Retrofit see an Android host. */
    public static AppHost start() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("inkspired.baseUrl", server.url());
        // Retrofit picks its platform once, from java.vm.name, when its Platform class loads: on a device that is
        // "Dalvik", and callbacks are then delivered on the main looper. OkHttp loads its own platform later, as JVM.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppHost.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        return new AppHost(server);
    }

    public void stop() {
        for (ActivityController<? extends Activity> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        server.stop();
    }

    /**
     * A seeded user of the server stand-in, signed in on this device as the log-in screen leaves it (the local user
     * table and Hawk "logged_user"), for the jobs that start signed in.
     */
    public LoggedInUser signIn(String username) {
        ObjectNode u = server.store().find("users", "username", username);
        String id = u.path("id").asText();
        String first = u.path("first_name").asText();
        String last = u.path("last_name").asText();
        DBHelper.getInstance(RuntimeEnvironment.getApplication())
                .saveUser(id, u.path("token").asText(), first + " " + last, u.path("picture").asText(), null);
        LoggedInUser user = new LoggedInUser(id, u.path("token").asText(), first, last, u.path("picture").asText(), username);
        Hawk.put("logged_user", user);
        return user;
    }

    /** Runs the main looper, due background jobs and network answers until nothing has happened for a while. */
    public void settle() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        long quietSince = System.currentTimeMillis();
        int seen = -1;
        while (System.currentTimeMillis() < deadline) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            busy |= runDueJobs();
            if (server.requests().size() != seen) {
                seen = server.requests().size();
                busy = true;
            }
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /** The job service the device would start for each pending android-job request, run on this thread. */
    private boolean runDueJobs() {
        JobManager manager;
        try {
            manager = JobManager.instance();
        } catch (IllegalStateException notCreated) {
            return false;
        }
        boolean ran = false;
        for (JobRequest request : manager.getAllJobRequests()) {
            PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
            JobProxy.Common common = new JobProxy.Common(service, new JobCat("AppHost"), request.getJobId());
            JobRequest pending = common.getPendingRequest(true, true);
            if (pending != null) {
                common.executeJobRequest(pending, null);
                ran = true;
            }
        }
        return ran;
    }

    /** Brings up an activity as the launcher would, then follows every activity the app starts from there. */
    public Activity launch(Class<? extends Activity> cls, Intent intent) throws InterruptedException {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        }
        started.add(Robolectric.buildActivity(cls, intent).setup());
        return follow();
    }

    /** Settles, then brings up each activity the app started, in order; answers the one on top. */
    @SuppressWarnings("unchecked")
    public Activity follow() throws InterruptedException {
        settle();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("not followed (no activity of the app): " + next);
                continue;
            }
            try {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                started.add(Robolectric.buildActivity(cls, next).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            settle();
        }
        return top();
    }

    /** The newest activity that is not finishing. */
    public Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity a = started.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }

    /** The view of the given id name on the top activity (or its showing dialog), as a finger would find it. */
    public View view(String idName) {
        Activity a = top();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        if (id == 0) {
            id = a.getResources().getIdentifier(idName, "id", "android");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (v == null) {
            v = a.findViewById(id);
        }
        if (v == null) {
            throw new AssertionError("no view #" + idName + " on " + a.getClass().getSimpleName());
        }
        return v;
    }

    /** The row at an adapter position of the list (a RecyclerView) of the given id name, laid out as on screen. */
    public View row(String listIdName, int position) {
        RecyclerView list = (RecyclerView) view(listIdName);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " in #" + listIdName + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** Taps a view of a list's row (idName, or the row itself when null), then follows as click does. */
    public Activity clickRow(String listIdName, int position, String idName) throws InterruptedException {
        View row = row(listIdName, position);
        View target = idName == null ? row : row.findViewById(top().getResources().getIdentifier(idName, "id", top().getPackageName()));
        target.performClick();
        return follow();
    }

    /** Pulls the SwipeRefreshLayout of the given id name down, as a finger does to refresh it. */
    public void pull(String idName) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout layout = (SwipeRefreshLayout) view(idName);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        settle();
    }

    /** Picks the item at a position of the showing dialog's list (a dialog of choices). */
    public Activity pickItem(int position) throws InterruptedException {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, position, position);
        return follow();
    }

    /**
     * The top activity back at the front once the one it started finished: its onPause and onStop (due when it was
     * covered), then onRestart, onStart and onResume run, as on a device.
     */
    public Activity resumeTop() throws InterruptedException {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (started.get(i).get() == top()) {
                started.get(i).pause().stop().restart().resume();
                break;
            }
        }
        return follow();
    }

    public Activity click(String idName) throws InterruptedException {
        view(idName).performClick();
        return follow();
    }

    public void type(String idName, String text) throws InterruptedException {
        EditText field = (EditText) view(idName);
        field.requestFocus();
        field.setText(text);
        settle();
    }

    /** The visible texts of the top activity and of a showing dialog, one per line. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity a = top();
        out.append(a.getClass().getSimpleName()).append('\n');
        texts(a.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("[dialog]\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            CharSequence error = ((TextView) v).getError();
            if (text.length() > 0) {
                out.append(text).append('\n');
            }
            if (error != null) {
                out.append("! ").append(error).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }
}
