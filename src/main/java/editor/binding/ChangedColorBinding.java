/*
 * Gives typed access to the views of a color-change layout: two CardViews, an arrow ImageView and
 * a TextView, plus the ConstraintLayout root. The only entry point is bind. It takes a view
 * already inflated elsewhere, checks that each child exists and returns the binding; there is no
 * inflate method here.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class ChangedColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CardView changedColorCard;

  @NonNull
  public final CardView startColorCard;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView changeAllText;

  private ChangedColorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull CardView changedColorCard, @NonNull CardView startColorCard,
      @NonNull ImageView arrowIcon, @NonNull TextView changeAllText) {
    this.rootView = rootView;
    this.content = content;
    this.changedColorCard = changedColorCard;
    this.startColorCard = startColorCard;
    this.arrowIcon = arrowIcon;
    this.changeAllText = changeAllText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangedColorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // content is the root itself, cast rather than looked up, so it can never be the missing
      // view. The private root and content are the same object.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.cvChangedColor;
      CardView changedColorCard = ViewBindings.findChildViewById(rootView, id);
      if (changedColorCard == null) {
        break missingId;
      }

      id = R.id.cvStartColor;
      CardView startColorCard = ViewBindings.findChildViewById(rootView, id);
      if (startColorCard == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // Lookups run in this order, so when several ids are missing the message names only the
      // first, e.g. cvChangedColor before tvChangeAll.
      id = R.id.tvChangeAll;
      TextView changeAllText = ViewBindings.findChildViewById(rootView, id);
      if (changeAllText == null) {
        break missingId;
      }

      return new ChangedColorBinding((ConstraintLayout) rootView, content, changedColorCard,
          startColorCard, arrowIcon, changeAllText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
