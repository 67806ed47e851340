/*
 * Wraps a ConstraintLayout item root and its single picture image. With only one view to find,
 * bind uses a plain if instead of a labeled block. A missing ivPicture throws a
 * NullPointerException naming that id; otherwise the root is cast and paired with the image.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class PictureItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView pictureImage;

    private PictureItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pictureImage) {
        this.rootView = rootView;
        this.pictureImage = pictureImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PictureItemBinding bind(@NonNull View rootView) {
        int id = R.id.ivPicture;
        ImageView pictureImage = ViewBindings.findChildViewById(rootView, id);
        if (pictureImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast comes after the lookup, so a missing image is reported before a wrong root type
        // is.
        return new PictureItemBinding((ConstraintLayout) rootView, pictureImage);
    }
}
