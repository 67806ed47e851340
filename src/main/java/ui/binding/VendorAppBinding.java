/*
 * Wraps a view tree that was already inflated, whose ConstraintLayout root holds an image, a title
 * and a subtitle. There is no inflate, so the caller inflates the layout and passes the root to
 * bind. bind resolves the ids against com.fendevan.flowmaterial.R, not the ai module's R that the
 * other bindings in this package use.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flowmaterial.R;

/**
 * Binding for a ConstraintLayout root with image, title, subtitle.
 */
public final class VendorAppBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    /**
     * Private, so every instance comes out of bind with all three views found.
     */
    private VendorAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VendorAppBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so on a break it names the first missing view, checked
        // as image, title, subtitle.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout makes the cast throw ClassCastException.
            return new VendorAppBinding((ConstraintLayout) rootView, image, title, subtitle);
        }
        // The missing id is reported by its full resource name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
