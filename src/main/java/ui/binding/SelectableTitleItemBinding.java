/*
 * Binds a ConstraintLayout-rooted item holding a selection ImageView and two TextViews,
 * tvCustomTitle and tvTitle. bind returns a binding with all three set or throws naming the first
 * one absent.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

public final class SelectableTitleItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 选中状态
     */
    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final TextView tvCustomTitle;

    @NonNull
    public final TextView tvTitle;

    private SelectableTitleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelected,
                                       @NonNull TextView tvCustomTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.tvCustomTitle = tvCustomTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Searches ivSelected, then tvCustomTitle, then tvTitle. For example, with tvCustomTitle
     * missing, id is R.id.tvCustomTitle when the block is left, and tvTitle is never looked up.
     */
    @NonNull
    public static SelectableTitleItemBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tvCustomTitle;
            TextView tvCustomTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after all three lookups, so a root of another type throws
            // ClassCastException here rather than a missing-view error.
            return new SelectableTitleItemBinding((ConstraintLayout) rootView, ivSelected, tvCustomTitle, tvTitle);
        }
        // The exception thrown is a NullPointerException carrying the view's resource name, not
        // its numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
