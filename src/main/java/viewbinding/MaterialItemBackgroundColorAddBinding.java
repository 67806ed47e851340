/*
 * Wraps an already inflated view whose root is a FrameLayout so callers can reach it through
 * getRoot; the constructor is private and there are no children to look up, so bind is the only
 * way to make one.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout root.
 */
public final class MaterialItemBackgroundColorAddBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private MaterialItemBackgroundColorAddBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialItemBackgroundColorAddBinding bind(@NonNull View rootView) {
        // A null root fails here with a message naming rootView; a root that is not a FrameLayout
        // fails at the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new MaterialItemBackgroundColorAddBinding((FrameLayout) rootView);
    }
}
