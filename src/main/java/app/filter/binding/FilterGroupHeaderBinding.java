/*
 * Binds a ConstraintLayout-rooted view tree that holds a divider and two text views to final
 * fields. bind searches for topDivider, tvCount and tvGroup in that order. It returns a binding
 * only when all three exist; otherwise it throws, naming the first absent id.
 */
package app.filter.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.filter.R;

public final class FilterGroupHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvGroup;

    private FilterGroupHeaderBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View topDivider,
        @NonNull TextView tvCount,
        @NonNull TextView tvGroup
    ) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.tvCount = tvCount;
        this.tvGroup = tvGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterGroupHeaderBinding bind(@NonNull View rootView) {
        // Holds the most recent id searched for, which after a break is the one that was not
        // found.
        int id;
        missingId: {
            id = R.id.topDivider;
            // topDivider is typed as a plain View, so any view class with this id is accepted.
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvGroup;
            TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvGroup == null) {
                break missingId;
            }

            // All three lookups succeeded here, so every field passed in is non-null, as the
            // annotations require.
            return new FilterGroupHeaderBinding((ConstraintLayout) rootView, topDivider, tvCount,
                tvGroup);
        }
        // Example: with topDivider present and tvCount absent, id equals R.id.tvCount and tvGroup
        // is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
