/*
 * Binds a ConstraintLayout item made of a FrameLayout, an ImageView, a TextView and a plain View.
 * The root layout is also exposed a second time as the public container field. bind finds the four
 * children by ID, takes the container straight from the root, and throws with the resource name of
 * the first child not found. getRoot and container refer to the same object.
 */
package editor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class FontTypeItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout typeLayout;
    @NonNull
    public final ImageView typeIcon;
    /**
     * Set from the root itself rather than by an ID lookup, so it is always the same object that
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View selectedView;

    /**
     * rootView and container receive the same object from bind, so the binding holds two fields
     * for one view.
     */
    private FontTypeItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout typeLayout,
            @NonNull ImageView typeIcon,
            @NonNull ConstraintLayout container,
            @NonNull TextView nameText,
            @NonNull View selectedView) {
        this.rootView = rootView;
        this.typeLayout = typeLayout;
        this.typeIcon = typeIcon;
        this.container = container;
        this.nameText = nameText;
        this.selectedView = selectedView;
    }

    @NonNull
    public static FontTypeItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.flType;
            FrameLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
            if (typeLayout == null) {
                break missingId;
            }

            id = R.id.ivType;
            ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            // The root is cast here, in the middle of the lookups. A root that is not a
            // ConstraintLayout therefore throws ClassCastException before tvName and viewSelected
            // are checked. The cast is not done with findChildViewById, which searches below the
            // root and would not return the root.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.tvName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.viewSelected;
            // Typed as plain View, so only a missing ID, never the view's class, makes this step
            // fail.
            View selectedView = ViewBindings.findChildViewById(rootView, id);
            if (selectedView == null) {
                break missingId;
            }

            // The root is cast a second time to fill the rootView parameter, which yields the same
            // object already held in container.
            return new FontTypeItemBinding((ConstraintLayout) rootView, typeLayout, typeIcon,
                container, nameText, selectedView);
        }
        // id holds whichever of the four lookup IDs broke out of the block; the container step
        // changes nothing here because it assigns no ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
