/*
 * Holds typed references for a thumbnail layout whose root is a ConstraintLayout: a card, two
 * image views and two text views. bind finds each child by id in a fixed order. It then either
 * builds the holder or throws a NullPointerException carrying the resource name of the first view
 * it could not find.
 */
package app.template.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;

public final class PageThumbnailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvThumbnail;

  @NonNull
  public final ImageView ivFirstThumbnail;

  @NonNull
  public final ImageView ivSecondThumbnail;

  @NonNull
  public final TextView tvPageFirstTitle;

  @NonNull
  public final TextView tvPageSecondTitle;

  private PageThumbnailsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvThumbnail,
      @NonNull ImageView ivFirstThumbnail, @NonNull ImageView ivSecondThumbnail,
      @NonNull TextView tvPageFirstTitle, @NonNull TextView tvPageSecondTitle) {
    this.rootView = rootView;
    this.cvThumbnail = cvThumbnail;
    this.ivFirstThumbnail = ivFirstThumbnail;
    this.ivSecondThumbnail = ivSecondThumbnail;
    this.tvPageFirstTitle = tvPageFirstTitle;
    this.tvPageSecondTitle = tvPageSecondTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups search only beneath rootView, not rootView itself, and return null when no descendant
   * carries the id. The root must be a ConstraintLayout; otherwise the cast on return throws
   * ClassCastException, after all five lookups have already succeeded.
   */
  @NonNull
  public static PageThumbnailsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out leaves it at the failing view. For
    // example, if cvThumbnail and ivFirstThumbnail resolve but ivSecondThumbnail does not, the
    // message names ivSecondThumbnail.
    missingId: {
      id = R.id.cvThumbnail;
      CardView cvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvThumbnail == null) {
        break missingId;
      }

      id = R.id.ivFirstThumbnail;
      ImageView ivFirstThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstThumbnail == null) {
        break missingId;
      }

      id = R.id.ivSecondThumbnail;
      ImageView ivSecondThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondThumbnail == null) {
        break missingId;
      }

      id = R.id.tvPageFirstTitle;
      TextView tvPageFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageFirstTitle == null) {
        break missingId;
      }

      id = R.id.tvPageSecondTitle;
      TextView tvPageSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageSecondTitle == null) {
        break missingId;
      }

      return new PageThumbnailsBinding((ConstraintLayout) rootView, cvThumbnail, ivFirstThumbnail,
          ivSecondThumbnail, tvPageFirstTitle, tvPageSecondTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
