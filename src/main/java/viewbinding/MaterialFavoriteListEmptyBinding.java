/*
 * Wraps a FrameLayout root that has no child lookups, so bind only checks for null and casts.
 * There is no inflate, so the caller inflates the layout first.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout root.
 */
public final class MaterialFavoriteListEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private MaterialFavoriteListEmptyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialFavoriteListEmptyBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type throws ClassCastException.
        return new MaterialFavoriteListEmptyBinding((FrameLayout) rootView);
    }
}
