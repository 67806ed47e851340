/*
 * Wraps fragment_online_filter_search_suggest, a layout made of a single EpoxyRecyclerView.
 * inflate builds the view and hands it to bind. bind does no ID lookup and only casts the root, so
 * getRoot and recyclerView return the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * View binding of layout fragment_online_filter_search_suggest (the EpoxyRecyclerView root, recyclerView).
 */
public final class FragmentOnlineFilterSearchSuggestBinding implements ViewBinding {
    @NonNull
    private final EpoxyRecyclerView rootView;
    @NonNull
    public final EpoxyRecyclerView recyclerView;

    private FragmentOnlineFilterSearchSuggestBinding(@NonNull EpoxyRecyclerView rootView, @NonNull EpoxyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public EpoxyRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnlineFilterSearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnlineFilterSearchSuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only, and the root is not attached here. The next
        // lines attach it when asked, and a null parent with attachToParent true makes addView
        // throw.
        View root = inflater.inflate(R.layout.fragment_online_filter_search_suggest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnlineFilterSearchSuggestBinding bind(@NonNull View rootView) {
        // The root is passed twice. A view that is not an EpoxyRecyclerView fails here with
        // ClassCastException, not with a missing-ID error.
        return new FragmentOnlineFilterSearchSuggestBinding((EpoxyRecyclerView) rootView, (EpoxyRecyclerView) rootView);
    }
}
