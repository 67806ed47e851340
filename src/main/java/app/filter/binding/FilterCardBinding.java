/*
 * Binds a filter card layout: bind finds cardView, clRoot, ivCover, ivPro and tvFilterName under
 * the root in that order and stores them with the root itself, which is exposed both as getRoot
 * and as layout. The first view not found stops the lookup and is named in a NullPointerException,
 * so every public field of a returned binding is non-null.
 */
package app.filter.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.filter.R;

public final class FilterCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivPro;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView tvFilterName;

    private FilterCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
                              @NonNull ConstraintLayout clRoot, @NonNull ImageView ivCover,
                              @NonNull ImageView ivPro, @NonNull ConstraintLayout layout,
                              @NonNull TextView tvFilterName) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.clRoot = clRoot;
        this.ivCover = ivCover;
        this.ivPro = ivPro;
        this.layout = layout;
        this.tvFilterName = tvFilterName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // findChildViewById searches only the root's children and their subtrees, so clRoot
            // must be a descendant; a root that itself carries this id would not match.
            id = R.id.clRoot;
            ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ivPro;
            ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
            if (ivPro == null) {
                break missingId;
            }

            // No lookup here: layout is the root cast directly, so a root that is not a
            // ConstraintLayout throws ClassCastException at this point, before tvFilterName is
            // checked.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.tvFilterName;
            TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterName == null) {
                break missingId;
            }

            // The same root object is passed twice, as rootView and as layout.
            return new FilterCardBinding((ConstraintLayout) rootView, cardView, clRoot, ivCover,
                    ivPro, layout, tvFilterName);
        }
        // Reached only by a break; id names whichever of the five lookups returned null first,
        // e.g. ivCover when cardView and clRoot were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
