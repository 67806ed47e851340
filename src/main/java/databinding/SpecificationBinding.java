/*
 * Wraps an already inflated specification layout: a LinearLayout root with iconView, nameText and
 * sizeText. Only bind is offered; it finds the three views and returns them, or throws naming the
 * first one that is missing.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout specification: a LinearLayout root with iconView, nameText and sizeText.
 */
public final class SpecificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView sizeText;

    /**
     * Private, so the only way to get an instance is bind, after its null checks.
     */
    private SpecificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
            @NonNull TextView nameText, @NonNull TextView sizeText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameText = nameText;
        this.sizeText = sizeText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpecificationBinding bind(@NonNull View rootView) {
        int id;
        // The order is iconView, nameText, sizeText. If nameText is missing, sizeText is not
        // looked up and the message names nameText.
        missingId: {
            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.sizeText;
            TextView sizeText = ViewBindings.findChildViewById(rootView, id);
            if (sizeText == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the root is not a LinearLayout, after all
            // three children were found.
            return new SpecificationBinding((LinearLayout) rootView, iconView, nameText, sizeText);
        }
        // Resolves the numeric ID to its package:id/name form so the error names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
