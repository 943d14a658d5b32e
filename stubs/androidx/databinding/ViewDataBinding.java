// Stand-in for androidx.databinding.ViewDataBinding (Data Binding library): the base of a generated
// layout binding, as the *FieldsValidation classes take it.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    /** Whether some bound value changed and the views do not show it yet. */
    public abstract boolean hasPendingBindings();

    /** Writes the changed bound values into the views now. */
    public abstract void executePendingBindings();

    public View getRoot() {
        return root;
    }
}
