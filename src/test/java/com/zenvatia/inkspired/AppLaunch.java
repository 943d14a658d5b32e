package com.zenvatia.inkspired;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command, not a test (its name matches no surefire pattern): starts the REST server stand-in, launches the
 * launcher activity under Robolectric, follows the activities the app starts, runs the steps given, prints the screen
 * it settles on and saves a PNG of it. Run through {@link AppLauncher}; settings are app.* system properties:
 *   app.activity    the activity to launch (default activities.Splashscreen, the launcher)
 *   app.steps       ';'-separated steps, each a user's gesture (the README lists them)
 *   app.screenshot  PNG path (default target/screenshots/app.png)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLaunch {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        AppHost host = AppHost.start();
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                    System.getProperty("app.activity", "com.zenvatia.inkspired.activities.Splashscreen"));
            host.launch(cls, null);
            for (String step : System.getProperty("app.steps", "").split(";")) {
                step = step.trim();
                if (!step.isEmpty()) {
                    run(host, cls, step);
                    System.out.println("> " + step);
                }
            }
            System.out.print(host.screen());
            save(host.top().getWindow().getDecorView(),
                    new File(System.getProperty("app.screenshot", "target/screenshots/app.png")));
        } finally {
            host.stop();
        }
    }

    /** Runs one step, as the user's gesture it names (see the README). */
    private static void run(AppHost host, Class<? extends Activity> launcher, String step) throws Exception {
        String[] words = step.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        String[] args = rest.split("\\s+");
        switch (words[0]) {
            case "click": host.click(rest); break;
            case "type": host.type(args[0], rest.substring(args[0].length()).trim()); break;
            case "tab": host.tab(Integer.parseInt(rest)); break;
            case "row":
                if (args.length > 2) host.clickRow(args[0], Integer.parseInt(args[1]), args[2]);
                else host.clickRow(args[0], Integer.parseInt(args[1]));
                break;
            case "menu": host.menu(rest); break;
            case "choose": host.choose(rest); break;
            case "text": host.clickText(rest); break;
            case "pick": host.pick(rest); break;
            case "refresh": host.refresh(rest); break;
            case "search": host.search(rest); break;
            case "back": host.back(); break;
            case "screen": System.out.print(host.screen()); break;
            case "push":
                List<String> data = new ArrayList<>();
                for (String pair : args) {
                    data.add(pair.substring(0, pair.indexOf('=')));
                    data.add(pair.substring(pair.indexOf('=') + 1));
                }
                host.push(launcher, data.toArray(new String[0]));
                break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    private static void save(View root, File out) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getPath() + " " + root.getWidth() + "x" + root.getHeight());
    }
}
