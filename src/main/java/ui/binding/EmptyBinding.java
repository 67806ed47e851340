/*
 * Wraps a layout whose only bound view is its ConstraintLayout root; bind checks for null and
 * casts, with no child lookups.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private EmptyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        if (rootView == null) {
            // The parameter is marked non-null, but a null can still reach this point at run time;
            // failing here gives a clear message instead of a failure inside the constructor.
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new EmptyBinding((ConstraintLayout) rootView);
    }
}
