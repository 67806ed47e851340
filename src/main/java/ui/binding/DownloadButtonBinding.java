/*
 * Builds a view for a download button that pairs a progress bar with a status label, and keeps
 * typed references to both. inflate creates the view from its layout and then passes it to bind.
 * bind finds the two children by id and wraps them with the ConstraintLayout root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

public final class DownloadButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvSetupStatus;

    private DownloadButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progress,
            @NonNull TextView tvSetupStatus) {
        this.rootView = rootView;
        this.progress = progress;
        this.tvSetupStatus = tvSetupStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from the
        // parent's type without adding the view yet; whether to attach is decided just below.
        View root = inflater.inflate(R.layout.ai_frv_download_button, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadButtonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups run in a fixed order, progress then tvSetupStatus, so only the first missing
        // id is reported.
        missingId: {
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tvSetupStatus;
            TextView tvSetupStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSetupStatus == null) {
                break missingId;
            }

            return new DownloadButtonBinding((ConstraintLayout) rootView, progress, tvSetupStatus);
        }
        // id still holds the id of the lookup that failed, and this resolves it to a resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
