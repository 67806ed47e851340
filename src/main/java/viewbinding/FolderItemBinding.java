/*
 * Wraps a folder item view that has already been inflated. There is no inflate method, so the
 * caller creates the view and passes its root to bind. bind looks up the four children in field
 * order and throws with the resource name of the first one it cannot find. Otherwise it casts the
 * root to ConstraintLayout and builds the binding.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class FolderItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFolder;

    /**
     * Typed TextView, so bind requires the view with this id to be a TextView; an ImageView
     * carrying this id would throw ClassCastException.
     */
    @NonNull
    public final TextView ivMask;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvName;

    private FolderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFolder,
            @NonNull TextView ivMask, @NonNull TextView tvCount, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivFolder = ivFolder;
        this.ivMask = ivMask;
        this.tvCount = tvCount;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivFolder;
            ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
            if (ivFolder == null) {
                break missingId;
            }

            id = R.id.ivMask;
            TextView ivMask = ViewBindings.findChildViewById(rootView, id);
            if (ivMask == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new FolderItemBinding((ConstraintLayout) rootView, ivFolder, ivMask, tvCount, tvName);
        }
        // Example: if tvCount and tvName are both absent, the break at tvCount leaves id at
        // R.id.tvCount, and only that name reaches the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
