/*
 * Wraps a ConstraintLayout-rooted view tree and exposes as final fields a checkbox, a plain view,
 * four image views and a text view, plus a layout field. bind looks up the children by id in
 * declaration order and throws on the first one absent, naming it. The layout field is not
 * searched for. It is the root itself cast to ConstraintLayout, so layout and the value returned
 * by getRoot are the same object.
 */
package app.filter.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.filter.R;

public final class FilterItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbFavorite;

    @NonNull
    public final View hsFavorite;

    @NonNull
    public final ImageView ivCustomMask;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final ImageView ivPro;

    @NonNull
    public final ImageView ivSelected;

    /**
     * The same instance as rootView; bind sets it from the root rather than finding it among the
     * root's children.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView tvFilter;

    private FilterItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CheckBox cbFavorite,
        @NonNull View hsFavorite,
        @NonNull ImageView ivCustomMask,
        @NonNull ImageView ivFilter,
        @NonNull ImageView ivPro,
        @NonNull ImageView ivSelected,
        @NonNull ConstraintLayout layout,
        @NonNull TextView tvFilter
    ) {
        this.rootView = rootView;
        this.cbFavorite = cbFavorite;
        this.hsFavorite = hsFavorite;
        this.ivCustomMask = ivCustomMask;
        this.ivFilter = ivFilter;
        this.ivPro = ivPro;
        this.ivSelected = ivSelected;
        this.layout = layout;
        this.tvFilter = tvFilter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterItemBinding bind(@NonNull View rootView) {
        // Tracks the id under search so that the throw reports the right view.
        int id;
        missingId: {
            id = R.id.cbFavorite;
            // The generic lookup makes the cast, so a view with this id that is not a CheckBox
            // fails with ClassCastException instead of the missing-view message.
            CheckBox cbFavorite = ViewBindings.findChildViewById(rootView, id);
            if (cbFavorite == null) {
                break missingId;
            }

            id = R.id.hsFavorite;
            View hsFavorite = ViewBindings.findChildViewById(rootView, id);
            if (hsFavorite == null) {
                break missingId;
            }

            id = R.id.ivCustomMask;
            ImageView ivCustomMask = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomMask == null) {
                break missingId;
            }

            id = R.id.ivFilter;
            ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivFilter == null) {
                break missingId;
            }

            id = R.id.ivPro;
            ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
            if (ivPro == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            // This cast runs before tvFilter is searched, so a root that is not a ConstraintLayout
            // throws ClassCastException even when tvFilter would also be missing.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.tvFilter;
            TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as layout, which is already the
            // same reference.
            return new FilterItemBinding((ConstraintLayout) rootView, cbFavorite, hsFavorite,
                ivCustomMask, ivFilter, ivPro, ivSelected, layout, tvFilter);
        }
        // Example: if every image view is found but tvFilter is not, id is R.id.tvFilter and its
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
