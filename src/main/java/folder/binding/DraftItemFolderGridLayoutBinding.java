/*
 * Binds a LinearLayout root that holds an ImageView ivFolder and three TextViews: maskText,
 * nameText and countText. Inflating with no parent goes through the same path as inflating with a
 * parent. The root is inflated, optionally added to the parent, and passed to bind. bind checks
 * the children in field order and builds the binding only when it has found all four. A missing
 * child ends in a NullPointerException carrying that id's resource name.
 */
package folder.binding;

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
 * View binding of layout draft_item_folder_grid_layout (a LinearLayout root with ivFolder, maskText, nameText, countText).
 */
public final class DraftItemFolderGridLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivFolder;
    @NonNull
    public final TextView maskText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView countText;

    private DraftItemFolderGridLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFolder, @NonNull TextView maskText, @NonNull TextView nameText, @NonNull TextView countText) {
        this.rootView = rootView;
        this.ivFolder = ivFolder;
        this.maskText = maskText;
        this.nameText = nameText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DraftItemFolderGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraftItemFolderGridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root layout params suited to it, while attaching is done
        // separately below. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.draft_item_folder_grid_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraftItemFolderGridLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it identifies the child that was not
        // found. With ivFolder present but maskText absent, the message names maskText, and
        // nameText and countText are never looked up.
        missingId: {
            id = R.id.ivFolder;
            ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
            if (ivFolder == null) {
                break missingId;
            }
            id = R.id.maskText;
            TextView maskText = ViewBindings.findChildViewById(rootView, id);
            if (maskText == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed.
            return new DraftItemFolderGridLayoutBinding((LinearLayout) rootView, ivFolder, maskText, nameText, countText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
