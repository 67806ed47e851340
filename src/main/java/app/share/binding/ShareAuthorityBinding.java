/*
 * Builds the typed holder for the share_authority layout. inflate creates the tree and passes it
 * to bind. bind requires four children in a fixed order, the divider and three option texts, and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.share.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.cloud.R;

/**
 * View binding of layout share_authority (a ConstraintLayout root with divider, tvCanEdit, tvCanView, tvRemoveAccess).
 */
public final class ShareAuthorityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView tvCanEdit;
    @NonNull
    public final TextView tvCanView;
    @NonNull
    public final TextView tvRemoveAccess;

    private ShareAuthorityBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull TextView tvCanEdit, @NonNull TextView tvCanView, @NonNull TextView tvRemoveAccess) {
        this.rootView = rootView;
        this.divider = divider;
        this.tvCanEdit = tvCanEdit;
        this.tvCanView = tvCanView;
        this.tvRemoveAccess = tvRemoveAccess;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the caller must place the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareAuthorityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only provides layout params here. It receives the view afterwards, and
        // only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.share_authority, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareAuthorityBinding bind(@NonNull View rootView) {
        // The id of the current lookup stays here, so after a break it identifies the missing
        // child.
        int id;
        missingId: {
            id = R.id.divider;
            // Looked up as a plain View, so any view type carrying this id satisfies the check.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.tvCanEdit;
            TextView tvCanEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvCanEdit == null) {
                break missingId;
            }
            id = R.id.tvCanView;
            TextView tvCanView = ViewBindings.findChildViewById(rootView, id);
            if (tvCanView == null) {
                break missingId;
            }
            id = R.id.tvRemoveAccess;
            TextView tvRemoveAccess = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoveAccess == null) {
                break missingId;
            }
            return new ShareAuthorityBinding((ConstraintLayout) rootView, divider, tvCanEdit, tvCanView, tvRemoveAccess);
        }
        // Example: if tvCanView is missing, divider and tvCanEdit were found first, and the
        // message carries the full resource name of R.id.tvCanView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
