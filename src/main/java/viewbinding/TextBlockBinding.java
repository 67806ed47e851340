/*
 * Binds a head, a subhead and a body text view under a ConstraintLayout root. bind searches the
 * root's descendants for the three IDs in that order and stops at the first absent one, throwing
 * with its resource name. When all three are found, it casts the root and builds the binding.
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
 * Binding for a ConstraintLayout root with tvHead, tvSubHead, tvBody.
 */
public final class TextBlockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvHead;
    @NonNull
    public final TextView tvSubHead;
    @NonNull
    public final TextView tvBody;

    private TextBlockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvHead, @NonNull TextView tvSubHead, @NonNull TextView tvBody) {
        this.rootView = rootView;
        this.tvHead = tvHead;
        this.tvSubHead = tvSubHead;
        this.tvBody = tvBody;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextBlockBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, so the shared throw after the block reports the
        // right one. With tvHead present but tvSubHead absent, the message names tvSubHead, and
        // tvBody is never searched.
        missingId: {
            id = R.id.tvHead;
            TextView tvHead = ViewBindings.findChildViewById(rootView, id);
            if (tvHead == null) {
                break missingId;
            }
            id = R.id.tvSubHead;
            TextView tvSubHead = ViewBindings.findChildViewById(rootView, id);
            if (tvSubHead == null) {
                break missingId;
            }
            id = R.id.tvBody;
            TextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }
            // The cast is unchecked: a root that isn't a ConstraintLayout throws
            // ClassCastException here rather than the missing-view error.
            return new TextBlockBinding((ConstraintLayout) rootView, tvHead, tvSubHead, tvBody);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
