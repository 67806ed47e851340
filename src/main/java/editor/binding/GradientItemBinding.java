/*
 * Binds a FrameLayout item containing a GradientColorView, an ImageView and a plain View. bind
 * looks the three up by ID in that order and throws with the first missing ID's resource name.
 * Otherwise it casts the root to FrameLayout and stores everything in final fields. getRoot
 * returns that FrameLayout.
 */
package editor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.background.GradientColorView;

public final class GradientItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    /**
     * Typed as GradientColorView, so the view under this ID must be that class or a subclass. A
     * different class fails with ClassCastException in bind instead of the missing-view error.
     */
    @NonNull
    public final GradientColorView gradientColorView;
    @NonNull
    public final ImageView itemTypeIcon;
    /**
     * Held as a plain View, so bind accepts any view class under this ID.
     */
    @NonNull
    public final View selectedView;

    private GradientItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull GradientColorView gradientColorView,
            @NonNull ImageView itemTypeIcon,
            @NonNull View selectedView) {
        this.rootView = rootView;
        this.gradientColorView = gradientColorView;
        this.itemTypeIcon = itemTypeIcon;
        this.selectedView = selectedView;
    }

    /**
     * The root is expected to be a FrameLayout, and it is cast only after all three children were
     * found.
     */
    @NonNull
    public static GradientItemBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id set to the lookup that failed. For example, if rlSelected is absent
        // after the first two succeed, the message names rlSelected.
        missingId:
        {
            id = R.id.gradientColorView;
            GradientColorView gradientColorView = ViewBindings.findChildViewById(rootView, id);
            if (gradientColorView == null) {
                break missingId;
            }

            id = R.id.ivItemType;
            ImageView itemTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemTypeIcon == null) {
                break missingId;
            }

            id = R.id.rlSelected;
            View selectedView = ViewBindings.findChildViewById(rootView, id);
            if (selectedView == null) {
                break missingId;
            }

            return new GradientItemBinding((FrameLayout) rootView, gradientColorView, itemTypeIcon,
                selectedView);
        }
        // Runs only after a break, because a successful path returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
