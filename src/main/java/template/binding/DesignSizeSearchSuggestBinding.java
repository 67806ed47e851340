/*
 * Wraps a layout whose root view is itself the EpoxyRecyclerView, so the single public field and
 * getRoot return the same object. Both inflate overloads end in bind, which checks the root's own
 * id instead of searching its children.
 */
package template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.flow.R;

/**
 * The binding of layout/design_size_search_suggest: the root is the list itself.
 */
public final class DesignSizeSearchSuggestBinding implements ViewBinding {
  @NonNull
  public final EpoxyRecyclerView designSizeSearchSuggestRecyclerView;

  private DesignSizeSearchSuggestBinding(@NonNull EpoxyRecyclerView root) {
    this.designSizeSearchSuggestRecyclerView = root;
  }

  @Override
  @NonNull
  public EpoxyRecyclerView getRoot() {
    return designSizeSearchSuggestRecyclerView;
  }

  @NonNull
  public static DesignSizeSearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignSizeSearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent produce the root's
    // LayoutParams. The addView below then attaches the root only when asked.
    View root = inflater.inflate(R.layout.design_size_search_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignSizeSearchSuggestBinding bind(@NonNull View rootView) {
    // A root whose id differs, for example a wrapper around the list, fails with a
    // NullPointerException that names the expected id.
    if (rootView.getId() != R.id.designSizeSearchSuggestRecyclerView) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.designSizeSearchSuggestRecyclerView)));
    }
    return new DesignSizeSearchSuggestBinding((EpoxyRecyclerView) rootView);
  }
}
