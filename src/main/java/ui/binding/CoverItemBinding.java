/*
 * Gives typed access to a card, an image and a text view inside an already-inflated
 * ConstraintLayout tree. There is no inflate method here, so instances come only from bind. bind
 * finds each child by id in a fixed order and stops at the first one missing, so a built binding
 * never holds a null field.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

public final class CoverItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvAIVendorApp;

  private CoverItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvCover,
      @NonNull ImageView ivCover, @NonNull TextView tvAIVendorApp) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.ivCover = ivCover;
    this.tvAIVendorApp = tvAIVendorApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The three lookups run in the order the fields are declared. If the card is found but the image
   * is not, id still holds R.id.ivCover when the block is left, and the error names that entry.
   * The root is cast to ConstraintLayout only after all children are found, so a ViewGroup root of
   * another type throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static CoverItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cvCover;
      CardView cvCover = ViewBindings.findChildViewById(rootView, id);
      if (cvCover == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvAIVendorApp;
      TextView tvAIVendorApp = ViewBindings.findChildViewById(rootView, id);
      if (tvAIVendorApp == null) {
        break missingId;
      }

      return new CoverItemBinding((ConstraintLayout) rootView, cvCover, ivCover, tvAIVendorApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
