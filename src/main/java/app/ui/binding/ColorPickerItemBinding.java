/*
 * Binds a ConstraintLayout root to one required child, ivColor, which is held as a plain View.
 * bind throws NullPointerException with the child's resource name when it is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;

public final class ColorPickerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ivColor;

  private ColorPickerItemBinding(@NonNull ConstraintLayout rootView, @NonNull View ivColor) {
    this.rootView = rootView;
    this.ivColor = ivColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerItemBinding bind(@NonNull View rootView) {
    int id = R.id.ivColor;
    // Because the result is typed as View, no narrower cast happens, and any widget class under
    // this id satisfies the lookup.
    View ivColor = ViewBindings.findChildViewById(rootView, id);
    if (ivColor == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ColorPickerItemBinding((ConstraintLayout) rootView, ivColor);
  }
}
