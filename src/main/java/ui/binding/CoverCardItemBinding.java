/*
 * Binds a ConstraintLayout-rooted item to four typed child views: a CardView, a FrameLayout, an
 * ImageView and a TextView. bind is the sole factory. It searches for each child by id and returns
 * a binding with every field set, or throws naming the first absent view.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

public final class CoverCardItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvCover;

    @NonNull
    public final FrameLayout flCover;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvTitle;

    private CoverCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvCover,
                                 @NonNull FrameLayout flCover, @NonNull ImageView ivCover,
                                 @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cvCover = cvCover;
        this.flCover = flCover;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Search order is cvCover, flCover, ivCover, tvTitle. If flCover is missing, the error names
     * flCover even when ivCover and tvTitle are also absent, because the rest are never looked up.
     */
    @NonNull
    public static CoverCardItemBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.cvCover;
            CardView cvCover = ViewBindings.findChildViewById(rootView, id);
            if (cvCover == null) {
                break missingId;
            }

            id = R.id.flCover;
            FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
            if (flCover == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null. The root cast throws
            // ClassCastException if the layout root is some other view type.
            return new CoverCardItemBinding((ConstraintLayout) rootView, cvCover, flCover, ivCover,
                    tvTitle);
        }
        // getResourceName gives the package:type/entry name for the id left by the last assignment
        // before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
