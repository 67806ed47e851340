/*
 * Gives typed access to the single EpoxyRecyclerView in a layout rooted in a ConstraintLayout.
 * inflate builds the layout and passes the root to bind, which finds the list by id or throws.
 * getRoot returns the ConstraintLayout.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.template.R;

public final class SearchSuggestFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvList;

  private SearchSuggestFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout
   * parameters for the new root. When attaching is requested, it is done afterwards with addView.
   * With attachToParent true, parent must be non-null, or the addView call fails. bind runs on the
   * root in both cases.
   */
  @NonNull
  public static SearchSuggestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_fragment_search_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new SearchSuggestFragmentBinding((ConstraintLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
