/*
 * Binds the online filter list screen's layout, whose only bound view is its FrameLayout root.
 * bind does no lookups, so it cannot fail on a missing id; it only casts the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout activity_online_filter_list (a FrameLayout root, container, that holds the list fragment).
 */
public final class ActivityOnlineFilterListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityOnlineFilterListBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnlineFilterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnlineFilterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent; otherwise the parent only supplies the
        // root's layout params.
        View root = inflater.inflate(R.layout.activity_online_filter_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnlineFilterListBinding bind(@NonNull View rootView) {
        // The cast is the only check: a root that is not a FrameLayout throws ClassCastException.
        return new ActivityOnlineFilterListBinding((FrameLayout) rootView);
    }
}
