/*
 * Binds a FrameLayout item holding a plain content view and two ImageViews, the second of which is
 * stored as image. bind resolves them in the order content, delete icon, image. It throws with the
 * first missing ID's resource name, or else builds the binding around the root cast to
 * FrameLayout.
 */
package editor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class ImageItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    /**
     * Typed as plain View, so only the absence of this ID, not the view's class, can make bind
     * fail at this step.
     */
    @NonNull
    public final View content;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final ImageView image;

    private ImageItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull View content,
            @NonNull ImageView deleteIcon,
            @NonNull ImageView image) {
        this.rootView = rootView;
        this.content = content;
        this.deleteIcon = deleteIcon;
        this.image = image;
    }

    /**
     * Never returns null; it either returns a binding with all three views set or throws a
     * NullPointerException carrying the missing resource name.
     */
    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        int id;
        // Each null check breaks to the shared error path below, so later lookups are skipped once
        // one fails.
        missingId:
        {
            id = R.id.content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The FrameLayout cast happens only here. A root of another type gets past all three
            // lookups and then throws ClassCastException.
            return new ImageItemBinding((FrameLayout) rootView, content, deleteIcon, image);
        }
        // getResourceName expects an ID that exists in the app's resources. id always holds one of
        // the R.id values used above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
