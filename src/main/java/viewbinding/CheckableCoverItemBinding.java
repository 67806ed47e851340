/*
 * Wraps an inflated material cover item. bind finds the checkbox and four marks below the root,
 * throwing on the first one missing, and stores the root twice: once behind getRoot and once as
 * the public rootView field. Both refer to the same ConstraintLayout object, so changes made
 * through either one affect the same view.
 */
package viewbinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flowmaterial.R;

/**
 * Binding for a material cover item: a ConstraintLayout root whose own id is rootView (so it is a
 * public field too) with the cover, pro, component and favorite marks and the selection box.
 */
public final class CheckableCoverItemBinding implements ViewBinding {
    /**
     * The trailing underscore keeps this private root apart from the public field named after the
     * root's own id. getRoot returns this one.
     */
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView ivComponent;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivFavorite;
    @NonNull
    public final ImageView ivPro;
    /**
     * The same object as rootView_, exposed because the root view carries the id rootView.
     */
    @NonNull
    public final ConstraintLayout rootView;

    private CheckableCoverItemBinding(@NonNull ConstraintLayout rootView_, @NonNull CheckBox checkBox, @NonNull ImageView ivComponent,
            @NonNull ImageView ivCover, @NonNull ImageView ivFavorite, @NonNull ImageView ivPro,
            @NonNull ConstraintLayout rootView) {
        this.rootView_ = rootView_;
        this.checkBox = checkBox;
        this.ivComponent = ivComponent;
        this.ivCover = ivCover;
        this.ivFavorite = ivFavorite;
        this.ivPro = ivPro;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view as the public rootView field.
        return rootView_;
    }

    @NonNull
    public static CheckableCoverItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run as checkBox, ivComponent, ivCover, ivFavorite, ivPro. id is set before each,
        // so a break leaves the first missing one.
        missingId: {
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.ivComponent;
            ImageView ivComponent = ViewBindings.findChildViewById(rootView, id);
            if (ivComponent == null) {
                break missingId;
            }
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.ivFavorite;
            ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
            if (ivFavorite == null) {
                break missingId;
            }
            id = R.id.ivPro;
            ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
            if (ivPro == null) {
                break missingId;
            }
            // findChildViewById searches only below the root, so the root cannot be found by its
            // own id. The cast root fills both root fields instead, and throws ClassCastException
            // when the root is not a ConstraintLayout.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;
            return new CheckableCoverItemBinding(rootView_, checkBox, ivComponent, ivCover, ivFavorite, ivPro, rootView_);
        }
        // The exception names the first missing view by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
