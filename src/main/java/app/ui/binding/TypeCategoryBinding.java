/*
 * Binds a ConstraintLayout row to topDivider, held as a plain View, and to the tvTypeCategory
 * TextView. bind looks up topDivider first and the text second. The first missing id is reported
 * through a NullPointerException carrying its resource name, and getRoot returns the same root
 * passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;

public final class TypeCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Because this field is stored as a View, the layout may use any widget class for this id
   * without a cast failure.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvTypeCategory;

  private TypeCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull View topDivider,
      @NonNull TextView tvTypeCategory) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.tvTypeCategory = tvTypeCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvTypeCategory;
      TextView tvTypeCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeCategory == null) {
        break missingId;
      }

      return new TypeCategoryBinding((ConstraintLayout) rootView, topDivider, tvTypeCategory);
    }
    // When both children are absent, the message names topDivider, because its lookup runs and
    // fails first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
