/*
 * Binds a ConstraintLayout root to a card view, a frame layout and two plain views, found by id
 * beneath the root. bind fails fast with a NullPointerException naming the first id not found, in
 * the order cardView, flSelected, viewSelected, viewUnselected.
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

public final class SelectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flSelected;

  @NonNull
  public final View viewSelected;

  @NonNull
  public final View viewUnselected;

  private SelectionItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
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
  public static SelectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id set to the view just sought, skipping the return;
    // falling out of the block therefore always means a child was missing.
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

      // The root must be a ConstraintLayout, checked only by this cast.
      return new SelectionItemBinding((ConstraintLayout) rootView, cardView, flSelected,
          viewSelected, viewUnselected);
    }
    // Example: with all but viewUnselected present, id is R.id.viewUnselected and the message
    // reads Missing required view with ID: followed by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
