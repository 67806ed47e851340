/*
 * Wraps a ConstraintLayout-rooted view tree whose one searched child is tvTitle. The layout field
 * is the root itself, so layout and getRoot return the same object.
 */
package app.filter.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.filter.R;

public final class FilterTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id; bind assigns it the cast root.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView tvTitle;

    private FilterTitleBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout layout,
        @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.layout = layout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes first, before id is set, so a root of another type throws
            // ClassCastException before any lookup.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FilterTitleBinding((ConstraintLayout) rootView, layout, tvTitle);
        }
        // Only reachable after the lookup of tvTitle fails, so id is always R.id.tvTitle here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
