package com.zenvatia.inkspired.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zenvatia.inkspired.R;

/**
 * Base of every screen: a loading overlay, keyboard helpers, the analytics handle and fragment
 * replacement onto the back stack. fragmentName and pastFragmentName are written by the
 * fragments as they are shown.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public String fragmentName;
    public String pastFragmentName;

    private ProgressDialog loading;

    /**
     * Shows a modal progress indicator until hideLoading; repeated calls show it once.
     */
    public void showLoading() {
        if (isFinishing()) return;
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setMessage(getString(R.string.loading_message));
            loading.setCancelable(false);
        }
        if (!loading.isShowing()) loading.show();
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
    }

    public void showKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void closeKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View focus = getCurrentFocus();
        View target = focus != null ? focus : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /**
     * Titles the screen's action bar (the screens that host one fragment: story, profile, reading
     * list, community).
     */
    public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * What utils.Analytics reports an event from: this screen.
     */
    public Context getAnalytics() {
        return this;
    }

    /**
     * Replaces whatever the container shows with fragment; Back brings the previous one back.
     */
    public void onReplaceTransaction(int containerViewId, Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(containerViewId, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
