/*
 * Binds a layout whose root is a ConstraintLayout and holds no child views, so the binding carries
 * only the root.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  private ConstraintRootBinding2(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ConstraintRootBinding2 bind(@NonNull View rootView) {
    // This check runs even though the parameter is @NonNull, because the annotation is not
    // enforced at runtime; the exception message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ConstraintRootBinding2((ConstraintLayout) rootView);
  }
}
