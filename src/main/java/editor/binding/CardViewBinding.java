/*
 * Wraps a LinearLayout root and its CardView child so callers reach the card through a typed
 * field; bind() is the only way to build one.
 */
package editor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class CardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CardView cardView;

  private CardViewBinding(@NonNull LinearLayout root, @NonNull CardView cardView) {
    this.root = root;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardViewBinding bind(@NonNull View rootView) {
    // If the card is absent, the message names this id's full resource name.
    int id = R.id.cardView;
    CardView cardView = ViewBindings.findChildViewById(rootView, id);
    if (cardView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must itself be a LinearLayout, or this cast throws ClassCastException after the
    // child was already found.
    return new CardViewBinding((LinearLayout) rootView, cardView);
  }
}
