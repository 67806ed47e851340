/*
 * Binds a selectable filter item whose ConstraintLayout root holds cover, pro and selected
 * ImageViews plus a name TextView. bind casts the root first, then finds the four children in
 * order; the first one absent is named in a NullPointerException, and otherwise all are stored
 * with the root, which appears both as getRoot and as layout.
 */
package app.filter.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.filter.R;

public final class SelectableFilterItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivPro;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final TextView tvFilterName;

    private SelectableFilterItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
                               @NonNull ImageView ivCover, @NonNull ImageView ivPro,
                               @NonNull ImageView ivSelected, @NonNull TextView tvFilterName) {
        this.rootView = rootView;
        this.layout = layout;
        this.ivCover = ivCover;
        this.ivPro = ivPro;
        this.ivSelected = ivSelected;
        this.tvFilterName = tvFilterName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectableFilterItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Unlike the lookups, this cast happens before anything else, so a root that is not a
            // ConstraintLayout throws ClassCastException at once, even when children are absent;
            // layout is never null and never sought by id.
            ConstraintLayout layout = (ConstraintLayout) rootView;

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

            // ivSelected is required like the others; a layout variant without it fails bind
            // rather than leaving the field null.
            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tvFilterName;
            TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterName == null) {
                break missingId;
            }

            // rootView and layout refer to the same object; the second cast repeats one already
            // done.
            return new SelectableFilterItemBinding((ConstraintLayout) rootView, layout, ivCover, ivPro,
                    ivSelected, tvFilterName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
