/*
 * Holds typed references to the views of fragment_online_filter_search_result. Both inflate
 * overloads end in bind. bind looks for recyclerView under the root and either returns a binding
 * or throws a NullPointerException that names the missing ID. The root is also the refresh layout,
 * so rootView and refreshLayout always point at the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of layout fragment_online_filter_search_result (the SmartRefreshLayout root refreshLayout with recyclerView).
 */
public final class FragmentOnlineFilterSearchResultBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final EpoxyRecyclerView recyclerView;

    private FragmentOnlineFilterSearchResultBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull EpoxyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnlineFilterSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnlineFilterSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root. false
        // keeps the root detached, so attaching depends on attachToParent alone. With
        // attachToParent true the parent must be non-null, or the addView call throws.
        View root = inflater.inflate(R.layout.fragment_online_filter_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnlineFilterSearchResultBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break out of this block leaves it holding the ID
        // that was not found.
        missingId: {
            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The same cast root is passed as both rootView and refreshLayout. A root that is not
            // a SmartRefreshLayout throws ClassCastException here.
            return new FragmentOnlineFilterSearchResultBinding((SmartRefreshLayout) rootView, (SmartRefreshLayout) rootView, recyclerView);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
