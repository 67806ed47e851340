/*
 * Builds the list layout detached, attaches it to the parent only when asked, then checks the
 * root's id and wraps it; the field and getRoot return the same view.
 */
package resultbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.flow.R;

/**
 * The binding of layout/design_size_search_result: the root is the list itself.
 */
public final class DesignSizeSearchResultBinding implements ViewBinding {
  @NonNull
  public final EpoxyRecyclerView designSizeSearchResultRecyclerView;

  private DesignSizeSearchResultBinding(@NonNull EpoxyRecyclerView root) {
    this.designSizeSearchResultRecyclerView = root;
  }

  @Override
  @NonNull
  public EpoxyRecyclerView getRoot() {
    return designSizeSearchResultRecyclerView;
  }

  @NonNull
  public static DesignSizeSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignSizeSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards ensures bind receives the layout root,
    // not the parent that an attaching inflate would return. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.design_size_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignSizeSearchResultBinding bind(@NonNull View rootView) {
    // A root with any other id is rejected with a NullPointerException naming the expected id, so
    // the cast below is never tried on a wrong view.
    if (rootView.getId() != R.id.designSizeSearchResultRecyclerView) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.designSizeSearchResultRecyclerView)));
    }
    return new DesignSizeSearchResultBinding((EpoxyRecyclerView) rootView);
  }
}
