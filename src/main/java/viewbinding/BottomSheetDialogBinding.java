/*
 * Binds the bottom-sheet dialog layout: a LinearLayout root holding a FragmentContainerView and a
 * plain view with id viewDragTop. inflate builds the tree and calls bind. bind looks up both
 * children and, if either is missing, throws with the resource name of the first absent id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Typed only as View, so the binding offers nothing beyond View methods on it.
   */
  @NonNull
  public final View viewDragTop;

  private BottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView navHostFragment, @NonNull View viewDragTop) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.viewDragTop = viewDragTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the root is added by addView rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.material_fragment_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is nav_host_fragment while the field is navHostFragment. Renaming either
      // side must keep this lookup matching the layout.
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.viewDragTop;
      View viewDragTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDragTop == null) {
        break missingId;
      }

      return new BottomSheetDialogBinding((LinearLayout) rootView, navHostFragment, viewDragTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
