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

/**
 * The start command, not a test (its name matches no surefire pattern): starts the REST server stand-in, launches the
 * launcher activity under Robolectric, follows the activities the app starts, runs the steps given, prints the screen
 * it settles on and saves a PNG of it. Run through {@link AppLauncher}; settings are app.* system properties:
 *   app.activity    the activity to launch (default activities.Splashscreen, the launcher)
 *   app.steps       ';'-separated steps: "type ID TEXT" or "click ID" (ID: a view id name)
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
                String[] words = step.trim().split("\\s+", 3);
                if (words[0].equals("click")) {
                    host.click(words[1]);
                } else if (words[0].equals("type")) {
                    host.type(words[1], words.length > 2 ? words[2] : "");
                } else if (!words[0].isEmpty()) {
                    throw new IllegalArgumentException("unknown step: " + step);
                }
                System.out.println("> " + step.trim());
            }
            System.out.print(host.screen());
            save(host.top().getWindow().getDecorView(),
                    new File(System.getProperty("app.screenshot", "target/screenshots/app.png")));
        } finally {
            host.stop();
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
