/*
 * Binds the draft_item_folder_serach_layout tree. inflate creates the views and bind collects the
 * image and the three text views under the ConstraintLayout root. bind returns a binding only when
 * all four are found; otherwise it throws with the resource name of the first missing one.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout draft_item_folder_serach_layout (a ConstraintLayout root with ivFolder, folderIcon, folderName, itemCount).
 */
public final class DraftItemFolderSearchBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, which returns it already typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivFolder;
    @NonNull
    public final TextView folderIcon;
    @NonNull
    public final TextView folderName;
    @NonNull
    public final TextView itemCount;

    private DraftItemFolderSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFolder, @NonNull TextView folderIcon, @NonNull TextView folderName, @NonNull TextView itemCount) {
        this.rootView = rootView;
        this.ivFolder = ivFolder;
        this.folderIcon = folderIcon;
        this.folderName = folderName;
        this.itemCount = itemCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DraftItemFolderSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraftItemFolderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view the layout's own root, which bind
        // needs; the parent still decides the generated layout params.
        View root = inflater.inflate(R.layout.draft_item_folder_serach_layout, parent, false);
        if (attachToParent) {
            // Adds the root only on request; a null parent here throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraftItemFolderSearchBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order ivFolder, folderIcon, folderName, itemCount; for example, if
        // folderName and itemCount are both missing, the message names folderName.
        missingId: {
            id = R.id.ivFolder;
            ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
            if (ivFolder == null) {
                break missingId;
            }
            id = R.id.folderIcon;
            TextView folderIcon = ViewBindings.findChildViewById(rootView, id);
            if (folderIcon == null) {
                break missingId;
            }
            id = R.id.folderName;
            TextView folderName = ViewBindings.findChildViewById(rootView, id);
            if (folderName == null) {
                break missingId;
            }
            id = R.id.itemCount;
            TextView itemCount = ViewBindings.findChildViewById(rootView, id);
            if (itemCount == null) {
                break missingId;
            }
            // Throws ClassCastException when the root is not a ConstraintLayout.
            return new DraftItemFolderSearchBinding((ConstraintLayout) rootView, ivFolder, folderIcon, folderName, itemCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
