/*
 * Holds typed references to a ConstraintLayout root, an inner imgContainer, a cover image and an
 * ivPro image. bind() finds each child by id, in that order, on a view that is already inflated.
 * It builds the binding only when all three exist.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flowmaterial.R;

/**
 * Binding for a ConstraintLayout root with imgContainer, ivCover, ivPro.
 */
public final class MaterialItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * imgContainer is a second ConstraintLayout, separate from the root. Lookups reach views at
     * any depth below the root, so nesting does not change whether a view is found.
     */
    @NonNull
    public final ConstraintLayout imgContainer;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivPro;

    private MaterialItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout imgContainer, @NonNull ImageView ivCover, @NonNull ImageView ivPro) {
        this.rootView = rootView;
        this.imgContainer = imgContainer;
        this.ivCover = ivCover;
        this.ivPro = ivPro;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialItemBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id still set to that view, and the exception below reports
        // its resource name.
        missingId: {
            id = R.id.imgContainer;
            ConstraintLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
            if (imgContainer == null) {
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
            // This cast is valid only when the view passed in is the layout's ConstraintLayout
            // root.
            return new MaterialItemBinding((ConstraintLayout) rootView, imgContainer, ivCover, ivPro);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
