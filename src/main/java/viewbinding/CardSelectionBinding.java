/*
 * Binds a card item layout holding a CardView, a FrameLayout and two plain views with ids
 * viewSelected and viewUnselected. Only bind is offered, so the caller inflates first. bind finds
 * the four children in declaration order and builds the binding only if all are present; otherwise
 * it throws with the resource name of the first one missing.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class CardSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flSelected;

  /**
   * Both this field and viewUnselected are typed as plain View, so the binding exposes only View
   * methods for them.
   */
  @NonNull
  public final View viewSelected;

  @NonNull
  public final View viewUnselected;

  private CardSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout flSelected, @NonNull View viewSelected, @NonNull View viewUnselected) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flSelected = flSelected;
    this.viewSelected = viewSelected;
    this.viewUnselected = viewUnselected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block with id still pointing at that lookup. For
    // example, if cardView passes but flSelected is missing, the message names flSelected's
    // resource.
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

      return new CardSelectionBinding((ConstraintLayout) rootView, cardView, flSelected,
          viewSelected, viewUnselected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
