package com.zenvatia.inkspired;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Main class of the start command (pom: exec@run-app). Its argument is a ';'-separated list: "key=value" items set
 * app.key (activity, screenshot), or the property itself when the key holds a dot (e.g. stubs.twitter.userId=2);
 * every other item is a step for {@link AppLaunch} (a gesture: "click ID", "type ID TEXT", "back", ...).
 */
public final class AppLauncher {
    public static void main(String[] args) {
        StringBuilder steps = new StringBuilder();
        for (String arg : args) {
            for (String item : arg.split(";")) {
                item = item.trim();
                int eq = item.indexOf('=');
                if (eq > 0 && !item.substring(0, eq).contains(" ")) {
                    String key = item.substring(0, eq);
                    System.setProperty(key.contains(".") ? key : "app." + key, item.substring(eq + 1));
                } else if (!item.isEmpty()) {
                    steps.append(item).append(';');
                }
            }
        }
        System.setProperty("app.steps", steps.toString());
        Result r = new JUnitCore().run(AppLaunch.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
