/*
 * Binds a layout holding a header frame, a GiphyGridView named gridView and an included search
 * header, all under a ConstraintLayout root. inflate produces the tree, and bind finds the three
 * children in the order flHeader, gridView, searchHeader. It wraps the last one in
 * SearchHeaderBinding, so the header's views are reached through that nested binding's fields.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;
import com.giphy.sdk.ui.views.GiphyGridView;

public final class GiphySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final GiphyGridView gridView;

  /**
   * Holds a nested binding built from the view with id searchHeader, not that view itself.
   */
  @NonNull
  public final SearchHeaderBinding searchHeader;

  private GiphySearchBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flHeader,
      @NonNull GiphyGridView gridView, @NonNull SearchHeaderBinding searchHeader) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.gridView = gridView;
    this.searchHeader = searchHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiphySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching and is added with addView only if
    // attachToParent is true; that flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.material_fragment_giphy_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiphySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flHeader;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.gridView;
      GiphyGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.searchHeader;
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      // Built last, after flHeader and gridView were found, so a missing header frame or grid is
      // reported before the nested bind runs.
      SearchHeaderBinding binding_searchHeader;
      binding_searchHeader = SearchHeaderBinding.bind(searchHeader);

      return new GiphySearchBinding((ConstraintLayout) rootView, flHeader, gridView,
          binding_searchHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
