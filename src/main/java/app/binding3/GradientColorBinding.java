/*
 * Binds a ConstraintLayout root that holds one GradientColorView, giving callers a typed field for
 * it.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.background.GradientColorView;
import com.fendevan.flowmaterial.R;

public final class GradientColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final GradientColorView gradientColorView;

  private GradientColorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull GradientColorView gradientColorView) {
    this.rootLayout = rootLayout;
    this.gradientColorView = gradientColorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GradientColorBinding bind(@NonNull View rootView) {
    // With a single child, no labeled block is needed: the lookup either succeeds or throws
    // straight away, with the resource name of gradientColorView in the message.
    int id = R.id.gradientColorView;
    GradientColorView gradientColorView = ViewBindings.findChildViewById(rootView, id);
    if (gradientColorView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root cast runs after the child check, so a root of another type fails with a
    // ClassCastException.
    return new GradientColorBinding((ConstraintLayout) rootView, gradientColorView);
  }
}
