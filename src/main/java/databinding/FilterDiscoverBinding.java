/*
 * Resolves the filter discovery layout's views for its callers. inflate reads the layout, and bind
 * resolves btnSearch, refreshLayout and rvList in that order. It builds the binding only when all
 * three are found and otherwise throws a NullPointerException that names the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of layout filter_discover (the search entry btnSearch over the SmartRefreshLayout
 * refreshLayout holding rvList).
 */
public final class FilterDiscoverBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnSearch;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * rvList is found by searching each subtree under the root, so it may be nested inside
     * refreshLayout and still bind.
     */
    @NonNull
    public final EpoxyRecyclerView rvList;

    private FilterDiscoverBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSearch,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull EpoxyRecyclerView rvList) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root with no parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.filter_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterDiscoverBinding bind(@NonNull View rootView) {
        int id;
        // The shared id variable lets one throw serve all three lookups. For example, with
        // btnSearch present and refreshLayout absent, id is R.id.refreshLayout at the break and
        // rvList is never looked up.
        missingId: {
            id = R.id.btnSearch;
            TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.rvList;
            EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }
            // Only here, after all three checks, is the root cast to LinearLayout.
            return new FilterDiscoverBinding((LinearLayout) rootView, btnSearch, refreshLayout, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
