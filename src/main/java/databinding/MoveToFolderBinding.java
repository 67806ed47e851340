/*
 * Binds draft_dialog_move_to_folder, a layout whose name differs from the class name. inflate
 * creates the layout and passes it to bind. bind resolves the create-folder button, the folder
 * list and the cancel button under the LinearLayout root. It returns a binding only when all three
 * are present and otherwise throws a NullPointerException that names the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * View binding of layout draft_dialog_move_to_folder (a LinearLayout root with createFolderButton, folderRecyclerView, cancelButton).
 */
public final class MoveToFolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView createFolderButton;
    @NonNull
    public final EpoxyRecyclerView folderRecyclerView;
    @NonNull
    public final TextView cancelButton;

    private MoveToFolderBinding(@NonNull LinearLayout rootView, @NonNull TextView createFolderButton, @NonNull EpoxyRecyclerView folderRecyclerView, @NonNull TextView cancelButton) {
        this.rootView = rootView;
        this.createFolderButton = createFolderButton;
        this.folderRecyclerView = folderRecyclerView;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoveToFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoveToFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params while the root stays detached. Attaching happens below
        // only if attachToParent is true, and then a null parent makes addView throw.
        View root = inflater.inflate(R.layout.draft_dialog_move_to_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoveToFolderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.createFolderButton;
            TextView createFolderButton = ViewBindings.findChildViewById(rootView, id);
            if (createFolderButton == null) {
                break missingId;
            }
            // This is reached only after createFolderButton was found. A miss here reports
            // folderRecyclerView and skips the cancelButton lookup.
            id = R.id.folderRecyclerView;
            EpoxyRecyclerView folderRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (folderRecyclerView == null) {
                break missingId;
            }
            id = R.id.cancelButton;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            return new MoveToFolderBinding((LinearLayout) rootView, createFolderButton, folderRecyclerView, cancelButton);
        }
        // id was last assigned just before the failed lookup, so the message names exactly that
        // view. For example, it gives the resource name of cancelButton when only cancelButton is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
