/*
 * Wraps an inflated ConstraintLayout that holds two text buttons, add and manager. bind looks both
 * up below the root against com.fendevan.flowmaterial.R and throws, naming the first missing id.
 * There is no inflate, so callers inflate the layout themselves.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flowmaterial.R;

/**
 * Binding for a ConstraintLayout root with addButton, managerButton.
 */
public final class AggregationTopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView addButton;
    @NonNull
    public final TextView managerButton;

    /**
     * Private, so instances only come from bind with both buttons found.
     */
    private AggregationTopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addButton, @NonNull TextView managerButton) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.managerButton = managerButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AggregationTopBinding bind(@NonNull View rootView) {
        int id;
        // id changes before each lookup, so a break leaves it at the first missing button, checked
        // as add, then manager.
        missingId: {
            id = R.id.addButton;
            TextView addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            id = R.id.managerButton;
            TextView managerButton = ViewBindings.findChildViewById(rootView, id);
            if (managerButton == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new AggregationTopBinding((ConstraintLayout) rootView, addButton, managerButton);
        }
        // The full resource name of the missing id goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
