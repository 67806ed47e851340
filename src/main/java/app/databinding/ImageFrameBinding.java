/*
 * Binds an already inflated layout whose ConstraintLayout root holds an ImageView with ID
 * image_view and a FrameLayout with ID frame_layout, exposing them as ivProLogo and frameLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageFrameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView ivProLogo;

    @NonNull
    public final FrameLayout frameLayout;

    private ImageFrameBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivProLogo,
            @NonNull FrameLayout frameLayout) {
        this.root = root;
        this.ivProLogo = ivProLogo;
        this.frameLayout = frameLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageFrameBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so that the exception names the first view not found;
        // image_view is checked before frame_layout.
        int id;
        missingId: {
            id = R.id.image_view;
            ImageView ivProLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivProLogo == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a ConstraintLayout, because only its
            // descendants were checked above.
            return new ImageFrameBinding((ConstraintLayout) rootView, ivProLogo, frameLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
