/*
 * Binds the aggregation screen, whose root is a MaterialSmartRefreshLayout holding one
 * MaterialEpoxyRecyclerView. inflate builds the tree and passes it to bind. bind requires the
 * recycler view below the root and otherwise throws with that id's resource name.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;
import com.fendevan.flowmaterial.component.widget.MaterialEpoxyRecyclerView;
import com.fendevan.flowmaterial.component.widget.MaterialSmartRefreshLayout;

public final class AggregationBinding implements ViewBinding {
  @NonNull
  private final MaterialSmartRefreshLayout rootView;

  @NonNull
  public final MaterialEpoxyRecyclerView recyclerView;

  /**
   * Points to the same object as rootView, exposed under its own public name.
   */
  @NonNull
  public final MaterialSmartRefreshLayout refreshLayout;

  private AggregationBinding(@NonNull MaterialSmartRefreshLayout rootView,
      @NonNull MaterialEpoxyRecyclerView recyclerView,
      @NonNull MaterialSmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public MaterialSmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent. The parent is given to the inflater only for
    // layout params, and attaching happens through the explicit addView.
    View root = inflater.inflate(R.layout.material_fragment_aggregation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggregationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      MaterialEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is needed here, because the root itself is the refresh layout. A root of any
      // other type fails with ClassCastException.
      MaterialSmartRefreshLayout refreshLayout = (MaterialSmartRefreshLayout) rootView;

      return new AggregationBinding((MaterialSmartRefreshLayout) rootView, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
