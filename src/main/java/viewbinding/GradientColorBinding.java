/*
 * Binds a layout whose ConstraintLayout root holds one GradientColorView. Only bind exists, so the
 * view must be inflated beforehand. bind looks the gradient view up by id and throws with its
 * resource name if it is absent.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.background.GradientColorView;
import com.fendevan.flowmaterial.R;

public final class GradientColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GradientColorView gradientColorView;

  private GradientColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientColorView gradientColorView) {
    this.rootView = rootView;
    this.gradientColorView = gradientColorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradientColorBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the exception can only ever name gradientColorView.
    missingId: {
      id = R.id.gradientColorView;
      GradientColorView gradientColorView = ViewBindings.findChildViewById(rootView, id);
      if (gradientColorView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException.
      return new GradientColorBinding((ConstraintLayout) rootView, gradientColorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
