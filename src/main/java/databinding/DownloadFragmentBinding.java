/*
 * Wraps the download fragment layout so callers get its ConstraintLayout root and its one
 * EpoxyRecyclerView. inflate reads the layout, and bind checks that the list is present before
 * building the binding.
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
 * View binding of layout cloud_fragment_download (a ConstraintLayout root with recyclerView).
 */
public final class DownloadFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EpoxyRecyclerView recyclerView;

    private DownloadFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull EpoxyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cloud_fragment_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches only the root's children and their subtrees, so the list
            // must sit below the root; if the root itself carried this id, it would still count as
            // missing.
            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; the lookup above does
            // not check this.
            return new DownloadFragmentBinding((ConstraintLayout) rootView, recyclerView);
        }
        // Reached only through break, with id holding R.id.recyclerView, the one lookup this
        // binding makes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
