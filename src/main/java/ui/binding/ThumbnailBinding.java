/*
 * Holds typed references for a thumbnail card: a frame container, the thumbnail and play-icon
 * images, and labels for cost, prompt, and time and count. There is no inflate method, so the
 * caller supplies an inflated root to bind. bind checks the six children in a fixed order, wraps
 * them with the ConstraintLayout root, or throws naming the first child it could not find.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

public final class ThumbnailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The frame container is found in the same root-level search as the thumbnail and play icon.
     * This binding does not record how they are nested.
     */
    @NonNull
    public final FrameLayout flThumbnailContainer;

    @NonNull
    public final ImageView ivPlayIcon;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final TextView tvCostCredit;

    @NonNull
    public final TextView tvPrompt;

    @NonNull
    public final TextView tvTimeAndNumber;

    private ThumbnailBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flThumbnailContainer, @NonNull ImageView ivPlayIcon,
            @NonNull ImageView ivThumbnail, @NonNull TextView tvCostCredit,
            @NonNull TextView tvPrompt, @NonNull TextView tvTimeAndNumber) {
        this.rootView = rootView;
        this.flThumbnailContainer = flThumbnailContainer;
        this.ivPlayIcon = ivPlayIcon;
        this.ivThumbnail = ivThumbnail;
        this.tvCostCredit = tvCostCredit;
        this.tvPrompt = tvPrompt;
        this.tvTimeAndNumber = tvTimeAndNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThumbnailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups run from flThumbnailContainer to tvTimeAndNumber. For example, if ivPlayIcon
        // is absent, the second step breaks with id set to ivPlayIcon, and the four later views
        // are never looked up.
        missingId: {
            id = R.id.flThumbnailContainer;
            FrameLayout flThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
            if (flThumbnailContainer == null) {
                break missingId;
            }

            id = R.id.ivPlayIcon;
            ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayIcon == null) {
                break missingId;
            }

            id = R.id.ivThumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.tvCostCredit;
            TextView tvCostCredit = ViewBindings.findChildViewById(rootView, id);
            if (tvCostCredit == null) {
                break missingId;
            }

            id = R.id.tvPrompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = R.id.tvTimeAndNumber;
            TextView tvTimeAndNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeAndNumber == null) {
                break missingId;
            }

            // This runs only after all six lookups returned non-null. It throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new ThumbnailBinding((ConstraintLayout) rootView, flThumbnailContainer,
                    ivPlayIcon, ivThumbnail, tvCostCredit, tvPrompt, tvTimeAndNumber);
        }
        // Only a break reaches here. id is resolved to its resource name so the message says which
        // view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
