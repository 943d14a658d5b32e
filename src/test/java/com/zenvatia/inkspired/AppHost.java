package com.zenvatia.inkspired;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evernote.android.job.JobManager;
import com.google.android.material.tabs.TabLayout;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Request;
import server.StubServer;

/**
 * What the Android device and the network give the app when it runs under Robolectric, for the tests and the start
 * command: the REST server stand-in on this machine, Retrofit's Android platform (callbacks on the main looper),
 * background jobs run as the device would run them, and the activities the app starts brought up in turn.
 */
public final class AppHost {

    public final StubServer server;
    /** The live activities (brought up and not yet destroyed), oldest first; the last one is resumed, the others stopped. */
    public final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** The intents the app started that no activity of its own answers (share choosers, other apps), oldest first. */
    public final List<Intent> outside = new ArrayList<>();
    /** The newest activity brought up, live or not. */
    private Activity newest;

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
        try {
            end(new ArrayList<>(started));
        } finally {
            server.stop();
        }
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
            busy |= runDueJobs() || callsInFlight();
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

    /** Whether an OkHttp call is under way: while OkHttp runs an enqueued call, its thread bears the call's URL. */
    private static boolean callsInFlight() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) root = root.getParent();
        Thread[] threads = new Thread[root.activeCount() + 16];
        for (int i = root.enumerate(threads, true) - 1; i >= 0; i--) {
            if (threads[i].getName().startsWith("OkHttp http")) return true;
        }
        return false;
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

    /** Brings up an activity as the launcher (or a tapped push) would, then follows every activity the app starts. */
    public Activity launch(Class<? extends Activity> cls, Intent intent) throws InterruptedException {
        bringUp(cls, intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), cls));
        return follow();
    }

    /**
     * Settles, then brings up each activity the app started, in order, and destroys each one that has finished, as a
     * device does; when the activity on top has finished, the one it covered comes back. Answers the one on top.
     */
    @SuppressWarnings("unchecked")
    public Activity follow() throws InterruptedException {
        settle();
        boolean changed;
        do {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    System.out.println("not followed (no activity of the app): " + next);
                    outside.add(next);
                    continue;
                }
                try {
                    bringUp((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                settle();
            }
            changed = dropFinished();
            if (changed) settle();
        } while (changed);
        return top();
    }

    /**
     * Starts an activity on top of the live ones: the one on top pauses, the new one comes up, the covered one stops
     * (and is destroyed if it has finished). With FLAG_ACTIVITY_CLEAR_TASK every live activity is finished and
     * destroyed first.
     */
    private void bringUp(Class<? extends Activity> cls, Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : started) c.get().finish();
            end(new ArrayList<>(started));
        }
        ActivityController<? extends Activity> below = started.isEmpty() ? null : started.get(started.size() - 1);
        if (below != null) below.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        started.add(c);
        newest = c.setup().get();
        if (below != null) {
            below.stop();
            if (below.get().isFinishing()) {
                started.remove(below);
                below.destroy();
            }
        }
    }

    /** Destroys the finished live activities; if the one on top is among them, the newest other one comes back. */
    private boolean dropFinished() {
        List<ActivityController<? extends Activity>> gone = new ArrayList<>();
        for (ActivityController<? extends Activity> c : started) {
            if (c.get().isFinishing()) gone.add(c);
        }
        if (gone.isEmpty()) return false;
        ActivityController<? extends Activity> top = started.get(started.size() - 1);
        started.removeAll(gone);
        if (gone.remove(top)) {
            top.pause();
            if (!started.isEmpty()) started.get(started.size() - 1).restart().resume();
            top.stop().destroy();
        }
        for (ActivityController<? extends Activity> c : gone) c.destroy();
        return true;
    }

    /** Destroys these live activities, the one on top (the last) paused and stopped first. */
    private void end(List<ActivityController<? extends Activity>> live) {
        started.removeAll(live);
        for (int i = live.size() - 1; i >= 0; i--) {
            if (i == live.size() - 1) live.get(i).pause().stop();
            live.get(i).destroy();
        }
    }

    /** The activity on top: the newest live one (or, when none is, the newest one brought up). */
    public Activity top() {
        return started.isEmpty() ? newest : started.get(started.size() - 1).get();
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

    /** Selects a tab of the main screen's tab strip, as a tap on it would. */
    public Activity tab(int position) throws InterruptedException {
        ((TabLayout) view("tab_layout")).getTabAt(position).select();
        return follow();
    }

    public Activity click(String idName) throws InterruptedException {
        view(idName).performClick();
        return follow();
    }

    /** Picks an item of the top activity's options menu (its own or its fragments'), as a tap on the action bar. */
    public Activity menu(String idName) throws InterruptedException {
        Activity a = top();
        shadowOf(a).clickMenuItem(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
        return follow();
    }

    /** Taps the entry with this text in the list of the showing dialog (an options or picker dialog). */
    public Activity choose(String text) throws InterruptedException {
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                return follow();
            }
        }
        throw new AssertionError("no entry \"" + text + "\" in the dialog\n" + screen());
    }

    /** Taps the shown text (a row, a tile, a label) where a finger would: its nearest clickable view. */
    public Activity clickText(String text) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), text) : null;
        if (v == null) v = withText(top().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no text \"" + text + "\" on\n" + screen());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return follow();
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first view of the type in the tree, depth first. */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Presses the keyboard's search key on the field of the given id name. */
    public Activity search(String idName) throws InterruptedException {
        ((EditText) view(idName)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return follow();
    }

    /**
     * A tapped push notification: the launcher activity starts again (the app may be running), the push's data,
     * alternate keys and values, as its string extras.
     */
    public Activity push(Class<? extends Activity> launcher, String... data) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), launcher);
        for (int i = 0; i < data.length; i += 2) intent.putExtra(data[i], data[i + 1]);
        return launch(launcher, intent);
    }

    /** Presses the back key. */
    public Activity back() throws InterruptedException {
        top().onBackPressed();
        return follow();
    }

    public void type(String idName, String text) throws InterruptedException {
        EditText field = (EditText) view(idName);
        field.requestFocus();
        field.setText(text);
        settle();
    }

    /** The server stand-in fails every call to the path, as when it can't be reached. */
    public void down(String path) {
        server.on(path, r -> { throw new java.io.IOException("down"); });
    }

    /** The requests the server stand-in received on the path (as the app's API writes it), oldest first. */
    public List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request r : new ArrayList<>(server.requests())) {
            if (r.path.equals(path)) {
                found.add(r);
            }
        }
        return found;
    }

    /** The last of them, or null. */
    public Request request(String path) {
        List<Request> found = requests(path);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** Taps the view of the given id name inside the row at an adapter position of a list (e.g. a row's like button). */
    public Activity clickRow(String listIdName, int position, String idName) throws InterruptedException {
        View row = row(listIdName, position);
        row.findViewById(row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName())).performClick();
        return follow();
    }

    /** Picks the item of the given title in the popup menu that shows. */
    public Activity pick(String title) throws InterruptedException {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (String.valueOf(items.getAdapter().getItem(i)).equals(title)) {
                items.performItemClick(null, i, i);
                return follow();
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Taps the row at an adapter position of a list (see {@link #row}). */
    public Activity clickRow(String listIdName, int position) throws InterruptedException {
        row(listIdName, position).performClick();
        return follow();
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

    /** The visible texts inside one view (a row, a page), one per line. */
    public String screen(View v) {
        StringBuilder out = new StringBuilder();
        texts(v, out);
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

    /** The row at an adapter position of the list of the given id name, scrolled into view as a finger would. */
    public View row(String listIdName, int position) throws InterruptedException {
        RecyclerView list = (RecyclerView) view(listIdName);
        list.scrollToPosition(position);
        settle();
        // Rows change on screen with the next frame, as the device's clock brings it.
        for (int frame = 0; frame < 20 && (list.isLayoutRequested() || list.hasPendingAdapterUpdates()); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            settle();
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " in #" + listIdName);
        }
        return holder.itemView;
    }

    /** A pull to refresh on the SwipeRefreshLayout of the given id name: its listener runs as after the gesture. */
    public void refresh(String swipeIdName) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(swipeIdName);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        follow();
    }
}
