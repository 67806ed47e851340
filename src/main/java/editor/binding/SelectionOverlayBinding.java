/*
 * Binds a selection overlay rooted at a ConstraintLayout, exposing a CardView, a FrameLayout, two
 * plain views and the root itself as root. bind finds the four children, casting the root between
 * the second and third lookup, and a missing child throws NullPointerException naming its id.
 */
package editor.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class SelectionOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flSelected;

  /**
   * Same object as rootView, the view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View viewSelected;

  @NonNull
  public final View viewUnselected;

  private SelectionOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout flSelected, @NonNull ConstraintLayout root, @NonNull View viewSelected,
      @NonNull View viewUnselected) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flSelected = flSelected;
    this.root = root;
    this.viewSelected = viewSelected;
    this.viewUnselected = viewUnselected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A root that is not a ConstraintLayout throws ClassCastException only after cardView and
   * flSelected are found, and before viewSelected and viewUnselected are checked.
   */
  @NonNull
  public static SelectionOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.flSelected;
      FrameLayout flSelected = ViewBindings.findChildViewById(rootView, id);
      if (flSelected == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.viewSelected;
      // Plain View lookups accept any view class, so these two children can fail only by being
      // absent.
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      id = R.id.viewUnselected;
      View viewUnselected = ViewBindings.findChildViewById(rootView, id);
      if (viewUnselected == null) {
        break missingId;
      }

      // root and the first argument are the same ConstraintLayout, cast from rootView twice.
      return new SelectionOverlayBinding((ConstraintLayout) rootView, cardView, flSelected, root,
          viewSelected, viewUnselected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
