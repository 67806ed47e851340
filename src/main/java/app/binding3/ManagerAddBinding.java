/*
 * Binds a ConstraintLayout root to two required containers, a FrameLayout from flManager and a
 * LinearLayout from llAdd. It checks them in that order and throws NullPointerException with the
 * resource name of the first missing id.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class ManagerAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout add;

  @NonNull
  public final FrameLayout manager;

  private ManagerAddBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout add,
      @NonNull FrameLayout manager) {
    this.rootView = rootView;
    this.add = add;
    this.manager = manager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerAddBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so the failing one is known after a break.
    missingId: {
      id = R.id.flManager;
      FrameLayout manager = ViewBindings.findChildViewById(rootView, id);
      if (manager == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // The constructor takes add before manager, the reverse of the lookup order.
      return new ManagerAddBinding((ConstraintLayout) rootView, add, manager);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
