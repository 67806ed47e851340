/*
 * Binds a ConstraintLayout root to its one required child, the division view. It exposes the root
 * twice: as the binding's root and as the container field.
 */
package editor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class DivisionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View division;

  @NonNull
  public final ConstraintLayout container;

  private DivisionBinding(@NonNull ConstraintLayout rootView, @NonNull View division,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.division = division;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a single required view there is no labeled block; the throw sits directly inside the null
   * check.
   */
  @NonNull
  public static DivisionBinding bind(@NonNull View rootView) {
    int id = R.id.division;
    View division = ViewBindings.findChildViewById(rootView, id);
    if (division == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root layout is also exposed as the container view.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Passing container twice makes getRoot() and the container field the same object, so changes
    // through either one reach one view.
    return new DivisionBinding(container, division, container);
  }
}
