/*
 * Wraps an already inflated view whose root is a FrameLayout and finds its viewColor child. There
 * is no inflate here, so callers inflate the layout themselves and pass its root to bind.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flowmaterial.R;

/**
 * Binding for a FrameLayout root with viewColor.
 */
public final class ColorSwatchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View viewColor;

    private ColorSwatchBinding(@NonNull FrameLayout rootView, @NonNull View viewColor) {
        this.rootView = rootView;
        this.viewColor = viewColor;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColorSwatchBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id of the lookup in progress, so after the break the exception can name the
        // missing view by its resource name rather than a raw integer.
        missingId: {
            id = R.id.viewColor;
            View viewColor = ViewBindings.findChildViewById(rootView, id);
            if (viewColor == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the root is not a FrameLayout.
            return new ColorSwatchBinding((FrameLayout) rootView, viewColor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
