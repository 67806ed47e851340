/*
 * Builds the typed holder for the share_restricted layout. inflate creates the tree and passes it
 * to bind. bind requires two text views, main and edit, and throws a NullPointerException naming
 * whichever is missing first.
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
 * View binding of layout share_restricted (a ConstraintLayout root with main, edit).
 */
public final class ShareRestrictedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView main;
    @NonNull
    public final TextView edit;

    private ShareRestrictedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView main, @NonNull TextView edit) {
        this.rootView = rootView;
        this.main = main;
        this.edit = edit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareRestrictedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so no parent layout params reach the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareRestrictedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent shapes the root's layout params. The view is added only when
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.share_restricted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareRestrictedBinding bind(@NonNull View rootView) {
        // Holds the id being tried, so on failure it names that view. If both are missing, main is
        // reported, because it is checked first.
        int id;
        missingId: {
            id = R.id.main;
            TextView main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }
            id = R.id.edit;
            TextView edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ShareRestrictedBinding((ConstraintLayout) rootView, main, edit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
