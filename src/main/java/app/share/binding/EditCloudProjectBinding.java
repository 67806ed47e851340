/*
 * Builds the typed holder for the edit_cloud_project layout. inflate creates the tree and hands it
 * to bind. bind requires three children, the name field and the confirm and cancel texts, and
 * throws on the first one missing.
 */
package app.share.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.cloud.R;

/**
 * View binding of layout edit_cloud_project (a ConstraintLayout root with etName, tvConfirm, tvCancel).
 */
public final class EditCloudProjectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText etName;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvCancel;

    private EditCloudProjectBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etName, @NonNull TextView tvConfirm, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.etName = etName;
        this.tvConfirm = tvConfirm;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditCloudProjectBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so no parent layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditCloudProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach the view. It is added to the parent by hand, and only if
        // asked, in which case parent must not be null.
        View root = inflater.inflate(R.layout.edit_cloud_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditCloudProjectBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress, so a break reports that view. If only tvCancel
        // is missing, etName and tvConfirm are found first and tvCancel is named.
        int id;
        missingId: {
            id = R.id.etName;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }
            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new EditCloudProjectBinding((ConstraintLayout) rootView, etName, tvConfirm, tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
