/*
 * Builds the typed holder for the upload_coverage layout. inflate creates the tree and passes it
 * to bind. bind requires two option texts, first and second, and throws a NullPointerException
 * that names the first one it cannot find.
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
 * View binding of layout upload_coverage (a ConstraintLayout root with tvFirstOption, tvSecondOption).
 */
public final class UploadCoverageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvFirstOption;
    @NonNull
    public final TextView tvSecondOption;

    private UploadCoverageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFirstOption, @NonNull TextView tvSecondOption) {
        this.rootView = rootView;
        this.tvFirstOption = tvFirstOption;
        this.tvSecondOption = tvSecondOption;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadCoverageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached, so the caller attaches it, for
        // example as dialog or sheet content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UploadCoverageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params during inflation and gets the view only if
        // attachToParent is true, which requires it to be non-null.
        View root = inflater.inflate(R.layout.upload_coverage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UploadCoverageBinding bind(@NonNull View rootView) {
        // Records each id before its lookup, so after a break it names the missing option. With
        // only tvSecondOption absent, that id is reported.
        int id;
        missingId: {
            id = R.id.tvFirstOption;
            TextView tvFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstOption == null) {
                break missingId;
            }
            id = R.id.tvSecondOption;
            TextView tvSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondOption == null) {
                break missingId;
            }
            return new UploadCoverageBinding((ConstraintLayout) rootView, tvFirstOption, tvSecondOption);
        }
        // Turns the failed id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
