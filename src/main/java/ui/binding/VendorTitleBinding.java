/*
 * Connects R.layout.ai_item_vendor_title to a vendor row's name, use limit, status text and
 * progress bar. inflate builds the row and bind resolves the four children below its root,
 * throwing if any is absent. Which of tvInstallStatus and pbDownloading shows, and what they say,
 * is decided by the code that uses this binding; the binding itself only holds the references.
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

/**
 * A vendor's row of the AI model list (ai_item_vendor_title): its name, its key's use limit, and
 * its install, update or key-setup action or the download progress.
 */
public final class VendorTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvVendorName;

    @NonNull
    public final TextView tvUseLimit;

    @NonNull
    public final TextView tvInstallStatus;

    /**
     * A ProgressBar, so the caller sets the download progress or indeterminate mode through that
     * class's API.
     */
    @NonNull
    public final ProgressBar pbDownloading;

    /**
     * Private, so bind is the only factory, and it runs only after all four lookups succeed.
     */
    private VendorTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvVendorName,
            @NonNull TextView tvUseLimit, @NonNull TextView tvInstallStatus, @NonNull ProgressBar pbDownloading) {
        this.rootView = rootView;
        this.tvVendorName = tvVendorName;
        this.tvUseLimit = tvUseLimit;
        this.tvInstallStatus = tvInstallStatus;
        this.pbDownloading = pbDownloading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VendorTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflating, so a true value needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.ai_item_vendor_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VendorTitleBinding bind(@NonNull View rootView) {
        // Every lookup runs before any check; each searches the descendants of rootView.
        TextView tvVendorName = ViewBindings.findChildViewById(rootView, R.id.tvVendorName);
        TextView tvUseLimit = ViewBindings.findChildViewById(rootView, R.id.tvUseLimit);
        TextView tvInstallStatus = ViewBindings.findChildViewById(rootView, R.id.tvInstallStatus);
        ProgressBar pbDownloading = ViewBindings.findChildViewById(rootView, R.id.pbDownloading);
        // The message names the layout, not the view, so a missing child has to be found by
        // comparing these four ids with the layout.
        if (tvVendorName == null || tvUseLimit == null || tvInstallStatus == null || pbDownloading == null) {
            throw new NullPointerException("Missing required view in ai_item_vendor_title");
        }
        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new VendorTitleBinding((ConstraintLayout) rootView, tvVendorName, tvUseLimit, tvInstallStatus, pbDownloading);
    }
}
