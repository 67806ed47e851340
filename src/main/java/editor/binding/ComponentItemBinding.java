/*
 * Binds a ConstraintLayout item holding two ImageViews. bind finds both by resource ID and keeps
 * them in final fields, and getRoot returns the layout itself. The lookup order decides which ID
 * the error names when both views are absent: the component icon is checked before the selected
 * icon.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class ComponentItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView componentIcon;
    @NonNull
    public final ImageView selectedIcon;

    private ComponentItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView componentIcon,
            @NonNull ImageView selectedIcon) {
        this.rootView = rootView;
        this.componentIcon = componentIcon;
        this.selectedIcon = selectedIcon;
    }

    /**
     * Callers pass a view already inflated from the matching layout, since this method only
     * searches it and never inflates anything.
     */
    @NonNull
    public static ComponentItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ivComponent;
            // findChildViewById is generic, so its result is cast to ImageView on assignment. A
            // view of another type under that ID throws ClassCastException here instead of
            // producing null.
            ImageView componentIcon = ViewBindings.findChildViewById(rootView, id);
            if (componentIcon == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectedIcon == null) {
                break missingId;
            }

            return new ComponentItemBinding((ConstraintLayout) rootView, componentIcon,
                selectedIcon);
        }
        // Reached only by a break, so id always holds the first ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
