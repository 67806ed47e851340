/*
 * Wraps a selectable item layout with a ConstraintLayout root, exposing a CardView, a FrameLayout
 * and two marker views. bind looks up the four children by ID and builds the binding only if each
 * is present. Otherwise it throws with the missing ID's resource name.
 */
package app.editor.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class SelectedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flSelected;

  /**
   * Same object as rootView; bind assigns it from the cast root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout selected;

  @NonNull
  public final View viewSelected;

  @NonNull
  public final View viewUnselected;

  private SelectedViewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout flSelected, @NonNull ConstraintLayout selected,
      @NonNull View viewSelected, @NonNull View viewUnselected) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flSelected = flSelected;
    this.selected = selected;
    this.viewSelected = viewSelected;
    this.viewUnselected = viewUnselected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedViewBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw with id still set to the ID that failed, so the message
    // names the first absent child.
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after cardView and
      // flSelected were found.
      ConstraintLayout selected = (ConstraintLayout) rootView;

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

      return new SelectedViewBinding((ConstraintLayout) rootView, cardView, flSelected, selected,
          viewSelected, viewUnselected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
