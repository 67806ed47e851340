/*
 * Binds a selection indicator whose ConstraintLayout root contains a card, a frame, and two plain
 * views with ids viewSelected and viewUnselected. bind resolves the four in order and returns a
 * binding only when every one of them is present.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class SelectionIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout selectedFrame;

  /**
   * Typed as View, so any view class with this id passes the lookup. The binding holds both views
   * and sets neither, so which one shows is left to its users.
   */
  @NonNull
  public final View viewSelected;

  @NonNull
  public final View viewUnselected;

  private SelectionIndicatorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CardView cardView, @NonNull FrameLayout selectedFrame,
      @NonNull View viewSelected, @NonNull View viewUnselected) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.selectedFrame = selectedFrame;
    this.viewSelected = viewSelected;
    this.viewUnselected = viewUnselected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SelectionIndicatorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // Suppose cardView is found but flSelected is not. id holds R.id.flSelected at the break and
    // the message names it; viewSelected and viewUnselected are never looked up.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.flSelected;
      FrameLayout selectedFrame = ViewBindings.findChildViewById(rootView, id);
      if (selectedFrame == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      id = R.id.viewUnselected;
      View viewUnselected = ViewBindings.findChildViewById(rootView, id);
      if (viewUnselected == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a wrong root type throws a
      // ClassCastException rather than the missing-view error.
      return new SelectionIndicatorBinding((ConstraintLayout) rootView, cardView, selectedFrame,
          viewSelected, viewUnselected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
