/*
 * Ties together the folder item layout of the draft list: one image and three text views under a
 * LinearLayout root. Both inflate overloads end in bind, which finds the four views in order and
 * throws a NullPointerException naming the first one absent. Once a binding exists, each public
 * field is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout draft_item_folder_list_vertical_layout (a LinearLayout root with ivFolder, tvFolderMask, tvFolderName, tvItemCount).
 */
public final class DraftFolderItemBinding implements ViewBinding {
    /**
     * Root returned by getRoot; its declared type matches the cast done in bind.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivFolder;
    @NonNull
    public final TextView tvFolderMask;
    @NonNull
    public final TextView tvFolderName;
    @NonNull
    public final TextView tvItemCount;

    private DraftFolderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFolder, @NonNull TextView tvFolderMask, @NonNull TextView tvFolderName, @NonNull TextView tvItemCount) {
        this.rootView = rootView;
        this.ivFolder = ivFolder;
        this.tvFolderMask = tvFolderMask;
        this.tvFolderName = tvFolderName;
        this.tvItemCount = tvItemCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DraftFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflate(inflater, null, false). With no parent, the root's own layout
        // parameters from the XML are not applied, and attaching it is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraftFolderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build LayoutParams of the parent's type from the root's
        // layout attributes, and addView below keeps those params.
        View root = inflater.inflate(R.layout.draft_item_folder_list_vertical_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraftFolderItemBinding bind(@NonNull View rootView) {
        int id;
        // Four lookups run in the order ivFolder, tvFolderMask, tvFolderName, tvItemCount; for
        // example, a layout lacking both tvFolderName and tvItemCount reports only tvFolderName.
        missingId: {
            id = R.id.ivFolder;
            ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
            if (ivFolder == null) {
                break missingId;
            }
            id = R.id.tvFolderMask;
            TextView tvFolderMask = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderMask == null) {
                break missingId;
            }
            id = R.id.tvFolderName;
            TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderName == null) {
                break missingId;
            }
            id = R.id.tvItemCount;
            TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
            if (tvItemCount == null) {
                break missingId;
            }
            return new DraftFolderItemBinding((LinearLayout) rootView, ivFolder, tvFolderMask, tvFolderName, tvItemCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
