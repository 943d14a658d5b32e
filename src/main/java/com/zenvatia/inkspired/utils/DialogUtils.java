package com.zenvatia.inkspired.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.zenvatia.inkspired.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's alert dialogs. Actions are no-argument lambdas ending in `return null` (Kotlin's
 * `() -> Unit`), run when their button is pressed.
 */
public class DialogUtils {

    /**
     * A question with a positive and a negative button; only the positive one acts.
     */
    public static void confirmationDialog(Context context, String title, String message, String positive,
                                          String negative, Function0<Unit> onPositive) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> onPositive.invoke())
                .setNegativeButton(negative, null)
                .show();
    }

    /**
     * A message with one button that runs the action, if any. With an action the dialog can only
     * be left through its button.
     */
    public static void actionDialog(Context context, String title, String message, String button, Function0<Unit> action) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(action == null)
                .setPositiveButton(button, (dialog, which) -> {
                    if (action != null) {
                        action.invoke();
                    }
                })
                .show();
    }

    public static void genericDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public static void genericErrorDialog(Context context) {
        genericErrorDialogWithMessage(context, context.getString(R.string.error_something_weird));
    }

    public static void genericErrorDialogWithMessage(Context context, String message) {
        genericDialog(context, context.getString(R.string.error_oops), message);
    }
}
