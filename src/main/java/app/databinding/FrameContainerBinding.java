/*
 * Binds the fragment_frame_container layout, whose FrameLayout root must contain a FrameLayout
 * with ID content, and offers inflate helpers that create that layout and bind it in one call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout content;

    private FrameContainerBinding(@NonNull FrameLayout root, @NonNull FrameLayout content) {
        this.root = root;
        this.content = content;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only required view, so a null lookup here is the only path to the
            // exception below.
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            return new FrameContainerBinding((FrameLayout) rootView, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the inflater only uses parent for layout
        // params; the root is then added by hand, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_frame_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
