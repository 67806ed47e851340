/*
 * Binds a panel whose root is the custom LayerAdjustmentLayout to a close ImageView and five
 * TextViews: title, back, backward, forward and front. bind is the sole factory. It takes the
 * inflated panel, resolves the six children in a fixed order and stops at the first id it cannot
 * find.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.layer.LayerAdjustmentLayout;

public final class LayerAdjustmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LayerAdjustmentLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView backwardText;

  @NonNull
  public final TextView forwardText;

  @NonNull
  public final TextView frontText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind after every child has been found; no field is ever
   * null.
   */
  private LayerAdjustmentLayoutBinding(@NonNull LayerAdjustmentLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView backText, @NonNull TextView backwardText,
      @NonNull TextView forwardText, @NonNull TextView frontText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.backText = backText;
    this.backwardText = backwardText;
    this.forwardText = forwardText;
    this.frontText = frontText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LayerAdjustmentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerAdjustmentLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Six lookups follow. Each sets id before the search, so a failed check leaves id on exactly
      // the view that was not found.
      id = R.id.ivClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.tvBackward;
      TextView backwardText = ViewBindings.findChildViewById(rootView, id);
      if (backwardText == null) {
        break missingId;
      }

      id = R.id.tvForward;
      TextView forwardText = ViewBindings.findChildViewById(rootView, id);
      if (forwardText == null) {
        break missingId;
      }

      id = R.id.tvFront;
      TextView frontText = ViewBindings.findChildViewById(rootView, id);
      if (frontText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LayerAdjustmentLayout. A layout whose top view is another type passes
      // every lookup and then fails here with ClassCastException.
      return new LayerAdjustmentLayoutBinding((LayerAdjustmentLayout) rootView, closeButton,
          backText, backwardText, forwardText, frontText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
