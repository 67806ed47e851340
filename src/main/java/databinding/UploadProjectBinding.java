/*
 * Wraps the cloud_activity_upload_project layout: a LinearLayout root with closeButton,
 * selectAllText, an EpoxyRecyclerView and selectAllButton. Both inflate overloads end in bind,
 * which finds the four views in that order and builds the binding only when all exist.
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
import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * View binding of layout cloud_activity_upload_project (a LinearLayout root with closeButton,
 * selectAllText, recyclerView and selectAllButton).
 */
public final class UploadProjectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView selectAllText;
    @NonNull
    public final EpoxyRecyclerView recyclerView;
    @NonNull
    public final TextView selectAllButton;

    /**
     * Private, so bind is the only caller and every argument has passed its null check.
     */
    private UploadProjectBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView selectAllText,
            @NonNull EpoxyRecyclerView recyclerView, @NonNull TextView selectAllButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.selectAllText = selectAllText;
        this.recyclerView = recyclerView;
        this.selectAllButton = selectAllButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UploadProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent only for layout params. addView attaches the root when asked,
        // and that path needs parent non-null.
        View root = inflater.inflate(R.layout.cloud_activity_upload_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UploadProjectBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves the failing ID. With recyclerView
        // missing, the error names recyclerView and selectAllButton is not looked up.
        missingId: {
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.selectAllText;
            TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
            if (selectAllText == null) {
                break missingId;
            }
            // Typed as EpoxyRecyclerView, so a view with this ID of another class fails with
            // ClassCastException instead of reaching the break.
            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.selectAllButton;
            TextView selectAllButton = ViewBindings.findChildViewById(rootView, id);
            if (selectAllButton == null) {
                break missingId;
            }
            // Only reached when all four lookups succeeded. The cast then requires a LinearLayout
            // root.
            return new UploadProjectBinding((LinearLayout) rootView, closeButton, selectAllText, recyclerView, selectAllButton);
        }
        // Maps id to its package:id/name form so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
