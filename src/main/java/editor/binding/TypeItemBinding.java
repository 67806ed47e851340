/*
 * Binds a list item whose ConstraintLayout root holds a divider, a type icon, a type label and a
 * selection marker view. bind looks up four ids in order and throws, naming the first missing one.
 * The container field is not looked up: it is the root cast to ConstraintLayout, so container and
 * getRoot() return the same object. Both plain View fields accept a view of any class with the
 * matching id.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class TypeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView typeIcon;

    /**
     * Same object as rootView; bind assigns the cast root here.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final View selectedView;

    private TypeItemBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
                            @NonNull ImageView typeIcon, @NonNull ConstraintLayout container,
                            @NonNull TextView typeText, @NonNull View selectedView) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.typeIcon = typeIcon;
        this.container = container;
        this.typeText = typeText;
        this.selectedView = selectedView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TypeItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.ivType;
            ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            // This cast runs between the icon and text lookups, so a root of another type throws
            // ClassCastException before tvType or viewSelected are checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tvType;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            id = R.id.viewSelected;
            View selectedView = ViewBindings.findChildViewById(rootView, id);
            if (selectedView == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter, so rootView and container receive
            // the same object.
            return new TypeItemBinding((ConstraintLayout) rootView, dividerView, typeIcon, container,
                    typeText, selectedView);
        }
        // If divider and ivType exist but tvType does not, id is R.id.tvType and the message gives
        // its resource name; viewSelected is not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
