/*
 * Binds the fragment_refresh_list layout, a ConstraintLayout root whose descendants include a
 * header FrameLayout, an ImageView, an EpoxyRecyclerView and a SmartRefreshLayout. Either inflate
 * overload creates the layout and hands its root to bind, and bind can also be called on a view
 * inflated elsewhere. Lookups run in the order headerFrame, image, recycler_view, refresh_layout.
 * The first one to return null ends the search and raises a NullPointerException naming that ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final ImageView image;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private RefreshListBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout headerFrame,
            @NonNull ImageView image, @NonNull EpoxyRecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.headerFrame = headerFrame;
        this.image = image;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        // The labeled block lets every failed lookup share one error path; id is set before each
        // lookup so that path can name the view that was not found.
        int id;
        missingId: {
            id = R.id.headerFrame;
            FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // All four views exist at this point, so each public field is non-null; a root that is
            // not a ConstraintLayout fails the cast with ClassCastException.
            return new RefreshListBinding((ConstraintLayout) rootView, headerFrame, image, recyclerView,
                    refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the returned root is detached and has no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
