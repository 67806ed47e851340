/*
 * Binds a header layout with count, see-all and title TextViews under a ConstraintLayout root;
 * bind finds the three in that order and returns a binding holding them, or throws a
 * NullPointerException naming the first one absent.
 */
package app.filter.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.filter.R;

public final class FilterHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvSeeAll;

    @NonNull
    public final TextView tvTitle;

    private FilterHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCount,
                                @NonNull TextView tvSeeAll, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.tvSeeAll = tvSeeAll;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break carries the failing id to the error path;
        // an absent tvCount stops the search before tvSeeAll and tvTitle are tried.
        missingId: {
            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvSeeAll;
            TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeAll == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast comes after all three lookups, so a wrong root class shows up as
            // ClassCastException only when the children exist.
            return new FilterHeaderBinding((ConstraintLayout) rootView, tvCount, tvSeeAll,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
