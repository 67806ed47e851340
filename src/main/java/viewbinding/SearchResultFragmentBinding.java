/*
 * Binds a result list screen whose root is itself the custom refresh layout, wrapping an
 * EpoxyRecyclerView. inflate creates and optionally attaches the tree; bind looks up the list and
 * treats the root as the refresh layout.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.flowmaterial.R;
import com.fendevan.flowmaterial.component.widget.MaterialSmartRefreshLayout;

/**
 * Views of material_fragment_search_result: the result list of a material search, which pulls to
 * search again and loads the next page at its end. The refresh layout is the root.
 */
public final class SearchResultFragmentBinding implements ViewBinding {
  @NonNull
  private final MaterialSmartRefreshLayout rootView;

  /**
   * Same object as the root returned by getRoot, kept as a separately named field.
   */
  @NonNull
  public final MaterialSmartRefreshLayout refreshLayout;

  @NonNull
  public final EpoxyRecyclerView rvList;

  private SearchResultFragmentBinding(@NonNull MaterialSmartRefreshLayout rootView,
      @NonNull MaterialSmartRefreshLayout refreshLayout, @NonNull EpoxyRecyclerView rvList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public MaterialSmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so bind gets the new view; attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.material_fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // No lookup is done for the refresh layout: the root view is cast directly, so a different
      // root type throws ClassCastException rather than the missing-view error.
      MaterialSmartRefreshLayout refreshLayout = (MaterialSmartRefreshLayout) rootView;

      return new SearchResultFragmentBinding(refreshLayout, refreshLayout, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
