/*
 * Connects a PostRegisterActivity to its layout views: the constructor looks up the header, list,
 * progress bar and Next button under a root view and writes them into the activity's fields. The
 * Next button also gets a debounced click listener that calls onNext. unbind reverses this,
 * clearing the fields and the listener, and may be called once.
 */
package com.zenvatia.inkspired.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatia.inkspired.R;

public class PostRegisterActivity_ViewBinding implements Unbinder {
    private PostRegisterActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's field is cleared.
     */
    private View btnNextView;

    public PostRegisterActivity_ViewBinding(PostRegisterActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PostRegisterActivity_ViewBinding(final PostRegisterActivity target, View source) {
        this.target = target;

        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.header_register, "field 'txtHeader'", TextView.class);
        target.mainList = Utils.findRequiredViewAsType(source, R.id.mainList, "field 'mainList'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onNext'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
        // DebouncingOnClickListener drops clicks that arrive too quickly after one already
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext(p0);
            }
        });

    }

    @Override
    public void unbind() {
        PostRegisterActivity target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtHeader = null;
        target.mainList = null;
        target.progressBar = null;
        target.btnNext = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;

    }
}
