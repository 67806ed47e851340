/*
 * Keeps typed references to one cover image and two text labels that sit beneath a
 * ConstraintLayout root. The static bind method is the only way to build an instance. It looks up
 * each child by resource id in a fixed order, and either returns the finished object or throws
 * with the name of the first id it could not find.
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

public final class CompareCoverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvAfter;

    @NonNull
    public final TextView tvBefore;

    private CompareCoverBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
            @NonNull TextView tvAfter, @NonNull TextView tvBefore) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvAfter = tvAfter;
        this.tvBefore = tvBefore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompareCoverBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id in id before searching, so when a break leaves this block, id
        // still holds the id of the missing view; the code after the block depends on that.
        missingId: {
            id = com.fendevan.ai.R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tvAfter;
            TextView tvAfter = ViewBindings.findChildViewById(rootView, id);
            if (tvAfter == null) {
                break missingId;
            }

            id = R.id.tvBefore;
            TextView tvBefore = ViewBindings.findChildViewById(rootView, id);
            if (tvBefore == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException instead of the missing-view error.
            return new CompareCoverBinding((ConstraintLayout) rootView, ivCover, tvAfter,
                    tvBefore);
        }
        // This point is reached only through a break. getResourceName turns the numeric id into
        // its readable "package:type/entry" name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
