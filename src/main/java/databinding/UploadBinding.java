/*
 * Wraps the cloud_fragment_upload layout: a ConstraintLayout root holding one EpoxyRecyclerView,
 * mainRecyclerView. Both inflate overloads route through bind, which returns the binding only when
 * that list is found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * View binding of layout cloud_fragment_upload (a ConstraintLayout root with mainRecyclerView).
 */
public final class UploadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EpoxyRecyclerView mainRecyclerView;

    private UploadBinding(@NonNull ConstraintLayout rootView, @NonNull EpoxyRecyclerView mainRecyclerView) {
        this.rootView = rootView;
        this.mainRecyclerView = mainRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, supplies layout params only. The root joins it through addView when
        // attachToParent is true, so parent can't be null then.
        View root = inflater.inflate(R.layout.cloud_fragment_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UploadBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the labeled block has one exit: the break when mainRecyclerView is
        // absent.
        missingId: {
            id = R.id.mainRecyclerView;
            EpoxyRecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mainRecyclerView == null) {
                break missingId;
            }
            // Reached once mainRecyclerView is found. The cast then requires the root to be a
            // ConstraintLayout.
            return new UploadBinding((ConstraintLayout) rootView, mainRecyclerView);
        }
        // id still holds R.id.mainRecyclerView here, the only ID that can be missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
