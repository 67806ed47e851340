/*
 * Resolves fragment_filter_favorite into its ConstraintLayout root, an EpoxyRecyclerView and a
 * search ImageView. inflate builds the view tree and delegates to bind. bind checks recyclerView
 * and then searchButton and throws naming the first one absent.
 */
package app.filter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.filter.R;

/**
 * Typed view references for fragment_filter_favorite. bind is the only way to construct an instance, so every
 * field is non-null.
 */
public final class FilterFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final ImageView searchButton;

  private FilterFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull EpoxyRecyclerView recyclerView, @NonNull ImageView searchButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: nothing is attached, and the root's layout_* attributes get no container
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false yields the layout's own root, with layout
    // params generated by the parent.
    View root = inflater.inflate(R.layout.fragment_filter_favorite, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id holding the missing view's id. The error
    // below reads that id.
    missingId: {
      id = R.id.recyclerView;
      // findChildViewById looks only below rootView, so an id on the root itself would not be
      // found.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new FilterFavoriteBinding((ConstraintLayout) rootView, recyclerView, searchButton);
    }
    // The full resource name of the first missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
