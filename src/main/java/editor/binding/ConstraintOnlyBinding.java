/*
 * Wraps a view that must be a ConstraintLayout as a ViewBinding with no child references; getRoot
 * returns exactly the view given to bind.
 */
package editor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintOnlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ConstraintOnlyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintOnlyBinding bind(@NonNull View rootView) {
    // No children are looked up here, so null is rejected explicitly before the cast, and a view
    // that is not a ConstraintLayout fails the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ConstraintOnlyBinding((ConstraintLayout) rootView);
  }
}
