/*
 * Gives typed access to the edit photo activity layout. inflate builds
 * R.layout.ai_activity_edit_photo and hands its root to bind, which requires a FrameLayout content
 * host and a back ImageView and returns them as final fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

public final class EditPhotoActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivBack;

    private EditPhotoActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent,
                                     @NonNull ImageView ivBack) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivBack = ivBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Runs two lookups, flContent and then ivBack. If both are missing, the error reports
     * flContent only.
     */
    @NonNull
    public static EditPhotoActivityBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.flContent;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The root is cast only here, after both children are found, so a root that is not a
            // ConstraintLayout throws ClassCastException.
            return new EditPhotoActivityBinding((ConstraintLayout) rootView, flContent, ivBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same as calling the three-argument form with a null parent and no attaching.
     */
    @NonNull
    public static EditPhotoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate itself never attaches the view. When attachToParent is true, the view is added to
     * parent afterwards, so parent must not be null in that case.
     */
    @NonNull
    public static EditPhotoActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_activity_edit_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
