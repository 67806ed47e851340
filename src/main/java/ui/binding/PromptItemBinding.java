/*
 * Binds a list item whose root is a ConstraintLayout, exposing a cover image and two text views,
 * and also exposes the root as the public field layout. bind throws, naming the first absent
 * child, if any required view cannot be found.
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

public final class PromptItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * item的根布局
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvPrompt;

    @NonNull
    public final TextView tvUsePrompt;

    private PromptItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
                              @NonNull ImageView ivCover, @NonNull TextView tvPrompt,
                              @NonNull TextView tvUsePrompt) {
        this.rootView = rootView;
        this.layout = layout;
        this.ivCover = ivCover;
        this.tvPrompt = tvPrompt;
        this.tvUsePrompt = tvUsePrompt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Children are searched in the order ivCover, tvPrompt, tvUsePrompt. With ivCover present and
     * tvPrompt absent, the message names tvPrompt and tvUsePrompt is never looked up.
     */
    @NonNull
    public static PromptItemBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of another type throws
            // ClassCastException at once, before any missing-view check. layout and rootView end
            // up as the same object.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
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

            return new PromptItemBinding((ConstraintLayout) rootView, layout, ivCover, tvPrompt,
                    tvUsePrompt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
