/*
 * Binds an already inflated view whose root is a LinearLayout and exposes its area-category text
 * view as a final field. Only bind is offered, so the caller must inflate the layout first.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;

public final class AreaCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView areaCategory;

  private AreaCategoryBinding(@NonNull LinearLayout root, @NonNull TextView areaCategory) {
    this.root = root;
    this.areaCategory = areaCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AreaCategoryBinding bind(@NonNull View rootView) {
    int id;
    // A missing tvAreaCategory breaks out of this block to the throw below, which reports that
    // id's resource name instead of returning a binding with a null field.
    missingId: {
      id = R.id.tvAreaCategory;
      TextView areaCategory = ViewBindings.findChildViewById(rootView, id);
      if (areaCategory == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new AreaCategoryBinding((LinearLayout) rootView, areaCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
