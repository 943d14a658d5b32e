package com.zenvatia.inkspired.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenvatia.inkspired.activities.BaseActivity;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Base of the app's fragments: replaces fragments in a container onto the activity's back stack,
 * and receives EventBus events while started when the subclass declares @Subscribe methods.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        if (hasSubscribers() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * EventBus refuses to register an object without @Subscribe methods.
     */
    private boolean hasSubscribers() {
        for (Class<?> c = getClass(); c != BaseFragment.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public Context getAnalytics() {
        return getBaseActivity().getAnalytics();
    }

    /**
     * Shows fragment, with args as its arguments, in the container with the given id.
     */
    public void onReplaceTransaction(int containerViewId, Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        getBaseActivity().onReplaceTransaction(containerViewId, fragment);
    }

    /**
     * Shows fragment in place of the one whose view is v, that is in v's container.
     */
    public void onReplaceTransaction(View v, Fragment fragment, Bundle args) {
        onReplaceTransaction(((View) v.getParent()).getId(), fragment, args);
    }

    /**
     * Goes back to what was shown before this fragment.
     */
    public void closeFragment() {
        getBaseActivity().getSupportFragmentManager().popBackStack();
    }

    public void callErrorLogFromFragment(Exception e) {
        Timber.e(e);
    }
}
