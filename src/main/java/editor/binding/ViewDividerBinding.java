/*
 * Binds a ConstraintLayout that contains a single divider view. It exposes the root twice:
 * privately through getRoot and publicly as container. bind needs only the divider to be found;
 * the container is the root itself.
 */
package editor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class ViewDividerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View divider;
    /**
     * Always the same object as the private root, because bind passes one value for both.
     */
    @NonNull
    public final ConstraintLayout container;

    private ViewDividerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View divider,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.divider = divider;
        this.container = container;
    }

    /**
     * Throws a NullPointerException naming R.id.divider when that view is missing. That ID is the
     * only one checked, so no other ID can appear in the message.
     */
    @NonNull
    public static ViewDividerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast here rather than looked up by ID, because findChildViewById
            // searches below the root and would not return it. A root of another class throws
            // ClassCastException at this point.
            ConstraintLayout container = (ConstraintLayout) rootView;
            // The same container object fills both the rootView and container parameters.
            return new ViewDividerBinding(container, divider, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
