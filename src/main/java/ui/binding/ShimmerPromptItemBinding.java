/*
 * Binds an item whose ConstraintLayout root holds a cover ImageView, a ShimmerFrameLayout and two
 * TextViews. bind casts the root first and exposes it as the public field layout. It then looks up
 * the four children in turn and returns a fully set binding, or throws with the resource name of
 * the first missing view.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fendevan.ai.R;

public final class ShimmerPromptItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * item的根布局
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView ivCover;

    /**
     * Typed as ShimmerFrameLayout, so the view found for R.id.sfCover must be of that class, or
     * bind fails on the typed assignment with ClassCastException.
     */
    @NonNull
    public final ShimmerFrameLayout sfCover;

    @NonNull
    public final TextView tvPrompt;

    @NonNull
    public final TextView tvUsePrompt;

    private ShimmerPromptItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
                                     @NonNull ImageView ivCover, @NonNull ShimmerFrameLayout sfCover,
                                     @NonNull TextView tvPrompt, @NonNull TextView tvUsePrompt) {
        this.rootView = rootView;
        this.layout = layout;
        this.ivCover = ivCover;
        this.sfCover = sfCover;
        this.tvPrompt = tvPrompt;
        this.tvUsePrompt = tvUsePrompt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Order is ivCover, sfCover, tvPrompt, tvUsePrompt. If sfCover is missing, the message names
     * sfCover even when the two text views are missing too.
     */
    @NonNull
    public static ShimmerPromptItemBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            // Cast before any lookup, so layout and rootView are the same object.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.sfCover;
            ShimmerFrameLayout sfCover = ViewBindings.findChildViewById(rootView, id);
            if (sfCover == null) {
                break missingId;
            }

            id = R.id.tvPrompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = R.id.tvUsePrompt;
            TextView tvUsePrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvUsePrompt == null) {
                break missingId;
            }

            return new ShimmerPromptItemBinding((ConstraintLayout) rootView, layout, ivCover, sfCover,
                    tvPrompt, tvUsePrompt);
        }
        // id still holds the last id assigned before the break, which is the one whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
