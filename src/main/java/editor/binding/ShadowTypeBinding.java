/*
 * Binds a ConstraintLayout item that holds a FrameLayout and an ImageView, found by ID in that
 * order. bind throws with the resource name of the first one missing, or otherwise returns a
 * binding whose root is the passed view cast to ConstraintLayout. getRoot returns that root.
 */
package editor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class ShadowTypeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as FrameLayout, so the view under this ID must be a FrameLayout or a subclass, or bind
     * fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout shadowTypeLayout;
    @NonNull
    public final ImageView shadowsTypeIcon;

    private ShadowTypeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout shadowTypeLayout,
            @NonNull ImageView shadowsTypeIcon) {
        this.rootView = rootView;
        this.shadowTypeLayout = shadowTypeLayout;
        this.shadowsTypeIcon = shadowsTypeIcon;
    }

    /**
     * The argument must be a ConstraintLayout whose subtree contains both IDs. Anything else ends
     * in an exception, never in a null result.
     */
    @NonNull
    public static ShadowTypeBinding bind(@NonNull View rootView) {
        int id;
        // With only two lookups, the error names flShadowType when both are missing, because it is
        // checked first.
        missingId:
        {
            id = R.id.flShadowType;
            FrameLayout shadowTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowTypeLayout == null) {
                break missingId;
            }

            id = R.id.ivShadowsType;
            ImageView shadowsTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (shadowsTypeIcon == null) {
                break missingId;
            }

            // The root is cast only after both children were found, so a root of the wrong class
            // fails here rather than with the missing-view error.
            return new ShadowTypeBinding((ConstraintLayout) rootView, shadowTypeLayout,
                shadowsTypeIcon);
        }
        // id still holds the ID of the lookup that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
