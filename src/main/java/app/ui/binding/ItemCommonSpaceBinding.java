/*
 * Binds the spacer item: inflate builds item_common_space detached, adds it to the parent on
 * request, and bind finds the space view under the root or throws a NullPointerException naming
 * its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;

/**
 * Binding of item_common_space: the one spacer view the space model sizes and colours.
 */
public final class ItemCommonSpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View space;

  private ItemCommonSpaceBinding(@NonNull View rootView, @NonNull View space) {
    this.rootView = rootView;
    this.space = space;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the returned binding wraps the inflated root
    // either way.
    View root = inflater.inflate(R.layout.item_common_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonSpaceBinding bind(@NonNull View rootView) {
    int id = R.id.space;
    View space = ViewBindings.findChildViewById(rootView, id);
    if (space == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is kept as a plain View with no cast, so the root's view type is never checked.
    return new ItemCommonSpaceBinding(rootView, space);
  }
}
