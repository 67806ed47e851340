/*
 * Gives typed access to the views of fragment_share_input_info. inflate creates the layout and
 * defers to bind. bind resolves the four IDs in order and builds the binding only when all of them
 * are present. Otherwise it throws a NullPointerException naming the first missing ID. The root is
 * not looked up; it is cast and kept as rootView for getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout fragment_share_input_info (a ConstraintLayout root with etClipText, tvConfirm, layoutAuthority, tvAuthority).
 */
public final class FragmentShareInputInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AutoCompleteTextView etClipText;
    @NonNull
    public final TextView tvConfirm;
    /**
     * This is a nested ConstraintLayout, separate from the root. tvAuthority is searched for from
     * the root, not from this container, so the lookup still succeeds wherever that label sits
     * under the root.
     */
    @NonNull
    public final ConstraintLayout layoutAuthority;
    @NonNull
    public final TextView tvAuthority;

    private FragmentShareInputInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AutoCompleteTextView etClipText, @NonNull TextView tvConfirm, @NonNull ConstraintLayout layoutAuthority, @NonNull TextView tvAuthority) {
        this.rootView = rootView;
        this.etClipText = etClipText;
        this.tvConfirm = tvConfirm;
        this.layoutAuthority = layoutAuthority;
        this.tvAuthority = tvAuthority;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShareInputInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShareInputInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params, and attachment is left to the check
        // below. A null parent combined with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.fragment_share_input_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShareInputInfoBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out with id still set to that view's ID, and the lookups after it
        // are skipped.
        missingId: {
            id = R.id.etClipText;
            AutoCompleteTextView etClipText = ViewBindings.findChildViewById(rootView, id);
            if (etClipText == null) {
                break missingId;
            }
            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.layoutAuthority;
            ConstraintLayout layoutAuthority = ViewBindings.findChildViewById(rootView, id);
            if (layoutAuthority == null) {
                break missingId;
            }
            id = R.id.tvAuthority;
            TextView tvAuthority = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthority == null) {
                break missingId;
            }
            return new FragmentShareInputInfoBinding((ConstraintLayout) rootView, etClipText, tvConfirm, layoutAuthority, tvAuthority);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
