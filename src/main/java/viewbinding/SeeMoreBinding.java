/*
 * Wraps a see-more view that has already been inflated. bind finds the one required ImageView,
 * ivSeeMore, under a ConstraintLayout root and builds the binding, or throws naming that id when
 * it is absent. No inflate method is offered, so the caller creates the view.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class SeeMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSeeMore;

    private SeeMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSeeMore) {
        this.rootView = rootView;
        this.ivSeeMore = ivSeeMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeeMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivSeeMore;
            ImageView ivSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (ivSeeMore == null) {
                break missingId;
            }

            // The root cast comes after the lookup, so a root of another class fails with
            // ClassCastException only once ivSeeMore has been found.
            return new SeeMoreBinding((ConstraintLayout) rootView, ivSeeMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
