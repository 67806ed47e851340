/*
 * Holds typed references to the three child views of an animation list item whose root is a
 * ConstraintLayout. A caller passes an already inflated view to bind, which looks up each child by
 * ID. It stops with a NullPointerException naming the first ID it cannot find; otherwise it wraps
 * the root and the children in one instance whose fields never change.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class AnimationItemBinding implements ViewBinding {

    /**
     * Same object as the view passed to bind, cast only after every child lookup has succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAnimationIcon;

    @NonNull
    public final ImageView ivAnimationNone;

    @NonNull
    public final TextView tvAnimationName;

    private AnimationItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAnimationIcon, @NonNull ImageView ivAnimationNone,
            @NonNull TextView tvAnimationName) {
        this.rootView = rootView;
        this.ivAnimationIcon = ivAnimationIcon;
        this.ivAnimationNone = ivAnimationNone;
        this.tvAnimationName = tvAnimationName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnimationItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the single throw below while id still
        // holds the ID that failed, so the first missing view in this order is the one reported.
        missingId: {
            id = R.id.ivAnimationIcon;
            ImageView ivAnimationIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAnimationIcon == null) {
                break missingId;
            }

            id = R.id.ivAnimationNone;
            ImageView ivAnimationNone = ViewBindings.findChildViewById(rootView, id);
            if (ivAnimationNone == null) {
                break missingId;
            }

            id = R.id.tvAnimationName;
            TextView tvAnimationName = ViewBindings.findChildViewById(rootView, id);
            if (tvAnimationName == null) {
                break missingId;
            }

            // The cast comes last, so a root of another type raises ClassCastException only after
            // all three children were found.
            return new AnimationItemBinding((ConstraintLayout) rootView, ivAnimationIcon,
                    ivAnimationNone, tvAnimationName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
