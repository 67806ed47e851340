/*
 * Holds typed references into cloud_fragment_list: a SmartRefreshLayout and an EpoxyRecyclerView
 * under a ConstraintLayout root. inflate creates the tree and hands it to bind, which resolves
 * both children by id, refreshLayout first, and throws an exception naming the first one absent.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of layout cloud_fragment_list (a ConstraintLayout root with refreshLayout, recyclerView).
 */
public final class CloudListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final EpoxyRecyclerView recyclerView;

    /**
     * Reached only from bind, after both lookups have returned non-null views.
     */
    private CloudListBinding(@NonNull ConstraintLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull EpoxyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout parameters; attachment is kept false so the inflated
        // root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.cloud_fragment_list, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If refreshLayout is absent, the search stops here and recyclerView is never looked
            // up, so only this id appears in the error.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // ClassCastException results if the passed view is not a ConstraintLayout.
            return new CloudListBinding((ConstraintLayout) rootView, refreshLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
